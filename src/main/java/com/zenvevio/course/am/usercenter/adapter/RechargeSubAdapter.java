/*
 * Fills the nested sub-deposit list of a split recharge record, one row per SubDepositsBean.
 * getView reuses rows through a ViewHolder kept as the view's tag, shows the deposit name and
 * amount, and shows a paid label or a pay button depending on deposit type. Pressing pay stores
 * isSplit as true, shows the shared progress dialog and asks NetworkWrapperAppLib.validatePayType
 * about the trade number. On success it opens PayActivity as a child order; on failure it toasts
 * the message. onFinish dismisses the dialog.
 */
package com.zenvevio.course.am.usercenter.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.apiservices.NetworkWrapperAppLib;
import com.zenvevio.course.am.pay.PayActivity;
import com.zenvevio.course.am.usercenter.bean.RechargeDetailDataBean;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class RechargeSubAdapter extends BaseAdapter {
    private Context context;
    private List<RechargeDetailDataBean.ListBean.SubDepositsBean> list;

    public static final String TAG = "RechargeSubAdapter";
    private static char[] numArray = {'一', '二', '三', '四', '五', '六', '七', '八', '九'};
    /**
     * One dialog serves every row of this adapter.
     */
    private ProgressDialog dialog;


    public RechargeSubAdapter(Context context, List<RechargeDetailDataBean.ListBean.SubDepositsBean> list) {
        this.context = context;
        this.list = list;
        // A ProgressDialog is a window, so the context given here must be able to host one, as an
        // Activity can.
        dialog = new ProgressDialog(context);
        dialog.setMessage("正在验证中，请稍后...");
    }

    @Override
    public int getCount() {
        // list must not be null; RechargeDetailAdapter builds this adapter only when the
        // sub-deposit list is non-empty.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RechargeDetailDataBean.ListBean.SubDepositsBean bean = list.get(position);
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle: one is inflated and its four views
        // are cached in a tag. Otherwise the cached holder is reused and findViewById is skipped.
        if (convertView == null) {
            // Inflated with a null parent, so layout params from the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.recharge_detail_listview_item, null);
            holder = new ViewHolder();

            holder.money = (TextView) convertView.findViewById(R.id.recharge_money);
            holder.tradeNo = (TextView) convertView.findViewById(R.id.recharge_detail_order_no);
            holder.depositType = (TextView) convertView.findViewById(R.id.depositType_text);
            holder.depositTypeBt = (Button) convertView.findViewById(R.id.depositType_button);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tradeNo.setText(bean.getDepositName());
        holder.money.setText(bean.getMoney());

        // "1" shows the paid label and "0" shows the pay button. Any other value hides both views.
        if (bean.getDepositType().equals("1")) {
            holder.depositType.setVisibility(View.VISIBLE);
            holder.depositTypeBt.setVisibility(View.GONE);
        } else if (bean.getDepositType().equals("0")) {
            holder.depositType.setVisibility(View.GONE);
            holder.depositTypeBt.setVisibility(View.VISIBLE);
        } else {
            holder.depositType.setVisibility(View.GONE);
            holder.depositTypeBt.setVisibility(View.GONE);
        }

        // Set on every getView so a recycled button acts on this position's bean, not the one it
        // first showed.
        holder.depositTypeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferencesUtils.putBoolean(context, "isSplit", true);

                final RechargeDetailDataBean.ListBean.PayTypeBean payTypeBean = bean.getPayType();
                final String tradeNo = bean.getTradeNo();

                HashMap<String, Object> map = new HashMap<>();
                // An empty trade number is sent as "", but the raw tradeNo, possibly null, is what
                // goes on to PayActivity.
                map.put("tradeNo", StringUtils.isEmpty(tradeNo) ? "" : tradeNo);

                // Shown before the request and dismissed only in onFinish.
                dialog.show();

                NetworkWrapperAppLib.validatePayType(context, map, new ApiCallBack() {
                    @Override
                    public void onSuccess(Object result, String message) {
                        // With no pay type, the last two flags are both passed as true. The money
                        // string must parse as a double, or parseDouble throws.
                        if (payTypeBean != null) {
                            PayActivity.openPayActivity(context, PayActivity.OrderType.Child.getValue(), tradeNo, Double.parseDouble(bean.getMoney()), true, payTypeBean.isAliPay(), payTypeBean.isJdBaiTiao());
                        } else {
                            PayActivity.openPayActivity(context, PayActivity.OrderType.Child.getValue(), tradeNo, Double.parseDouble(bean.getMoney()), true, true, true);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        // Any exception from showing the toast is caught and dropped, so it does
                        // not propagate out of the callback.
                        try {
                            ToastUtil.showShortToast(message);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Checked first so a dialog that is already closed, or was never shown, is
                        // left alone.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView money;
        public TextView tradeNo;
        public TextView depositType;
        public Button depositTypeBt;
    }
}
