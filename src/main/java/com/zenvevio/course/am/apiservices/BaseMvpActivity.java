/*
 * Gives each MVP screen a presenter for its whole life. It is created in onCreate and detached in
 * onDestroy, which clears the view and cancels any pending requests.
 */
package com.zenvevio.course.am.apiservices;

import android.os.Bundle;

import com.zenvevio.course.am.application.BaseActivity;

/**
 * description: mvp 模式下的Activity基类：onCreate 时由 createPresenter() 创建 presenter，
 * onDestroy 时 detachView。
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate sets the layout and binds the views.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
