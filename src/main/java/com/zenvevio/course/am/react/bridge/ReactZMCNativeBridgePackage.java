/*
 * Supplies the React Native host with a single native module, a ReactZMCNativeBridgeModule built
 * on the given context, and no JS modules or view managers. BaseReactActivity and
 * BaseReactFragment both register it.
 */
package com.zenvevio.course.am.react.bridge;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers the native bridge module ZMCNativeBridge with the React Native host.
 */
public class ReactZMCNativeBridgePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call builds a new module bound to the context passed in.
        return Collections.<NativeModule>singletonList(new ReactZMCNativeBridgeModule(reactContext));
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
