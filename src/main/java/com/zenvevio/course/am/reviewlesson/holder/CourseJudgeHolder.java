/*
 * Binds one EvaluateSimpleBean.DataBean into a judge row. The question goes into the title view,
 * and the bean's list of text lines, joined by newlines, goes into the content view. The holder
 * keeps no state of its own, so each updateView call fully rewrites both views for the bound item.
 */
package com.zenvevio.course.am.reviewlesson.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.signal.bean.EvaluateSimpleBean;

import java.util.List;

public class CourseJudgeHolder extends EfficientViewHolder<EvaluateSimpleBean.DataBean> {

    public CourseJudgeHolder(View view) {
        super(view);
    }

    @Override
    protected void updateView(Context context, EvaluateSimpleBean.DataBean dataBean) {

        // Both views are looked up from the row on every bind. The content view is set on every
        // path, so a recycled row never keeps an earlier item's text.
        TextView title = findViewByIdEfficient(R.id.title);
        TextView content = findViewByIdEfficient(R.id.content);

        title.setText(dataBean.getQuestion());
        // Lines are joined with "\n" and no trailing break, so ["a", "b"] shows as "a\nb". When
        // the list is null or empty, the content view is cleared.
        if (dataBean.getText() != null && dataBean.getText().size() > 0) {
            List<String> strings = dataBean.getText();
            String str = "";
            if (strings != null && strings.size() > 0) {
                for (int i = 0; i < strings.size(); i++) {
                    if (i == strings.size() - 1) {
                        str += strings.get(i);
                    } else {
                        str += strings.get(i) + "\n";
                    }
                }
            }
            content.setText(str);
        } else {
            content.setText("");
        }

    }
}
