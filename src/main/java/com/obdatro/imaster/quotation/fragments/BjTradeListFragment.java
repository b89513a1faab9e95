/*
 * Builds a scrollable list page inside a pull-to-refresh view, where each module code from the
 * fragment's configuration may add one list module to a vertical container. The view and its setup
 * run once and are cached in mRoot. mService, built from the fragment config, turns module names
 * into codes, serves cached lists and pushes later updates to mObserver, and both paths hand a
 * list to the module stored in mModulesMap under the same code. Only code 1 creates a module here.
 * Pull-to-refresh asks the service to reload and ends the spinner after a fixed 500 ms, while
 * resume and pause start and stop the service.
 */
package com.obdatro.imaster.quotation.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.controllers.BjTradeListFragmentController;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.BjTradeListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：股转列表页fragment.
 */
public class BjTradeListFragment extends BasicListFragment {

    /**
     * Created once in initObject from the configured module list; module lookups, cache reads,
     * observer registration and resume/pause all go through it.
     */
    private BjTradeListServiceImpl mService = null;
    /**
     * Receives the refresh view under id 999 and each module under ids 1002 and 1001 in
     * setListeners.
     */
    private BjTradeListFragmentController mController = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;
    private View mRoot = null;
    /**
     * Keyed by module code; setData and mObserver fetch the target module by that same code, so a
     * code that never built a module has no entry here.
     */
    private Map<Integer,IModule> mModulesMap= new HashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The guard makes the inflate-and-init chain run only on the first call; later calls
        // return the cached view, so listeners and observers are not registered twice.
        if (mRoot == null) {
            mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fragment_ggt_list_layout, null);
            // Order matters: initObject must create mService before initModule and initData call
            // getFieldValue, findViews must set mScrollView before initViews adds to it, and
            // setListeners runs last so it sees every module already in mModulesMap.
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
            FragmentConfig fragmentConfig = QuotationConfigUtils.getFragmentConfig(getContext(), this.getClass());
            mService = new BjTradeListServiceImpl(getContext(), fragmentConfig.getModulesList());
        }
        if (mController == null) {
            mController = new BjTradeListFragmentController(this);
        }
    }

    @Override
    protected void findViews(View root) {
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_ggt_list_scroll);
        mScrollView = mRefreshView.getRefreshableView();
        // The label starts with the creation time and is stamped again in refreshComplete.
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {
        // A ScrollView holds only one direct child, so every module view is stacked inside this
        // vertical layout instead.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(layoutParams);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    @Override
    protected void initModule() {
        // This is the same config list that initData walks later, and each name is turned into a
        // numeric code by the service.
        List<String> moduleList = QuotationConfigUtils.getModuleList(getContext(),
                this.getClass());
        for (int i = 0; i < moduleList.size(); i++) {
            String moduleName = moduleList.get(i);
            int moduleCode = (int) mService.getFieldValue(moduleName);
            // Only code 1 builds a module; any other code is skipped, so nothing is added to the
            // page or the map for it.
            switch (moduleCode) {
                case 1:
                    initGGTStockModule();
                    break;
            }
        }

    }

    /**
     * 初始化股转模块.
     */
    private void initGGTStockModule() {
        // Factory id 1001 yields a module whose adapter the cast below expects to be a
        // ThreeColList1Adapter.
        IModule indexModule = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(indexModule.getModuleView());
        ThreeColList1Adapter listAdapter = (ThreeColList1Adapter)indexModule.getModuleAdapter();
        listAdapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object item, int position, ThreeColList1Adapter.ViewHolder viewHolder) {
                ListCacheBean bean = (ListCacheBean) item;
                // The sign of cacheCol2 alone picks both the plus prefix and the colour: "0.5"
                // gives "+" and the up colour, "-0.5" the down colour, and 0 the sPricelowColor
                // branch.
                float color = NumberUtils.parseFloat(bean.getCacheCol2());
                viewHolder.col1_1.setText(bean.getName());
                viewHolder.col1_2.setText(bean.getCode());
                viewHolder.col2.setText(NumberUtils.format(bean.getCacheCol1(), bean.getType()));
                // cacheCol3 is multiplied by 100 before formatting, so 0.0123 becomes 1.23 and
                // then gets a percent sign.
                String col3 = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol3()) * 100, 2, true) + "%";
                if (color > 0f) {
                    col3 = "+" + col3;
                }
                viewHolder.col3.setText(col3);
                if (color > 0f) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (color < 0f) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });
        indexModule.setModuleName("北交所");
        indexModule.setModuleSubTitleContent("名称代码", "现价(HKD)", "涨跌幅");
        // The tag map carries this module's query settings; its type 1 matches the code used as
        // the map key below.
        Map params = new HashMap();
        // 设置查询rest接口的类型
        params.put("type", 1);
        // 设置sortBy
        params.put("sortBy", 1);
        // 设置排序
        params.put("order", 0);
        // 设置默认排序的字段索引 (根据ListCacheBean字段顺序)
        params.put("sortByColIndex", 3);
        //设置模块tag
        indexModule.setModuleTag(params);
        // Key 1 must equal the code that setData and mObserver receive, or their lookups find no
        // module.
        mModulesMap.put(1, indexModule);
    }


    @Override
    protected void initData() {
        List<String> moduleList = QuotationConfigUtils.getModuleList(getContext(),
                this.getClass());
        for (int i = 0; i < moduleList.size(); i++) {
            String moduleName = moduleList.get(i);
            int moduleCode = (int) mService.getFieldValue(moduleName);
            // Makes one cache request per configured code, and each request fills the module
            // stored under that code.
            setData(moduleCode);
        }
    }
    private void setData(final int type) {
        // On success the list goes to the module under the same type; failures are ignored, so the
        // module keeps whatever it showed before.
        mService.getDataCache(type, new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                ArrayList<ListCacheBean> listCacheBeans = (ArrayList<ListCacheBean>) result;
                mModulesMap.get(type).setModuleDataList(listCacheBeans);
            }

            @Override
            public void failCallBack(String error_no, String error_info) {

            }
        });
    }

    @Override
    protected void setListeners() {
        mController.register(999, mRefreshView);
        for (IModule iModule : mModulesMap.values()) {
            mController.register(1002, iModule);
            mController.register(1001, iModule);
        }
        // From here on, data the service pushes arrives through mObserver.
        mService.registDataObserver(mObserver);
    }

    /**
     * Ends the pull-down spinner and stamps the label with the current time; it does nothing if
     * the view was never created.
     */
    public void refreshComplete() {
        if (mRefreshView != null) {
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }


    @Override
    public void onRefresh() {
        if (mService != null) {
            // Both callbacks are empty, so the result of this call does not touch the modules
            // directly.
            mService.refreshData(new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                }

                @Override
                public void failCallBack(String error_no, String error_info) {
                }
            });
        }
        // mStockQuotationFragment is inherited, and its refresh indicator is started here and
        // stopped in the delayed task.
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.startRefresh();
        }
        // 延时500毫秒后结束刷新状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after the pull whether or not refreshData has finished; the
                // no-argument Handler posts to the looper of the thread that called onRefresh.
                refreshComplete();
                if (mStockQuotationFragment != null) {
                    mStockQuotationFragment.stopRefresh();
                }
            }
        }, 500);
    }

    @Override
    public void onFragmentResume() {
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.hideOptionalEdit();
        }
        if (mService != null) {
            // Paired with onStop in onFragmentPause, so the service is started and stopped along
            // with this page.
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
    public String getName() {
        // This is the same text used as the module title.
        return "北交所";
    }

    @Override
    public void setTheme() {

    }
    /**
     * Created as a field initializer, so it already exists when setListeners registers it;
     * serviceId is used directly as the mModulesMap key and must be a code that initModule built.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int serviceId, Object data) {
            ArrayList<ListCacheBean> list = (ArrayList<ListCacheBean>) data;
            mModulesMap.get(serviceId).setModuleDataList(list);
        }
    };
}
