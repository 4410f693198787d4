/*
 * Adapter that puts an optional header in front of a subclass's data rows by shifting every
 * adapter position down by one when the header exists. getItemViewType, onBindViewHolder and
 * getRealPosition all subtract getHeaderLayoutCount, so subclasses only ever see data indexes.
 * Every data change calls notifyDataSetChanged, so the whole list is rebound each time.
 */
package com.zenvevio.lib.common.basecomponents;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, with an optional header view at adapter position 0.
 * Subclasses give the view type, holder and binding of the data rows; positions passed to them
 * are indexes into mDatas (the header is not counted). View type 1 is the header's.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * While a header is set, a data row whose getDefItemViewType returns 1 is also taken as the
     * header by onCreateViewHolder and onBindViewHolder.
     */
    public static final int TYPE_HEADER = 1;

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> mDatas;
    private View mHeaderView;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The given list itself is kept and later changed by the add and clear methods; a null
        // list becomes a new empty one.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract int getDefItemViewType(int position);

    protected abstract BaseViewHolder onCreate(ViewGroup parent, int viewType);

    protected abstract void onBind(BaseViewHolder holder, int position, int viewType);

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnRecyclerItemClickListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public int getHeaderLayoutCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public void addData(T data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the same list instance, so callers holding the list from getmDatas
     * see the new rows.
     */
    public void clearAddDatas(List<T> datas) {
        mDatas.clear();
        addDatas(datas);
    }

    /**
     * Redraws the rows after the list given to the constructor was changed in place.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // Example: with a header, adapter position 3 asks the subclass for data index 2.
        return getDefItemViewType(position - getHeaderLayoutCount());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // Each call wraps the same header View, so it can be shown by only one holder at a
            // time.
            return new BaseViewHolder(mHeaderView);
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header is left as given; it is never bound and gets no click listener.
            return;
        }
        final int realPosition = position - getHeaderLayoutCount();
        onBind(holder, realPosition, viewType);
        // The click listener is attached at bind time, so a listener set after rows are bound only
        // takes effect on rows bound afterwards.
        if (mOnRecyclerItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // realPosition is captured at bind; if rows are inserted without a rebind, the
                    // index passed here can be out of date.
                    mOnRecyclerItemClickListener.setOnRecyclerItemClick(holder, BaseRecyclerAdapter.this,
                            realPosition, viewType);
                }
            });
        }
    }

    /**
     * Index into mDatas of the row the holder shows.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Uses the layout position, so it reflects the holder's current place rather than the one
        // at bind time.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + getHeaderLayoutCount();
    }
}
