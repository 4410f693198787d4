/*
 * Renders a two-sided message thread: each entry is laid out as the current user's row or another
 * sender's row by comparing its senderId with the stored user id, then gets its body text, a
 * circle-cropped avatar with a student or teacher placeholder, and a time label. The label appears
 * on the first row and wherever the gap from the previous row is at least five minutes, so the
 * list is expected in ascending createdAt order, in epoch milliseconds. The add, set and remove
 * methods change the backing list and then send the matching RecyclerView notification, keeping
 * positions in step with what is drawn.
 */
package com.zenvevio.course.am.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.message.bean.MessageListDataListBean;
import com.zenvevio.course.am.message.holder.MessageListOtherHolder;
import com.zenvevio.course.am.message.holder.MessageListUserHolder;
import com.zenvevio.lib.common.glide.GlideCircleTransform;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MessageListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = MessageListRecycleAdapter.class.getSimpleName();
    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder to choose
     * the layout and holder class.
     */
    public static final int ME = 0;
    public static final int OTHER = 1;
    private Context context;
    private List<MessageListDataListBean> list = new ArrayList<MessageListDataListBean>();
    /**
     * Read in the constructor; getItemViewType needs it non-null and holding a numeric user id.
     */
    private UserInfoBean user=null;
    /**
     * Unit sizes setTime uses to split a gap into days, hours and minutes; 86,400,000 still fits
     * in an int before it is widened to long.
     */
    long millisPerDay = 1000 * 60 * 60 * 24;
    long millisPerHour = 1000 * 60 * 60;
    long millisPerMinute = 1000 * 60;
    
    public MessageListRecycleAdapter(Context context) {
        this.context = context;
        if(user==null){
            user= UserInfoDaoHelper.get();
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes made to it outside this
     * adapter are not announced to the RecyclerView.
     */
    public MessageListRecycleAdapter(Context ctx, List<MessageListDataListBean> list) {
        context = ctx;
        this.list = list;
        if(user==null){
            user= UserInfoDaoHelper.get();
        }
    }



    @Override
    public int getItemViewType(int position) {
        // Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
        // number.
        if (list.get(position).senderId == Integer.parseInt(user.getUserId())) {
            return ME;
        } else {
            return OTHER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ME) {
            View view = LayoutInflater.from(context).inflate(R.layout.message_list_item_me, parent, false);
            return new MessageListUserHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.message_list_item_other, parent, false);
            return new MessageListOtherHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageListDataListBean bean = list.get(position);
        if (bean == null) {
            return;
        }
        // The holder class follows the view type chosen in getItemViewType, so this instanceof
        // test takes the same branch as that method.
        if (holder instanceof MessageListUserHolder) {
            MessageListUserHolder h = (MessageListUserHolder) holder;
            setTime(position, h.meMessageTime, bean);
            h.meTextView.setText(bean.body);
            Glide.with(context).load("").diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .transform(new GlideCircleTransform(context)).placeholder(R.mipmap.student).crossFade().into(h.meImg);

        } else {
            MessageListOtherHolder h = (MessageListOtherHolder) holder;
            setTime(position, h.otherMessageTime, bean);
            h.otherTextView.setText(bean.body);
            Glide.with(context).load("").diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                    .transform(new GlideCircleTransform(context)).placeholder(R.mipmap.teacher).crossFade().into(h.otherImg);
        }

    }

    /**
     * Every branch sets visibility explicitly, since a recycled holder may still carry GONE or
     * VISIBLE from an earlier row. Example: previous row at 10:00:00 and this one at 10:07:00 give
     * diff 420000, day 0, hour 0, min 7, so the label shows; at 10:03:00 min is 3 and the label is
     * hidden; a gap of 1 h 2 min gives hour 1 and the label shows.
     */
    private void setTime(int position, TextView view, MessageListDataListBean bean) {
        // createdAt must be a decimal millisecond count; Long.parseLong throws
        // NumberFormatException on anything else.
        long dateMine = Long.parseLong(bean.createdAt);
        if (position == 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(TimeUtils.getTime(Long.parseLong(bean.createdAt), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS));
        } else {
            long datePrevious = Long.parseLong(list.get(position - 1).createdAt);
            long diff = dateMine - datePrevious;
            // The remainders strip whole days and then whole hours, so min holds only the leftover
            // minutes below one hour.
            int day = (int) (diff / millisPerDay);
            int hour = (int) ((diff % millisPerDay) / millisPerHour);
            int min = (int) (((diff % millisPerDay) % millisPerHour) / millisPerMinute);
            Log.i(TAG, "bean.body:" + bean.body + "position:" + position + ";diff:" + diff + ";;day:" + day + ";;hour:" + hour + ";;min:" + min);
            if (day == 0) {
                if (hour < 1) {
                    if (min >= 5) {
                        view.setVisibility(View.VISIBLE);
                        view.setText(TimeUtils.getTime(Long.parseLong(bean.createdAt), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS));
                    } else {
                        view.setVisibility(View.GONE);
                    }
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.setText(TimeUtils.getTime(Long.parseLong(bean.createdAt), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS));
                }
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(TimeUtils.getTime(Long.parseLong(bean.createdAt), TimeUtils.DATA_FORMAT_MONTH_DATA_HOURS));
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Appends and announces only the new last position.
     */
    public void add(MessageListDataListBean object) {
        list.add(object);
        notifyItemInserted(list.size() - 1);
    }

    public void add(int index, MessageListDataListBean object) {
        list.add(index, object);
        notifyItemInserted(index);
    }

    public void addAll(Collection<? extends MessageListDataListBean> collection) {
        // start is read before the append, e.g. 3 existing items plus 2 new ones announce
        // positions 3 and 4.
        int start = list.size();
        list.addAll(collection);
        notifyItemRangeInserted(start, list.size() - start);
    }

    public void addAll(MessageListDataListBean... items) {
        Collections.addAll(list, items);
        // The first new position is found after the append by subtracting the item count, which
        // gives the same start as reading the size beforehand.
        notifyItemRangeInserted(list.size() - items.length, items.length);
    }

    public void addAll(int index, Collection<? extends MessageListDataListBean> collection) {
        list.addAll(index, collection);
        notifyItemRangeInserted(index, collection.size());
    }

    public void addAll(int index, MessageListDataListBean... items) {
        // Each item goes into the slot after the previous one, so the items keep their order
        // starting at index.
        for (int i = index; i < items.length + index; i++) {
            list.add(i, items[i - index]);
        }
        notifyItemRangeInserted(index, items.length);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void set(int index, MessageListDataListBean object) {
        list.set(index, object);
        notifyItemChanged(index);
    }

    public void remove(MessageListDataListBean object) {
        // The position is read before removal, because afterwards it can no longer be found;
        // List.remove(Object) drops the first equal element, the same one indexOf reports.
        int position = list.indexOf(object);
        Log.v(TAG, "remove position:" + position);
        list.remove(object);
        notifyItemRemoved(position);
    }

    public void remove(int index) {
        Log.v(TAG, "remove position:" + index);
        list.remove(index);
        notifyItemRemoved(index);
    }

    public void removePositions(Collection<Integer> positions) {
        // Sorted descending so that removing a high index never shifts a lower one still to come;
        // for {1, 3}, index 3 goes first, then 1. A repeated position removes whichever element
        // slid into that slot.
        ArrayList<Integer> positionsArrayList = new ArrayList<>(positions);
        Collections.sort(positionsArrayList);
        Collections.reverse(positionsArrayList);
        // The int loop variable unboxes each Integer, so List.remove(int) runs and removes by
        // position, not by value.
        for (int index : positionsArrayList) {
            list.remove(index);
        }
        // The removed positions can be scattered, so the whole data set is reported as changed.
        notifyDataSetChanged();
    }

    public void removeAll(Collection<MessageListDataListBean> items) {
        // Drops every element equal to one in items, possibly at many positions, which is why the
        // full refresh follows.
        list.removeAll(items);
        notifyDataSetChanged();
    }



}
