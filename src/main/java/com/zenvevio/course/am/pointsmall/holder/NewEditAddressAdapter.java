/*
 * Lists delivery addresses for single selection, with swipe-menu support from the base adapter,
 * and shows an empty-state layout when there are none. The selection is held in static state
 * shared by every instance: adressList holds the chosen address id, lastCheckedPos its position,
 * and lastChecked the radio button currently shown checked. onBindViewHolder preselects the first
 * row when nothing is chosen, then checks a row only if its id is in adressList. Tapping a row's
 * radio button or its layout moves the selection, updates the beans' selected flags, refreshes the
 * affected rows and reports the chosen bean to OnItemListener.
 */
package com.zenvevio.course.am.pointsmall.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.lib.core.log.Log;

import java.util.ArrayList;
import java.util.List;

public class NewEditAddressAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {
    /**
     * This type is returned for the single placeholder row when the list is null or empty.
     */
    public static final int TYPE_EMPTY = 0X02;
    private ArrayList<EditAddressBean> datalist;
    private static final int TYPE_ITEM = 0X01;
    public static List<String> adressList = new ArrayList<>();
    /**
     * This is the radio button last shown checked. It belongs to a recycled row view, so it is a
     * view reference rather than a position.
     */
    private RadioButton lastChecked = null;
    /**
     * It is static, like adressList, so the selected position is shared across adapter instances
     * and can be read through getAdressIndex.
     */
    private static int lastCheckedPos;
    private Context context;
    private OnItemListener onItemListener;

    public NewEditAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the position of the last selected address. The value is 0 after initList or after
     * the first row is selected automatically.
     */
    public static int getAdressIndex() {
        return lastCheckedPos;
    }

    /**
     * Replaces the list reference and redraws every row. The selection state is not reset here;
     * initList does that.
     */
    public void setDataList(ArrayList<EditAddressBean> datalist) {
        this.datalist = datalist;
        notifyDataSetChanged();
    }

    public static List getAdressList() {
        return adressList;
    }


