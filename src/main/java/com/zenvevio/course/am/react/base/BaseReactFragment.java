/*
 * Hosts a React Native component inside a support Fragment. onCreateView builds a
 * ReactInstanceManager that loads the packaged bundle asset and registers the app's bridge
 * package, then starts the subclass's component with its params in a new ReactRootView. The
 * fragment's resume and pause are forwarded to that manager, which is destroyed when the view
 * goes. The manager lives only between onCreateView and onDestroyView.
 */
package com.zenvevio.course.am.react.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.zenvevio.course.am.react.bridge.ReactZMCNativeBridgePackage;

/**
 * Fragment hosting one React Native component (getMainComponentName, launched with
 * getMainComponentParams), with the app's native bridge registered.
 */
public abstract class BaseReactFragment extends Fragment implements DefaultHardwareBackBtnHandler {
    /**
     * Set in onCreateView and cleared in onDestroyView; onResume and onPause use it without a null
     * check, so they depend on onCreateView having run first.
     */
    private ReactInstanceManager mReactInstanceManager;

    public abstract String getMainComponentName();

    public abstract Bundle getMainComponentParams();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With developer support off, the JS is read from the index.android.bundle asset. The
        // lifecycle starts at BEFORE_RESUME so that the onResume call below moves it to resumed.
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getActivity().getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModuleName("index.android")
                .addPackage(new ReactZMCNativeBridgePackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                .build();
        ReactRootView rootView = new ReactRootView(getContext());
        rootView.startReactApplication(mReactInstanceManager, getMainComponentName(), getMainComponentParams());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing this as the back-button handler lets JS return an unhandled back press through
        // invokeDefaultOnBackPressed.
        mReactInstanceManager.onResume(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mReactInstanceManager.onPause();
    }

    @Override
    public void onDestroyView() {
        // Clearing the field here means onDestroy below finds null and does not destroy the
        // manager a second time.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onDestroy();
            mReactInstanceManager = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onDestroy();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // getActivity is null once the fragment is detached, and the back press is then dropped.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
