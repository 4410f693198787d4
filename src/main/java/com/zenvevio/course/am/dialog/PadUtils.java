/*
 * Decides whether to show the pad dialog for the home or course screen, based on the date last
 * stored under that screen's preference key. When no date is stored, or compareDate returns true,
 * loadData asks the server through showPad. On success it stores today's date and shows a
 * PadDialog; on failure it calls the listener. When the request is skipped, the listener is called
 * right away.
 */
package com.zenvevio.course.am.dialog;

import android.content.Context;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.homepage.bean.PadBean;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.HashMap;

public class PadUtils {

    /**
     * Each call to getInstance hands its caller's context to the singleton, so the dialog is built on that screen.
     */
    private static volatile PadUtils instance;
    private Context context;
    /**
     * The map is reused across calls, and only "type" is ever put into it, so each request
     * overwrites the previous value.
     */
    private HashMap<String, Object> map;
    private static final String PAD_HOME = "pad_home";
    private static final String PAD_COURSE = "pad_course";
    /**
     * key persists between calls: a type other than HOME or COURSE keeps the previous key, or null
     * on the first call.
     */
    private String key;

    public static PadUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (PadUtils.class) {
                instance = new PadUtils(context);
            }
        }
        instance.context = context;
        return instance;
    }

    public PadUtils(Context context) {
        this.context = context;
        this.map = new HashMap<>();
    }

    public void loadData(final int type,final PadDialog.OnEnterClassListener listener) {
        final String today = TimeUtils.longToDateDotStr(System.currentTimeMillis());
        if(type == PadDialog.HOME){
            key = PAD_HOME;
        }else if(type == PadDialog.COURSE){
            key = PAD_COURSE;
        }

        String record = PreferencesUtils.getString(context,key);
        if(StringUtils.isEmpty(record) || TimeUtils.compareDate(today,record)){
            map.put("type",type);
            // ctx and padKey capture the values at request time, because the shared context and
            // key can change through a later getInstance or loadData before the callback arrives.
            final Context ctx = context;
            final String padKey = key;
            NetworkWrapperAppLib.showPad(context.getApplicationContext(), map, new ApiCallBack<PadBean>() {
                @Override
                public void onSuccess(PadBean bean, String describe) {
                    // The date is saved only after a successful response, so a failed request is
                    // tried again on the next call.
                    PreferencesUtils.putString(ctx,padKey,today);
                    new PadDialog(ctx,bean,type,listener).show();
                }

                @Override
                public void onFailure(String c_code, String msg) {
                    if (listener != null) {
                        listener.onEnterClass();
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }else {
            if (listener != null) {
                listener.onEnterClass();
            }
        }
    }
}
