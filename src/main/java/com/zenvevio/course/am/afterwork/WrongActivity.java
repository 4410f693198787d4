/*
 * Hosts two wrong-question lists, homework and practice, in a pager with swiping turned off; two
 * header tabs switch between the pages. The tab state set through changeSelect decides which
 * filter view the toolbar's filter item shows in a popup below the app bar. Each filter view
 * exists only after initFilter or initPracticeFilter has been called with filter data; until then
 * the filter item shows a toast. OK in a filter reloads the matching fragment and dismisses the
 * popup, and dismissal resets the filter icon.
 */
package com.zenvevio.course.am.afterwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerAdapter;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.course.am.afterwork.fragment.HomeworkWrongFragment;
import com.zenvevio.course.am.afterwork.fragment.PracticeWrongFragment;
import com.zenvevio.course.am.afterwork.widget.PracticeWrongFilterView;
import com.zenvevio.course.am.afterwork.widget.WorkWrongFilterView;
import com.zenvevio.course.am.application.BaseActivity;
import com.zenvevio.lib.common.basecomponents.CustomPopWindow;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.viewpage.ScrollViewPager;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.ToastUtil;

import java.util.ArrayList;

public class WrongActivity extends BaseActivity implements CustomPopWindow.DismissCallBack {


    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_pager)
    ScrollViewPager viewPager;

    /**
     * Kept so the filter callbacks can reload the same fragment instances that were placed in the
     * pager.
     */
    private HomeworkWrongFragment wrongFragment;
    private PracticeWrongFragment practiceWrongFragment;
    /**
     * Set in onCreateOptionsMenu. Its icon switches to the selected state while the popup is open
     * and back in onDismiss.
     */
    private MenuItem filterMenu;
    /**
     * Null until the matching init method runs; onOptionsItemSelected checks for null before
     * opening the popup.
     */
    private WorkWrongFilterView filterView;
    private PracticeWrongFilterView practiceFilterView;
    /**
     * The last popup shown, which the filter callbacks dismiss. Each filter click builds a new
     * one.
     */
    private CustomPopWindow filterPopWindow;
    public static final String YEAR="year";
    public static final String MONTH="month";
    public static final String PHASE="phase";
    public static final String SUBJECT="subject";
    public static final String QUES_TYPE_LIST="quesTypeList";

    public static void enter(Context context) {
        Intent intent = new Intent(context, WrongActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wrong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, null);

        // With swiping disabled, pages change only through the tab clicks and setCurrentItem.
        viewPager.setCanScroll(false);
        ArrayList<Fragment> fragments = new ArrayList<>();

        wrongFragment = new HomeworkWrongFragment();
        fragments.add(wrongFragment);
        practiceWrongFragment = new PracticeWrongFragment();
        fragments.add(practiceWrongFragment);

        // Page order matters: index 0 is homework and index 1 is practice, matching the tab
        // handling and onPageSelected.
        WrongPagerAdapter adapter = new WrongPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Starts on the homework tab to match the pager's initial page 0.
        changeSelect(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step whenever the page changes. Selecting the practice page is
                // also logged.
                if (position == 0) {
                    changeSelect(true);
                } else if (position == 1) {
                    changeSelect(false);
                    AgentConstant.onEvent(WrongActivity.this, "5_ctb_st");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wrong, menu);
        // Stored for onOptionsItemSelected and onDismiss, which change its icon.
        filterMenu = menu.findItem(R.id.filter);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                ScrollView sv;
                // When the left tab is selected, the homework page is showing, so its filter view
                // is used.
                if (tvLeft.isSelected()) {
                    sv=filterView;
                } else  {
                    sv=practiceFilterView;
                }
                // With no filter view built yet, shows a toast and returns false without opening
                // the popup.
                if(sv==null){
                    ToastUtil.showShortToast("暂无错题可以筛选");
                    return  false;
                }
                if (tvLeft.isSelected()) {
                    AgentConstant.onEvent(this, "5_cuotiben_zy_shaixuan");
                } else {
                    // The practice filter is reset each time it opens, while the homework filter
                    // keeps its earlier choices.
                    practiceFilterView.resetData();
                    AgentConstant.onEvent(this, "5_ctb_st_sx");
                }
                int[] location=new int[2];
                // The popup height is the screen height minus the app bar's top and its height.
                // For example, a 1920 px screen with the bar at 50 px and 168 px tall gives 1702
                // px.
                appBarLayout.getLocationOnScreen(location);
                filterMenu.setIcon(R.drawable.icon_filtrate_selected);
                // 弹窗占满标题栏下方的剩余高度
                filterPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(sv)
                        .size(-1, ScreenUtils.getScreenHeight(this)-location[1]-appBarLayout.getHeight())
                        .setBackgroundColor(R.color.color_b0000000)
                        .setBgDarkAlpha(1.0f)
                        .enableBackgroundDark(true)
                        .enableOutsideTouchableDissmiss(true)
                        .setOnDismissListener(this)
                        .create();
                filterPopWindow.showAsDropDown(appBarLayout);
        }
        return super.onOptionsItemSelected(item);
    }
   /**
    * Builds a new homework filter view on each call, replacing any earlier one. Its OK passes
    * year, month and list to the homework fragment.
    */
   public void initFilter( ArrayList<WrongBean.TimeListBean> timeListBeans, ArrayList<String> classList){

        filterView=new WorkWrongFilterView(this);

        filterView.initData(timeListBeans, classList, new WorkWrongFilterView.OnBtnClickListener() {
            @Override
            public void onOk(String year, String month, String list) {
                wrongFragment.getData(year,month,list);
                if(filterPopWindow!=null)
                filterPopWindow.dismiss();
            }

            @Override
            public void onCancel() {
                // Cancel only closes the popup; the list is not reloaded.
                if(filterPopWindow!=null)
                filterPopWindow.dismiss();
            }
        });
    }

    public void initPracticeFilter(ArrayList<PracticeWrongBean.TimePhaseMapBean> timeListBeans, ArrayList<String> classList){
        // When ListUtils reports the time list as empty, returns without building or replacing the
        // practice filter view.
        if(ListUtils.isEmpty(timeListBeans))return;
        practiceFilterView=new PracticeWrongFilterView(this);

        practiceFilterView.initData(timeListBeans, classList, new PracticeWrongFilterView.OnBtnClickListener() {
            @Override
            public void onOk(String timePhase, String subject, String quesTypeCode) {
                practiceWrongFragment.getData(timePhase,subject,quesTypeCode);
                if(filterPopWindow!=null)
                filterPopWindow.dismiss();
            }

            @Override
            public void onCancel() {
                if(filterPopWindow!=null)
                    filterPopWindow.dismiss();
            }
        });

    }

    /**
     * The two tabs always hold opposite states. The left tab's state is what onOptionsItemSelected
     * reads.
     */
    private void changeSelect(boolean isHomework) {
        tvLeft.setSelected(isHomework);
        tvRight.setSelected(!isHomework);
    }


    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // Each tab click logs its event, updates the tab state and moves the pager to the matching
        // page.
        switch (view.getId()) {
            case R.id.tv_left:
                AgentConstant.onEvent(this, "5_cuotiben_zy");
                changeSelect(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_right:
                AgentConstant.onEvent(this, "5_cuotiben_dzz");
                changeSelect(false);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Registered as the popup's dismiss listener, so the icon resets whether the popup closes by a
     * filter button or by an outside touch.
     */
    @Override
    public void onDismiss(CustomPopWindow popwindow) {
        filterMenu.setIcon(R.drawable.icon_filtrate_normal);
    }
}
