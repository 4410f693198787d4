/*
 * Supplies the cells of a grid from a string array, one TextView per entry, and colours each cell
 * by its index. The first three cells get a red background with white text; later cells get red
 * text when the index leaves remainder 1 after division by 3, and black text otherwise. getView
 * inflates a cell layout only for a fresh view and keeps its two child views in a Holder stored as
 * the view's tag.
 */
package com.zenvevio.course.am.usercenter.myintergral;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevio.course.am.R;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private String[] titleList;

    public GridViewAdapter(Context mContext, String[] titleList) {
        this.mContext = mContext;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        // A null array yields an empty grid instead of failing.
        return titleList == null ? 0 : titleList.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the title string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // Only a fresh view is inflated and searched; a recycled view hands back its Holder
        // through getTag, so findViewById runs once per view.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(mContext).inflate(R.layout.activity_jifen_grideitem, null);
            holder.tv_ceil_name = (TextView) view.findViewById(R.id.tv_ceil_name);
            holder.ll_ceil = (LinearLayout) view.findViewById(R.id.ll_ceil);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        String title = titleList[i];
        holder.tv_ceil_name.setText(title);
        if (i < 3) {
            // getColor with a Theme argument exists from API 23 (M); older devices use the
            // one-argument form, and the same split repeats below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.ll_ceil.setBackgroundColor(mContext.getResources().getColor(R.color.red_fb5156, null));
            } else {
                holder.ll_ceil.setBackgroundColor(mContext.getResources().getColor(R.color.red_fb5156));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.whiteBackground, null));
            } else {
                holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.whiteBackground));
            }
        } else {
            // Example with the 18 titles IntegralAdapter supplies: index 4 ("+20") gives 4 % 3 ==
            // 1, so its text is red; index 3 ("注册") gives 0, so its text is black.
            if (i % 3 == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.red_fb5156, null));
                } else {
                    holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.red_fb5156));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.black_00, null));
                } else {
                    holder.tv_ceil_name.setTextColor(mContext.getResources().getColor(R.color.black_00));
                }
            }
        }
        return view;
    }

    private static class Holder {
        private LinearLayout  ll_ceil;
        private TextView tv_ceil_name;
    }
}
