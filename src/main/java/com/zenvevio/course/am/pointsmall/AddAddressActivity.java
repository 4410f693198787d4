package com.zenvevio.course.am.pointsmall;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.presenter.AddAddressPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.AddAddressPresenterImp;
import com.zenvevio.course.am.pointsmall.view.AddAddressView;
import com.zenvevio.course.am.widget.citypicker.CityPicker;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;

/**
 * Adds a delivery address, or edits the one given as the extra "address". Region comes from the
 * city picker. RESULT_OK once the server has saved it.
 */
public class AddAddressActivity extends BaseActivity implements AddAddressView {
    private EditText etName;
    private EditText etMobile;
    private EditText etDetail;
    private TextView tvRegion;
    private String province;
    private String city;
    private String district;
    private EditAddressBean address;
    private AddAddressPresenter presenter;
    private ProgressDialog progressDialog;
    private CityPicker cityPicker;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        address = (EditAddressBean) getIntent().getSerializableExtra("address");
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), address == null ? "新增收货地址" : "编辑收货地址");
        etName = (EditText) findViewById(R.id.et_addressee);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etDetail = (EditText) findViewById(R.id.et_address_detail);
        tvRegion = (TextView) findViewById(R.id.tv_region);
        if (address != null) {
            etName.setText(address.getAddressee());
            etMobile.setText(address.getMobile());
            etDetail.setText(address.getAddressDetail());
            setRegion(address.getProvince(), address.getCity(), address.getDistrict());
        }
        tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityPicker == null) {
                    cityPicker = new CityPicker(AddAddressActivity.this, tvRegion).setOnCitySelectListener(new CityPicker.OnCitySelectListener() {
                        @Override
                        public void onCitySelect(String p, String c, String a) {
                            setRegion(p, c, a);
                        }
                    });
                }
                cityPicker.show();
            }
        });
        findViewById(R.id.btn_save_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        presenter = new AddAddressPresenterImp(this);
    }

    private void setRegion(String province, String city, String district) {
        this.province = province;
        this.city = city;
        this.district = district;
        tvRegion.setText(province + "-" + city + "-" + district);
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.showShortToast("请输入收货人姓名");
        } else if (!mobile.matches("1\\d{10}")) {
            ToastUtil.showShortToast("请输入11位手机号码");
        } else if (StringUtils.isEmpty(province)) {
            ToastUtil.showShortToast("请选择所在地区");
        } else if (StringUtils.isEmpty(detail)) {
            ToastUtil.showShortToast("请输入详细地址");
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("addressee", name);
            params.put("mobile", mobile);
            params.put("province", province);
            params.put("city", city);
            params.put("district", district);
            params.put("addressDetail", detail);
            if (address == null) {
                presenter.addAddress(this, params);
            } else {
                params.put("id", address.getId());
                presenter.modifyAddress(this, params);
            }
        }
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = showProgressDialog(this);
        }
        progressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        dismissDialog(progressDialog);
    }

    @Override
    public void updateView(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
