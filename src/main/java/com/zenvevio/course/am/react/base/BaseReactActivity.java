package com.zenvevio.course.am.react.base;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactPackage;
import com.zenvevio.course.am.react.bridge.ReactZMCNativeBridgePackage;

import java.util.Collections;
import java.util.List;

/**
 * Screen hosting one React Native component: subclasses read the component's name and launch
 * parameters from their intent in parseActivityParams(), which runs before the host starts the
 * component. The app's native bridge (ZMCNativeBridge) is registered for every screen.
 */
public abstract class BaseReactActivity extends ReactActivity {

    public abstract void parseActivityParams();

    public abstract Bundle getMainComponentParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        parseActivityParams();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Bundle getLaunchOptions() {
        return getMainComponentParams();
    }

    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return Collections.<ReactPackage>singletonList(new ReactZMCNativeBridgePackage());
    }
}
