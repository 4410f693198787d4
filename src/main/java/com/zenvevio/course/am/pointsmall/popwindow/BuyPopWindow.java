/*
 * A popup for choosing how many items to redeem, showing the count and the total cost in points.
 * The minus and plus images change the number held in the count text view. Each change recomputes
 * the total as the unit price times the count, followed by the unit label. The confirm button
 * sends the count and total text to the DataCallBack, and dismissing reports the final count as an
 * int. The count text view is the only store of the quantity, so every handler reparses it.
 */
package com.zenvevio.course.am.pointsmall.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvevio.course.am.R;

public class BuyPopWindow extends PopupWindow {


    private View layout;
    /**
     * Points cost of one item; the shown total is this value times the count.
     */
    private float jifen;
    private  String unit;

    public BuyPopWindow(final Context context, final int type, final int count, final float jifen, String unit, final DataCallBack dataCallBack) {

        super(context);
        this.dataCallBack = dataCallBack;
        this.jifen=jifen;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.pointsmall_detail_foot, null);
        final ImageView  imgMin = (ImageView) layout.findViewById(R.id.img_minus);
        final TextView tvCount = (TextView) layout.findViewById(R.id.tv_count);
        final ImageView imgPlus = (ImageView) layout.findViewById(R.id.img_plus);
        final TextView tvInteg = (TextView) layout.findViewById(R.id.tv_integ);
        Button Sure = (Button) layout.findViewById(R.id.btn_submit);
        int currentT = Integer.parseInt("" + tvCount.getText().toString().trim());
        if (currentT <=1){
            imgMin.setEnabled(false);
        }else{
            imgMin.setEnabled(true);
        }


        // Type 1 labels the button for immediate redemption; any other type labels it for choosing
        // a delivery address.
        if (type == 1) {
            Sure.setText("马上兑换");
        } else {
            Sure.setText("选择收货地址");
        }
        tvCount.setText(count+"");
        // The total is a float product. For example, jifen 2.5 and count 3 show 7.5 followed by
        // unit.
        tvInteg.setText(jifen * count + unit);
//设置弹出窗体的布局
        this.setContentView(layout);
//设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
//设置弹出窗体可点击
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setFocusable(true);
//实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
//设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
//设置加减按钮的点击监听
        imgMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentT = Integer.parseInt("" + tvCount.getText().toString().trim());
                 // At a count of 1 or less, a press only disables minus and leaves the count
                 // unchanged. From 2, the count drops to 1 but minus stays enabled until the next
                 // press.
                 if (currentT <= 1) {
                     imgMin.setEnabled(false);
                } else {
                     imgMin.setEnabled(true);
                    currentT -= 1;
                    tvCount.setText(currentT + "");
                    tvInteg.setText(jifen*currentT + unit);
                }
            }
        });
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any increase makes a decrease possible again, so minus is re-enabled; there is
                // no upper limit.
                imgMin.setEnabled(true);
                int currentT = Integer.parseInt("" + tvCount.getText().toString().trim());
                currentT += 1;
                tvCount.setText(currentT + "");
                tvInteg.setText(jifen * currentT + unit);
            }
        });
//设置底部按钮的点击监听
        Sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataCallBack.SendCount(tvCount.getText().toString().trim(),tvInteg.getText().toString().trim());
            }
        });
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                int currentT = Integer.parseInt("" + tvCount.getText().toString().trim());
                // The reported count is the last value shown, whether or not confirm was pressed.
                dataCallBack.Dismiss(currentT);
            }
        });
    }
    DataCallBack dataCallBack;
    public interface DataCallBack {
        void SendCount(String count, String inteq);
        void Dismiss(int count);
    }
}
