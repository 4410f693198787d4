/*
 * Lists CourseDoc items as rows of names. setSelectPosition records the current row and redraws
 * the whole list, and onBind gives that row one colour and every other row another.
 */
package com.zenvevio.course.am.reviewlesson.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;

import java.util.List;

/**
 * The courseware switcher of ImagePagerActivity: one row per document, the one shown in red.
 */
public class SelectCourseWarePopAdapter extends BaseRecyclerAdapter<CourseDoc> {
    /**
     * Starts at 0, so the first row is marked before any call to setSelectPosition; a value
     * outside the list marks no row.
     */
    private int selectPosition;

    public SelectCourseWarePopAdapter(Context context, List<CourseDoc> datas) {
        super(context, datas);
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // A full refresh recolours both the previously marked row and the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_select_courseware, parent, false));
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        TextView name = (TextView) holder.itemView.findViewById(R.id.tv_courseware_name);
        CourseDoc doc = mDatas.get(position);
        // A document without a name is labelled by its 1-based place, e.g. position 2 shows 课件3.
        name.setText(doc.getName() != null ? doc.getName() : "课件" + (position + 1));
        name.setTextColor(context.getResources().getColor(position == selectPosition ? R.color.red_ef4c4f : R.color.black_333));
    }
}
