/*
 * Shows one points-mall commodity and runs its redemption flow. onCreate reads the commodity id
 * and title from the Intent, then initRecyclerView sets up the list and asks the presenter for the
 * detail. detailSuccess stores the name, cost, unit and commodity type that the submit button's
 * purchase popup then reads. For type 1 the flow stays here: a confirmation dialog leads to
 * purseCheck, purseCheckSuccess leads to purse, and purseSuccess offers the order list; any other
 * type hands off to NewAddressListActivity. When either path completes, the activity finishes with
 * RESULT_OK so its caller can react.
 */
package com.zenvevio.course.am.pointsmall;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.holder.ProductDetailAdapter;
import com.zenvevio.course.am.pointsmall.popwindow.BuyPopWindow;
import com.zenvevio.course.am.pointsmall.presenter.ProductDetailPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.ProductDetailPresenterImp;
import com.zenvevio.course.am.pointsmall.view.ProductDetailView;
import com.zenvevio.lib.common.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithFoxDialog;
import com.zenvevio.lib.common.dialog.WithoutFoxDialog;
import com.zenvevio.lib.core.log.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品详情界面
 */
public class ProductDetailActivity extends BaseActivity implements ProductDetailView {

    /**
     * Commodity id sent as commodityId in every request; onCreate replaces it with the proId
     * extra, which is null when that extra is missing.
     */
    private String proId = "";
    private String title = "";
    /**
     * Parameters for the detail request, holding only commodityId.
     */
    private HashMap<String, Object> map;
    private ProductDetailPresenter presenter;
    private ProductDetailAdapter mAdapter;
    private ProgressDialog mProgressDialog;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Each submit click replaces this with a new popup; SendCount dismisses the popup through this
     * field.
     */
    private BuyPopWindow buyPopWindow;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The list screen builds both extras by appending an empty string, so a null id or
            // name arrives as the text null.
            proId = getIntent().getStringExtra("proId");
            title = getIntent().getStringExtra("producttitle");
        }
        initToolbarBack(toolbar, title);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        mAdapter = new ProductDetailAdapter(this);
        mSuperRecyclerView.setAdapter(mAdapter);

        // No refresh listener is set in this class, so the detail is requested only from here.
        map = new HashMap<>();
        map.put("commodityId", proId);
        presenter = new ProductDetailPresenterImp(ProductDetailActivity.this);
        presenter.pointDetail(ProductDetailActivity.this, map);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives the commodity type, a starting count of 1, and the cost and
                // unit text from detailSuccess; before the detail arrives these are 0, 0 and null.
                buyPopWindow = new BuyPopWindow(ProductDetailActivity.this, groupId, 1, goal, unit, new BuyPopWindow.DataCallBack() {

                    @Override
                    public void SendCount(String count, String goal) {
                        // Type 1 is confirmed in place, and both strings in list are substrings of
                        // the dialog text, e.g. goal "20" and count "2" give [20] and 2个. Other
                        // types go to address selection, whose RESULT_OK comes back through
                        // onActivityResult.
                        if (groupId == 1){
                            String exchangeTag = "[" + goal + "]";
                            ArrayList<String> list = new ArrayList<>();
                            list.add(exchangeTag);
                            list.add(count + "个");
                            ShowLoginDialog(ProductDetailActivity.this, "确定使用" + exchangeTag + "兑换" + count + "个" + titleName + "?", "再想想", "确定", true, false, false, list);
                        }else {
                            Intent intent = new Intent(ProductDetailActivity.this, NewAddressListActivity.class);
                            intent.putExtra("proId",proId);
                            intent.putExtra("procount",count);
                            intent.putExtra("goal",goal);
                            intent.putExtra("titleName",titleName);
                            startActivityForResult(intent,1);
                        }
                        // The popup is closed only after the dialog or the next activity has been
                        // started.
                        buyPopWindow.dismiss();
                    }

                    @Override
                    public void Dismiss(int Count) {
                        proCount = Count;
                        backgroundAlpha(1f);
                    }
                });
                // Dims the window while the popup is open; the Dismiss callback restores full
                // opacity.
                backgroundAlpha(0.5f);
                buyPopWindow.showAtLocation((View) findViewById(R.id.main1), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    // 设置屏幕背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Window alpha runs from 0, transparent, to 1, opaque, and applies to the whole activity
        // window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private ProductDetailBean detailBean;
    private String unit,titleName;
    private float goal;
    private int groupId;
    @Override
    public void detailSuccess(ProductDetailBean detailBean) {
        // The bean is kept and its fields copied for the submit flow; with a null bean the image
        // URL stays empty, the copied fields keep their earlier values, and the adapter still
        // receives the null.
        this.detailBean = detailBean;
        String imgUrl = "";
        if (this.detailBean != null) {
            if (detailBean != null) {
                imgUrl = this.detailBean.getPics();
                titleName = this.detailBean.getCommodityName();
                goal = detailBean.getExpenseOne2OneHours();
                unit = detailBean.getExpenseDesc();
                // Commodity type: 1 selects the in-place exchange in SendCount, any other value
                // the address-list path; it is 0 until the first successful detail.
                groupId = detailBean.getCommodityType();
            }
        }
        mAdapter.setDataList(this.detailBean, imgUrl);
    }

    @Override
    public void showMessage(String message) {
        // An empty message shows nothing; others appear in the fox dialog in cry mode, where both
        // buttons only close it.
        if (!"".equals(message)) {
            ShowLoginDialog(this, message, "", "知道了", false, true, true, null);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is built on first use and reused by later calls.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            dismissDialog(mProgressDialog);
        }
    }

    @Override
    public void purseCheckSuccess() {
        // Reached after the check started from the confirmation dialog; the purchase repeats
        // commodityId and proCount with an empty consigneeAddressId, as this path has no address
        // step.
        if (presenter != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("commodityId",proId);
            map.put("count",proCount);
            map.put("consigneeAddressId","");
            presenter.purse(this, map);
        }
    }

    @Override
    public void purseSuccess(String message) {
            // With isCry false both buttons finish with RESULT_OK; the left one opens
            // MyOrderActivity first.
            ShowLoginDialog(this, message, "查看明细", "继续逛逛", true, true, false, new ArrayList<>());
    }

    @Override
    public void purseFail(String message) {
        if (!"".equals(message)) {
            ShowLoginDialog(this, message, "", "知道了", false, true, true, null);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResultonActivityResult","ProductDetailActivity");
        // requestCode is not checked; only RESULT_OK is passed back up and closes this screen, any
        // other result leaves it open.
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Exchange count sent by purseCheck and purse; starts at 1 and is updated only by the popup's
     * Dismiss callback.
     */
    private int proCount = 1;
    /**
     * Builds one dialog style and picks the widget: showFox true gives the fox dialog used for
     * results and errors, showFox false gives the plain confirmation used only for the type-1
     * exchange. The isDestroyed check keeps a dialog from opening on a destroyed activity.
     */
    public void ShowLoginDialog(Context context, String dialogText, String leftBtnText, String rightBtnText,
                                boolean Rightbtndisplaycolor, boolean showFox, final boolean isCry, ArrayList<String> lists) {
        if (ProductDetailActivity.this != null && !ProductDetailActivity.this.isDestroyed()) {
            CommonDialogStyle dialogStyle = new CommonDialogStyle(dialogText, leftBtnText, rightBtnText, Rightbtndisplaycolor, 0,
                    0,
                    0,
                    1,
                    "温馨提示", true,
                    0
            );
            // Strings to highlight in the dialog text: callers pass the exchange tag and count, an
            // empty list, or null.
            dialogStyle.setHighTextlists(lists);
            if (showFox) {
                new WithFoxDialog(context, dialogStyle, isCry, new WithFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(android.app.Dialog dialog) { // 代表进入订单列表
                        // In cry mode the buttons only close the dialog; otherwise left leads to
                        // the order list and both end this screen with RESULT_OK.
                        if (!isCry){
                            Intent intent = new Intent(ProductDetailActivity.this, MyOrderActivity.class);
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        }
                        dialog.cancel();
                    }

                    @Override
                    public void rightBtnOnclick(android.app.Dialog dialog) {
                        dialog.cancel();
                        if (!isCry){
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }).show();
            } else {
                new WithoutFoxDialog(context,dialogStyle, new WithoutFoxDialog.dialogOnClickListener() {
                    @Override
                    public void leftBtnOnclick(android.app.Dialog dialog) { // 代表不兑换
                        dialog.cancel();
                    }
                    @Override
                    public void rightBtnOnclick(android.app.Dialog dialog) {
                        dialog.cancel();
                        // proCount is read at click time, so the check uses the latest value
                        // stored by Dismiss.
                        if (presenter != null) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("commodityId",proId);
                            map.put("count",proCount);
                            presenter.purseCheck(ProductDetailActivity.this,map);
                        }
                    }
                }).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is told to release its resources before the activity itself is torn down.
        if(mAdapter != null)
        mAdapter.onDestroy();
        super.onDestroy();
    }
}
