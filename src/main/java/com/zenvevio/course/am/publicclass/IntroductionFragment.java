/*
 * Hosts a CustomWebView that is created in code and added to the fl_introduction frame, and ties
 * it to the fragment lifecycle. onActivityCreated builds and loads it, onResume and onPause resume
 * and pause it along with its timers, and onDestroyView detaches and destroys it before calling
 * super. The btn_type click handler does nothing.
 */
package com.zenvevio.course.am.publicclass;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.lib.common.customview.CustomWebView;

public class IntroductionFragment extends BaseButterKnifeFragment {
    @BindView(R.id.fl_introduction)
    FrameLayout flIntroduction;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_type)
    Button btnType;
    /**
     * Created in initWebView and set to null in onDestroyView; onResume and onPause call it
     * without a check, so they rely on it being non-null.
     */
    private CustomWebView webIntroduction;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initWebView();

        webIntroduction.loadUrl("");
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Built in code rather than taken from the layout, so it must be added to flIntroduction
        // by hand and removed again before destroy.
        webIntroduction = new CustomWebView(getContext());
        WebSettings settings = webIntroduction.getSettings();
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);

        webIntroduction.setHorizontalScrollBarEnabled(false);
        webIntroduction.setVerticalScrollBarEnabled(false);

        webIntroduction.setWebChromeClient(new WebChromeClient());
        // Loading the URL here and returning true keeps link navigation inside this web view
        // instead of handing it to another app.
        webIntroduction.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        flIntroduction.addView(webIntroduction);
    }

    @Override
    public void onResume() {
        super.onResume();
        webIntroduction.onResume();
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
        webIntroduction.resumeTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        webIntroduction.onPause();
        webIntroduction.pauseTimers();
    }

    @Override
    public void onDestroyView() {
        // Removes the web view from its parent, clears its children, turns JavaScript off and
        // hides it before destroy, then drops the reference so a second call does nothing.
        if (webIntroduction != null) {
            flIntroduction.removeView(webIntroduction);
            webIntroduction.removeAllViews();
            webIntroduction.getSettings().setJavaScriptEnabled(false);
            webIntroduction.setVisibility(View.GONE);
            webIntroduction.destroy();
            webIntroduction=null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduction;
    }

    @OnClick(R.id.btn_type)
    public void onViewClicked() {
    }
}
