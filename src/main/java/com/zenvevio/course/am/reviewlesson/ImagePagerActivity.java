/*
 * Shows a lesson's courseware, chosen from a document list passed in the starting Intent, either
 * as swipeable zoomable page images or inside an embedded browse fragment. enter() rejects an
 * empty list and otherwise starts the activity with the list and lesson id as extras. onCreate
 * reads them, checks whether the lesson's download is complete so images can come from local
 * files, builds the switch popup when there is more than one document, and loads document 0.
 * selectCourseWareType switches between the pager (type 1) and the fragment container (type 2).
 * The page listener and the fragment callback both write the "current/total" label through
 * setIndex, sharing pptList and totalPage.
 */
package com.zenvevio.course.am.reviewlesson;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.utils.DownloadUtil;
import com.zenvevio.course.am.reviewlesson.adapter.SelectCourseWarePopAdapter;
import com.zenvevio.course.am.reviewlesson.view.HackyViewPager;
import com.zenvevio.course.am.webview.VipGrowthUtil;
import com.zenvevio.lib.common.basecomponents.BaseRecyclerAdapter;
import com.zenvevio.lib.common.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.CustomPopWindow;
import com.zenvevio.lib.common.basecomponents.OnRecyclerItemClickListener;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.constants.AppConstants;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;
import com.zenvevio.lib.core.utils.ToastUtil;
import com.zenvevio.lib.zml.ZmlBrowseCallBack;
import com.zenvevio.lib.zml.ZmlBrowseFragment;
import com.zenvevio.lib.zml.ZmlParams;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePagerActivity extends BaseActivity {

    /**
     * Layout inflated for this screen; every view id bound below must exist in it.
     */
    protected int getLayoutResId() {
        return R.layout.activity_course_pager;
    }

    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_select_courseware)
    TextView tvSelectCourseware;
    @BindView(R.id.zml)
    FrameLayout zml;

    /**
     * Created once in onCreate and then re-fed through setData on each switch to a type-1
     * document.
     */
    private SamplePagerAdapter samplePagerAdapter;

    /**
     * Image paths of the type-1 document now shown; null until one is selected, replaced on each
     * switch.
     */
    private ArrayList<String> pptList;
    /**
     * True only when lessonUid is non-empty and the download record reports completion; it makes
     * the adapter look for local files first.
     */
    private boolean hasDownloaded;
    /**
     * Directory of downloaded page images, set only when hasDownloaded is true.
     */
    private String localPptDic;
    /**
     * Total used in the label: the image count for type 1, or the value reported by the fragment
     * callback for type 2.
     */
    private int totalPage;
    /**
     * Starts at -1 so the first selectCourseWareType(0) is not skipped by the same-index check.
     */
    private int courseWareIndex = -1;

    /**
     * A new popup is built on each button click; popView and popAdapter exist only when more than
     * one document was passed.
     */
    private CustomPopWindow selectPopWindow;
    private RecyclerView popView;
    private SelectCourseWarePopAdapter popAdapter;

    private ArrayList<String> courseWareList;

    private UserInfoBean user;//特级开发所需
    /**
     * Created on the first type-2 selection and reused afterwards by swapping its data url.
     */
    private ZmlBrowseFragment fragment;//展示特级开发文件

    private String lessonUid;

    //传递参数字段
    public final static String DOC_DATA = "doc_data";
    /**
     * Extra keys shared by enter() and onCreate.
     */
    public final static String LESSON_UID = "lessonUid";

    /**
     * Popup row positions are used directly as indices into this list.
     */
    private List<CourseDoc> courseDoc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBackWhite(toolbar, null);

        //获取传递过来的参数，课堂id,课件列表
        Intent intent = getIntent();
        // Without an Intent, courseDoc and lessonUid stay null.
        if (intent != null) {
            courseDoc = (List<CourseDoc>) intent.getSerializableExtra(DOC_DATA);
            lessonUid = intent.getStringExtra(LESSON_UID);
        }
        // With no lesson id the download lookup is skipped and hasDownloaded stays false.
        if (!StringUtils.isEmpty(lessonUid)) {
            hasDownloaded = LessonInfoDaoHelper.isCompleted(lessonUid);
        }
        if (hasDownloaded)
            localPptDic = DownloadTaskBean.getDownloadImageDic(lessonUid).toString();
        //获取用户信息，用来展示特级开发课件
        user = UserInfoDaoHelper.get();
        // A single document hides the switch button and skips building the popup.
        if (courseDoc != null && courseDoc.size() == 1) {//如果只有一种课件，不显示切换课件按钮
            tvSelectCourseware.setVisibility(View.GONE);
        } else {
            tvSelectCourseware.setVisibility(View.VISIBLE);
            initPopView();//初始化切换课件pop数据
        }

        // pptList is still null here, so the pager shows no pages until selectCourseWareType(0) at
        // the end of onCreate supplies data.
        samplePagerAdapter = new SamplePagerAdapter(pptList);
        viewPager.setAdapter(samplePagerAdapter);
        //滑动监听，计算页码
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, the label 1-based: position 4 of 12 images shows "5/12";
                // the size is read at event time, so it follows the current document.
                setIndex(position + 1, pptList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认加载第一种课件
        selectCourseWareType(0);
    }

    /**
     * The adapter receives the same courseDoc list, which keeps row positions equal to document
     * indices.
     */
    private void initPopView() {
        //初始化popWindow recyclerView
        popView = new RecyclerView(this);
        popView.setLayoutManager(new LinearLayoutManager(this));
        //初始化数据
        courseWareList = new ArrayList<>();
        popAdapter = new SelectCourseWarePopAdapter(this, courseDoc);
        popView.setAdapter(popAdapter);
        //设置条目点击事件，点击后切换课件
        popAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int childPosition, int position) {
                // Dismiss first, then mark the chosen row and load that document.
                if (selectPopWindow != null)
                    selectPopWindow.dismiss();
                popAdapter.setSelectPosition(childPosition);
                selectCourseWareType(childPosition);//展示选中课件
            }
        });
    }

    /**
     * Re-selecting the current index returns early, so picking the same row neither reloads nor
     * resets the page.
     */
    private void selectCourseWareType(int position) {
        if (courseWareIndex == position) {//如果选中的课件不变，不需要再去加载
            return;
        }
        courseWareIndex = position;
        // Logged once per actual switch, after the early return.
        AgentConstant.onEvent(ImagePagerActivity.this, "3_1dui1_kankejian");
        CourseDoc course = courseDoc.get(position);
        int type = course.getType();
        // The label is set directly here instead of waiting for the page listener; for 12 images
        // it reads "1/12" right after the switch.
        if (type == 1) {//ppt
            viewPager.setVisibility(View.VISIBLE);
            zml.setVisibility(View.GONE);
            pptList = course.getPptDocContents();
            totalPage = pptList.size();
            samplePagerAdapter.setData(pptList);
            viewPager.setCurrentItem(0);
            setIndex(1, totalPage);
        } else if (type == 2) {//zml
            AgentConstant.onEvent(ImagePagerActivity.this, "3_huifang_kj_zml");
            viewPager.setVisibility(View.GONE);
            zml.setVisibility(View.VISIBLE);
            // The first type-2 document builds and attaches the fragment with its callback; later
            // ones reuse it, so the callback is registered once.
            if (fragment == null) {
                //组装ZMLFragment所需数据
                JSONObject userObj = new JSONObject();
                // If a put fails the trace is printed and the fragment gets the fields added
                // before the failure.
                try {
                    userObj.put("id", user.getUserId());
                    userObj.put("name", user.getRealName());
                    userObj.put("avatar", user.getHeadImage());
                    userObj.put("grade", user.getGrade());
                    userObj.put("mobile", user.getMobile());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The link url is the base value from AppConstants with a fixed preview query
                // appended.
                ZmlParams params = new ZmlParams.Builder().setUserInfo(userObj).
                        setDataUrl(course.getZmlDocContent()).
                        setLinkUrl(AppConstants.getBaseZml() + "preview&hidePreviewNav=true").
                        build();
                fragment = new ZmlBrowseFragment();
                fragment.setParams(params);
                fragment.setZmlBrowserCallBack(new ZmlBrowseCallBack() {
                    // getCurrentPage uses whatever totalPage holds, so the label shows the total
                    // from the latest getTotalPage.
                    @Override
                    public void getTotalPage(int totalNum) {
                        totalPage = totalNum;
                    }

                    @Override
                    public void getCurrentPage(int currentNum) {
                        // Reported pages are 0-based: currentNum 2 with totalPage 10 shows "3/10".
                        setIndex(currentNum + 1, totalPage);
                    }
                });
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(R.id.zml, fragment);
                // commitAllowingStateLoss commits even after the state was saved, at the price of
                // the transaction being lost if the activity is later restored.
                transaction.commitAllowingStateLoss();
            } else {
                fragment.switchDataUrl(course.getZmlDocContent());
            }
        }
    }

    /**
     * 弹出popWindow列表
     *
     * @param view
     */
    @OnClick(R.id.tv_select_courseware)
    public void onViewClicked(View view) {
        // Fills [x, y] in screen pixels; only y is used below.
        int[] location = new int[2];
        view.getLocationOnScreen(location);//计算X,Y轴坐标
        // Width is the screen minus 16dp (1080px at 3x density gives 1032px); fewer than 5
        // documents wrap their height, otherwise the list takes half the screen height and
        // scrolls.
        selectPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .size(ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 16), courseDoc.size() < 5 ? LayoutParams.WRAP_CONTENT : ScreenUtils.getScreenHeight(this) / 2)
                .setBackgroundColor(R.drawable.index_bg)
                .setBgDarkAlpha(0.7f)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true).create();
        // Placed 8dp from the left, which with the 16dp narrower width centers it, and 8dp below
        // the button's bottom edge.
        selectPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, ScreenUtils.dp2px(this, 8),
                location[1] + view.getHeight() + ScreenUtils.dp2px(this, 8));
    }

    /**
     * Each page is a fresh PhotoView added in instantiateItem and removed in destroyItem; the view
     * itself is the page key, so isViewFromObject compares identity.
     */
    class SamplePagerAdapter extends PagerAdapter {
        ArrayList<String> list;

        public SamplePagerAdapter(ArrayList<String> data) {
            this.list = data;
        }

        public void setData(ArrayList<String> data) {
            this.list = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list means zero pages, which covers the time before the first type-1
            // selection.
            if (null == list) {
                return 0;
            } else {
                return list.size();
            }
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            String imagePath = list.get(position);
            // The local name is derived from the remote path; if that file is absent, the remote
            // path is loaded instead.
            if (hasDownloaded) {//已下载显示本地文件
                File file = new File(localPptDic, DownloadUtil.createImageFileName(imagePath));
                if (file.exists()) {
                    imagePath = file.getAbsolutePath();
                }
            }
            // Placeholder while loading, error image on failure, bound to this activity's
            // lifecycle.
            Glide.with(ImagePagerActivity.this).load(imagePath).
                    placeholder(R.mipmap.pic_loading).
                    error(R.mipmap.pic_failed).
                    crossFade().
                    into(photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Formats the label, e.g. 3 and 10 give "3/10".
     */
    private void setIndex(int current, int total) {
        tvIndex.setText(current + "/" + total);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param context   应用程序上下文
     * @param data      课件列表
     * @param lessonUid 课堂id
     * @param source    来源
     */
    public static void enter(Context context, List<CourseDoc> data, String lessonUid, int source) {

        // When ListUtils reports the list empty, a toast is shown and the activity is not started.
        if (ListUtils.isEmpty(data)) {
            ToastUtil.showShortToast("暂无可观看课件");
        } else {
            VipGrowthUtil.lookCourseWare(context, source);
            Intent intent = new Intent(context, ImagePagerActivity.class);
            // The cast succeeds only for list classes that implement Serializable, such as
            // ArrayList; onCreate casts the extra back to List<CourseDoc>.
            intent.putExtra(DOC_DATA, (Serializable) data);
            intent.putExtra(LESSON_UID, lessonUid);
            context.startActivity(intent);
        }

    }
}
