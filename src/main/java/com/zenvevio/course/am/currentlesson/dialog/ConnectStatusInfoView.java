/*
 * A FrameLayout that builds its own RecyclerView in code and shows connection-status lines through
 * a ConnectStatusInfoAdapter. The constructor seeds the list with one device-info row. The
 * addStatusInfo overloads append a line, with or without a status code, and then scroll toward the
 * end so the newest line comes into view.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.currentlesson.adapter.ConnectStatusInfoAdapter;
import com.zenvevio.course.am.currentlesson.bean.StatusInfoBean;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.core.utils.DeviceUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;

import java.util.ArrayList;

public class ConnectStatusInfoView extends FrameLayout {

    private ConnectStatusInfoAdapter infoAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView rvInfo;

    /**
     * Both short constructors chain to the three-argument one, so the list is set up the same way
     * whether the view is inflated or built in code.
     */
    public ConnectStatusInfoView(@NonNull Context context) {
        this(context, null);
    }

    public ConnectStatusInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectStatusInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 20 dp to pixels for this screen and uses it on all four sides.
        // setClipToPadding(false) lets rows scroll through the padding instead of being cut off at
        // its edge.
        int padding = ScreenUtils.dp2px(context,20f);
        rvInfo = new RecyclerView(context);
        rvInfo.setPadding(padding,padding,padding,padding);
        rvInfo.setClipToPadding(false);
        addView(rvInfo);

        layoutManager = new LinearLayoutManager(getContext());
        rvInfo.setLayoutManager(layoutManager);
        // The decoration spaces rows apart using the divider_30_tran drawable.
        rvInfo.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_30_tran, false));
        ArrayList<StatusInfoBean> statusBean = new ArrayList<>();
        StatusInfoBean statusInfoBean = new StatusInfoBean();
        // The first row reads "设备信息：<maker> <model>, Android<version>", built from DeviceUtils
        // values.
        String model = "设备信息：" + DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel() + ", Android" + DeviceUtils.getSDKVersionName();
        statusInfoBean.setMsg(model);
        statusBean.add(statusInfoBean);
        infoAdapter = new ConnectStatusInfoAdapter(getContext(), statusBean);
        rvInfo.setAdapter(infoAdapter);
    }

    public void addStatusInfo(String msg){
        if (rvInfo == null || layoutManager == null || infoAdapter == null){
            return;
        }
        infoAdapter.addData(msg);
        // The scroll happens after the add, so getItemCount already includes the new row.
        layoutManager.smoothScrollToPosition(rvInfo, null, infoAdapter.getItemCount());
    }

    public void addStatusInfo(String msg, int accessStatusWhiteboard) {
        if (rvInfo == null || layoutManager == null || infoAdapter == null){
            return;
        }
        // The status code is passed through unchanged; the adapter marks the row selected only
        // when the code equals STATUS_SHOW.
        infoAdapter.addData(msg, accessStatusWhiteboard);
        layoutManager.smoothScrollToPosition(rvInfo, null, infoAdapter.getItemCount());
    }

}
