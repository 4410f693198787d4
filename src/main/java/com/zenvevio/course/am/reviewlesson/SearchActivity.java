/*
 * Shows a search box pre-filled with the current keyword and a list of earlier searches read from
 * SearchHistoryRecordDaoHelper. A search starts from the keyboard's search or done action, the
 * search button, or a tap on a history row. All three go through search(), which trims the text,
 * stores it when it is not empty, returns it and finishes. showHistory reloads the list from
 * storage after each change and decides which of the empty text and the clear link is shown.
 */
package com.zenvevio.course.am.reviewlesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.SearchHistoryRecordBean;
import com.zenvevio.course.am.db.helper.SearchHistoryRecordDaoHelper;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;

import java.util.List;

/**
 * Keyword search of the replay list. Opened with the current keyword ("serchcontent"); a search
 * (typed, or a tap on an earlier one) is kept in the user's history and handed back as "inputtext"
 * with RESULT_CODE. An empty search clears the keyword and is not kept.
 */
public class SearchActivity extends BaseActivity {
    /**
     * The result is set with this code, not RESULT_OK. Leaving by cancel or back sets no result,
     * so the caller gets the default RESULT_CANCELED with no data.
     */
    public static final int RESULT_CODE = 101;
    public static final String EXTRA_CONTENT = "serchcontent";
    public static final String EXTRA_RESULT = "inputtext";

    private EditText etSearch;
    private TextView tvEmpty;
    private TextView tvClear;
    private HistoryAdapter historyAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_lesson;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etSearch = (EditText) findViewById(R.id.et_search_content);
        tvEmpty = (TextView) findViewById(R.id.tv_history_empty);
        tvClear = (TextView) findViewById(R.id.tv_clear_history);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        if (content != null) {
            etSearch.setText(content);
            // The cursor is placed after the keyword so typing continues at its end.
            etSearch.setSelection(content.length());
        }
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either IME action submits. Returning true consumes the action, so the keyboard's
                // default handling does not run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString());
            }
        });
        findViewById(R.id.tv_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored search. showHistory then reloads the now empty list and
                // swaps the clear link for the empty text.
                SearchHistoryRecordDaoHelper.deleteAll();
                showHistory();
            }
        });

        RecyclerView rvHistory = (RecyclerView) findViewById(R.id.rv_search_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        // The list is loaded here and again by showHistory below. The click listener reads from
        // the adapter's current data, so a tapped position matches the row shown.
        historyAdapter = new HistoryAdapter(SearchHistoryRecordDaoHelper.getAll());
        historyAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                // The tapped record's saved text is searched again, so search() inserts it once
                // more with the current time.
                search(historyAdapter.getmDatas().get(position).getContent());
            }
        });
        rvHistory.setAdapter(historyAdapter);
        showHistory();
    }

    private void showHistory() {
        // Replaces the adapter's data with a fresh read. Exactly one of the empty text and the
        // clear link is visible afterwards.
        historyAdapter.clearAddDatas(SearchHistoryRecordDaoHelper.getAll());
        boolean empty = historyAdapter.getmDatas().isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvClear.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void search(String text) {
        // Null becomes an empty string and surrounding spaces are removed, so "  math " is stored
        // and returned as "math", and a blank entry yields "".
        String keyword = text == null ? "" : text.trim();
        // Only a non-empty keyword is stored, but an empty one is still sent back as the result.
        if (!keyword.isEmpty()) {
            SearchHistoryRecordBean record = new SearchHistoryRecordBean();
            record.setContent(keyword);
            record.setTime(System.currentTimeMillis());
            SearchHistoryRecordDaoHelper.insert(record);
        }
        // The result must be set before finish so that the caller's onActivityResult receives it.
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT, keyword);
        setResult(RESULT_CODE, data);
        finish();
    }

    /**
     * Earlier searches, newest first.
     */
    private class HistoryAdapter extends BaseRecyclerAdapter<SearchHistoryRecordBean> {

        HistoryAdapter(List<SearchHistoryRecordBean> datas) {
            super(SearchActivity.this, datas);
        }

        @Override
        public int getDefItemViewType(int position) {
            // Every row uses the same single layout.
            return 0;
        }

        @Override
        protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
            return new BaseViewHolder(inflater.inflate(R.layout.item_search_history, parent, false));
        }

        @Override
        protected void onBind(BaseViewHolder holder, int position, int viewType) {
            ((TextView) holder.itemView.findViewById(R.id.tv_history_content)).setText(mDatas.get(position).getContent());
        }
    }
}
