/*
 * A scrollable filter panel with two three-column grids: dates, and below them topic types.
 * initData loads the date entries and the full type list and stores the caller's listener. Tapping
 * a date toggles its selection, and when that leaves the date selected, the type grid switches to
 * that date's phase names; the type grid hides itself with its header and divider when its list is
 * empty. Ensure reports the chosen year, month and type and remembers the date position and type
 * name. Reset clears both, and resetData restores the remembered choice after unconfirmed edits.
 * Both adapters hold the outer lists by reference, so content changes by clearing, refilling and
 * notifying.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.PopItemDecoration;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PracticeWrongFilterView extends ScrollView implements View.OnClickListener {
    private View tvTopicType;
    private View viewLine;

    public interface OnBtnClickListener {
        void onCancel();

        void onOk(String time, String topic, String type);
    }

    private RecyclerView rvDate;
    private RecyclerView rvTopicType;
    /**
     * Date position saved at the last ensure; -1 means no date, which resetData treats as the
     * unfiltered state with the full type list.
     */
    private int chooseDatePosition = -1;
    /**
     * Type saved by name rather than position, because positions in phaseList change with the
     * chosen date; null or empty means no type.
     */
    private String choosePhase;
    /**
     * Shared with DateAdapter by reference; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the current entries.
     */
    private List<PracticeWrongBean.TimePhaseMapBean> timeList = new ArrayList<>();
    /**
     * Shared with TypeAdapter by reference, in the same way as timeList; its contents follow the
     * selected date.
     */
    private List<String> phaseList = new ArrayList<>();
    /**
     * Type list shown when no date is selected; it is set by initData and reused by reset and
     * resetData, so those need initData to have run first.
     */
    private List<String> totalPhaseList;
    private OnBtnClickListener onBtnClickListener;
    private DateAdapter dateAdapter;
    private TypeAdapter typeAdapter;


    public PracticeWrongFilterView(Context context) {
        this(context, null);
    }

    public PracticeWrongFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PracticeWrongFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pop_practice_wrong_filter, this, true);
        rvDate = (RecyclerView) findViewById(R.id.rv_date);
        rvTopicType = (RecyclerView) findViewById(R.id.rv_topic_type);
        // Both grids use three columns and a 10dp PopItemDecoration.
        rvDate.setLayoutManager(new GridLayoutManager(context, 3));
        rvTopicType.setLayoutManager(new GridLayoutManager(context, 3));
        rvDate.addItemDecoration(new PopItemDecoration(ScreenUtils.dp2px(context, 10.0f)));
        rvTopicType.addItemDecoration(new PopItemDecoration(ScreenUtils.dp2px(context, 10.0f)));
        viewLine = findViewById(R.id.view_line);
        tvTopicType = findViewById(R.id.tv_topic_type);

        // The bottom view acts as cancel, as onClick shows.
        findViewById(R.id.bottom).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        findViewById(R.id.btn_ensure).setOnClickListener(this);

        dateAdapter = new DateAdapter(context, timeList);
        rvDate.setAdapter(dateAdapter);
        // The listener refers to typeAdapter before it is assigned below; this is fine because it
        // only runs on a user tap, after init has finished.
        dateAdapter.setDateChooseListener(new OnDateChooseListener() {
            @Override
            public void chooseDate(ArrayList<String> phaseNameList) {
                resetPhaseData(phaseNameList);
                typeAdapter.resetPosition();
            }
        });
        typeAdapter = new TypeAdapter(context, phaseList);
        rvTopicType.setAdapter(typeAdapter);
    }

    /**
     * Copies the caller's entries into timeList instead of keeping the caller's list, then shows
     * the full type list. Neither adapter's selection nor the remembered choices are cleared here.
     */
    public void initData(List<PracticeWrongBean.TimePhaseMapBean> timeMapBeans, List<String> totalPhaseList, OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        this.totalPhaseList = totalPhaseList;
        timeList.clear();
        timeList.addAll(timeMapBeans);
        dateAdapter.notifyDataSetChanged();
        resetPhaseData(totalPhaseList);
    }

    /**
     * phaseList is cleared in both branches. An empty list hides the type header, divider and
     * grid, so that grid is only notified when it will be visible.
     */
    private void resetPhaseData(List<String> phaseNameList) {
        phaseList.clear();
        if (ListUtils.getSize(phaseNameList) >= 1) {
            phaseList.addAll(phaseNameList);
            typeAdapter.notifyDataSetChanged();
            viewLine.setVisibility(VISIBLE);
            tvTopicType.setVisibility(VISIBLE);
            rvTopicType.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(GONE);
            tvTopicType.setVisibility(GONE);
            rvTopicType.setVisibility(GONE);
        }
    }


    /**
     * Restores the last confirmed date and phase selection.
     */
    public void resetData() {
        // With no saved date, the panel returns to all dates with the full type list. Otherwise
        // the saved date is reselected and its phase names are shown.
        if (chooseDatePosition == -1) {
            dateAdapter.resetPosition();
            resetPhaseData(totalPhaseList);
        } else {
            // realPosition sets the selection directly; setPosition would toggle it off if that
            // row were already selected.
            dateAdapter.realPosition(chooseDatePosition);
            PracticeWrongBean.TimePhaseMapBean mapBean = timeList.get(chooseDatePosition);
            resetPhaseData(mapBean.getPhaseNameList());
        }
        // The type is matched by name in the list just rebuilt. For example, a saved "B" in the
        // list ["A","B"] reselects position 1.
        if (!StringUtils.isEmpty(choosePhase)) {
            int size = phaseList.size();
            for (int i = 0; i < size; i++) {
                String phaseName = phaseList.get(i);
                if (choosePhase.equals(phaseName)) {
                    typeAdapter.realPosition(i);
                    return;
                }
            }
        } else {
            typeAdapter.resetPosition();
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.bottom:
                // Without a listener, both cancel and ensure do nothing; ensure then also leaves
                // the saved choices unchanged.
                if (onBtnClickListener != null) {
                    onBtnClickListener.onCancel();
                }
                break;
            case R.id.btn_reset:
                // Reset clears the saved choices too, so a later resetData also returns to the
                // unfiltered state.
                chooseDatePosition = -1;
                choosePhase = null;
                dateAdapter.resetPosition();
                resetPhaseData(totalPhaseList);
                typeAdapter.resetPosition();
                break;
            case R.id.btn_ensure:
                if (onBtnClickListener != null) {
                    // With no date selected (-1), time and topic keep the default label. Otherwise
                    // they take the year and month of the selected entry: for example, position 2
                    // gives the year and month of timeList entry 2.
                    int selectPosition = dateAdapter.getSelectPosition();
                    String time = "全部";
                    String topic = "全部";
                    if (selectPosition >= 0) {
                        PracticeWrongBean.TimePhaseMapBean mapBean = timeList.get(selectPosition);
                        time = mapBean.getYear();
                        topic = mapBean.getMonth();
                    }
                    // The date position is saved even when it is -1, which tells resetData that no
                    // date was confirmed.
                    chooseDatePosition = selectPosition;
                    int typePosition = typeAdapter.getSelectPosition();
                    // When no type is selected, the type is an empty string, and choosePhase
                    // becomes empty, not null.
                    String type = "";
                    if (typePosition >= 0) {
                        type = phaseList.get(typePosition);
                        choosePhase = type;
                    }
                    choosePhase = type;
                    onBtnClickListener.onOk(time, topic, type);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Grid adapter over the shared date list, with at most one selected position and -1 for none.
     */
    static class DateAdapter extends RecyclerView.Adapter<DateViewHolder> {
        private int selectPosition = -1;
        private android.content.Context context;
        private List<PracticeWrongBean.TimePhaseMapBean> timeBeans;
        private OnDateChooseListener dateChooseListener;

        public DateAdapter(Context context, List<PracticeWrongBean.TimePhaseMapBean> timeBeans) {
            this.context = context;
            this.timeBeans = timeBeans;
        }

        @Override
        public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DateViewHolder(parent, context);
        }

        @Override
        public void onBindViewHolder(DateViewHolder holder, final int vPosition) {
            // Selection is drawn from selectPosition at bind time, so every selection change calls
            // notifyDataSetChanged to redraw all rows.
            holder.onBind(timeBeans.get(vPosition), selectPosition == vPosition);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setPosition toggles first; the listener runs only if this row ends up
                    // selected. For example, tapping row 2 twice selects it and then clears it,
                    // and the listener fires once.
                    setPosition(vPosition);
                    if (vPosition == selectPosition) {
                        PracticeWrongBean.TimePhaseMapBean phaseMapBean = timeBeans.get(vPosition);
                        ArrayList<String> phaseNameList = phaseMapBean.getPhaseNameList();
                        if (dateChooseListener != null) {
                            dateChooseListener.chooseDate(phaseNameList);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return timeBeans.size();
        }

        /**
         * Tapping the selected row clears the selection, and any other row moves it there. The
         * Integer is unboxed for the comparison, so the values themselves are compared.
         */
        public void setPosition(Integer position) {
            if (selectPosition == position) {
                selectPosition = -1;
            } else {
                selectPosition = position;
            }
            notifyDataSetChanged();
        }

        /**
         * Sets the selection without toggling, for restoring a saved position.
         */
        public void realPosition(int realPosition) {
            selectPosition = realPosition;
            notifyDataSetChanged();
        }

        public void resetPosition() {
            selectPosition = -1;
            notifyDataSetChanged();
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        public void setDateChooseListener(OnDateChooseListener dateChooseListener) {
            this.dateChooseListener = dateChooseListener;
        }
    }

    /**
     * A selected row sets tvContent's selected state and shows the check image; other rows clear
     * both, which matters because holders are recycled.
     */
    static class DateViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private ImageView imgSelect;

        public DateViewHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.wrong_pop_item, parent, false));
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
        }

        public void onBind(PracticeWrongBean.TimePhaseMapBean timeMapBean, boolean isSelected) {
            tvContent.setText(timeMapBean.getText());
            if (isSelected) {
                tvContent.setSelected(true);
                imgSelect.setVisibility(VISIBLE);
            } else {
                tvContent.setSelected(false);
                imgSelect.setVisibility(GONE);
            }
        }
    }


    /**
     * Same single-selection toggle as DateAdapter but with no listener; its selection is only read
     * when ensure is pressed.
     */
    static class TypeAdapter extends RecyclerView.Adapter<TypeViewHolder> {
        private int selectPosition = -1;
        private List<String> types;
        private Context context;

        public TypeAdapter(Context context, List<String> types) {
            this.types = types;
            this.context = context;
        }

        @Override
        public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TypeViewHolder(parent, context);
        }

        @Override
        public void onBindViewHolder(TypeViewHolder holder, final int vPosition) {
            holder.onBind(types.get(vPosition), selectPosition == vPosition);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPosition(vPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        public void setPosition(int position) {
            if (selectPosition == position) {
                selectPosition = -1;
            } else {
                selectPosition = position;
            }
            notifyDataSetChanged();
        }

        public void realPosition(int realPosition) {
            selectPosition = realPosition;
            notifyDataSetChanged();
        }

        public void resetPosition() {
            selectPosition = -1;
            notifyDataSetChanged();
        }

        public int getSelectPosition() {
            return selectPosition;
        }
    }

    /**
     * Uses the same item layout and selected-state display as DateViewHolder, but binds a plain
     * type name.
     */
    static class TypeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private ImageView imgSelect;

        public TypeViewHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.wrong_pop_item, parent, false));
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
        }

        public void onBind(String type, boolean isSelected) {
            tvContent.setText(type);
            if (isSelected) {
                tvContent.setSelected(true);
                imgSelect.setVisibility(VISIBLE);
            } else {
                tvContent.setSelected(false);
                imgSelect.setVisibility(GONE);
            }
        }
    }

    /**
     * Receives the tapped date's phase names so the outer view can rebuild the type grid.
     */
    public interface OnDateChooseListener {
        void chooseDate(ArrayList<String> phaseNameList);
    }
}
