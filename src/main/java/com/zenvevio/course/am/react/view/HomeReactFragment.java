/*
 * Hosts the React Native component "HomePage" in a fragment, passing it the distribution channel
 * and the push registration id as launch properties through the BaseReactFragment hooks.
 */
package com.zenvevio.course.am.react.view;

import android.os.Bundle;

import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.react.base.BaseReactFragment;
import com.zenvevio.lib.core.utils.PackageUtils;

public class HomeReactFragment extends BaseReactFragment{
    @Override
    public Bundle getMainComponentParams() {
        Bundle bundle = new Bundle();
        // The channel comes from PackerNg.getMarket, with the UMENG_CHANNEL manifest meta-data
        // value passed as its second argument.
        bundle.putString("channelProgram", PackerNg.getMarket(getContext(),PackageUtils.getAppMetaData(getContext(),"UMENG_CHANNEL")));
        bundle.putString("deviceId", PushAgent.getInstance(getContext()).getRegistrationId());
        return bundle;
    }

    @Override
    public String getMainComponentName() {
        return "HomePage";
    }
}
