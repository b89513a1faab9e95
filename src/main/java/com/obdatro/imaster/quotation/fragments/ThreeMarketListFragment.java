/*
 * Builds a scrollable quotation page: a pull-to-refresh scroll view holds one vertical column,
 * which stacks an index chart fragment, a divider and a stock list fragment. onCreateView inflates
 * and assembles this tree only once and returns the cached root afterwards. A pull-down refresh is
 * passed to both child fragments, and the indicator closes on a fixed delay. Data from the list
 * service reaches the title view both as one-off cache reads and as observer pushes. A timer task
 * is registered under the class name on resume and removed on pause, with QuotationAlarmManager as
 * a fallback when registration fails.
 */
package com.obdatro.imaster.quotation.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obdatro.imaster.quotation.utils.QuotationAlarmManager;
import com.obdatro.imaster.quotation.views.ThreeMarketTitleView;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.TimerService;
import com.jalvirex.aqf.services.TmListServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新三板
 */

public class ThreeMarketListFragment extends BasicListFragment implements QuotationAlarmManager.IStartTimer {
    /**
     * Stays null until initObject runs and is nulled again in onDestroy, so every lifecycle method
     * here checks it before use.
     */
    private TmListServiceImpl mService = null;

    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;

    private LayoutInflater mInflater = null;

