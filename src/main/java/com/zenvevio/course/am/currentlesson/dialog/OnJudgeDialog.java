/*
 * Shows a dialog that lists question options with radio buttons, checkboxes or text boxes, and
 * returns the chosen answers as JSON. One RecyclerView shows a header row, one row per answer bean
 * and a footer row. Taps, focus changes and typing all write selection, focus and typed text back
 * into the shared bean list. After each change that goes through judgeCheck, the footer's submit
 * button is enabled only when the number of distinct answered question ids equals the expected
 * count. On submit, the selected beans are grouped by id into a JsonArray and passed to the
 * caller's listener. The listener is also told every time the dialog is dismissed.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.EvaluateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Owns the Dialog and its adapter. The adapter's state lives in this outer object so that the view
 * holders' listeners can reach it. That state is the bean list, the footer holder, posMap and the
 * last-checked radio.
 */
public class OnJudgeDialog {
    /**
     * View types for getItemViewType. Adapter position 0 is the header, the last position is the
     * footer, and everything in between is an answer row.
     */
    private final static int TYPE_HEADER = 0;//头部
    private final static int TYPE_ITEM = 1; //内容
    private final static int TYPE_FOOT = 2; //底部
    Dialog dialog;
    private Context context;
    /**
     * Beans are shared with the caller and changed in place. Selection, focus and typed text are
     * written back into them, and the caller sees these changes.
     */
    private List<EvaluateBean.DataBean.AnswersBean> mDatas;
    private HomeAdapter mAdapter;
    private String lessonType;
    /**
     * Set when the footer is bound. Stays null until then, so judgeCheck checks for null before
     * touching the submit button.
     */
    private HomeAdapter.MyFootHolder myFootHolder;
    /**
     * Only the size of this list is read. judgeCheck compares it with the number of distinct
     * selected ids to decide whether submit is enabled.
     */
    private List<String> questionIds;

    private InputMethodManager mInputMethodManager;

    View dialogView;

    dialogOnClickListener dialonglistener;

