/*
 * Asks the mobile API for version-update data and hands the answer to subclass hooks. checkUpdate
 * builds a parameter map holding the channel number and adds the common request parameters. It
 * sends the request on the io scheduler and delivers the result on the Android main thread. A
 * successful result goes to the abstract updateVersionData, a failure message to updateError, and
 * onFinish does nothing.
 */
package com.zenvevio.course.am.update;

import android.content.Context;

import com.mcxiaoke.packer.helper.PackerNg;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.lib.common.Retrofit.RetrofitManager;
import com.zenvevio.lib.common.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.lib.core.utils.PackageUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class UpdateVersionUtil {
    /**
     * Kept for the lifetime of this object because checkUpdate needs it to read metadata and build
     * the common parameters.
     */
    private Context context;

    public UpdateVersionUtil(Context context) {
        this.context = context;
    }

    public void checkUpdate() {
        Map<String, Object> postMaps;
        Map<String, Object> maps = new HashMap<>();
        // The channel number is resolved by PackerNg, with the UMENG_CHANNEL manifest metadata
        // passed as the second argument.
        maps.put("channel_num", PackerNg.getMarket(context, PackageUtils.getAppMetaData(context, "UMENG_CHANNEL")));
        postMaps = ZenveVioRequestParamsUtils.addCommonParams(context, maps);
        RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .updateVersion(postMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rx.Subscriber) new ApiCallBack<UpdateVersionDataBean>() {
                    @Override
                    public void onSuccess(UpdateVersionDataBean data, String message) {
                        updateVersionData(data);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        updateError(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public abstract void updateVersionData(UpdateVersionDataBean data);

    /**
     * A no-op by default, so failures are silently dropped unless a subclass overrides this.
     */
    public void updateError(String message) {
    }

}
