/*
 * Shows a "more apps" page: up to four groups of quick links, each in its own horizontally
 * scrolling grid, stacked inside one vertical scroll view, with a tab bar above them. initView
 * binds the views, styles the toolbar and installs the listeners. initData asks the view model to
 * load, and the LiveData observer registered in initObserve hands each result to setData. setData
 * fills the titles and tabs and builds the four grids through showQuickLinks, getBean1–getBean4
 * and updateQuickLinkData. Tapping a tab scrolls to its section, while a scroll the user starts
 * moves the tab indicator; both paths share tagFlag, lastTagIndex and
 * content2NavigateFlagInnerLock.
 */
package com.obdatro.imaster.home;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.basics.mvvm.ui.BaseMvvmActivity;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.adapter.ViewHolderBinderPool;
import com.obdatro.basics.uikit.adapter.ViewHolderCreateHelper;
import com.obdatro.basics.uikit.widget.ScrollChangedScrollView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.ActHomeMoreBinding;
import com.obdatro.imaster.home.adapter.HomeMoreQuickLinkViewHolder;
import com.obdatro.imaster.home.bean.HomeMoreBean;
import com.obdatro.imaster.home.bean.SubGroupListBean;
import com.obdatro.imaster.home.vm.MasterViewModel;
import com.obdatro.imaster.quotation.quicklink.HorizontalScrollWidget;
import com.obdatro.imaster.quotation.quicklink.adapter.QuickLinkAdapter;
import com.obdatro.imaster.quotation.quicklink.bean.QuickLinkBean;
import com.obdatro.imaster.quotation.quicklink.utils.DataUtil;
import com.obdatro.imaster.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.utils.StatusBarUtil;

public class HomeMoreActivity extends BaseMvvmActivity<MasterViewModel, ActHomeMoreBinding> {

    private TabLayout homeMoreTagContainer;
    private HorizontalScrollWidget horizontalScrollWidget1;
    private HorizontalScrollWidget horizontalScrollWidget2;
    private HorizontalScrollWidget horizontalScrollWidget3;
    private HorizontalScrollWidget horizontalScrollWidget4;
    private LinearLayout lly_home_more_container1;
    private LinearLayout lly_home_more_container2;
    private LinearLayout lly_home_more_container3;
    private LinearLayout lly_home_more_container4;
    private TextView stockTitle1;
    private TextView stockTitle2;
    private TextView stockTitle3;
    private TextView stockTitle4;
    private ScrollChangedScrollView sv_bodyContainer;

    /**
     * Becomes true on a finger-down on the scroll view and false when a tab is selected or
     * reselected. Scrolling moves the tab indicator only while it is true, so the smooth scroll
     * started by a tab tap does not move the indicator.
     */
    private boolean tagFlag = false;
    /**
     * Section index (0–3) most recently worked out from the scroll offset; starts at 0.
     */
    private int lastTagIndex = 0;
    /**
     * Set once a section change has been handled and cleared only when the computed section
     * changes, so setScrollPosition runs at most once per section instead of on every scroll
     * pixel. It is set even while tagFlag is false.
     */
    private boolean content2NavigateFlagInnerLock = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Views are copied into fields because setData, updateQuickLinkData and the listeners all
        // read them later.
        homeMoreTagContainer = binding.homeMoreTagContainer;
        horizontalScrollWidget1=binding.horizontalScrollWidget1;
        horizontalScrollWidget2=binding.horizontalScrollWidget2;
        horizontalScrollWidget3=binding.horizontalScrollWidget3;
        horizontalScrollWidget4=binding.horizontalScrollWidget4;
        lly_home_more_container1=binding.llyHomeMoreContainer1;
        lly_home_more_container2=binding.llyHomeMoreContainer2;
        lly_home_more_container3=binding.llyHomeMoreContainer3;
        lly_home_more_container4=binding.llyHomeMoreContainer4;

        stockTitle1=binding.tvStockTitle1;
        stockTitle2=binding.tvStockTitle2;
        stockTitle3=binding.tvStockTitle3;
        stockTitle4=binding.tvStockTitle4;
        sv_bodyContainer = binding.svBodyContainer;


