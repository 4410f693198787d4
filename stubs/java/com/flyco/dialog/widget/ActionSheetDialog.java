// Stand-in for FlycoDialog's com.flyco.dialog.widget.ActionSheetDialog (not served by any registry).
// Only the members the app (and its ChoosePicDialog) call: a bottom sheet listing the items, with an optional title
// and a cancel row; tapping an item calls OnOperItemClickL (the caller dismisses), or closes the sheet when no
// listener is set; cancel closes it. The style setters (corner radius, colours, text sizes, item height) are applied.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BottomBaseDialog;

/**
 * Views are made once in onCreateView, and the stored style fields are applied in setUiBeforShow,
 * so a setter takes effect if it runs before that step. The title text stays fixed at "提示", since
 * this stub has no title(..) setter like the library's.
 */
public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
    private final String[] items;
    private OnOperItemClickL onOperItemClickL;
    private boolean titleShow = true;
    private float cornerRadiusDp = 5;
    private int itemTextColor = Color.parseColor("#44A2FF");
    private float itemTextSizeSp = 17.5f;
    private float itemHeightDp = 48;
    private int cancelTextColor = Color.parseColor("#44A2FF");
    private float cancelTextSizeSp = 17.5f;
    private int dividerColor = Color.parseColor("#D7D7D9");
    private int lvBgColor = Color.parseColor("#ddffffff");
    private TextView titleView;
    private ListView listView;
    private TextView cancelView;

    /** animateView is taken and not used. */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.items = items == null ? new String[0] : items;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    public ActionSheetDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public ActionSheetDialog cornerRadius(float cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        return this;
    }

    public ActionSheetDialog itemTextSize(float itemTextSizeSp) {
        this.itemTextSizeSp = itemTextSizeSp;
        return this;
    }

    public ActionSheetDialog itemHeight(float itemHeightDp) {
        this.itemHeightDp = itemHeightDp;
        return this;
    }

    /** The colour of the cancel row's text. */
    public ActionSheetDialog cancelText(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public ActionSheetDialog cancelTextSize(float cancelTextSizeSp) {
        this.cancelTextSizeSp = cancelTextSizeSp;
        return this;
    }

    public ActionSheetDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public ActionSheetDialog lvBgColor(int lvBgColor) {
        this.lvBgColor = lvBgColor;
        return this;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(8);
        root.setPadding(pad, pad, pad, pad);
        LinearLayout sheet = new LinearLayout(mContext);
        sheet.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(mContext);
        titleView.setText("提示");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#8F8F8F"));
        titleView.setPadding(pad, pad * 2, pad, pad * 2);
        sheet.addView(titleView);
        listView = new ListView(mContext);
        sheet.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet);
        cancelView = new TextView(mContext);
        cancelView.setText("取消");
        cancelView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = pad;
        root.addView(cancelView, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp(cornerRadiusDp);
        ((View) listView.getParent()).setBackground(rounded(lvBgColor, radius));
        titleView.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(itemTextColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSizeSp);
                tv.setMinHeight(dp(itemHeightDp));
                tv.setMinimumHeight(dp(itemHeightDp));
                return tv;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) {
                    onOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
        cancelView.setTextColor(cancelTextColor);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSizeSp);
        cancelView.setMinHeight(dp(itemHeightDp));
        cancelView.setBackground(rounded(lvBgColor, radius));
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }
}
