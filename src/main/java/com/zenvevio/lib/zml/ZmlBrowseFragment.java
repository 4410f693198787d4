/*
 * Shows paged content in a BridgeWebView and steps through its pages with previous and next
 * buttons. A host must call setParams before the fragment's activity is created; onActivityCreated
 * then builds a ZmlUtils on the web view, registers ZmlHandleListener for page messages and loads
 * the link URL. Page state lives in currentPage and totalPage: the listener sets totalPage and
 * resets currentPage when data is ready, and clicks move currentPage by one. Each change is pushed
 * to the page as a showPage message and reported to the optional callback, and onDestroy tears the
 * web view down.
 */
package com.zenvevio.lib.zml;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class ZmlBrowseFragment extends Fragment implements View.OnClickListener {

    /**
     * Web view shared with zmlUtils; set to null in onDestroy.
     */
    private BridgeWebView webZml;
    private View mPre;
    private View mNext;
    private ZmlUtils zmlUtils;
    private ZmlParams params;
    /**
     * Zero-based index of the page last sent with showPage.
     */
    private int currentPage = 0;
    /**
     * Set from the page's returnPageNumber message and stays 0 until that arrives.
     */
    private int totalPage;
    private ZmlBrowseCallBack callBack;
    /**
     * When true, click handling hides the arrow at either end of the page range.
     */
    private boolean isShowNav;
    private ProgressBar loadingView;

    public ZmlBrowseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_zml_browse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        webZml = view.findViewById(R.id.web_zml);
        mPre = view.findViewById(R.id.pre);
        mNext = view.findViewById(R.id.next);
        loadingView = view.findViewById(R.id.loadingView);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no params or no link URL the view stays blank and zmlUtils stays null, so
        // switchDataUrl and clicks must not be used in that state.
        if (params == null || TextUtils.isEmpty(params.getLinkUrl())) {
            return;
        }
        // A link URL carrying this text wires both arrow buttons to onClick; any other URL hides
        // both arrows, so no page stepping happens from this view.
        if (params.getLinkUrl().contains("hidePreviewNav=true")) {
            isShowNav = true;
            mPre.setOnClickListener(this);
            mNext.setOnClickListener(this);
        } else {
            isShowNav = false;
            mPre.setVisibility(View.GONE);
            mNext.setVisibility(View.GONE);
        }
        // The chrome client drives the loading bar; receiveData must come after setParams because
        // it throws when params is null.
        zmlUtils = new ZmlUtils(webZml, new DefaultWebClient(webZml), getWebChromeClient());
        zmlUtils.setParams(params);
        zmlUtils.receiveData(new ZmlHandleListener());
        // Loading starts only after the bridge handler is registered, so the page's first messages
        // reach ZmlHandleListener.
        webZml.loadUrl(params.getLinkUrl());
    }

    /**
     * 设置回调
     *
     * @param callBack 回调
     */
    public void setZmlBrowserCallBack(ZmlBrowseCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置参数
     */
    public void setParams(ZmlParams params) {
        // Both URLs are required: ZmlUtils later sends dataUrl to the page as setPagesUrl, and
        // onActivityCreated loads linkUrl.
        if (params == null || TextUtils.isEmpty(params.getDataUrl()) || TextUtils.isEmpty(params.getLinkUrl())) {
            throw new IllegalArgumentException("请传入正确的ZmlParams并且参数必须有dataUrl值和linkUrl值");
        }
        this.params = params;
    }

    /**
     * 切换dataUrl
     */
    public void switchDataUrl(String dataUrl) {
        // Works only after onActivityCreated has created zmlUtils; the page receives the new
        // address as a setPagesUrl message.
        zmlUtils.switchDataUrl(dataUrl);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // No range check here; the bounds come from hiding the arrows below.
        if (id == R.id.pre) {
            currentPage--;
            zmlUtils.sendData(ZmlUtils.ZML_SHOW_PAGE, currentPage);
            if (callBack != null) {
                callBack.getCurrentPage(currentPage);
            }
        } else if (id == R.id.next) {
            currentPage++;
            zmlUtils.sendData(ZmlUtils.ZML_SHOW_PAGE, currentPage);
            if (callBack != null) {
                callBack.getCurrentPage(currentPage);
            }
        }
        // Example with totalPage 3: from page 1 a next click gives 2, so next is hidden and
        // previous shown; a previous click back to 1 shows both again.
        if (isShowNav) {
            mPre.setVisibility(currentPage == 0 ? View.GONE : View.VISIBLE);
            mNext.setVisibility(currentPage == totalPage - 1 ? View.GONE : View.VISIBLE);
        }
    }

    private WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a value of exactly 100 hides the bar; any lower value shows it and sets it
                // to that percentage.
                if (newProgress == 100) {
                    hideLoading();
                } else {
                    showLoading();
                    if (loadingView != null) {
                        loadingView.setProgress(newProgress);//设置进度值
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        };
    }

    /**
     * 隐藏加载进度
     */
    public void hideLoading() {
        // The visibility check means repeated progress events leave a view that is already hidden
        // untouched.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载进度
     */
    public void showLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading and script are stopped and the view is removed from its parent before destroy,
        // so the released view is no longer in the layout.
        if (webZml != null) {
            webZml.stopLoading();
            webZml.getSettings().setJavaScriptEnabled(false);
            webZml.clearHistory();
            ((ViewGroup) webZml.getParent()).removeView(webZml);
            webZml.removeAllViews();
            webZml.destroy();
            webZml = null;
        }
    }

    /**
     * Receives the actions parsed by ZmlUtils.receiveData; height ratio, scroll, question and
     * custom actions are ignored here.
     */
    class ZmlHandleListener implements OnZmlHandleListener {

        @Override
        public void getHeightRatio(double ratio) {

        }

        @Override
        public void getTotalPage(int totalPage) {
            ZmlBrowseFragment.this.totalPage = totalPage;
            if (callBack != null) {
                callBack.getTotalPage(totalPage);
            }
        }

        @Override
        public void scrollDistance(double pageOffsetHeight) {

        }

        @Override
        public void questionOperation(JSONObject data) {

        }

        @Override
        public void dataReady() {
            // A fresh data set starts at page 0 with only the next arrow shown, and that page is
            // sent to the web content straight away.
            currentPage = 0;
            if (isShowNav) {
                mPre.setVisibility(View.GONE);
                mNext.setVisibility(View.VISIBLE);
            }
            zmlUtils.sendData(ZmlUtils.ZML_SHOW_PAGE, currentPage);
            if (callBack != null) {
                callBack.getCurrentPage(currentPage);
            }
        }

        @Override
        public void customHandle(String data) {

        }
    }
}