        setTheme();
        StatusBarUtil.setTransparentForWindow(this);
        // 设置状态栏颜色的类型
        StatusBarUtil.setLightMode(this);
        //修改导航栏高度
        StatusBarUtil.setPaddingTopStatusBarHeight(this, binding.headerLayout);
        //设置标题字体
        TextView titleView = binding.toolBarLayout.uikitTopBarTitleTv;
        titleView.setTextSize(18);
        titleView.setTextColor(getColor(R.color.color_333333));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText("更多应用");
        //返回按钮padding
        int p= (int) ScreenUtils.dpToPx(this,12);
        ImageView left = binding.toolBarLayout.uikitTopBarLeftIv;
        left.setImageResource(R.drawable.uikit_nav_back);
        left.setPadding(p,p,p,p);
        // The back icon acts like the system back action.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must run after the fields above are assigned, because the listeners read
        // sv_bodyContainer, the tab bar and the four containers.
        installListener();
    }
    @Override
    public void initData() {
        // The result does not come back here; it arrives through the LiveData observed in
        // initObserve, which passes it to setData.
        mViewModel.getHomeMoreInfo();

    }
    /**
     * Titles and tabs are set only when there are exactly four groups, but the grids need only at
     * least four and use the first four. Five groups give grids without titles or tabs, and null
     * or fewer than four change nothing. Tabs are appended, never cleared, so a second delivery
     * with four groups adds four more tabs.
     */
    public void setData(HomeMoreBean data){
        if (data!=null){
            if (data.groupList!=null){
                if (data.groupList.size()==4){
                    stockTitle1.setText(data.groupList.get(0).groupTitle);
                    stockTitle2.setText(data.groupList.get(1).groupTitle);
                    stockTitle3.setText(data.groupList.get(2).groupTitle);
                    stockTitle4.setText(data.groupList.get(3).groupTitle);

                    homeMoreTagContainer.addTab(homeMoreTagContainer.newTab().setText(data.groupList.get(0).groupTitle));
                    homeMoreTagContainer.addTab(homeMoreTagContainer.newTab().setText(data.groupList.get(1).groupTitle));
                    homeMoreTagContainer.addTab(homeMoreTagContainer.newTab().setText(data.groupList.get(2).groupTitle));
                    homeMoreTagContainer.addTab(homeMoreTagContainer.newTab().setText(data.groupList.get(3).groupTitle));
                }
            }
        }
        if (data!=null && data.groupList!=null && data.groupList.size()>=4){
            showQuickLinks(data);
        }
    }
    @Override
    public void initObserve() {
        // The observer is tied to this activity's lifecycle, and each emitted value goes straight
        // to setData.
        mViewModel.getHomeMoreInfoLiveData().observe(this,(data)-> {
            setData(data);
        });
    }

    /**
     * Each groupList entry from 0 to 3 becomes one list; the caller has already checked that these
     * four indices exist.
     */
    private void showQuickLinks(HomeMoreBean data) {
        //1.列表0数据
        ArrayList<QuickLinkBean> bean1=getBean1(data);
        //2.列表1数据
        ArrayList<QuickLinkBean> bean2=getBean2(data);
        //3.列表2数据
        ArrayList<QuickLinkBean> bean3=getBean3(data);
        //4.列表3数据
        ArrayList<QuickLinkBean> bean4=getBean4(data);
        updateQuickLinkData(bean1,bean2,bean3,bean4);
    }

    /**
     * Copies id, name, icon, url and sortNum from each SubGroupListBean of group 0, keeping their
     * order; an empty subGroupList gives an empty list. getBean2, getBean3 and getBean4 do the
     * same for groups 1, 2 and 3.
     */
    public ArrayList<QuickLinkBean> getBean1(HomeMoreBean data){
        ArrayList<QuickLinkBean> bean1=new ArrayList<>();
        ArrayList<SubGroupListBean> subGroupList1=data.groupList.get(0).subGroupList;
        for (int i=0;i<subGroupList1.size();i++){
            QuickLinkBean bean=new QuickLinkBean(subGroupList1.get(i).id,subGroupList1.get(i).name,subGroupList1.get(i).icon,subGroupList1.get(i).url,subGroupList1.get(i).sortNum);
            bean1.add(bean);
        }
        return bean1;
    }
    public ArrayList<QuickLinkBean> getBean2(HomeMoreBean data){
        ArrayList<QuickLinkBean> bean2=new ArrayList<>();
        ArrayList<SubGroupListBean> subGroupList2=data.groupList.get(1).subGroupList;
        for (int i=0;i<subGroupList2.size();i++){
            QuickLinkBean bean=new QuickLinkBean(subGroupList2.get(i).id,subGroupList2.get(i).name,subGroupList2.get(i).icon,subGroupList2.get(i).url, subGroupList2.get(i).sortNum);
            bean2.add(bean);
        }
        return bean2;
    }
    public ArrayList<QuickLinkBean> getBean3(HomeMoreBean data){
        ArrayList<QuickLinkBean> bean3=new ArrayList<>();
        ArrayList<SubGroupListBean> subGroupList3=data.groupList.get(2).subGroupList;
        for (int i=0;i<subGroupList3.size();i++){
            QuickLinkBean bean=new QuickLinkBean(subGroupList3.get(i).id,subGroupList3.get(i).name,subGroupList3.get(i).icon,subGroupList3.get(i).url,subGroupList3.get(i).sortNum);

            bean3.add(bean);
        }
        return bean3;
    }
    public ArrayList<QuickLinkBean> getBean4(HomeMoreBean data){
        ArrayList<QuickLinkBean> bean4=new ArrayList<>();
        ArrayList<SubGroupListBean> subGroupList4=data.groupList.get(3).subGroupList;
        for (int i=0;i<subGroupList4.size();i++){
            QuickLinkBean bean=new QuickLinkBean(subGroupList4.get(i).id,subGroupList4.get(i).name,subGroupList4.get(i).icon,subGroupList4.get(i).url,subGroupList4.get(i).sortNum);
            bean4.add(bean);
        }
        return bean4;
    }
    /**
     * Repeats one block for each of the four widgets. The column count is fixed at 4 and the row
     * count is ceil(size / 4): 10 links give ceil(2.5) = 3 rows, with 2 items in the last row, and
     * 0 links give 0 rows. Each widget then gets a new pool and adapter, which replace any adapter
     * it had before.
     */
    private  void  updateQuickLinkData(List<QuickLinkBean> list1,List<QuickLinkBean> list2,List<QuickLinkBean> list3,List<QuickLinkBean> list4) {
        //动态计算操作 start ==> 动态计算行(先确定列-->再动态算出行之后再确定分页)
        int rows1=(int) Math.ceil(list1.size()/4f);
        horizontalScrollWidget1.setRows(rows1);
        horizontalScrollWidget1.setColumns(4);
        //横向列数
        final int columns1 = horizontalScrollWidget1.getColumns();
        if (horizontalScrollWidget1.getPageMode()) {
            // In page mode the list is reordered for the rows × columns layout before it reaches
            // the adapter; otherwise it stays in server order.
            list1 = DataUtil.rearrange(list1, rows1, columns1);
        }
        // Every widget has its own pool, whose factory captures that widget's RecyclerView and
        // column count.
        ViewHolderBinderPool pool1 = new ViewHolderBinderPool();
        pool1.addViewHolderCreateHelper(QuickLinkBean.class, new ViewHolderCreateHelper<QuickLinkBean, BaseViewHolder<QuickLinkBean>>() {
            @Override
            public BaseViewHolder<QuickLinkBean> createViewHolder(ViewGroup parent) {
                return new HomeMoreQuickLinkViewHolder(parent, horizontalScrollWidget1.getRecyclerView(),columns1);
            }
        });
        QuickLinkAdapter adapter1 = new QuickLinkAdapter(pool1, list1);
        horizontalScrollWidget1.setAdapter(adapter1);
        // Section 2 takes the same steps as section 1, using list2 and widget 2.
        int rows2=(int) Math.ceil(list2.size()/4f);
        horizontalScrollWidget2.setRows(rows2);
        horizontalScrollWidget2.setColumns(4);
        //横向列数
        final int columns2 = horizontalScrollWidget2.getColumns();
        if (horizontalScrollWidget2.getPageMode()) {
            list2 = DataUtil.rearrange(list2, rows2, columns2);
        }
        ViewHolderBinderPool pool2 = new ViewHolderBinderPool();
        pool2.addViewHolderCreateHelper(QuickLinkBean.class, new ViewHolderCreateHelper<QuickLinkBean, BaseViewHolder<QuickLinkBean>>() {
            @Override
            public BaseViewHolder<QuickLinkBean> createViewHolder(ViewGroup parent) {
                return new HomeMoreQuickLinkViewHolder(parent, horizontalScrollWidget2.getRecyclerView(),columns2);
            }
        });
        QuickLinkAdapter adapter2 = new QuickLinkAdapter(pool2, list2);
        horizontalScrollWidget2.setAdapter(adapter2);

        // Section 3 takes the same steps, using list3 and widget 3.
        int rows3=(int) Math.ceil(list3.size()/4f);
        horizontalScrollWidget3.setRows(rows3);
        horizontalScrollWidget3.setColumns(4);
        //横向列数
        final int columns3 = horizontalScrollWidget3.getColumns();
        if (horizontalScrollWidget3.getPageMode()) {
            list3 = DataUtil.rearrange(list3, rows3, columns3);
        }
        ViewHolderBinderPool pool3 = new ViewHolderBinderPool();
        pool3.addViewHolderCreateHelper(QuickLinkBean.class, new ViewHolderCreateHelper<QuickLinkBean, BaseViewHolder<QuickLinkBean>>() {
            @Override
            public BaseViewHolder<QuickLinkBean> createViewHolder(ViewGroup parent) {
                return new HomeMoreQuickLinkViewHolder(parent, horizontalScrollWidget3.getRecyclerView(),columns3);
            }
        });
        QuickLinkAdapter adapter3 = new QuickLinkAdapter(pool3, list3);
        horizontalScrollWidget3.setAdapter(adapter3);
        // Section 4 takes the same steps, using list4 and widget 4.
        int rows4=(int) Math.ceil(list4.size()/4f);
        horizontalScrollWidget4.setRows(rows4);
        horizontalScrollWidget4.setColumns(4);
        //横向列数
        final int columns4 = horizontalScrollWidget4.getColumns();
        if (horizontalScrollWidget4.getPageMode()) {
            list4 = DataUtil.rearrange(list4, rows4, columns4);
        }
        ViewHolderBinderPool pool4 = new ViewHolderBinderPool();
        pool4.addViewHolderCreateHelper(QuickLinkBean.class, new ViewHolderCreateHelper<QuickLinkBean, BaseViewHolder<QuickLinkBean>>() {
            @Override
            public BaseViewHolder<QuickLinkBean> createViewHolder(ViewGroup parent) {
                return new HomeMoreQuickLinkViewHolder(parent, horizontalScrollWidget4.getRecyclerView(),columns4);
            }
        });
        QuickLinkAdapter adapter4 = new QuickLinkAdapter(pool4, list4);
        horizontalScrollWidget4.setAdapter(adapter4);
    }

    public void installListener() {
        // A finger-down marks the coming scroll as user-driven. Returning false leaves the event
        // unconsumed so the scroll view still scrolls.
        sv_bodyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                    tagFlag = true;
                }
                return false;
            }
        });

        sv_bodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Each scroll step recomputes which section is at the top.
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isToTop) {
                //滚动停止后事件
            }
        });

        homeMoreTagContainer.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing tagFlag before scrolling keeps the scroll this tap causes from moving
                // the indicator.
                tagFlag = false;
                int y = 0;
                // A position outside 0–3 leaves y at 0, so the view scrolls to 5.
                switch (tab.getPosition()) {
                    case 0:
                        y = lly_home_more_container1.getTop();
                        break;
                    case 1:
                        y = lly_home_more_container2.getTop();
                        break;
                    case 2:
                        y = lly_home_more_container3.getTop();
                        break;
                    case 3:
                        y = lly_home_more_container4.getTop();
                        break;
                }
                // Scrolling to the container top plus 5 puts scrollY past that container's top - 5
                // threshold in scrollRefreshNavigationTag, so the chosen section is the one
                // detected.
                sv_bodyContainer.smoothScrollTo(0, y + 5);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removes any custom view from the tab being left.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again repeats the jump, scrolling back to the top of its
                // section.
                tagFlag = false;
                int y = 0;
                switch (tab.getPosition()) {
                    case 0:
                        y = lly_home_more_container1.getTop();
                        break;
                    case 1:
                        y = lly_home_more_container2.getTop();
                        break;
                    case 2:
                        y = lly_home_more_container3.getTop();
                        break;
                    case 3:
                        y = lly_home_more_container4.getTop();
                        break;
                }
                sv_bodyContainer.smoothScrollTo(0, y + 5);
            }
        });


    }

    /**
     * Checks the containers from the last to the first, and the first whose top - 5 lies below
     * scrollY wins. With tops 0, 400, 900 and 1500 and scrollY 950, 950 is not above 1495 but is
     * above 895, giving index 2. If scrollY is at or above container 1's top - 5, nothing is
     * updated.
     */
    private void scrollRefreshNavigationTag(ScrollView sv) {
        if (sv == null) {
            return;
        }


        int scrollY = sv.getScrollY();

        if (scrollY > lly_home_more_container4.getTop() - 5) {
            refreshContent2NavigationFlag(3);
        } else if (scrollY > lly_home_more_container3.getTop() - 5) {
            refreshContent2NavigationFlag(2);
        } else if (scrollY > lly_home_more_container2.getTop() - 5) {
            refreshContent2NavigationFlag(1);
        } else if (scrollY > lly_home_more_container1.getTop() - 5) {
            refreshContent2NavigationFlag(0);
        }
    }

    /**
     * The parameter shadows the field of the same name; this.lastTagIndex is the previous section.
     */
    private void refreshContent2NavigationFlag(int lastTagIndex) {
        if (this.lastTagIndex != lastTagIndex) {
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            // Only user-driven scrolling moves the indicator, with animation.
            if (tagFlag) {
                // 执行动画
                homeMoreTagContainer.setScrollPosition(lastTagIndex, 0, true);
            }
        }
        // Stored every time, whether or not the indicator moved, so the next call compares against
        // the current section.
        this.lastTagIndex = lastTagIndex;

    }

    /**
     * This no-argument method calls Activity.setTheme(int). Only API 26 exactly gets the platform
     * theme, and every other level gets the app's translucent style.
     */
    private void setTheme() { //安卓8.0使用系统透明主题
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setTheme(R.style.activity_translucent_style);
        } else {
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_home_more;
    }
}
