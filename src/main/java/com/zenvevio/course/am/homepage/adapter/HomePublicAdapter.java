/*
 * Binds public-class entries to rows of the home list and keeps at most one countdown, which only
 * the first row uses. For position 0 only, onBind uses commodityStatus to choose between a
 * countdown, an enter button or neither. It then fills the title, date range, teacher and cover,
 * and sets a click listener. The downTime field is shared across binds: each new countdown cancels
 * the previous one, and stopDownTime cancels it and forgets it. A tap records analytics events,
 * then opens the login screen when no user record is stored, or the lesson detail otherwise.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.tools.PublicDownTime;
import com.zenvevio.course.am.login.LoginActivity;
import com.zenvevio.course.am.publicclass.PublicLessonDetailActivity;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.TimeUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomePublicAdapter extends BaseRecyclerAdapter<HomeBean.OpenClassInfoBean.OpenClassListBean> {

    /**
     * The adapter's single countdown. It is null until the first row is bound with status 0, and
     * null again after stopDownTime.
     */
    private PublicDownTime downTime;

    public HomePublicAdapter(Context context, ArrayList<HomeBean.OpenClassInfoBean.OpenClassListBean> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_public_item, parent, false);
        return new HomePublicHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int realPosition) {
        HomePublicHolder publicHolder = (HomePublicHolder) holder;
        final HomeBean.OpenClassInfoBean.OpenClassListBean bean = mDatas.get(position);

        //commodityStatus可能为null
        Integer commodityStatus = bean.getCommodityStatus();
        // The null check must come first. commodityStatus is an Integer, so comparing it with 0
        // unboxes it, and that would throw on null.
        if (position == 0 && commodityStatus!=null) {
            if (commodityStatus == 0) {
                //进入教室不可点击
                publicHolder.tvDownTime.setVisibility(View.VISIBLE);
                publicHolder.flEnter.setVisibility(View.GONE);

                //第一个条目未开课时开启倒计时
                if (downTime != null) {
                    downTime.cancel();
                }
                // The duration is the time left until nextLiveBeginTime, with a tick every 1000
                // ms. For example, a class starting 90 seconds from now gives 90000 ms. The
                // previous timer is cancelled above, so rebinding row 0 does not leave two timers
                // writing to these views.
                downTime = new PublicDownTime(bean.getNextLiveBeginTime() - System.currentTimeMillis(), 1000, publicHolder.tvDownTime, publicHolder.flEnter);
                downTime.start();
            } else if (commodityStatus == 1) { //进入教室可点击
                publicHolder.tvDownTime.setVisibility(View.GONE);
                publicHolder.flEnter.setVisibility(View.VISIBLE);
            } else { //其他状态都不显示
                publicHolder.tvDownTime.setVisibility(View.GONE);
                publicHolder.flEnter.setVisibility(View.GONE);
            }
        } else {
            // Rows other than the first, and a first row with no status, never show the countdown
            // or the enter button. Hiding both here also resets recycled rows.
            publicHolder.tvDownTime.setVisibility(View.GONE);
            publicHolder.flEnter.setVisibility(View.GONE);
        }

        publicHolder.tvTitle.setText(bean.getCommodityName());
        // Start and end are shown as one range, each formatted by longToDateDotStr.
        publicHolder.tvDate.setText(TimeUtils.longToDateDotStr(bean.getLiveBeginTime())  + "-" + TimeUtils.longToDateDotStr(bean.getLiveEndTime()));

        // The speaker_teacher string resource is used as a format pattern, with the teacher name
        // as its single argument.
        publicHolder.tvTeacher.setText(String.format(context.getResources().getString(R.string.speaker_teacher), bean.getTeacherName()));

        Glide.with(context)
                .load(bean.getPics())
                .placeholder(R.drawable.pic_logo_occupied)
                .error(R.drawable.pic_logo_occupied)
                .bitmapTransform(new CenterCrop(context), new RoundedCornersTransformation(context, ScreenUtils.dp2px(context, 4), 0))
                .crossFade()
                .into(publicHolder.imgItem);

        publicHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计埋点
                AgentConstant.onEvent(context, "1_gkk_xq");
                AgentConstant.onEvent(context, "2_tuijiangongkaike");
                // The two events are recorded on every tap, before the login check. A null result
                // from UserInfoDaoHelper.get() is treated as not logged in.
                if (UserInfoDaoHelper.get()==null){
                    showLoginDialog();
                } else {
                    PublicLessonDetailActivity.enter(context, bean.getId());
                }

            }
        });
    }

    public class HomePublicHolder extends BaseViewHolder {
        @BindView(R.id.img_item)
        ImageView imgItem;
        @BindView(R.id.tv_down_time)
        TextView tvDownTime;
        @BindView(R.id.fl_enter)
        FrameLayout flEnter;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_teacher)
        TextView tvTeacher;

        public HomePublicHolder(View view) {
            super(view);
            ButterKnife.bind(HomePublicHolder.this, view);
        }
    }

    //停止计时器
    public void stopDownTime(){
        if (downTime!=null){
            downTime.cancel();
            downTime = null;
        }
    }

    //未登录跳转到登录界面
    public void showLoginDialog(){
        if (context!=null){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
}
