/*
 * Hosts a React Native component named by the launching intent. Static starters fill the "target"
 * and "params" extras for the HomeworkWrongBook and Homework screens and add the stored user's
 * session id.
 */
package com.zenvevio.course.am.react.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.react.base.BaseReactActivity;

import java.util.ArrayList;

public class ReactViewContainActivity extends BaseReactActivity {
    private String targetComponentName;
    private Bundle targetParams;
    @Override
    public String getMainComponentName() {
        return targetComponentName;
    }

    @Override
    public Bundle getMainComponentParams() {
        return targetParams;
    }

    @Override
    public void parseActivityParams() {
        Bundle extras = getIntent().getExtras();
        // Needs extras holding "target" and "params"; both static starters below always set them.
        targetComponentName = extras.getString("target");
        targetParams = extras.getBundle("params");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The session id is null when no user is stored, and the bundle then carries a null sessionid.
     */
    public static void enterHomeworkWrongBook(Context context, String year, String month, String phase, String knowledgeId, String enterType, String subjectName){
        Intent intent = new Intent(context, ReactViewContainActivity.class);
        intent.putExtra("target", "HomeworkWrongBook");
        Bundle bundle = new Bundle();
        bundle.putString("year", year);
        bundle.putString("month", month);
        bundle.putString("knowledgeId", knowledgeId);
        bundle.putString("type", enterType);
        bundle.putString("subjectName", subjectName);
        bundle.putString("phase", phase);
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        String sessionid = null;
        if (null != userInfoBean){
            sessionid = userInfoBean.getSessionId();
        }
        bundle.putString("sessionid", sessionid);
        intent.putExtra("params", bundle);
        context.startActivity(intent);
    }

    /**
     * Argument names and bundle keys differ. subjectId goes under knowledgeId, subjectName under
     * knowledgeName, section under subjectName and enterNum under phase, so the React side must
     * read them by those keys.
     */
    public static void enterHomeWork(Context context, String subjectId, String subjectName,String type, ArrayList<String> knowledgeIds, String section, String enterNum){
        Intent intent = new Intent(context, ReactViewContainActivity.class);
        intent.putExtra("target", "Homework");
        Bundle bundle = new Bundle();
        bundle.putString("knowledgeId", subjectId);
        bundle.putString("knowledgeName", subjectName);
        bundle.putString("subjectName", section);
        bundle.putString("type", type);
        bundle.putString("phase", enterNum);
        bundle.putStringArrayList("knowledgeIds", knowledgeIds);
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        String sessionid = null;
        if (null != userInfoBean){
            sessionid = userInfoBean.getSessionId();
        }
        bundle.putString("sessionid", sessionid);
        intent.putExtra("params", bundle);
        context.startActivity(intent);
    }
}
