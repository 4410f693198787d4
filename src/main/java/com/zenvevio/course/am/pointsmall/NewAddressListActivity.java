package com.zenvevio.course.am.pointsmall;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.holder.NewEditAddressAdapter;
import com.zenvevio.course.am.pointsmall.presenter.EditAddressPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.EditAddressPresenterImp;
import com.zenvevio.course.am.pointsmall.view.EditAddressView;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The delivery addresses: add, edit and delete them and pick one. Three ways in:
 * - "look_address" (UserInfoActivity): managing only;
 * - "proId", "procount", "goal", "titleName" (ProductDetailActivity, a physical gift): the picked
 *   address gets the gift: the exchange is checked and made here, and RESULT_OK tells the product
 *   screen it is done;
 * - no extras (OrderConfirmActivity): the picked address goes back as "address_info" with RESULT_OK.
 * The pick is the adapter's shared selection (NewEditAddressAdapter.adressList).
 */
public class NewAddressListActivity extends BaseActivity implements EditAddressView {
    private static final int REQUEST_EDIT = 1;

    private NewEditAddressAdapter adapter;
    private EditAddressPresenter presenter;
    private ArrayList<EditAddressBean> addresses;
    private ProgressDialog progressDialog;
    private String proId;
    private String proCount;
    private boolean deleting;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_address_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack((Toolbar) findViewById(R.id.toolbar), "收货地址");
        final Intent intent = getIntent();
        proId = intent.getStringExtra("proId");
        proCount = intent.getStringExtra("procount");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewEditAddressAdapter(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(NewAddressListActivity.this, AddAddressActivity.class), REQUEST_EDIT);
            }
        });
        findViewById(R.id.btn_edit_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditAddressBean bean = selectedAddress();
                if (bean != null) {
                    Intent edit = new Intent(NewAddressListActivity.this, AddAddressActivity.class);
                    edit.putExtra("address", bean);
                    startActivityForResult(edit, REQUEST_EDIT);
                }
            }
        });
        findViewById(R.id.btn_delete_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditAddressBean bean = selectedAddress();
                if (bean == null) {
                    return;
                }
                new AlertDialog.Builder(NewAddressListActivity.this)
                        .setMessage("确定删除该收货地址？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The deleted address can no longer be the pick: the first row
                                // becomes it on the next load.
                                adapter.initList();
                                deleting = true;
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("id", bean.getId());
                                presenter.deleteAddress(NewAddressListActivity.this, params);
                            }
                        }).show();
            }
        });
        Button confirm = (Button) findViewById(R.id.btn_confirm_address);
        if (intent.getBooleanExtra("look_address", false)) {
            confirm.setVisibility(View.GONE);
        } else if (proId != null) {
            confirm.setText("确认兑换");
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditAddressBean bean = selectedAddress();
                if (bean == null) {
                    return;
                }
                if (proId == null) {
                    Intent data = new Intent();
                    data.putExtra("address_info", bean);
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                new AlertDialog.Builder(NewAddressListActivity.this)
                        .setMessage("确定使用[" + intent.getStringExtra("goal") + "]兑换" + proCount + "个"
                                + intent.getStringExtra("titleName") + "？")
                        .setNegativeButton("再想想", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.purseCheck(NewAddressListActivity.this, exchangeParams(bean));
                            }
                        }).show();
            }
        });

        presenter = new EditAddressPresenterImp(this);
        presenter.getDetail(this);
    }

    private HashMap<String, Object> exchangeParams(EditAddressBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commodityId", proId);
        params.put("count", proCount);
        params.put("consigneeAddressId", bean.getId());
        return params;
    }

    /**
     * The picked address of the list, or null (with a hint) when there is none.
     */
    private EditAddressBean selectedAddress() {
        if (addresses != null) {
            for (EditAddressBean bean : addresses) {
                if (NewEditAddressAdapter.adressList.contains(bean.getId())) {
                    return bean;
                }
            }
        }
        ToastUtil.showShortToast(addresses == null || addresses.isEmpty() ? "请先新增收货地址" : "请先选择收货地址");
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            presenter.getDetail(this);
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
    public void updateView(ArrayList<EditAddressBean> list) {
        addresses = list;
        adapter.setDataList(list);
    }

    /**
     * Both a failed load and the answer to a delete come here: the message is shown and, after a
     * delete, the list is loaded again.
     */
    @Override
    public void showMessage(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtil.showShortToast(msg);
        }
        if (deleting) {
            deleting = false;
            presenter.getDetail(this);
        }
    }

    @Override
    public void purseCheckSuccess() {
        presenter.purse(this, exchangeParams(selectedAddress()));
    }

    @Override
    public void purseSuccess(String goodnumber) {
        hiddenProgress();
        ToastUtil.showShortToast(StringUtils.isEmpty(goodnumber) ? "兑换成功" : goodnumber);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void purseFail(String msg) {
        ToastUtil.showShortToast(msg);
    }
}
