/*
 * Full-width drop-down popup that lists SubjectBean entries in a SuperRecyclerView and reports the
 * tapped row through DataCallBack. The constructor inflates the courses_choose_subject layout and
 * builds the list adapter over the caller's list. It then sets the window up as focusable and
 * touchable. The popup closes itself when a row is tapped, when the layout's separate view is
 * tapped, or when a touch is released below the list; the touch interceptor estimates the list's
 * end as entry count times a fixed row height. On close, the optional DismissCallBack is told
 * which popup was dismissed.
 */
package com.zenvevio.course.am.reviewlesson.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.skocken.efficientadapter.lib.adapter.EfficientAdapter;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;
import com.zenvevio.lib.core.log.Log;

import java.util.ArrayList;

public class ReviewPopWindow extends PopupWindow {
    private View layout;
    private ArrayList<SubjectBean> datalist;
    /**
     * Row height in pixels that the touch interceptor uses to estimate where the list ends. It
     * must match the real height of a list_subject row for the hit test to line up.
     */
    private int itemheight = 0;

    private DataCallBack dataCallBack;
    private SuperRecyclerView mSuperRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EfficientRecyclerAdapter<SubjectBean> madapter;

    private DismissCallBack dismissCallBack;

    /**
     * datalist is a raw ArrayList stored as SubjectBean entries without a check. The same list
     * goes to the adapter and is counted by the touch interceptor.
     */
    public ReviewPopWindow(Context context, ArrayList datalist, DataCallBack dataCallBack) {
        super(context);
        this.dataCallBack = dataCallBack;
        this.datalist = datalist;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layout = inflater.inflate(R.layout.courses_choose_subject, null);
        mSuperRecyclerView = (SuperRecyclerView) layout.findViewById(R.id.superrecycler_view);
        View view = layout.findViewById(R.id.view);

        // Runs before setContentView and needs mSuperRecyclerView and datalist, both assigned just
        // above.
        initRecyclerView(context);

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);  //自动获取焦点
        layout.setFocusableInTouchMode(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setTouchable(true);

        if (context.getResources() != null) {
            itemheight = context.getResources().getDimensionPixelSize(R.dimen.subject_height);

        } else {
            // Without resources, the row height falls back to 220 pixels.
            itemheight = 220;
        }

        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("SubjectPopWindow", "setTouchInterceptor");
                // With 5 entries and itemheight 100, height is 500, so a release at y 520
                // dismisses the popup while one at y 480 does not.
                final int y = (int) event.getY();
                int height = 0;
                if (datalist != null) {
                    height = datalist.size() * itemheight;
                }


                Log.d("SubjectPopWindow", "y=" + y + "/height2=" + height);

                // 点击列表以外的区域时关闭
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {

                        Log.d("SubjectPopWindow", "1");

                    } else {
                        dismiss();
                    }
                }
                // Returning false lets the event go on to the popup's views, so row taps still
                // reach the adapter's click listener.
                return false;
            }
        });

        // The layout's separate view acts as a tap-to-close area.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

                // The callback is optional and can be set or replaced at any time through
                // setDismissCallBack.
                if (dismissCallBack != null) {
                    dismissCallBack.onDismiss(ReviewPopWindow.this);
                }
                dismiss();


            }
        });


    }

    public void setDismissCallBack(DismissCallBack dismissCallBack) {

        this.dismissCallBack = dismissCallBack;
    }


    /**
     * Gives the list a vertical LinearLayoutManager and refresh colours, then attaches an adapter
     * that draws each entry with SubjectItemListHolder from list_subject.
     */
    private void initRecyclerView(Context context) {
        mLayoutManager = getLayoutManager(context);


        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // 获取状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        // 获取屏幕信息
        int screenWidth = outMetrics.widthPixels;
        int screenHeight = outMetrics.heightPixels  ;
        int topHeight = context.getResources().getDimensionPixelSize(R.dimen.category_height);
        int navHeight = context.getResources().getDimensionPixelSize(R.dimen.category_height);

        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();


        madapter = new EfficientRecyclerAdapter<>(R.layout.list_subject, SubjectItemListHolder.class, datalist);
        madapter.setOnItemClickListener(new EfficientAdapter.OnItemClickListener<SubjectBean>() {
            @Override
            public void onItemClick(EfficientAdapter<SubjectBean> adapter, View view, SubjectBean item, int position) {

                Log.d("开始", item + "");

                // The action argument is always 0 from this popup, and position is the tapped
                // row's index in datalist. The popup closes afterwards.
                dataCallBack.GetDataFromServer(0,position);
                dismiss();
            }
        });


        mSuperRecyclerView.setAdapter(madapter);

    }


    private RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }


    public  interface DismissCallBack{

        void onDismiss(ReviewPopWindow popWindow);
    }

    /**
     * Receives the picked row as an action code and the row index.
     */
    public  interface DataCallBack{

        void GetDataFromServer(int action,int position);
    }


    /**
     * A row of the drop-down (list_subject): the entry's name, red and ticked when it is the one
     * picked.
     */
    public static class SubjectItemListHolder extends EfficientViewHolder<SubjectBean> {

        public SubjectItemListHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(Context context, SubjectBean subjectBean) {
            TextView name = findViewByIdEfficient(R.id.tv_subject_name);
            name.setText(subjectBean.getSubjectName());
            // Colour and tick both follow isCategoryCheck, so the caller marks the picked entry in
            // the data and the row reflects it on its next bind.
            name.setTextColor(context.getResources().getColor(subjectBean.isCategoryCheck() ? R.color.red_ef4c4f : R.color.black_333));
            findViewByIdEfficient(R.id.img_subject_check).setVisibility(subjectBean.isCategoryCheck() ? View.VISIBLE : View.GONE);
        }
    }

}
