package com.zenvevio.lib.common.basecomponents;

/**
 * Click on a data row of a BaseRecyclerAdapter; position is the index in the adapter's data.
 */
public interface OnRecyclerItemClickListener {

    void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType);
}
