/*
 * Lays out a points-record list as one header row, one row per record and an optional trailing
 * footer. getItemCount and getItemViewType together define positions: 0 is the header, records
 * fill 1..n and map to list index position - 1, and the last slot is the footer when mShowFooter
 * is set. The header holds a collapsible grid of point rules backed by GridViewAdapter; record
 * rows show a signed point amount, a description and either 今日 or a formatted date, chosen with
 * isToday.
 */
package com.zenvevio.course.am.usercenter.myintergral;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.view.MyGridView;
import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class IntegralAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEAD = 1;  // 头布局
    private static final int TYPE_FOOTER = 2;  // 尾布局
    /**
     * Starts true, so an empty adapter shows header plus footer until isShowFooter(false) is
     * called.
     */
    private boolean mShowFooter = true;
    /**
     * Held by reference, so IntegralActivity's later appends to the same list show up after
     * setDataList; null means no records yet.
     */
    private ArrayList<GetScoreBean.DataBean.ListBean> fetchSccoreList;
    public IntegralAdapter(Context context) {
        this.context=context;
    }


    public void setDataList(ArrayList<GetScoreBean.DataBean.ListBean> fetchSccoreList){
        this.fetchSccoreList=fetchSccoreList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_ITEM){
            View v = LayoutInflater.from(context).inflate(R.layout.internal_item, parent, false);
            return new MyViewHolder(v);
        }else if(viewType==TYPE_FOOTER){
            View foot = LayoutInflater.from(context).inflate(R.layout.footer, parent, false);
            return new FooterHolder(foot);
        }else if ( viewType == TYPE_HEAD ) {
            View v = LayoutInflater.from(context).inflate(R.layout.internal_head, parent, false);
            return new HeadHolder(v);
        }
        // Not reached for the three types getItemViewType produces.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            if (fetchSccoreList!=null){
                // Records are offset by one because position 0 is the header.
                if (fetchSccoreList.get(position-1)!=null) {
                    // Type "1.0" marks a gain and prints + before the points; every other type,
                    // including null, prints -.
                    if ("1.0".equals(fetchSccoreList.get(position - 1).getType())) {
                        ((MyViewHolder) holder).tvCount.setText("+" + fetchSccoreList.get(position - 1).getPoints());
                    }else{
                        ((MyViewHolder) holder).tvCount.setText("-" + fetchSccoreList.get(position - 1).getPoints());
                    }
                    ((MyViewHolder) holder).tvOperation.setText(fetchSccoreList.get(position - 1).getDescription());
                    if (isToday(fetchSccoreList.get(position-1).getInTime())){
                        ((MyViewHolder) holder).tvDate.setText("今日");
                    }else{
                        String tiem= TimeUtils.longToDateDotStr(fetchSccoreList.get(position-1).getInTime());
                        ((MyViewHolder) holder).tvDate.setText(tiem);
                    }
                }
            }
        }else if (holder instanceof FooterHolder) {
            // The footer is never at position 0, because getItemViewType gives that slot to the
            // header.
            if (position>0){
                ((FooterHolder) holder).more_data_msg.setText("没有更多支出积分记录哦");
            }
        }else if (holder instanceof HeadHolder) {

            // The 18 titles come in groups of three, starting with 操作, 积分, 限制, which get
            // GridViewAdapter's red-background styling; a new GridViewAdapter is built on every
            // header bind.
            final String[] titleList={"操作","积分","限制","注册","+20","新用户注册","签到","1～7","无限","预约试听课","+20","首次","上正式课","+10","每上一小时","购买课程","+200","每购买10课时"};

            GridViewAdapter gridViewAdapter=new GridViewAdapter(context,titleList);
            ((HeadHolder) holder).myGridView.setAdapter(gridViewAdapter);
            ((HeadHolder) holder).imgArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling from GONE shows the grid and notice and rotates the arrow to 0°;
                    // otherwise both are hidden and the arrow turns to 90°. The pivot is set to
                    // the arrow's centre each time so it rotates in place.
                    if (((HeadHolder) holder).myGridView.getVisibility()==View.GONE){
                        ((HeadHolder) holder).myGridView.setVisibility(View.VISIBLE);
                        ((HeadHolder) holder).tvNotice.setVisibility(View.VISIBLE);
                        ((HeadHolder) holder).imgArrow.setPivotX(((HeadHolder) holder).imgArrow.getWidth()/2);
                        ((HeadHolder) holder).imgArrow.setPivotY(((HeadHolder) holder).imgArrow.getHeight()/2);
                        ((HeadHolder) holder).imgArrow.setRotation(0);
                    }else{
                        ((HeadHolder) holder).myGridView.setVisibility(View.GONE);
                        ((HeadHolder) holder).tvNotice.setVisibility(View.GONE);
                        ((HeadHolder) holder).imgArrow.setPivotX(((HeadHolder) holder).imgArrow.getWidth()/2);
                        ((HeadHolder) holder).imgArrow.setPivotY(((HeadHolder) holder).imgArrow.getHeight()/2);
                        ((HeadHolder) holder).imgArrow.setRotation(90);
                    }

                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        // position < TYPE_HEAD means position 0. Example with 3 records and the footer on: count
        // 5, position 0 header, 1-3 records, 4 footer; with the footer off, count 4 and position 3
        // is a record.
        if ( position < TYPE_HEAD ) {
            return TYPE_HEAD;
        }else if(position+1==getItemCount()){
            if (mShowFooter) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }
        return TYPE_ITEM;

    }

    @Override
    public int getItemCount() {
        // One slot is always kept for the header and one more for the footer when shown; a null
        // list still yields the header and, if enabled, the footer.
        int begin = mShowFooter ? 1 : 0;
        if(fetchSccoreList==null){
            return 1 + begin;
        }else {
            return fetchSccoreList.size() + begin + 1;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCount;
        TextView tvOperation;
        ImageView img;
        TextView  tvDate;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            tvOperation = (TextView) itemView.findViewById(R.id.tv_operation);
            img = (ImageView) itemView.findViewById(R.id.img_count);
            tvDate= (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        TextView more_data_msg;
        public FooterHolder(View itemView) {
            super(itemView);
            more_data_msg= (TextView) itemView.findViewById(R.id.more_data_msg);
        }
    }
    public class HeadHolder extends RecyclerView.ViewHolder {
        MyGridView myGridView;
        ImageView imgArrow;
        TextView  tvNotice;
        public HeadHolder(View itemView) {
            super(itemView);
            myGridView= (MyGridView) itemView.findViewById(R.id.gridview);
            imgArrow= (ImageView) itemView.findViewById(R.id.img_arrow);
            tvNotice= (TextView) itemView.findViewById(R.id.tv_notice);
        }
    }

    public void isShowFooter(boolean showFooter) {
        // Only stores the flag and does not notify; the value takes effect the next time the
        // RecyclerView asks for getItemCount and getItemViewType, as after setDataList.
        this.mShowFooter = showFooter;
    }
    public boolean isToday(long time) {
        //格式化时间，为没有时分秒的时间
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
        Long lngTime=new Long(time);
        // Both sides use the default time zone and the same yyyy年MM月dd日 shape; month gets +1
        // because Calendar.MONTH is zero-based, and month and day are zero-padded to match MM and
        // dd, so month 3, day 5 becomes 03月05日.
        String time_a=sdf.format(new Date(lngTime));
        Calendar calendar=Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH)+1;
        int date=calendar.get(Calendar.DATE);
        String mon=month<10?"0"+month:month+"";
        String dat=date<10?"0"+date:date+"";
        String today=year+"年"+mon+"月"+dat+"日";
        if (!StringUtils.isEmpty(today)&&!StringUtils.isEmpty(time_a)){
            return today.equals(time_a);
        }
        return false;
    }
}