    /**
     * Call this before showing a fresh list: once adressList is empty, the next bind of position 0
     * selects that row automatically.
     */
    public void initList() {
        adressList.clear();
        lastCheckedPos = 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 becomes the empty placeholder only when there is no data, which matches
        // getItemCount returning 1 in that case.
        if (position == 0 && (datalist == null || datalist.size() == 0)) {
            return TYPE_EMPTY;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The placeholder row has nothing to bind.
        if (holder.getItemViewType() == TYPE_EMPTY) {
            return;
        }
        if (holder instanceof EditItemHolder) {
            final EditItemHolder itemHolder = (EditItemHolder) holder;
            if (datalist != null && datalist.get(position) != null) {
                final EditAddressBean dataBean = datalist.get(position);
                itemHolder.tvadress.setText(dataBean.getProvince() + "-" + dataBean.getCity() + "-" + dataBean.getDistrict() + "-" + dataBean.getAddressDetail());
                itemHolder.tvmobile.setText(dataBean.getMobile());
                itemHolder.tvname.setText(dataBean.getAddressee());
                // The bean's own flag is applied first, but the adressList check below overrides
                // it whenever a selection exists.
                itemHolder.radiobutton.setChecked(dataBean.isSelected());
                // The position is stored in the tag so the click listeners can read the row's
                // index from the button itself.
                itemHolder.radiobutton.setTag(new Integer(position));
                // When nothing is selected yet, the first row is selected automatically. For
                // example, after initList, binding position 0 checks the row, records its id and
                // sets lastCheckedPos to 0.
                if (position == 0 && adressList.size() == 0) {
                    Log.d("onBindViewHolderonBindViewHolder", "0=" + lastCheckedPos + "／／" + position);
                    itemHolder.radiobutton.setChecked(true);
                    lastChecked = itemHolder.radiobutton;
                    adressList.add(dataBean.getId());
                    lastCheckedPos = 0;
                }
                // The checked state comes from the id list rather than the bean flag. A recycled
                // row showing another address is therefore unchecked unless that address's id was
                // chosen.
                if (adressList.size() > 0) {
                    String id = dataBean.getId();
                    if (adressList.contains(id)) {
                        Log.d("onBindViewHolderonBindViewHolder", "2=" + id + "／／" + position);
                        itemHolder.radiobutton.setChecked(true);
                        lastChecked = itemHolder.radiobutton;
                    } else {
                        itemHolder.radiobutton.setChecked(false);
                    }
                } else {
                    Log.d("onBindViewHolderonBindViewHolder", "4=");
                }
                // This runs after the click has updated the button's state. Only a checked button
                // moves the selection; otherwise lastChecked is just cleared.
                itemHolder.radiobutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RadioButton cb = (RadioButton) v;
                        int clickPos = ((Integer) cb.getTag()).intValue();
                        if (cb.isChecked()) {
                            if (lastChecked != null) {
                                // Tapping the row that is already selected keeps its button
                                // checked, and the steps below still reselect the same position.
                                if (clickPos == lastCheckedPos) {
                                    lastChecked.setChecked(true);
                                } else {
                                    Log.d("onBindViewHolderonBindViewHolder", "5=" + lastCheckedPos);
                                    lastChecked.setChecked(false);
                                    // The old bean's flag is cleared only for positions 0 through
                                    // size-1.
                                    if (lastCheckedPos >= 0 && lastCheckedPos <= datalist.size() - 1) {
                                        datalist.get(lastCheckedPos).setSelected(false);
                                        Log.d("onBindViewHolderonBindViewHolder", "6=" + lastCheckedPos);
                                    }
                                }
                            }
                            Log.d("onBindViewHolderonBindViewHolder", "@@@@@=" + clickPos + "//" + (datalist.size() - 1));
                            // Worked case: with row 0 selected and row 2 tapped, bean 0 is
                            // deselected, adressList becomes just row 2's id, bean 2 is selected,
                            // and rows 0 and 2 are refreshed so their bind re-reads the list. A
                            // position beyond the current list skips this block, but
                            // lastCheckedPos and lastChecked are still moved below.
                            if (clickPos <= datalist.size() - 1) {
                                EditAddressBean dataBean = datalist.get(clickPos);
                                // Both branches select the clicked bean and record its id. The
                                // first branch also empties the list, so it holds one id at a
                                // time, and it clears and refreshes the previous row.
                                if (adressList != null && adressList.size() > 0) {
                                    adressList.clear();
                                    if (lastCheckedPos >= 0 && lastCheckedPos <= datalist.size() - 1) {
                                        datalist.get(lastCheckedPos).setSelected(false);
                                        notifyItemChanged(lastCheckedPos);
                                        Log.d("onBindViewHolderonBindViewHolder", "112222=" + lastCheckedPos);
                                    }
                                    Log.d("onBindViewHolderonBindViewHolder", "7=" + clickPos);
                                    datalist.get(clickPos).setSelected(true);
                                    notifyItemChanged(clickPos);
                                    adressList.add(dataBean.getId());
                                } else {
                                    Log.d("onBindViewHolderonBindViewHolder", "8=" + clickPos);
                                    datalist.get(clickPos).setSelected(true);
                                    notifyItemChanged(clickPos);
                                    adressList.add(dataBean.getId());
                                }
                            }
                            // These are updated after the bean changes so that the block above can
                            // still use the previous position.
                            lastCheckedPos = clickPos;
                            lastChecked = cb;
                            if (onItemListener != null) {
                                // This passes the bean captured when this row was bound, which is
                                // the row whose button was tapped.
                                onItemListener.onSelectAddress(dataBean);
                            }
                        } else {
                            Log.d("onBindViewHolderonBindViewHolder", "4=" + lastCheckedPos);
                            lastChecked = null;
                        }
                    }
                });
                // A tap anywhere on the row layout selects the row the same way the radio button
                // does. It skips the check on the button's state, so the selection steps always
                // run.
                itemHolder.layout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        RadioButton radiobutton = itemHolder.radiobutton;
                        int clickPos = ((Integer) radiobutton.getTag()).intValue();
                        if (lastChecked != null) {
                            if (clickPos == lastCheckedPos) {
                                lastChecked.setChecked(true);
                            } else {
                                lastChecked.setChecked(false);
                                if (lastCheckedPos >= 0 && lastCheckedPos <= datalist.size() - 1) {
                                    datalist.get(lastCheckedPos).setSelected(false);
                                }
                            }
                        }
                        if (clickPos <= datalist.size() - 1) {
                            EditAddressBean datBean = datalist.get(clickPos);
                            if (adressList != null && adressList.size() > 0) {
                                adressList.clear();
                                if (lastCheckedPos >= 0 && lastCheckedPos <= datalist.size() - 1) {
                                    datalist.get(lastCheckedPos).setSelected(false);
                                    notifyItemChanged(lastCheckedPos);
                                }
                                datalist.get(clickPos).setSelected(true);
                                notifyItemChanged(clickPos);
                                adressList.add(datBean.getId());
                            } else {
                                datalist.get(clickPos).setSelected(true);
                                notifyItemChanged(clickPos);
                                adressList.add(datBean.getId());
                            }
                        }
                        lastCheckedPos = clickPos;
                        lastChecked = radiobutton;
                        if (onItemListener != null) {
                            onItemListener.onSelectAddress(dataBean);
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // One row is reported even when there is no data, so the empty placeholder can show.
        int datasize = datalist == null ? 0 : datalist.size();
        if (datasize == 0) {
            return 1;
        }
        return datasize;
    }

    /**
     * Inflates either the address row or the empty-state layout; any other type yields null.
     */
    @Override
    public View onCreateContentView(final ViewGroup parent, final int viewType) {
        View view = null;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_adress_item, parent, false);
        } else if (viewType == TYPE_EMPTY) {
            view = LayoutInflater.from(context).inflate(R.layout.empty_no_address, parent, false);
        }
        return view;
    }


    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(final View view, final int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            holder = new EditItemHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            holder = new EmptyHolder(view);
        }
        return holder;
    }

    /**
     * Looks up the row's views once by id from the edit_adress_item layout.
     */
    public class EditItemHolder extends RecyclerView.ViewHolder {
        public RadioButton radiobutton;
        public TextView tvname;
        public TextView tvmobile;
        public TextView tvadress;
        public LinearLayout layout;
        public TextView item_delete;

        public EditItemHolder(View itemView) {
            super(itemView);
            tvname = (TextView) itemView.findViewById(R.id.tv_name);
            tvmobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            tvadress = (TextView) itemView.findViewById(R.id.tv_adress);
            radiobutton = (RadioButton) itemView.findViewById(R.id.radiobutton);
            layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            item_delete = (TextView) itemView.findViewById(R.id.item_delete);
        }

    }


    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Receives the address bean each time the user selects a row through its radio button or its
     * layout.
     */
    public interface OnItemListener {
        void onSelectAddress(EditAddressBean dataBean);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