    private View mRoot = null;
    private String key;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached root keeps the views and child fragments from being rebuilt when
        // the view is requested again, so findViews, initViews and initListFragment each run only
        // once per instance.
        if (mRoot == null) {
            mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fragment_list_layout, null);
            findViews(mRoot);
            initViews();
            // Must come after initViews because it appends to mScrollRoot, so the list sits below
            // the chart and the divider.
            initListFragment();
        }
        return mRoot;
    }

    @Override
    protected void initModule() {
    }

    private void initObject() {
        if (mService == null) {
            FragmentConfig fragmentConfig = QuotationConfigUtils.getFragmentConfig(getActivity(), this.getClass());
            // Later calls keep the first service, so the module list is read from the fragment
            // config only once.
            mService = new TmListServiceImpl(fragmentConfig.getModulesList());
        }
    }

    @Override
    protected void findViews(View view) {
        mRefreshView = view.findViewById(R.id.fragment_list_scroll);
        mScrollView = mRefreshView.getRefreshableView();
        // Shows the current time as the last-update label before any refresh has happened.
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    @Override
    protected void initViews() {
        // A ScrollView holds a single child, so every section is added to this vertical column
        // rather than to the ScrollView.
        mScrollRoot = new LinearLayout(getContext());
        mScrollRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
        FrameLayout frameLayout = new FrameLayout(getContext());
        // The chart fragment is loaded into this container by its id, so the id has to be set
        // before loadRootFragment runs.
        frameLayout.setId(R.id.id_fm_xsb_stock_gallery_container);
        mScrollRoot.addView(frameLayout);
        indexSmallChartFragment = new IndexSmallChartFragment();
        Bundle bundle = new Bundle();
        // The chart fragment receives its starting rows through its arguments under this key.
        ArrayList<ListCacheBean> parcelableArrayList = getIndexData();
        bundle.putParcelableArrayList("bundle_key_data", parcelableArrayList);
        indexSmallChartFragment.setArguments(bundle);
        loadRootFragment(R.id.id_fm_xsb_stock_gallery_container, indexSmallChartFragment);

        View splitLine = new View(getContext());
        splitLine.setBackgroundColor(Color.parseColor("#F5F5F7"));
        // Adds a 6dp-high grey band with a 6dp top margin between the chart and the list.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 6));
        params.topMargin = DisplayUtils.dip2px(getContext(), 6);
        mScrollRoot.addView(splitLine, params);
    }

    IndexSmallChartFragment indexSmallChartFragment;

    private ArrayList<ListCacheBean> getIndexData() {
        ArrayList<ListCacheBean> beans = new ArrayList<>();
        ListCacheBean listCacheBean = new ListCacheBean();
        // Each row starts with "--" in all three display columns; only code, market, name and type
        // are filled in.
        listCacheBean.setCacheCol1("--");
        listCacheBean.setCacheCol2("--");
        listCacheBean.setCacheCol3("--");
        listCacheBean.setCode("899002");
        listCacheBean.setMarket("SZ");
        listCacheBean.setName("三板做市");
        listCacheBean.setType(42);
        beans.add(listCacheBean);
        ListCacheBean listCacheBean1 = new ListCacheBean();
        listCacheBean1.setCacheCol1("--");
        listCacheBean1.setCacheCol2("--");
        listCacheBean1.setCacheCol3("--");
        listCacheBean1.setCode("899001");
        listCacheBean1.setMarket("SZ");
        listCacheBean1.setName("三板成指");
        listCacheBean1.setType(42);
        beans.add(listCacheBean1);

        ListCacheBean listCacheBean2 = new ListCacheBean();
        listCacheBean2.setCacheCol1("--");
        listCacheBean2.setCacheCol2("--");
        listCacheBean2.setCacheCol3("--");
        listCacheBean2.setCode("899003");
        listCacheBean2.setMarket("SZ");
        listCacheBean2.setName("创新指数");
        listCacheBean2.setType(42);
        beans.add(listCacheBean2);
        return beans;
    }

    private ThreeMarketTitleView titleView;
    private ThreeMarketStockListFragment listFragment;

    private void initListFragment() {
        try {
            FrameLayout layout = new FrameLayout(getActivity());
            layout.setId(R.id.three_market_list_fragment);
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mScrollRoot.addView(layout);
            listFragment = new ThreeMarketStockListFragment();
            // The transaction commits after the container has been added to mScrollRoot, so the
            // fragment is placed in a container that is already in the view tree.
            getFragmentManager().beginTransaction().add(R.id.three_market_list_fragment, listFragment).commit();
        } catch (Exception e) {
            // A failure is only printed, and listFragment may then be set without being attached.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Issues one cache request per configured module and relies on mService already existing.
        // For three module names, setData runs three times.
        List<String> moduleList = QuotationConfigUtils.getModuleList(getContext(), getClass());
        for (int i = 0; i < moduleList.size(); i++) {
            String currentModule = moduleList.get(i);
            // The service maps the module name to a numeric type, which is cast to int for the
            // cache request.
            int currentModuleType = (int) mService.getFieldValue(currentModule);
            setData(currentModuleType);
        }
    }

    private void setData(int type) {
        mService.getDataCache(type, new ICallBack() {

            @Override
            public void successCallBack(Object result) {
                // A successful result is treated as a list of ListCacheBean, and it reaches the
                // screen only when titleView is set.
                ArrayList<ListCacheBean> list = (ArrayList<ListCacheBean>) result;
                if (titleView != null) {
                    titleView.setDataList(list);
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorMsg) {
            }
        });
    }

    @Override
    protected void setListeners() {
        mService.registDataObserver(mObserver);
    }


    private IDataChangeObserver mObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int type, Object result) {
            // Pushes can arrive after the fragment is gone, so they are dropped once it is no
            // longer alive.
            if (!isAlive()) return;
            ArrayList<ListCacheBean> list = (ArrayList<ListCacheBean>) result;
            if (titleView != null) {
                titleView.setDataList(list);
            }
        }
    };

    /**
     * Closes the pull-down indicator and stamps the label with the time the refresh finished.
     */
    public void refreshComplete() {
        mRefreshView.onPullDownRefreshComplete();
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    public void onRefresh() {
        if (listFragment != null)
            listFragment.onRefresh();
        if (indexSmallChartFragment != null)
            indexSmallChartFragment.onRefresh();
        // The indicator closes 500 ms after the children are asked to refresh, whether or not
        // their data has arrived.
        if (mRefreshView != null)
            mRefreshView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    refreshComplete();
                }
            }, 500);
    }

    @Override
    public void setTheme() {
    }

    @Override
    public String getName() {
        return "新三板";
    }

    @Override
    public void onFragmentResume() {
        // Hides the optional-stock edit state each time this page becomes the visible one.
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.hideOptionalEdit();
        }
        if (mService != null) {
            // Paired with onStop in onFragmentPause so the service runs only while the page is
            // shown.
            mService.onResume();
        }
    }

    @Override
    public void onFragmentPause() {
        if (mService != null) {
            mService.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key is the class's simple name, the same for every instance, and onPause removes the
        // task and the alarm under the same key.
        key = ThreeMarketListFragment.this.getClass().getSimpleName();
        if (!addTask()) {
            // If TimerService refuses the task, the alarm manager is given this fragment and later
            // calls onStartTimer to try again.
            QuotationAlarmManager.getInstance().registerTimer(key, this);
        }
    }

    private boolean addTask() {
        return TimerService.getInstance().addTask(getContext(), key, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        TimerService.getInstance().removeTask(key);
        QuotationAlarmManager.getInstance().unregisterTimer(key);
    }

    @Override
    public void onStartTimer() {
        // Called back by QuotationAlarmManager to retry the registration that failed in onResume.
        addTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mService != null) {
            mService.onDestory();
        }
        // Nulling the service makes the later null checks in the resume and pause hooks skip it.
        mService = null;
    }
}
