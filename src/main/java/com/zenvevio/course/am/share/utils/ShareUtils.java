/*
 * Asks the Umeng share API, through the application context, whether the given social platform's
 * app is installed on the device.
 */
package com.zenvevio.course.am.share.utils;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareUtils {

  public static boolean isPlatformInstall(@NonNull Activity context, @NonNull SHARE_MEDIA shareMedia) {
    return UMShareAPI.get(context.getApplicationContext()).isInstall(context, shareMedia);
  }

}
