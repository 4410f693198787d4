/*
 * Serves a lesson detail screen: it passes view requests to a PublicLessonModelImp and sends the
 * model's answers back to a PublicLessonDetailView. The view and the model are fixed at
 * construction, with one model per presenter. Detail loading and lesson exchange pass this object
 * to the model as the LessonDetailListener. Their results return through showContent/showFail and
 * exchangeSuccess/exchangeFail respectively. freeInsert and recordPlayLesson hand no listener to
 * the model, so nothing is routed back to the view through this presenter for those calls.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import com.zenvevio.course.am.publicclass.bean.ExchangeBean;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;
import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;
import com.zenvevio.course.am.publicclass.model.LessonDetailListener;
import com.zenvevio.course.am.publicclass.model.PublicLessonModel;
import com.zenvevio.course.am.publicclass.model.PublicLessonModelImp;
import com.zenvevio.course.am.publicclass.view.PublicLessonDetailView;

import java.util.HashMap;

public class PublicLessonDetailPresenterImp implements LessonDetailListener, PublicLessonDetailPresenter {
    private PublicLessonDetailView view;

    private PublicLessonModel model;

    public PublicLessonDetailPresenterImp(PublicLessonDetailView view) {
        this.view = view;
        model = new PublicLessonModelImp();
    }

    @Override
    public void publicLessonDetail(Context context, HashMap<String, Object> map) {
        model.lessonDetail(context, map, this);
    }

    @Override
    public void freeInsert(Context context, HashMap<String, Object> maps) {
        model.freeInsert(context, maps);
    }

    @Override
    public void exchangeLesson(Context context, HashMap<String, Object> maps) {
        model.exchangeLesson(context, maps, this);
    }

    @Override
    public void recordPlayLesson(RecordLessonBean lessonBean) {
        model.recordPlayLesson(lessonBean);
    }

    @Override
    public void showContent(LessonDetailBean lessonDetailBean) {
        view.showSuccessData(lessonDetailBean);
    }

    @Override
    public void showFail(String str) {
        view.showFailData(str);
    }

    @Override
    public void exchangeSuccess(ExchangeBean exchangeBean) {
        view.exchangeSuccess(exchangeBean);
    }

    @Override
    public void exchangeFail(String str) {
        view.exchangeFail(str);
    }
}
