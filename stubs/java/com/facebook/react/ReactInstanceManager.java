// Stand-in for React Native 0.20.1's com.facebook.react.ReactInstanceManager. The served AAR has it, but its
// ReactInstanceManagerImpl runs the JS bundle on JavaScriptCore through libreactnativejni, native code that can't load
// on the JVM. This class has the same name, so it shadows the served one (stubs are compiled first on the class path),
// and the served ReactActivity builds it as usual. It loads and runs no JavaScript. It makes the
// ReactApplicationContext and the native modules of the added packages, held by a CatalystInstance that only keeps
// modules, so reactContext.getNativeModule(..) and getCatalystInstance().getNativeModules() find them (as JS finds them
// by name). It tells the context the current activity, so ReactContextBaseJavaModule.getCurrentActivity() works.
// With no JS to ask, Back goes straight to the activity's default handling.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.MemoryPressure;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.devsupport.DevSupportManager;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The builder's application and package list are copied when it builds. The context made on the
 * first request is cached in reactContext, and each lifecycle call forwards to it only while it
 * exists. onDestroy clears it, so a later request builds a new one.
 */
public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext reactContext;
    private DefaultHardwareBackBtnHandler backHandler;

    private ReactInstanceManager(Builder builder) {
        application = builder.mApplication;
        packages = new ArrayList<>(builder.mPackages);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Makes the context and the modules at once: there is no bundle to load in the background. */
    public void createReactContextInBackground() {
        if (reactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        context.initializeWithInstance(new ModulesOnlyInstance(modules));
        for (NativeModule module : modules) {
            module.initialize();
        }
        reactContext = context;
    }

    public boolean hasStartedCreatingInitialContext() {
        return reactContext != null;
    }

    public ReactContext getCurrentReactContext() {
        return reactContext;
    }

    public void onResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        backHandler = defaultBackButtonImpl;
        if (reactContext != null) {
            reactContext.onResume(activity);
        }
    }

    public void onPause() {
        backHandler = null;
        if (reactContext != null) {
            reactContext.onPause();
        }
    }

    public void onDestroy() {
        if (reactContext != null) {
            reactContext.onDestroy();
            reactContext = null;
        }
    }

    /**
     * Between onPause and the next onResume, backHandler is null here, so a press does nothing at
     * all.
     */
    public void onBackPressed() {
        if (backHandler != null) {
            backHandler.invokeDefaultOnBackPressed();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (reactContext != null) {
            reactContext.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A new DisabledDevSupportManager comes back on each call, unlike the library, which hands out
     * the one manager it keeps.
     */
    public DevSupportManager getDevSupportManager() {
        return new DisabledDevSupportManager();
    }

    public static class Builder {
        protected final List<ReactPackage> mPackages = new ArrayList<>();
        protected Application mApplication;

        protected Builder() {
        }

        public Builder setApplication(Application application) {
            mApplication = application;
            return this;
        }

        public Builder setBundleAssetName(String bundleAssetName) {
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            return this;
        }

        public Builder setJSMainModuleName(String jsMainModuleName) {
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            mPackages.add(reactPackage);
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState initialLifecycleState) {
            return this;
        }

        public ReactInstanceManager build() {
            if (mApplication == null) {
                throw new IllegalStateException("Application property has not been set with this builder");
            }
            return new ReactInstanceManager(this);
        }
    }

    /** Holds the native modules; there is no JS side to call or to call back. */
    private static final class ModulesOnlyInstance implements CatalystInstance {
        private final List<NativeModule> modules;
        private boolean destroyed;

        ModulesOnlyInstance(List<NativeModule> modules) {
            this.modules = modules;
        }

        @Override
        public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
            for (NativeModule module : modules) {
                if (nativeModuleInterface.isInstance(module)) {
                    return nativeModuleInterface.cast(module);
                }
            }
            throw new IllegalArgumentException("no native module " + nativeModuleInterface.getName());
        }

        @Override
        public Collection<NativeModule> getNativeModules() {
            return modules;
        }

        @Override
        public void destroy() {
            destroyed = true;
            for (NativeModule module : modules) {
                module.onCatalystInstanceDestroy();
            }
        }

        @Override
        public boolean isDestroyed() {
            return destroyed;
        }

        @Override
        public ReactQueueConfiguration getReactQueueConfiguration() {
            // All three queue threads are null here, while the library's configuration holds
            // running threads.
            return new ReactQueueConfiguration() {
                @Override
                public MessageQueueThread getUIQueueThread() {
                    return null;
                }

                @Override
                public MessageQueueThread getNativeModulesQueueThread() {
                    return null;
                }

                @Override
                public MessageQueueThread getJSQueueThread() {
                    return null;
                }
            };
        }

        @Override
        public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
            // The library hands back a proxy that queues calls to JS; here every caller gets this
            // exception instead.
            throw new UnsupportedOperationException("no JavaScript runs in this build");
        }

        @Override
        public void runJSBundle() {
        }

        @Override
        public void invokeCallback(int callbackID, NativeArray arguments) {
        }

        @Override
        public void initialize() {
        }

        @Override
        public void handleMemoryPressure(MemoryPressure level) {
        }

        @Override
        public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
        }

        @Override
        public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
        }

        @Override
        public boolean supportsProfiling() {
            return false;
        }

        @Override
        public void startProfiler(String title) {
        }

        @Override
        public void stopProfiler(String title, String filename) {
        }

        @Override
        public void setGlobalVariable(String propName, String jsonValue) {
        }
    }
}