    /**
     * Builds the whole dialog at once. It inflates the layout, creates a cancelable dialog with no
     * title, creates posMap and attaches the adapter. Nothing is shown until show() is called.
     */
    public OnJudgeDialog(Context context, List<EvaluateBean.DataBean.AnswersBean> mDatas, String lessonType, List<String> questionIds, dialogOnClickListener dialonglistener) {
        this.context = context;
        this.mDatas = mDatas;
        this.lessonType = lessonType;
        this.questionIds = questionIds;
        dialogView = View.inflate(context, R.layout.course_judge, null);
        dialog = new Dialog(context, R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialogView.setFocusable(true);
        dialog.setCancelable(true);
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.dialonglistener = dialonglistener;

        RecyclerView recyclerview = dialogView.findViewById(R.id.id_recyclerview);
        // posMap must exist before any row can be bound, because the focus and click listeners
        // read it.
        posMap = new HashMap<String, Integer>();
        // Every dismissal goes through this listener: a back press (the dialog is cancelable), the
        // header's cancel icon, or dismiss(). Each one calls onDismissDialog on the caller's
        // listener.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OnJudgeDialog.this.dialonglistener.onDismissDialog();
            }
        });
        // With no item animator, rows refreshed by notifyItemChanged are rebound without change
        // animations.
        recyclerview.setItemAnimator(null);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new HomeAdapter(context);

        recyclerview.setAdapter(mAdapter);
    }

    public void show() {

        dialog.show();
    }

    /**
     * Besides hiding the dialog, this fires the dismiss listener set in the constructor, so the
     * caller's onDismissDialog runs.
     */
    public void dismiss() {

        dialog.dismiss();
    }

    public boolean isShowdialog() {

        return dialog.isShowing();
    }

    /**
     * Maps adapter positions onto the bean list with an offset of one. For example, with 4 beans
     * there are 6 items: header at 0, beans at positions 1 to 4 (indexes 0 to 3), and the footer
     * at 5.
     */
    class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;

        public HomeAdapter(Context context) {
            this.context = context;
        }

        /**
         * Returns null for any view type other than the three constants. getItemViewType only ever
         * produces those three.
         */
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(context).inflate(R.layout.current_item_judge,
                        parent, false);
                // Each answer holder gets its own text watcher, attached once in the holder's
                // constructor. Rebinding only moves the watcher to a new position.
                MyViewHolder holder = new MyViewHolder(view, new MyCustomEditTextListener());
                return holder;
            } else if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(context).inflate(R.layout.judgehead,
                        parent, false);
                MyHeaderHolder holder = new MyHeaderHolder(view);
                return holder;
            } else if (viewType == TYPE_FOOT) {
                View view = LayoutInflater.from(context).inflate(R.layout.judgefoot,
                        parent, false);
                MyFootHolder holder = new MyFootHolder(view);
                return holder;
            }
            return null;
        }

        /**
         * Binds a row according to its holder type. Answer rows are configured by the bean's
         * anstype: "select" (radio), "checkbox" or "textarea". The listeners set here change the
         * beans and then call judgeCheck.
         */
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MyViewHolder) {
                if (mDatas != null && mDatas.size() > 0) {
                    // Adapter position minus one gives the bean index. For example, position 1
                    // reads mDatas.get(0).
                    final EvaluateBean.DataBean.AnswersBean mData = mDatas.get(position - 1);
                    if (mData.isanstitle()) {
                        ((MyViewHolder) holder).textview.setVisibility(View.VISIBLE);
                        // For a bean that starts a question, its question text is shown. The extra
                        // title view is shown too, except on the very first answer row (position
                        // 1).
                        if (position == 1) {
                            ((MyViewHolder) holder).titleview.setVisibility(View.GONE);
                        } else {
                            ((MyViewHolder) holder).titleview.setVisibility(View.VISIBLE);
                        }
                        ((MyViewHolder) holder).textview.setText(mData.getAnsquestion());
                    } else {
                        ((MyViewHolder) holder).textview.setVisibility(View.GONE);
                        ((MyViewHolder) holder).titleview.setVisibility(View.GONE);
                    }
                    ((MyViewHolder) holder).myCustomEditTextListener.updatePosition((MyViewHolder) holder, holder.getAdapterPosition());

                    // Radio rows act as single choice within one ansid. posMap remembers which
                    // bean index is currently selected for each id.
                    if ("select".equals(mData.getAnstype())) {
                        ((MyViewHolder) holder).radio.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).checkBox.setVisibility(View.GONE);
                        if (mData.isHasTextArea()) {
                            ((MyViewHolder) holder).rlEdit.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).edit.setText(mData.getTextAreastr());
                            // Both branches install the same focus handler. The only difference is
                            // that the non-focused branch first clears focus from the recycled
                            // edit box. When the text box gains focus, the handler checks this
                            // row's radio and selects this bean, clearing the one posMap held for
                            // the id.
                            if (mData.isFocus()) {
                                ((MyViewHolder) holder).edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ((MyViewHolder) holder).radio.setChecked(true);
                                            // The position is read at focus time rather than taken
                                            // from the bound position, so it matches where the row
                                            // currently sits.
                                            int pos = holder.getAdapterPosition() - 1;
                                            String id = mDatas.get(pos).getAnsid();
                                            // If this id already has a selected bean, that bean is
                                            // deselected and its row redrawn before posMap points
                                            // to this bean. For example, with posMap {q1:2},
                                            // focusing index 4 clears bean 2 and leaves {q1:4}.
                                            if (posMap.containsKey(id)) {
                                                int oldPos = posMap.get(id);
                                                //取消上一个
                                                EvaluateBean.DataBean.AnswersBean oldMdata = mDatas.get(oldPos);
                                                oldMdata.setSelected(false);
                                                oldMdata.setFocus(false);
                                                // posMap stores bean indexes, so one is added back
                                                // to get the adapter position to refresh.
                                                notifyItemChanged(oldPos + 1);
                                                //给下一个设置选中
                                                posMap.put(id, pos);
                                                mDatas.get(pos).setSelected(true);
                                                mDatas.get(pos).setFocus(true);
                                                judgeCheck();
                                            } else {

                                                posMap.put(id, pos);
                                                //给下一个设置选中
                                                mDatas.get(pos).setSelected(true);
                                                mDatas.get(pos).setFocus(true);
                                                judgeCheck();
                                            }
                                        }

                                    }
                                });
                            } else {
                                ((MyViewHolder) holder).edit.clearFocus();
                                ((MyViewHolder) holder).edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View v, boolean hasFocus) {
                                        if (hasFocus) {
                                            ((MyViewHolder) holder).radio.setChecked(true);
                                            int pos = holder.getAdapterPosition() - 1;
                                            String id = mDatas.get(pos).getAnsid();
                                            if (posMap.containsKey(id)) {
                                                int oldPos = posMap.get(id);
                                                //取消上一个
                                                EvaluateBean.DataBean.AnswersBean oldMdata = mDatas.get(oldPos);
                                                oldMdata.setSelected(false);
                                                oldMdata.setFocus(false);
                                                notifyItemChanged(oldPos + 1);
                                                //给下一个设置选中
                                                posMap.put(id, pos);
                                                mDatas.get(pos).setSelected(true);
                                                mDatas.get(pos).setFocus(true);
                                                judgeCheck();
                                            } else {

                                                posMap.put(id, pos);
                                                //给下一个设置选中
                                                mDatas.get(pos).setSelected(true);
                                                mDatas.get(pos).setFocus(true);
                                                judgeCheck();
                                            }
                                        }

                                    }
                                });
                            }
                        } else {
                            ((MyViewHolder) holder).rlEdit.setVisibility(View.GONE);
                        }
                        ((MyViewHolder) holder).radio.setText(mData.getText());
                        ((MyViewHolder) holder).radio.setChecked(mData.isSelected());
                        ((MyViewHolder) holder).radio.setTag(new Integer(position));
                        ((MyViewHolder) holder).radio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Hides the soft keyboard when a radio is tapped, so a text box
                                // that had focus does not keep it open.
                                if (mInputMethodManager.isActive()) {
                                    mInputMethodManager.hideSoftInputFromWindow(((MyViewHolder) holder).edit.getWindowToken(), 0);
                                }

                                RadioButton tmp = (RadioButton) v;
                                // The tag holds the adapter position set at bind time. Answer rows
                                // are at 1 or later, so this converts it to a bean index: tag 3
                                // gives index 2.
                                int pos = (Integer) tmp.getTag();
                                if (pos > 0) {
                                    pos = pos - 1;
                                }

                                String id = mDatas.get(pos).getAnsid();
                                // When checked, the code first handles a repeat tap on the same
                                // bean. Then the block from the posMap check onward always ends
                                // the same way: posMap maps this id to pos, this bean is selected
                                // and focused, and any other bean held for the id is cleared and
                                // redrawn.
                                if (tmp.isChecked()) {

                                    // lastChecked and lastCheckedPos remember the radio and bean
                                    // index from the previous checked tap. Re-tapping the same
                                    // index only re-checks that radio.
                                    if (lastChecked != null) {
                                        if (pos == lastCheckedPos) {
                                            lastChecked.setChecked(true);
                                            Log.d("onBindViewHolderonBindViewHolder", "1=" + id);
                                        } else {
                                            if (posMap.containsKey(id)) {
                                                int oldPos = posMap.get(id);
                                                Log.d("onBindViewHolderonBindViewHolder", "2=" + id + "//" + oldPos);
                                                //取消上一个
                                                EvaluateBean.DataBean.AnswersBean oldMdata = mDatas.get(oldPos);
                                                oldMdata.setSelected(false);
                                                oldMdata.setFocus(false);
                                                notifyItemChanged(oldPos + 1);


                                                Log.d("onBindViewHolderonBindViewHolder", "3=" + id + "//" + pos);
                                            } else {

                                                posMap.put(id, pos);
                                                //给下一个设置选中
                                                mDatas.get(pos).setSelected(true);
                                                mDatas.get(pos).setFocus(true);
                                                judgeCheck();
                                                Log.d("onBindViewHolderonBindViewHolder", "4=" + id + "//" + pos);
                                            }
                                        }

                                        lastCheckedPos = pos;
                                    }
                                    lastChecked = tmp;
                                    lastCheckedPos = pos;

                                    // If the branch above has just put pos into the map, oldPos
                                    // equals pos here. That bean is cleared and then selected
                                    // again, so it still ends up selected.
                                    if (posMap.containsKey(id)) {
                                        int oldPos = posMap.get(id);
                                        //取消上一个
                                        EvaluateBean.DataBean.AnswersBean oldMdata = mDatas.get(oldPos);
                                        oldMdata.setSelected(false);
                                        oldMdata.setFocus(false);
                                        notifyItemChanged(oldPos + 1);
                                        //给下一个设置选中
                                        posMap.put(id, pos);
                                        mDatas.get(pos).setSelected(true);
                                        mDatas.get(pos).setFocus(true);
                                        judgeCheck();
                                        Log.d("onBindViewHolderonBindViewHolder", "51=" + id);
                                    } else {

                                        posMap.put(id, pos);
                                        //给下一个设置选中
                                        mDatas.get(pos).setSelected(true);
                                        mDatas.get(pos).setFocus(true);
                                        judgeCheck();
                                        Log.d("onBindViewHolderonBindViewHolder", "52=" + id);
                                    }

                                    Log.d("onBindViewHolderonBindViewHolder", "5=" + id);
                                } else {
                                    // An unchecked tap only forgets the last checked radio. Beans
                                    // and posMap are left unchanged.
                                    Log.d("onBindViewHolderonBindViewHolder", "6=" + lastCheckedPos);
                                    lastChecked = null;
                                }
                            }
                        });

                    } else if ("checkbox".equals(mData.getAnstype())) {
                        ((MyViewHolder) holder).radio.setVisibility(View.GONE);
                        ((MyViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).checkBox.setText(mData.getText());
                        ((MyViewHolder) holder).checkBox.setChecked(mData.isSelected());
                        // Checkbox rows allow several selections per id. Focusing their text box
                        // ticks the box and selects the bean directly, without using posMap.
                        if (mData.isHasTextArea()) {
                            ((MyViewHolder) holder).rlEdit.setVisibility(View.VISIBLE);
                            ((MyViewHolder) holder).edit.setText(mData.getTextAreastr());
                            ((MyViewHolder) holder).edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    // Losing focus does nothing. The bean stays selected even if
                                    // the text is left empty.
                                    if (!hasFocus) return;
                                    ((MyViewHolder) holder).checkBox.setChecked(true);
                                    int pos = holder.getAdapterPosition() - 1;
                                    // setChecked does not fire the click listener below, so the
                                    // bean must be marked selected here as well.
                                    mDatas.get(pos).setSelected(true);
                                    judgeCheck();
                                }
                            });
                        } else {
                            ((MyViewHolder) holder).rlEdit.setVisibility(View.GONE);
                        }
                        ((MyViewHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            // This checked-change listener does nothing. Bean state comes only
                            // from the click listener and the focus listener, so setChecked calls
                            // made while binding do not change data.
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            }
                        });

                        ((MyViewHolder) holder).checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // By the time onClick runs, the checkbox has already toggled. Its
                                // new state is copied into the bean, and the submit button is then
                                // re-evaluated.
                                if (((MyViewHolder) holder).checkBox.isChecked()) {
                                    ((MyViewHolder) holder).checkBox.setChecked(true);
                                    int pos = holder.getAdapterPosition() - 1;
                                    mDatas.get(pos).setSelected(true);
                                } else {
                                    ((MyViewHolder) holder).checkBox.setChecked(false);
                                    int pos = holder.getAdapterPosition() - 1;
                                    mDatas.get(pos).setSelected(false);
                                }
                                judgeCheck();
                            }
                        });

                    } else if ("textarea".equals(mData.getAnstype())) {

                        ((MyViewHolder) holder).radio.setVisibility(View.GONE);
                        ((MyViewHolder) holder).checkBox.setVisibility(View.GONE);
                        ((MyViewHolder) holder).rlEdit.setVisibility(View.VISIBLE);
                        ((MyViewHolder) holder).edit.setText(mData.getTextAreastr());
                        // A textarea row counts as answered exactly when its stored text is not
                        // empty. The flag is set here while binding, and judgeCheck is not called.
                        if (!StringUtils.isEmpty(mData.getTextAreastr())) {
                            mDatas.get(position - 1).setSelected(true);
                        } else {
                            mDatas.get(position - 1).setSelected(false);
                        }


                    }
                }

            } else if (holder instanceof MyHeaderHolder) {
                ((MyHeaderHolder) holder).imgCancle.setOnClickListener(new View.OnClickListener() {
                    // The header's cancel icon dismisses the dialog. This runs the dismiss
                    // listener and so also notifies the caller.
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

            } else if (holder instanceof MyFootHolder) {

                // The footer holder is kept so that judgeCheck can later enable or disable its
                // submit button.
                myFootHolder = ((MyFootHolder) holder);
                ((MyFootHolder) holder).submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds one JSON object per distinct ansid among the selected beans, in
                        // list order. Each object has questionId, an optional option, and a text
                        // array.
                        JsonArray jsonArray = new JsonArray();
                        List<String> ids = new ArrayList<>();
                        if (mDatas != null && !mDatas.isEmpty()) {
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (mDatas.get(i).isSelected()) {

                                    JsonObject jsonObject = new JsonObject();
                                    JsonArray textJsonArray = new JsonArray();
                                    String id = mDatas.get(i).getAnsid();
                                    String option = mDatas.get(i).getOption();
                                    String textAreaInput = mDatas.get(i).getTextAreastr();
                                    String text = mDatas.get(i).getText();
                                    // The answer text joins the option label and the typed text,
                                    // or uses whichever one is not null. For example, text
                                    // "Other:" plus input "abc" gives "Other:abc", and input null
                                    // gives "Other:".
                                    if (textAreaInput != null) {
                                        if (text != null) {
                                            textAreaInput = text + textAreaInput;
                                        }
                                    } else {
                                        textAreaInput = text;
                                    }
                                    textJsonArray.add(textAreaInput);

                                    // A repeated id is merged into the object at index
                                    // ids.size()-1, which is the last object added. That index is
                                    // valid because every new id adds exactly one object and one
                                    // entry in ids.
                                    if (ids.contains(id)) {

                                        JsonObject jsonObject1 = (JsonObject) jsonArray.get(ids.size() - 1);
                                        jsonObject1.get("questionId").getAsString();
                                        String option1 = jsonObject1.has("option") && !jsonObject1.get("option").isJsonNull() ? jsonObject1.get("option").getAsString() : null;
                                        JsonArray arr = jsonObject1.get("text").getAsJsonArray();
                                        arr.add(textAreaInput);
                                        // The old object is removed and a rebuilt one is appended,
                                        // so the array keeps one object per id in ids.
                                        jsonArray.remove(ids.size() - 1);

                                        try {
                                            jsonObject.addProperty("questionId", id);
                                            // Options are joined newest first. For example, an
                                            // earlier "A" and the current "C" give "C,A". If only
                                            // one of them exists, it is used alone. If both are
                                            // null, no option property is written.
                                            String newOption = option1 == null ? option : (option == null ? option1 : option + "," + option1);
                                            if (newOption != null) {
                                                jsonObject.addProperty("option", newOption);
                                            }
                                            jsonObject.add("text", arr);
                                            jsonArray.add(jsonObject);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        // First time this id is seen: the id is recorded and a new
                                        // object is appended with this bean's option and a
                                        // one-element text array.
                                        ids.add(id);
                                        try {
                                            jsonObject.addProperty("questionId", id);
                                            if (option != null) {
                                                jsonObject.addProperty("option", option);
                                            }
                                            jsonObject.add("text", textJsonArray);
                                            jsonArray.add(jsonObject);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    Log.d("MyFootHolderMyFootHolder", "位置：" + i);
                                    Log.d("MyFootHolderMyFootHolder", "id：" + id);
                                    Log.d("MyFootHolderMyFootHolder", "选项：" + option);
                                    Log.d("MyFootHolderMyFootHolder", "text：" + mDatas.get(i).getText());
                                    Log.d("MyFootHolderMyFootHolder", "输入框：" + textAreaInput);
                                }
                            }
                        }

                        // If nothing is selected, a short toast is shown and the listener is not
                        // called. Otherwise the array is handed to BtnOnclick and the dialog stays
                        // open.
                        if (jsonArray == null || jsonArray.size() <= 0) {
                            ToastUtil.showShortToast("请选择问题");
                        } else {
                            Log.d("MyFootHolderMyFootHolder", "jsonArray：" + jsonArray);
                            dialonglistener.BtnOnclick(jsonArray);
                        }
                    }
                });

            }
        }

        /**
         * Counts distinct ansids among the selected beans. For example, with questionIds of size 3
         * and selected ids q1, q1, q2, checkSum is 2 and submit stays disabled. Only the count is
         * compared; the ids are not matched against questionIds.
         */
        public void judgeCheck() {
            if (mDatas != null) {
                List<String> checkIds = new ArrayList<>();
                int checkSum = 0;
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).isSelected()) {
                        String id = mDatas.get(i).getAnsid();
                        // A repeated id is not counted again. This lets several checkboxes or
                        // leftover selections under one question still count as one answer.
                        if (!checkIds.contains(id)) {
                            Log.d("MyFootHolderMyFootHoldertest", "加入====：" + checkSum);
                            checkIds.add(id);
                            checkSum = checkSum + 1;
                        } else {
                            Log.d("MyFootHolderMyFootHoldertest", "已经有====：" + id);
                        }

                        Log.d("MyFootHolderMyFootHoldertest", "checkSum：" + checkSum);
                        Log.d("MyFootHolderMyFootHoldertest", "输入框：" + questionIds.size());


                        // The enabled state set inside the loop is only temporary. The line after
                        // the loop sets the final value.
                        if (checkSum != questionIds.size()) {
                            if (myFootHolder != null && myFootHolder.submit != null)
                                myFootHolder.submit.setEnabled(false);
                        } else {
                            if (myFootHolder != null && myFootHolder.submit != null)
                                myFootHolder.submit.setEnabled(true);
                        }

                    } else {
                        if (myFootHolder != null && myFootHolder.submit != null)
                            myFootHolder.submit.setEnabled(false);
                    }
                }
                // Sets the final state from the full count. An empty list enables submit only when
                // questionIds is also empty.
                if (myFootHolder != null && myFootHolder.submit != null)
                    myFootHolder.submit.setEnabled(checkSum == questionIds.size());
            }
        }


        @Override
        public int getItemCount() {
            // Two more than the number of beans, for the header and the footer.
            return mDatas.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 3 beans: 0 is the header, 1 to 3 are answer rows, and 4
            // (mDatas.size()+1) is the footer.
            if (position < 1) {
                return TYPE_HEADER;
            } else if (position < mDatas.size() + 1) {
                return TYPE_ITEM;
            } else {
                return TYPE_FOOT;
            }

        }

        /**
         * Holds the submit button that judgeCheck enables and disables.
         */
        public class MyFootHolder extends RecyclerView.ViewHolder {
            Button submit;

            public MyFootHolder(View itemView) {
                super(itemView);
                submit = itemView.findViewById(R.id.submit);
            }
        }


        class MyHeaderHolder extends RecyclerView.ViewHolder {
            ImageView imgCancle;
            TextView title;

            public MyHeaderHolder(View itemView) {
                super(itemView);
                imgCancle = (ImageView) itemView.findViewById(R.id.img_cancle);
                title = (TextView) itemView.findViewById(R.id.title);

            }
        }

        /**
         * One layout serves all three answer kinds. Binding shows or hides the radio, the checkbox
         * and the text box area according to anstype.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            CheckBox checkBox;
            RadioButton radio;
            EditText edit;
            TextView textview;
            View titleview;
            RelativeLayout rlEdit;
            TextView tvCount;
            public MyCustomEditTextListener myCustomEditTextListener;


            public MyViewHolder(View itemView, MyCustomEditTextListener listener) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                radio = (RadioButton) itemView.findViewById(R.id.radio);
                edit = (EditText) itemView.findViewById(R.id.edit);
                myCustomEditTextListener = listener;
                // The watcher is attached once here. Because each holder has its own watcher,
                // rebinding never stacks extra watchers on the same EditText.
                edit.addTextChangedListener(myCustomEditTextListener);
                textview = (TextView) itemView.findViewById(R.id.textview);
                titleview = itemView.findViewById(R.id.titleview);
                rlEdit = (RelativeLayout) itemView.findViewById(R.id.rl_edit);
                tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            }
        }

        /**
         * Copies typed text into the bean for the holder's current position and updates the
         * remaining-character counter.
         */
        private class MyCustomEditTextListener implements TextWatcher {
            private int position;
            private MyViewHolder holder;

            /**
             * Called on every bind, before any setText, so text changes are written to the correct
             * bean.
             */
            public void updatePosition(MyViewHolder holder, int position) {
                this.position = position;
                this.holder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String text = s.toString();

                // Position 0 (the default before any bind) and negative positions are skipped, so
                // only answer rows write text.
                if (position > 0) {
                    // Compared before storing. A rebind that restores the same text leaves changed
                    // false, so it does not select the row.
                    boolean changed = !text.equals(mDatas.get(position - 1).getTextAreastr());
                    mDatas.get(position - 1).setTextAreastr(text + "");

                    if (!StringUtils.isEmpty(mDatas.get(position - 1).getTextAreastr()) && !"".equals(mDatas.get(position - 1).getTextAreastr())) {
                        int size = mDatas.get(position - 1).getTextAreastr().length();
                        // Shows the characters left out of 100. For example, 30 typed characters
                        // show "70/100".
                        holder.tvCount.setText((100 - size) + "/100");
                        // Typing new text marks the row selected; a rebind restoring stored text does not.
                        if (changed) {
                            mDatas.get(position - 1).setSelected(true);
                            judgeCheck();
                        }
                    } else {
                        // Empty text resets the counter. The bean's selected flag is left as it
                        // is.
                        holder.tvCount.setText("100/100");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }
    }

    /**
     * State for radio clicks, shared by all rows because it lives in the outer dialog. lastChecked
     * is a view reference that can point to a recycled row.
     */
    private int lastCheckedPos = 0;
    private RadioButton lastChecked = null;
    /**
     * Maps an ansid to the bean index currently selected for it. It is created in the constructor
     * and only used by the radio click and radio text-box focus listeners.
     */
    private HashMap<String, Integer> posMap = null;

    /**
     * Callback to the owner of the dialog.
     */
    public interface dialogOnClickListener {
        /**
         * Receives the grouped answers on submit. Each element has questionId, an optional option,
         * and a text array.
         */
        void BtnOnclick(JsonArray resultString);

        /**
         * Called once for every dismissal, whatever caused it.
         */
        void onDismissDialog();
    }

}
