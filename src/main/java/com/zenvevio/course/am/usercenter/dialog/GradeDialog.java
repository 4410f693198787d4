/*
 * Bottom sheet that shows the given strings in a WheelRecyclerView. The wheel data is set in
 * onCreateView, and the button listeners are set in setUiBeforShow. OK reports the wheel's
 * selected index to OkListenr and leaves the dialog open. Cancel only dismisses.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView;

import java.util.List;

public class GradeDialog extends BottomBaseDialog<GradeDialog> {
    private WheelRecyclerView mWheelView;
    private TextView tvExit, tvOk;
    private Context mContext;
    private final List<String> list;
    private OkListenr mOkListener;

    public GradeDialog(Context context, List<String> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.grade_dialog_layout, null);
        tvExit = inflate.findViewById(R.id.tv_exit);
        tvOk = inflate.findViewById(R.id.tv_ok);
        // Outside taps do not close the sheet, so only the two buttons or back act on it.
        setCanceledOnTouchOutside(false);
        mWheelView = inflate.findViewById(R.id.wheel_province);
        mWheelView.setData(list);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not dismiss the sheet, so the listener decides whether to close it. The
                // listener must be set before OK is clicked, since it is called without a null
                // check.
                mOkListener.selectIndex(mWheelView.getSelected());
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOkListener(OkListenr mListener) {
        this.mOkListener = mListener;
    }

    /**
     * Despite its name, the province parameter carries the wheel's selected index into the given
     * list.
     */
    public interface OkListenr {
        void selectIndex(int province);
    }
}
