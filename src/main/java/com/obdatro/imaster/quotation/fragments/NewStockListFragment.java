/*
 * Builds a scrolling page of three stacked parts: a calendar bar with today's new-stock count, a
 * subscription module and a quote module. Each part is filled by its own request to
 * NewStockListServiceImpl. onCreateView runs the setup steps once, in an order where each step
 * uses what the one before it created, and caches the root for later calls.
 * NewStockListFragmentController gets the pull gesture and the clicks. A refresh reloads all three
 * requests and ends the pull animation after a fixed delay, not when the data arrives.
 */
package com.obdatro.imaster.quotation.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.controllers.NewStockListFragmentController;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.adapters.FourColList1Adapter;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.NewStockCalendarBean;
import com.jalvirex.aqf.bean.NewStockCalendarCountBean;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.services.NewStockListServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：新股列表fragment. A new-stock calendar bar (count of today's new stocks; opens the calendar
 * list when there is any), today's subscriptions (module type 1003, NewStockCalendarBean items) and
 * the real-time new-stock quote list (module type 1001, ListCacheBean items).
 */
public class NewStockListFragment extends BasicListFragment {

    /**
     * Created once in initObject. loadData returns early while it is null, and onFragmentPause
     * tells it to stop.
     */
    private NewStockListServiceImpl mService = null;
    private NewStockListFragmentController mController = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;
    private View mRoot = null;
    private View mCalendarBar = null;
    private TextView mCalendarCountTv = null;
    private IModule mSubscribeModule = null;
    private IModule mQuotationModule = null;
    /**
     * Set by the count callback, and stays false until that request first succeeds.
     */
    private boolean mHaveNewStock = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup runs only for the first view, so a later onCreateView on the same instance returns
        // the cached tree with its data and listeners in place. findViews must come before
        // initViews because it provides mScrollView, and initViews before initModule because it
        // provides mScrollRoot. setListeners comes last because it registers those views and
        // modules.
        if (mRoot == null) {
            mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fragment_new_stock_list_layout, null);
            initObject();
            findViews(mRoot);
            initViews();
            initModule();
            initData();
            setListeners();
        }
        return mRoot;
    }

    private void initObject() {
        if (mService == null) {
            mService = new NewStockListServiceImpl(getContext());
        }
        if (mController == null) {
            mController = new NewStockListFragmentController(this);
        }
    }

    @Override
    protected void findViews(View root) {
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_new_stock_list_scroll);
        mScrollView = mRefreshView.getRefreshableView();
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {
        // A ScrollView holds a single child, so this vertical LinearLayout becomes that child, and
        // the bar and the modules are stacked inside it in the order they are added.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(layoutParams);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
        // Inflated against mScrollRoot with attachToRoot false so it gets LinearLayout params,
        // then added by hand. It is added first and so stays on top.
        mCalendarBar = mInflater.inflate(R.layout.new_stock_calendar_layout, mScrollRoot, false);
        mCalendarBar.setId(R.id.new_stock_calendar_LinearLayout);
        ((TextView) mCalendarBar.findViewById(R.id.module_three_col_1_title)).setText("新股日历");
        mCalendarCountTv = (TextView) mCalendarBar.findViewById(R.id.new_stock_calendar_count_tv);
        mScrollRoot.addView(mCalendarBar);
    }

    @Override
    protected void initModule() {
        // Added after the calendar bar and before the quote module, which fixes their order on
        // screen.
        mSubscribeModule = ModuleFactory.createModule(getContext(), IModule.FOUR_COL_LIST_1_TYPE);
        mScrollRoot.addView(mSubscribeModule.getModuleView());
        ((FourColList1Adapter) mSubscribeModule.getModuleAdapter()).setOnGetViewListener(new FourColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object item, int position, FourColList1Adapter.ViewHolder viewHolder) {
                // Rows are cast to NewStockCalendarBean, so the list given to this module must
                // hold only that type.
                NewStockCalendarBean bean = (NewStockCalendarBean) item;
                viewHolder.col1_1.setText(bean.getName());
                viewHolder.col1_2.setText(bean.getSubscribeCode());
                viewHolder.col2.setText(bean.getIssuePrice());
                viewHolder.col3.setText(bean.getApplyMaxOnline());
                viewHolder.col4.setText(bean.getDilutedPeRatio());
            }
        });
        mSubscribeModule.setModuleName("今日申购");
        mSubscribeModule.setModuleSubTitleContent("名称", "发行价", "申购上限", "市盈率");
        mSubscribeModule.setModuleSubtitleShow(true);
        mSubscribeModule.setMoreListButtonShow(false);

        mQuotationModule = ModuleFactory.createModule(getContext(), IModule.THREE_COL_LIST_1_TYPE);
        mScrollRoot.addView(mQuotationModule.getModuleView());
        ((ThreeColList1Adapter) mQuotationModule.getModuleAdapter()).setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object item, int position, ThreeColList1Adapter.ViewHolder viewHolder) {
                ListCacheBean bean = (ListCacheBean) item;
                // Both the plus sign and the color come from cacheCol2, not from the percent value
                // in cacheCol3.
                float colorFlag = NumberUtils.parseFloat(bean.getCacheCol2());
                viewHolder.col1_1.setText(bean.getName());
                viewHolder.col1_2.setText(bean.getCode());
                viewHolder.col2.setText(NumberUtils.format(bean.getCacheCol1(), bean.getType()));
                // cacheCol3 is multiplied by 100 before formatting and gets a percent sign. For
                // example, 0.05 is passed on as 5, and a + is added in front when cacheCol2 is
                // above zero.
                String col3 = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol3()) * 100, 2, true) + "%";
                if (colorFlag > 0f) {
                    col3 = "+" + col3;
                }
                viewHolder.col3.setText(col3);
                viewHolder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                // Above zero picks the up color, below zero the down color, and exactly zero the
                // third color. Color.parseColor throws if the configured string is not a valid
                // color.
                String color = colorFlag > 0f ? QuotationConfigUtils.sPriceUpColor
                        : colorFlag < 0f ? QuotationConfigUtils.sPriceDownColor : QuotationConfigUtils.sPricelowColor;
                viewHolder.col2.setTextColor(Color.parseColor(color));
                viewHolder.col3.setTextColor(Color.parseColor(color));
            }
        });
        mQuotationModule.setModuleName("新股行情");
        mQuotationModule.setModuleSubTitleContent("名称", "现价", "涨跌幅");
        mQuotationModule.setModuleSubtitleShow(true);
        // This map is attached to the module as its tag: list type, sort by rise percent,
        // descending order, on the third column. Nothing in this class reads it back.
        Map<String, Integer> params = new HashMap<>();
        params.put("type", NewStockListServiceImpl.NEW_STOCK_QUOTATION_LIST_TYPE);
        params.put("sortBy", NewStockListServiceImpl.SORT_BY_UP_PERCENT);
        params.put("order", NewStockListServiceImpl.SORT_DOWN);
        params.put("sortByColIndex", 3);
        mQuotationModule.setModuleTag(params);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        if (mService == null) {
            return;
        }
        // The three requests are independent, and their callbacks may arrive in any order. Each
        // callback fills only its own part of the page.
        mService.refreshData(NewStockListServiceImpl.NEW_STOCK_CALENDAR_COUNT_TYPE, new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                ArrayList<NewStockCalendarCountBean> list = (ArrayList<NewStockCalendarCountBean>) result;
                // A null or empty result gives a null count. mHaveNewStock is true only when the
                // count parses above zero, so "3" shows the text for three new stocks while "0"
                // shows the no-new-stock text.
                String count = list == null || list.isEmpty() ? null : list.get(0).getTotalIssueList();
                mHaveNewStock = NumberUtils.parseDouble(count) > 0;
                mCalendarCountTv.setText(mHaveNewStock ? "今日新股" + count + "只" : "今日无新股");
            }

            // Failures are ignored, so the bar keeps whatever text it showed before.
            @Override
            public void failCallBack(String error_no, String error_info) {
            }
        });
        mService.refreshData(NewStockListServiceImpl.NEW_STOCK_CALENDAR_SUBSCRIBE_LIST_TYPE, new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                // Replaces the module's rows with the result, which must hold NewStockCalendarBean
                // items to match the row binder set in initModule.
                mSubscribeModule.setModuleDataList((ArrayList<?>) result);
            }

            @Override
            public void failCallBack(String error_no, String error_info) {
            }
        });
        mService.refreshData(NewStockListServiceImpl.NEW_STOCK_QUOTATION_LIST_TYPE, new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                mQuotationModule.setModuleDataList((ArrayList<?>) result);
            }

            @Override
            public void failCallBack(String error_no, String error_info) {
            }
        });
    }

    @Override
    protected void setListeners() {
        // Each call hands a view or module to the controller under an event id. The calendar bar's
        // id is a bare number, kept as it stands. The quote module is registered for both item
        // clicks and view clicks.
        mController.register(NewStockListFragmentController.ON_PULL_TO_REFRESH, mRefreshView);
        mController.register(7974913, mCalendarBar);
        mController.register(IModule.ON_ITEM_CLICK, mSubscribeModule);
        mController.register(IModule.ON_ITEM_CLICK, mQuotationModule);
        mController.register(IModule.ON_VIEW_CLICK, mQuotationModule);
    }

    public void refreshComplete() {
        if (mRefreshView != null) {
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }

    /**
     * 是否有今日新股; the calendar bar opens the calendar list only then.
     */
    public boolean isHaveNewStock() {
        return mHaveNewStock;
    }

    @Override
    public void onRefresh() {
        loadData();
        // mStockQuotationFragment is not set in this class and may be null, so each use of it is
        // guarded.
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.startRefresh();
        }
        // The Handler binds to the calling thread's looper. After 500 ms the pull animation ends
        // and mStockQuotationFragment stops refreshing, whether or not the three requests have
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshComplete();
                if (mStockQuotationFragment != null) {
                    mStockQuotationFragment.stopRefresh();
                }
            }
        }, 500);
    }

    @Override
    public void onFragmentResume() {
        // Hides the optional-stock edit control of mStockQuotationFragment each time this page
        // comes back into view.
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.hideOptionalEdit();
        }
    }

    @Override
    public void onFragmentPause() {
        // Stops the service when this page leaves view.
        if (mService != null) {
            mService.onStop();
        }
    }

    @Override
    public String getName() {
        return "新股";
    }

    @Override
    public void setTheme() {
    }
}
