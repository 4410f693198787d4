/*
 * Shows a scrolling list of connection-status lines, with one text row per StatusInfoBean. Callers
 * append rows through the two addData overloads, which build the bean and pass it to the base
 * adapter's addData. onCreate inflates the single row layout, and onBind copies the message and
 * the flag onto that row's text view. Every row uses view type 0, so all rows share one holder
 * type.
 */
package com.zenvevio.course.am.currentlesson.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.bean.StatusInfoBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.customview.CustomTextView;

import java.util.ArrayList;

public class ConnectStatusInfoAdapter extends BaseRecyclerAdapter<StatusInfoBean> {

    /**
     * This is the status code that makes a row selected; addData(String, int) compares its
     * argument against this value.
     */
    public final static int STATUS_SHOW = 1;
    public ConnectStatusInfoAdapter(Context context, ArrayList<StatusInfoBean> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.connect_status_item, parent, false);
        return new StatusInfoHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        StatusInfoHolder statusInfoHolder = (StatusInfoHolder) holder;
        StatusInfoBean statusInfoBeanCustom = mDatas.get(position);
        statusInfoHolder.tvStatus.setText(statusInfoBeanCustom.getMsg());
        // The bean flag drives the view's selected state, so the row's look can follow the flag.
        statusInfoHolder.tvStatus.setSelected(statusInfoBeanCustom.isFlag());
    }

    class StatusInfoHolder extends BaseViewHolder{
        @BindView(R.id.tv_status)
        CustomTextView tvStatus;
        public StatusInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void addData(String msg, int accessStatusWhiteboard) {
        StatusInfoBean statusInfoBean = new StatusInfoBean();
        statusInfoBean.setMsg(msg);
        // Only a value equal to STATUS_SHOW sets the flag: 1 gives true, while 0 or 2 give false.
        statusInfoBean.setFlag(STATUS_SHOW == accessStatusWhiteboard);
        super.addData(statusInfoBean);
    }

    public void addData(String msg) {
        StatusInfoBean statusInfoBean = new StatusInfoBean();
        statusInfoBean.setMsg(msg);
        // The flag is not set here, so it keeps whatever value StatusInfoBean starts with.
        super.addData(statusInfoBean);
    }
}
