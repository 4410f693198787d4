/*
 * Hosts the whiteboard screen: after inflating its layout, it puts a new WhiteBoardFragment into
 * the whiteboard_fragment container under the fragment's TAG and commits. It then asks the shared
 * SocketIOManager instance to connect.
 */
package com.zenvevio.lib.whiteboard;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenvevio.lib.common.basecomponents.BaseAppCompatActivity;
import com.zenvevio.lib.signal.socketevents.SocketIOManager;

/**
 * 主activity
 */
public class WhiteBoardActivity extends BaseAppCompatActivity {
    public static final String TAG = "WhiteBoardActivity";

    private WhiteBoardFragment whiteBoardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whiteboard);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        whiteBoardFragment = new WhiteBoardFragment();
        // replace, not add, removes whatever fragment the container already holds, so a fragment
        // restored by super.onCreate after recreation gives way to this new one.
        fragmentTransaction.replace(R.id.whiteboard_fragment, whiteBoardFragment, WhiteBoardFragment.TAG);
        fragmentTransaction.commit();
        SocketIOManager.getInstance().toConnect();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
