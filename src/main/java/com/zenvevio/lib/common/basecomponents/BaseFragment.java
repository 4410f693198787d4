package com.zenvevio.lib.common.basecomponents;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the library's and lesson screens' fragments.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Where "up" leads from this fragment; null when it is the top of its screen.
     */
    public abstract FragmentInfo getNavigtionUpToFragment();

    /**
     * A progress dialog with this message (not shown yet); fragments may word or style it
     * themselves.
     */
    public ProgressDialog showProgressDialog(Context context, String msg) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
