/*
 * Lets the user enter a coupon code for a product and hands the resulting discount back to the
 * screen that opened it. onCreate reads the product id from the "productId" intent extra. Tapping
 * the save menu item sends the code and that id to the presenter and shows a progress dialog. The
 * presenter answers through the CouponCodeView callbacks. showSuccess packs the discount fields
 * into a result intent with code RESULT and closes the screen, while showFail hides the dialog and
 * shows the message, leaving the user on the page to try again.
 */
package com.zenvevio.course.am.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.order.bean.CouponDataBean;
import com.zenvevio.course.am.order.presenter.CouponCodePresenter;
import com.zenvevio.course.am.order.presenter.CouponCodePresenterImp;
import com.zenvevio.course.am.order.view.CouponCodeView;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;

/**
 * 优惠码
 */
public class PreferentialCodeActivity extends BaseActivity implements CouponCodeView {

    public static final String TAG = "PreferentialCodeActivity";
    /**
     * Result code passed to setResult on success; a caller that opened this screen for a result
     * matches on this value before reading the discount extras.
     */
    public static final int RESULT = 2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.preferential_code_edit)
    EditText mPreferentialEdit;
    /**
     * Taken from the launching intent; it stays null when no extra was supplied and is sent to the
     * presenter unchanged.
     */
    private String productId;
    /**
     * Created once in onCreate and reused for every request; both presenter callbacks dismiss it.
     */
    private ProgressDialog mProgressDialog;
    private CouponCodePresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.preferential_code;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "优惠码");

        Intent intent = getIntent();

        if (intent != null) {

            productId = intent.getStringExtra("productId");
        }

        mProgressDialog = showProgressDialog(this);

        // The presenter gets this activity as its view, so its answers come back through
        // showSuccess and showFail.
        presenter = new CouponCodePresenterImp(this, this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save:
                // showSuccess reads the field again rather than keeping this value, so the code
                // returned is whatever the field holds when the answer arrives.
                String couponCode = mPreferentialEdit.getText().toString();

                // An empty field stops here with a toast and sends no request; returning true
                // marks the menu event as handled.
                if (StringUtils.isEmpty(couponCode)) {

                    ToastUtil.showShortToast("请输入优惠码！");
                    return true;
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("couponCode", couponCode);
                map.put("productId", productId);
                presenter.coupon(map);
                // The dialog is shown after the request is handed to the presenter and stays up
                // until a callback dismisses it.
                mProgressDialog.show();
                break;
        }

        // Other menu items, and the save item once a request has been sent, fall through to the
        // base handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showSuccess(CouponDataBean bean) {
        // The null and isShowing checks make dismissal do nothing when the dialog is not on
        // screen.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Result extras: discount, discountPrice and mark come from the bean, and couponCode is
        // the text currently in the field.
        Intent intent = new Intent();
        intent.putExtra("discount", bean.getDiscount());
        intent.putExtra("couponCode", mPreferentialEdit.getText().toString());
        intent.putExtra("discountPrice", bean.getDiscountPrice());
        intent.putExtra("mark", bean.getDiscountMsg());
        setResult(RESULT, intent);
        finish();
    }

    @Override
    public void showFail(String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // A null or empty message only hides the dialog, with no toast.
        if (!StringUtils.isEmpty(msg)) {

            ToastUtil.showShortToast(msg);
        }
    }
}
