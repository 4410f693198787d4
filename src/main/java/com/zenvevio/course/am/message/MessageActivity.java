package com.zenvevio.course.am.message;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;

/**
 * Hosts MessageFragment in the frame layout under MessageFragment.TAG.
 */
public class MessageActivity extends BaseActivity {
    private MessageFragment messageFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar,"消息中心");
        messageFragment = new MessageFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so a recreated activity shows a
        // single list.
        transaction.replace(R.id.mesage_framlayout, messageFragment,MessageFragment.TAG);
        transaction.commit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message;
    }
}
