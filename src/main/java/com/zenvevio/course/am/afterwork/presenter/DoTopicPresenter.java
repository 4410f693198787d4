package com.zenvevio.course.am.afterwork.presenter;

import android.content.Context;

/**
 * Contract for starting a request that takes only a Context and no params.
 */
public interface DoTopicPresenter {
    public void getData(Context context);
}
