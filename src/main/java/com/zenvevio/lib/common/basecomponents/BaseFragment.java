package com.zenvevio.lib.common.basecomponents;

import android.support.v4.app.Fragment;

/**
 * Base of the library's and lesson screens' fragments.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Where "up" leads from this fragment; null when it is the top of its screen.
     */
    public abstract FragmentInfo getNavigtionUpToFragment();
}
