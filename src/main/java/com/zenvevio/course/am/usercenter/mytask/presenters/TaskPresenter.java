package com.zenvevio.course.am.usercenter.mytask.presenters;

import android.content.Context;

public interface TaskPresenter {
    /** The month's sign-in state; year and month as text, month 1-12. */
    void loadData(Context context, String year, String month);

    /** Today's sign-in. */
    void sign(Context context);
}
