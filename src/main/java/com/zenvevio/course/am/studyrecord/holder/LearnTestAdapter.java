/*
 * Pages through learning ability test questions, one page per ListBean, each page holding a
 * RecyclerView of that question's answer options. instantiateItem copies the question's id and
 * text into each answer and flags only the first answer, so LearnTestItemAdapter shows the
 * question title once, above that option. Option taps arrive as the chosen answer's score and are
 * passed on to the listener set by setItemListener. setData swaps the list, and because
 * getItemPosition returns POSITION_NONE every existing page is then rebuilt.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.LearningAbilityTestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * * 类描述: 学力测试ViewPager
 */
public class LearnTestAdapter extends PagerAdapter {
    private Context context; //上下文对象
    private List<LearningAbilityTestBean.DataBean.ListBean> mList;
    private OnViewItemClickListener itemListener;
    private List<LearningAbilityTestBean.DataBean.ListBean.AnswersBean> ansList;


    public LearnTestAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference. While it is null, getCount returns 0 and no page is built.
     */
    public void setData(List<LearningAbilityTestBean.DataBean.ListBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the inflated view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page after
        // notifyDataSetChanged, so pages never keep an old question.
        return POSITION_NONE;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Log.i("instantiateItem", "instantiateItem:----instantiateItem:" + position);
        View view = LayoutInflater.from(context).inflate(R.layout.learn_item, container, false);

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.dati_scrollview);
        RecyclerView listview = (RecyclerView) view.findViewById(R.id.dati_recycler);

        listview.setLayoutManager(new LinearLayoutManager(context));
        // requestDisallowInterceptTouchEvent(true) stops the parent from taking over the gesture,
        // so drags inside the list reach it rather than the pager. Returning false leaves the
        // event for the view's own handling.
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                return false;
            }
        });
        // Same handling for the scroll view that wraps the list.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);

                return false;
            }
        });

        LearningAbilityTestBean.DataBean.ListBean listBean = mList.get(position);
        String question = listBean.getQuestion(); //获取问题
        String id = listBean.getId();

        // A fresh local list for this page only. It shadows the field of the same name.
        List<LearningAbilityTestBean.DataBean.ListBean.AnswersBean> ansList = new ArrayList<>();

        List<LearningAbilityTestBean.DataBean.ListBean.AnswersBean> answers = listBean.getAnswers();
        // The answer beans are changed in place. For three answers the flags come out true, false,
        // false, and all three get this question's id and text.
        if (answers != null && answers.size() > 0) {
            for (int i = 0; i < answers.size(); i++) {
                LearningAbilityTestBean.DataBean.ListBean.AnswersBean answersBean = answers.get(i);
                if (i == 0) {
                    answersBean.setFirstitem(true);
                } else {
                    answersBean.setFirstitem(false);
                }

                answersBean.setId(id);
                answersBean.setQuestion(question);

                ansList.add(answersBean);
            }
        }

        LearnTestItemAdapter itemAdapter = new LearnTestItemAdapter(context, ansList);
        itemAdapter.setItemListener(new LearnTestItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void choiceClick(int pos) {
                ToastUtil.showShortToast("pos=" + pos);

            }
        });
        listview.setAdapter(itemAdapter);

        // This replaces the toast listener set just above, since setItemListener keeps only the
        // last one. It forwards the tapped answer's score, so itemListener must be set before any
        // option is tapped.
        itemAdapter.setItemListener(new LearnTestItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void choiceClick(int pos) {
                itemListener.choiceClick(pos);
            }
        });

        // The page must be added to the container before its view is returned as the key.
        container.addView(view, 0);

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }


    public void setItemListener(OnViewItemClickListener listener) {
        this.itemListener = listener;
    }

    public interface OnViewItemClickListener {
        void choiceClick(int pos);
    }
}
