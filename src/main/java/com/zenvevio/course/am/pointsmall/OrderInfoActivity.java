/*
 * Shows the details of one points-mall order that arrives as a serializable Intent extra. enter()
 * packs the order under the key "data", and onCreate reads it back and closes the screen if it is
 * absent. onCreate then fills the fields every order shares and hands off to virtualProduct or
 * physicalProduct depending on the commodity type. Both branches pick what to show by whether the
 * order status is 1 (awaiting shipment) or anything else. The copy button puts the consignee gift
 * code, which is shown as the express number, on the clipboard, and OrderInfoActivity_ViewBinding
 * assigns the @BindView fields.
 */
package com.zenvevio.course.am.pointsmall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.pointsmall.bean.ProductOrderBean;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OrderInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.img_order)
    ImageView imgOrder;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total_integral)
    TextView tvTotalIntegral;
    @BindView(R.id.ll_fictitious)
    LinearLayout llFictitious;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_exchange_date)
    TextView tvExchangeDate;
    @BindView(R.id.tv_send_date)
    TextView tvSendDate;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_express_number)
    TextView tvExpressNumber;
    @BindView(R.id.tv_copy_number)
    TextView tvCopyNumber;
    @BindView(R.id.fl_express_number)
    RelativeLayout flExpressNumber;
    /**
     * Order being shown; set once in onCreate from the Intent and read by both product branches
     * and by the copy handler.
     */
    private ProductOrderBean.DataBean data;
    /**
     * Assigned on each copy click rather than at startup.
     */
    private ClipboardManager clipboardManager;
    /**
     * Created in onCreate before either branch runs; virtualProduct uses it to inflate one card
     * row per account.
     */
    private LayoutInflater inflater;

    /**
     * 页面跳转方法
     *
     * @param context
     */
    public static void enter(Context context, ProductOrderBean.DataBean data) {
        Intent intent = new Intent(context, OrderInfoActivity.class);
        // The key must match the one onCreate reads back with getSerializableExtra, which is why
        // the bean is passed as a Serializable.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "订单信息");
        Intent intent = getIntent();
        if (intent != null) {
            data = (ProductOrderBean.DataBean) intent.getSerializableExtra("data");
        }
        inflater = LayoutInflater.from(this);

        // A missing or wrongly keyed extra leaves data null; finishing and returning here keeps
        // every later getter call from running on a null order.
        if (data == null) {
            finish();
            return;
        }
        tvShopName.setText(data.getCommodityName());//商品名称
        // The unit price is the points value followed directly by the cost name, with no
        // separator.
        tvIntegral.setText(data.getPointsInfo() + data.getCostNameInfo());//商品单价
        tvCount.setText(String.format(getResources().getString(R.string.product_count), data.getQuantity()));//商品数量
        String totalPointsInfo = String.valueOf(data.getTotalPointsInfo());
        // The total line is formatted first, then the first occurrence of the total's digits is
        // found in it and only that range is enlarged and recoloured; for example, if the text
        // were "Total 120 points", indexOf gives 6 and the span covers 6 to 9.
        String str = String.format(getResources().getString(R.string.total), data.getTotalPointsInfo(), data.getCostNameInfo());//合计
        int indexOf = str.indexOf(totalPointsInfo);
        tvTotalIntegral.setText(StringUtils.setSpanSizeAndColorString(this, str, indexOf, indexOf + totalPointsInfo.length(), R.dimen.text_34px, R.color.black_33));
        //商品图片
        Glide.with(this)
                .load(data.getPics())
                .placeholder(R.mipmap.pic_loading)
                .error(R.mipmap.pic_failed)
                .bitmapTransform(new CenterCrop(this), new RoundedCornersTransformation(this, ScreenUtils.dp2px(this, 4), 0))
                .crossFade()
                .into(imgOrder);
        // The label comes from OrderStateUtil, so codes other than 1 and 2 read as an abnormal
        // status, while the branches below treat every code other than 1 as shipped.
        tvStatus.setText(OrderStateUtil.toString(data.getOrderStatus()));
        int commodityType = data.getCommodityType();//商品类型  1：虚拟商品  2：实体商品
        // Only types 1 and 2 have a branch; any other value leaves the type-specific views as the
        // layout defines them.
        switch (commodityType) {
            case 1:
                virtualProduct();//虚拟商品
                break;
            case 2:
                physicalProduct();//实体商品
                break;
            default:
                break;
        }
    }

    /**
     * 虚拟商品
     */
    private void virtualProduct() {
        // Virtual goods have no address, carrier or tracking number, so these blocks are hidden
        // whatever the status.
        rlAddress.setVisibility(View.GONE);//地址
        tvCompany.setVisibility(View.GONE);//物流公司
        flExpressNumber.setVisibility(View.GONE);//快递单号
        tvOrderNumber.setText(String.format(getResources().getString(R.string.order_number), data.getOrderCode()));//订单编号
        tvExchangeDate.setText(String.format(getResources().getString(R.string.exchange_date), TimeUtils.getTime(data.getInTime())));//兑换日期
        // Status 1 hides the send date and the card list; every other status is handled as
        // shipped.
        if (data.getOrderStatus() == 1) {
            //待发货
            imgStatus.setImageResource(R.mipmap.pic_fictitious);
            tvSendDate.setVisibility(View.GONE);//发货日期
            llFictitious.setVisibility(View.GONE);//虚拟卡信息
        } else {
            //已发货
            imgStatus.setImageResource(R.mipmap.pic_fictitious_delivery);
            ProductOrderBean.DataBean.ConsigneeInfoBean consigneeInfo = data.getConsigneeInfo();
            // Without consignee info the method stops after setting the shipped image, leaving the
            // send date and card block as laid out.
            if (consigneeInfo == null) {
                return;
            }
            tvSendDate.setText(String.format(getResources().getString(R.string.send_date), TimeUtils.getTime(consigneeInfo.getDeliverTime())));//发货日期

            ArrayList<ProductOrderBean.DataBean.AccountBean> accountList = consigneeInfo.getAccountList();
            // An empty account list hides the card block instead of adding rows.
            if (ListUtils.isEmpty(accountList)) {
                llFictitious.setVisibility(View.GONE);//虚拟卡信息
                return;
            } else {
                for (int i = 0; i < accountList.size(); i++) {
                    ProductOrderBean.DataBean.AccountBean accountBean = accountList.get(i);
                    // The row is inflated unattached, so the loop itself decides when and with
                    // which params to add it.
                    View view = inflater.inflate(R.layout.fictitious_card_item, llFictitious, false);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.topMargin = ScreenUtils.dp2px(this, 28);
                    TextView tvCardAccount = ButterKnife.findById(view, R.id.tv_card_account);
                    TextView tvCardPassword = ButterKnife.findById(view, R.id.tv_card_password);
                    tvCardAccount.setText(String.format(getResources().getString(R.string.account), accountBean.getAccount()));
                    tvCardPassword.setText(String.format(getResources().getString(R.string.card_password), accountBean.getPassword()));
                    // The first card keeps the params from its inflated layout, and each later
                    // card gets full width and a 28dp top margin; with three accounts the first
                    // sits flush and the second and third are each spaced 28dp below the previous
                    // one.
                    if (i != 0) {
                        llFictitious.addView(view, lp);
                    } else {
                        llFictitious.addView(view);
                    }
                }
            }

        }

    }

    /**
     * 实体商品
     */
    private void physicalProduct() {
        // Physical goods never show virtual card rows.
        llFictitious.setVisibility(View.GONE);//虚拟卡信息
        // Consignee info supplies the receiver and address, and once shipped also the carrier,
        // send date and gift code.
        ProductOrderBean.DataBean.ConsigneeInfoBean consigneeInfo = data.getConsigneeInfo();
        tvOrderNumber.setText(String.format(getResources().getString(R.string.order_number), data.getOrderCode()));//订单编号
        tvExchangeDate.setText(String.format(getResources().getString(R.string.exchange_date), TimeUtils.getTime(data.getInTime())));//兑换日期

        tvName.setText(String.format(getResources().getString(R.string.receiver_person), consigneeInfo.getConsigneeName()));//收货人
        tvPhone.setText(consigneeInfo.getConsigneePhone());//电话
        // Address parts are joined with no separators, in the order province, city, district,
        // detail.
        String sb = consigneeInfo.getConsigneeProvince() + consigneeInfo.getConsigneeCity() + consigneeInfo.getConsigneeDistrict() + consigneeInfo.getConsigneeAddressDetail();
        tvAddressInfo.setText(String.format(getResources().getString(R.string.address), sb));//地址

        // Status 1 hides the send date, carrier and tracking block; any other status fills them
        // from consignee info.
        if (data.getOrderStatus() == 1) {
            //待发货
            imgStatus.setImageResource(R.mipmap.pic_physical);
            tvSendDate.setVisibility(View.GONE);//发货日期

            tvCompany.setVisibility(View.GONE);//物流公司
            flExpressNumber.setVisibility(View.GONE);//快递单号
        } else {
            //已发货
            imgStatus.setImageResource(R.mipmap.pic_physical_delivery);

            tvCompany.setText(String.format(getResources().getString(R.string.logistics_company), consigneeInfo.getNameCode()));//物流公司
            tvSendDate.setText(String.format(getResources().getString(R.string.send_date), TimeUtils.getTime(consigneeInfo.getDeliverTime())));//发货日期

            // The gift code is what the copy handler places on the clipboard.
            tvExpressNumber.setText(String.format(getResources().getString(R.string.express_number), consigneeInfo.getGiftCode()));//快递单号
        }
    }

    @OnClick(R.id.tv_copy_number)
    public void onViewClicked() {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the consignee gift code as plain text with the label "text".
        ClipData clipData = ClipData.newPlainText("text", data.getConsigneeInfo().getGiftCode());
        clipboardManager.setPrimaryClip(clipData);
        // The clip is read back after being set, and the success toast appears only if it holds a
        // non-empty text item; otherwise the click ends silently.
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        ClipData.Item item = primaryClip == null ? null : primaryClip.getItemAt(0);
        if (item == null || item.getText() == null || StringUtils.isEmpty(item.getText().toString())) {
            return;
        }
        ToastUtil.showShortToast("复制成功");
    }
}
