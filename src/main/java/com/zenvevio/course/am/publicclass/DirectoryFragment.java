/*
 * Shows a lesson list in a recycler view above a control bar whose button text and count line
 * depend on the free, VIP, bought and sold-out flags. The host pushes state through one of the two
 * setData overloads, which may be called before or after onActivityCreated. setData applies the
 * state through update only once the bar views and adapter exist, and onActivityCreated calls
 * update itself to cover the earlier case. Row taps and the bar button report back through
 * OnSignInListener and OnItemPlayListener, and update marks the playing row with
 * adapter.setPlaying, using -1 when no row should be marked.
 */
package com.zenvevio.course.am.publicclass;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.publicclass.adapter.DirectoryAdapter;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.DividerItemDecoration;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.TimeUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;

public class DirectoryFragment extends BaseButterKnifeFragment {
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView superrecyclerView;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_type)
    Button btnType;
    private boolean free;           //是否免费
    private boolean isVip;          //是否VIP
    private boolean isBuy;          //是否购买
    private int sellCount;          //购买数量
    private String desc;            //按钮描述
    private DirectoryAdapter adapter;
    /**
     * setData clears and refills this instance rather than reassigning it, so the list handed to
     * the adapter in onActivityCreated is the one whose contents change.
     */
    private ArrayList<LessonsBean> list = new ArrayList<>();  //课程列表
    /**
     * Row index from the last setData call; update reads list.get(position), so it has to be a
     * valid index whenever the list is non-empty.
     */
    private int position;           //位置
    /**
     * Only the five-argument setData sets this; when true, update hides the whole control bar and
     * skips the button and count text.
     */
    private boolean isSoldOut = false;         //是否售罄

    /**
     * Either listener may be unset; every call site checks for null first.
     */
    private OnSignInListener onSignInListener;
    private OnItemPlayListener onItemPlayListener;

    public void setOnSignInListener(OnSignInListener onSignInListener) {
        this.onSignInListener = onSignInListener;
    }

    public void setOnItemPlayListener(OnItemPlayListener onItemPlayListener) {
        this.onItemPlayListener = onItemPlayListener;
    }

    /**
     * Builds the list UI once the views are bound, then runs update so that state delivered by
     * setData before the views existed is applied now.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        superrecyclerView.setLayoutManager(mLayoutManager);
        superrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_ee_1, false));
        // isVip is passed by value, so the adapter gets the flag as it stands at this moment;
        // later setData calls change the field but do not pass it to the adapter again.
        adapter = new DirectoryAdapter(getContext(), list, isVip);
        superrecyclerView.setAdapter(adapter);

        update(position);

        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder viewHolder, BaseRecyclerAdapter adapter, final int position, int type) {
                AgentConstant.onEvent(getContext(), "2_xq_muluke");
                LessonsBean bean = (LessonsBean) adapter.getmDatas().get(position);
                // "试听课" rows skip the purchase check; any other row must have isPurchase 1. Both
                // kinds then play only when status is 2 or 3; otherwise a toast shows the
                // scheduled start time and nothing is marked.
                if ("试听课".equals(bean.getLessonType())) {
                    if (bean.getStatus() != 2 && bean.getStatus() != 3) {
                        ToastUtil.showShortToast("该课程将于 " + TimeUtils.longToStr(bean.getScheduleStartTime()) + " 开始，请耐心等待。");
                        return;
                    }
                } else {
                    // 未购买时先报名
                    if (bean.getIsPurchase() != 1 && onSignInListener != null) {
                        // Sign-up comes before the status check for unbought rows; with no sign-in
                        // listener set, the code falls through to the status check instead.
                        onSignInListener.onSignIn();
                        return;
                    }
                    if (bean.getStatus() != 2 && bean.getStatus() != 3) {
                        ToastUtil.showShortToast("该课程将于 " + TimeUtils.longToStr(bean.getScheduleStartTime()) + " 开始，请耐心等待。");
                        return;
                    }
                }

                // Goes through DirectoryFragment.this because the callback parameter named adapter
                // shadows the field.
                DirectoryFragment.this.adapter.setPlaying(position);
                if(onItemPlayListener!=null)
                    onItemPlayListener.onItemPlay(position,bean);
            }
        });
    }

    /**
     * Replaces the list contents and every flag except isSoldOut. Before onActivityCreated the bar
     * views or adapter are still null, so the values are only stored and onActivityCreated applies
     * them.
     */
    public void setData(boolean free, boolean isVip, boolean isBuy, int sellCount, String desc, ArrayList<LessonsBean> list, int position) {
        if (this.list != null && this.list.size() != 0)
            this.list.clear();

        this.free = free;
        this.isVip = isVip;
        this.isBuy = isBuy;
        this.sellCount = sellCount;
        this.desc = desc;
        this.position = position;
        this.list.addAll(list);

        if (btnType != null && tvCount != null && adapter != null) {
            update(position);
        }
    }

    /**
     * Sold-out variant: sets isSoldOut, isVip, desc, list and position, and leaves free, isBuy and
     * sellCount at whatever they held before.
     */
    public void setData(boolean isSoldOut, boolean isVip, String desc, ArrayList<LessonsBean> list, int position) {
        if (this.list != null && this.list.size() != 0)
            this.list.clear();

        this.isSoldOut = isSoldOut;
        this.isVip = isVip;
        this.desc = desc;
        this.list.addAll(list);
        this.position = position;

        if (btnType != null && tvCount != null && adapter != null) {
            update(position);
        }
    }

    /**
     * Has two independent parts: the bar text from the flags, then the playing marker from the
     * selected row. Bar precedence is sold out, free, VIP, bought, then sign-up. For example,
     * free=false, isVip=false and isBuy=true give "立即上课" with the signed_in_count format, while
     * isBuy=false shows desc, or "立即报名" when desc is empty.
     */
    private void update(int position) {
        if (isSoldOut) {
            llControl.setVisibility(View.GONE);
        } else {
            if (free) {  //免费
                btnType.setText("立即上课");
                tvCount.setText(String.format(getResources().getString(R.string.sign_in_count), sellCount));
                // onItemFree is sent from the free, VIP and bought branches, so each update after
                // the views exist can send it again; the sign-up and sold-out branches send
                // nothing.
                if (onItemPlayListener != null)
                    onItemPlayListener.onItemFree();
            } else {
                if (isVip) {        //VIP
                    btnType.setText("特权观看");
                    tvCount.setText(String.format(getResources().getString(R.string.sign_in_count), sellCount));
                    if (onItemPlayListener != null)
                        onItemPlayListener.onItemFree();
                } else {
                    if (isBuy) {    //已购买
                        btnType.setText("立即上课");
                        tvCount.setText(String.format(getResources().getString(R.string.signed_in_count), sellCount));
                        if (onItemPlayListener != null)
                            onItemPlayListener.onItemFree();
                    } else {            //报名
                        btnType.setText(StringUtils.isEmpty(desc) ? "立即报名" : desc);
                        tvCount.setText(String.format(getResources().getString(R.string.sign_in_count), sellCount));
                    }
                }
            }
        }

        // Runs after the bar is set, so an empty list still updates the bar but never reaches
        // list.get below.
        if (ListUtils.isEmpty(list)) {
            ToastUtil.showShortToast("获取数据错误，请关闭页面重试");
            return;
        }
        LessonsBean bean = list.get(position);
        // Uses the same rules as a row tap: the row is marked only if it is a "试听课" with status 2
        // or 3, or another type with isPurchase 1 and status 2 or 3. Every other case clears the
        // marker with -1.
        if ("试听课".equals(bean.getLessonType())) {
            if (bean.getStatus() == 2 || bean.getStatus() == 3) {
                adapter.setPlaying(position);
            } else {
                adapter.setPlaying(-1);
            }
        } else {
            if (bean.getIsPurchase() == 1) {
                if (bean.getStatus() == 2 || bean.getStatus() == 3) {
                    adapter.setPlaying(position);
                } else {
                    adapter.setPlaying(-1);
                }
            } else {
                adapter.setPlaying(-1);
            }
        }
    }

    /**
     * Plays when free or bought and asks the user to sign in otherwise. isVip is not checked here,
     * so a VIP who has not bought goes to onSignIn. Nothing happens without a sign-in listener.
     */
    @OnClick(R.id.btn_type)
    public void onViewClicked() {
        if (ListUtils.isEmpty(list)) {
            ToastUtil.showShortToast("播放错误，请关闭页面重试");
            return;
        }

        if (onSignInListener != null) {
            if (free) {
                onSignInListener.playLesson();
            } else {
                if (isBuy) {
                    onSignInListener.playLesson();
                } else {
                    onSignInListener.onSignIn();
                }
            }
        }
    }

    /**
     * The adapter exists only after onActivityCreated, hence the null check before stopDownTime.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null)
            adapter.stopDownTime();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_directory;
    }

    /**
     * onSignIn is called both from taps on unbought rows and from the bar button; playLesson is
     * called only from the bar button.
     */
    public interface OnSignInListener {
        void onSignIn();
        void playLesson();
    }

    /**
     * onItemPlay fires after a row passes the tap checks and has been marked playing; onItemFree
     * fires from update.
     */
    public interface OnItemPlayListener{
        void onItemPlay(int position, LessonsBean bean);
        void onItemFree();
    }
}
