package com.zenvevio.lib.common.basecomponents;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The fragment (class and arguments) that "up" navigation leads to from a BaseFragment.
 */
public class FragmentInfo {
    private final Class<? extends Fragment> fragmentClass;
    private final Bundle arguments;

    public FragmentInfo(Class<? extends Fragment> fragmentClass, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
