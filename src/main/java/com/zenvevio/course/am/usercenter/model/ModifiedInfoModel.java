/*
 * Contract for the profile requests; each call reports to one ModifiedInfoListener.
 */
package com.zenvevio.course.am.usercenter.model;

import android.content.Context;

/**
 * Profile requests: avatar upload, profile load and profile edit.
 */
public interface ModifiedInfoModel {
    void modifiedHeadImg(Context context, String filePath, ModifiedInfoListener listener);

    void getUserInfo(Context context, ModifiedInfoListener listener);

    /**
     * Seven profile values are passed as plain strings in this order; the compiler cannot catch
     * two of them swapped.
     */
    void modifyInfo(Context context, ModifiedInfoListener listener, String info, String birthday, String city,
                    String nickname, String province, String username, String sex);
}
