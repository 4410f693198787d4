/*
 * Shows a lesson report as a vertical list, one row per LessonReportBean2 handed in through
 * setDataList. Each row shows the bean's title. The row whose title is the lesson's
 * knowledge-points heading lays its points out as tags in a TagFlowLayout, and every other row
 * shows the bean's content text. All rows share one view type and one layout.
 */
package com.zenvevio.course.am.reviewlesson.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.bean.LessonReportBean2;

import java.util.List;

public  class LessonReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_HEAD = 1;
    private final static int TYPE_ITEM = 2;
    private Context context;

    List<LessonReportBean2> reportList;
    List<String> points;
    private String mVals[];
    private int headSize = 0;


    public LessonReportAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list as it is and redraws every row. Passing null empties the list, since
     * getItemCount then reports zero.
     */
    public void setDataList(List<LessonReportBean2> reportList){
        this.reportList = reportList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_lessonreport_item, parent, false);
            return new ItemViewHolder(view);
        }
        // Not reached while getItemViewType returns TYPE_ITEM for every position.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            // The holder's current adapter position picks the bean, so reportList must still hold
            // that index when binding runs.
            final int pos = holder.getAdapterPosition();
            final  LessonReportBean2 bean = reportList.get(pos);
            ItemViewHolder myholder = (ItemViewHolder) holder;
            myholder.title.setText(bean.getTitle());

            if ("本节课知识点".equals(bean.getTitle())) {

                myholder.tagFlowLayout.setVisibility(View.VISIBLE);
                myholder.content.setVisibility(View.GONE);
                if (bean.getPoints() != null) {
                    // mVals is rebuilt on every knowledge-points bind and handed to a new
                    // TagAdapter. A null points list becomes an empty array, which leaves the tag
                    // layout blank.
                    mVals = bean.getPoints().toArray(new String[bean.getPoints().size()]);
                } else {
                    mVals = new String[0];
                }
                final LayoutInflater mInflater = LayoutInflater.from(context);
                myholder.tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag is its own TextView, inflated from report_item against the
                        // holder's flow layout without attaching it, so the flow layout can add it
                        // itself.
                        TextView tv = (TextView) mInflater.inflate(R.layout.report_item,
                                ((ItemViewHolder) holder).tagFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });

            } else {
                // Both views have their visibility set on each branch because holders are recycled
                // between the two kinds of row.
                myholder.content.setVisibility(View.VISIBLE);
                myholder.content.setText(bean.getContent());
                myholder.tagFlowLayout.setVisibility(View.GONE);

            }


        }

    }

    @Override
    public int getItemCount() {
        if (reportList == null) {
            return 0;
        } else {
            return reportList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {

       return TYPE_ITEM;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TagFlowLayout tagFlowLayout;
        public ItemViewHolder(View view) {
            super(view);
            title= (TextView) view.findViewById(R.id.title);
            content= (TextView) view.findViewById(R.id.content);
            tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);

        }
    }
}
