/*
 * Lists one subject's exam papers in a RecyclerView. Each row shows the exam date, type, score and
 * analysis status. A tap on the row, its edit view or its delete view is passed to the
 * OnOperationListener together with the row's position at the moment of the click. The header row
 * has no data and no listeners.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One subject's exam papers under a column header (adapter position 0), so paper i sits at
 * position i + 1. Each row reports an operation: "0" delete, "1" edit, "2" detail (a tap on the row).
 */
public class ScoreResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final LayoutInflater inflater;
    /**
     * Never null; setDataList turns null into an empty list.
     */
    private List<SubjectPaperBean.DataBean> dataList = new ArrayList<>();
    private OnOperationListener onOperationListener;

    public interface OnOperationListener {
        void onOperation(String operation, SubjectPaperBean.DataBean paper, int position);
    }

    public ScoreResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Shows this list (kept by reference, so the caller's removals show after a notify). */
    public void setDataList(List<SubjectPaperBean.DataBean> list) {
        dataList = list == null ? new ArrayList<SubjectPaperBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    public void setOnOperationListener(OnOperationListener listener) {
        onOperationListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so 4 papers give 5 rows.
        return dataList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header is a plain holder; onBindViewHolder leaves it untouched.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_score_result_head, parent, false)) {
            };
        }
        return new PaperHolder(inflater.inflate(R.layout.item_score_result, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PaperHolder)) {
            return;
        }
        final PaperHolder h = (PaperHolder) holder;
        // Row position minus one for the header; row 1 shows paper 0.
        final SubjectPaperBean.DataBean paper = dataList.get(position - 1);
        h.time.setText(TimeUtils.longToDateDotStr(paper.getExamTime()));
        // A missing value shows a dash.
        h.type.setText(StringUtils.isEmpty(paper.getExamType()) ? "—" : paper.getExamType());
        String score = StringUtils.isEmpty(paper.getStuGrade()) ? "—" : paper.getStuGrade();
        // With stuGrade "85" and fullMark "100" the text is "85/100". With no grade it is "—/100",
        // and with no full mark only the grade or dash is shown.
        h.score.setText(StringUtils.isEmpty(paper.getFullMark()) ? score : score + "/" + paper.getFullMark());
        // Only paperStatus "0" counts as analysed; any other value, null included, shows the
        // analysing text.
        boolean analysed = "0".equals(paper.getPaperStatus());
        h.status.setText(analysed ? R.string.paper_analysed : R.string.paper_analysing);
        // The selected state lets the status view style the two cases differently.
        h.status.setSelected(analysed);
        // Listeners are set again on every bind, so a recycled holder reports its current paper
        // and not the one it showed before.
        h.itemView.setOnClickListener(operation("2", paper, h));
        h.edit.setOnClickListener(operation("1", paper, h));
        h.delete.setOnClickListener(operation("0", paper, h));
    }

    /**
     * The listener reads getAdapterPosition when clicked, not when bound, so it gives the row's
     * place after any removals; RecyclerView returns -1 while the row is being removed.
     */
    private View.OnClickListener operation(final String operation, final SubjectPaperBean.DataBean paper, final RecyclerView.ViewHolder h) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing.
                if (onOperationListener != null) {
                    onOperationListener.onOperation(operation, paper, h.getAdapterPosition());
                }
            }
        };
    }

    static class PaperHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView type;
        final TextView score;
        final TextView status;
        final TextView edit;
        final TextView delete;

        PaperHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.tv_exam_time);
            type = (TextView) itemView.findViewById(R.id.tv_exam_type);
            score = (TextView) itemView.findViewById(R.id.tv_score);
            status = (TextView) itemView.findViewById(R.id.tv_status);
            edit = (TextView) itemView.findViewById(R.id.tv_edit);
            delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
