/*
 * Sends both the public-lesson and the my-lesson list requests to one PublicLessonModelImp,
 * passing itself as the PublicLessonListener. Both requests report back through the same
 * showContent and showFail methods, which carry no hint of their source. The view therefore cannot
 * tell from the callback which request produced a given PublicLessonBean. A caller that issues
 * both requests at once must not rely on the order of the answers.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.publicclass.bean.PublicLessonBean;
import com.zenvevio.course.am.publicclass.model.PublicLessonListener;
import com.zenvevio.course.am.publicclass.model.PublicLessonModel;
import com.zenvevio.course.am.publicclass.model.PublicLessonModelImp;
import com.zenvevio.course.am.publicclass.view.PublicLessonView;

import java.util.HashMap;

public class PublicLessonPresenterImp implements PublicLessonListener,PublicLessonPresenter {

    private PublicLessonModel model;

    private PublicLessonView view;

    public PublicLessonPresenterImp(PublicLessonView view) {
        this.view = view;
        model = new PublicLessonModelImp();
    }

    @Override
    public void publicLessonData(Context context, HashMap<String, Object> maps) {
        model.publicLessonData(context, maps, this);
    }

    @Override
    public void myLessonData(Context context, HashMap<String, Object> maps) {
        model.myLessonData(context, maps, this);
    }

    @Override
    public void showContent(PublicLessonBean publicLessonBean) {
        view.showSuccessData(publicLessonBean);
    }

    @Override
    public void showFail(String str) {
        view.showFailData(str);
    }
}
