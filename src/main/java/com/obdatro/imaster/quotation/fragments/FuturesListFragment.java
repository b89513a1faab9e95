/*
 * Builds a pull-to-refresh page of futures list modules, one for each configured exchange code
 * from 1 to 4, stacked in a vertical container inside the scroll view. The view and its setup run
 * once and are cached in mRoot. mService is created from the fragment config together with its
 * refresh interval; it turns module names into codes, serves cached lists and pushes updates to
 * mObserver. Both the cache callback and the observer look up the target module in mModulesMap by
 * that code. Refresh asks the service to reload and clears the spinner after 500 ms, while resume
 * and pause start and stop the service.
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

import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.controllers.FuturesListFragmentController;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.FuturesListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：期货列表fragment.
 */
public class FuturesListFragment extends BasicListFragment {

    /**
     * Created in initObject with the configured module list and refresh interval; module lookups,
     * cache reads, observer registration and resume/pause all go through it.
     */
    private FuturesListServiceImpl mService = null;
    /**
     * Receives the refresh view under id 999 and each module under ids 1002 and 1001 in
     * setListeners.
     */
    private FuturesListFragmentController mController = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;
    private View mRoot = null;
    /**
     * Both colours start at 0 and are replaced from resources in initObject when a context is
     * available.
     */
    private int mStockNameColor = 0x000000;
    private int mStockSubTitleColor = 0x000000;
    /**
     * Keyed by exchange code 1 to 4; the module's tag "type", setData and mObserver all use the
     * same key.
     */
    private Map<Integer,IModule> mModulesMap= new HashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The guard makes setup run only on the first call; later calls return the cached view
        // without registering listeners again.
        if (mRoot == null) {
            mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fragment_futures_list_layout, null);
            // Order matters: mService must exist before initModule and initData resolve codes,
            // mScrollView before initViews, and every module must be in mModulesMap before
            // setListeners walks it.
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
            mService = new FuturesListServiceImpl(getContext(), fragmentConfig.getModulesList(), fragmentConfig.getRefreshInterval());
        }
        if (mController == null) {
            mController = new FuturesListFragmentController(this);
        }
        // Without a context, both colours keep their initial value of 0.
        if (getContext() != null) {
            mStockNameColor = getContext().getResources().getColor(R.color.FuturesListFragment_tv_name);
            mStockSubTitleColor = getContext().getResources().getColor(R.color.FuturesListFragment_tv_subtitle);
        }
    }

    @Override
    protected void findViews(View root) {
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_futureslist_scroll);
        mScrollView = mRefreshView.getRefreshableView();
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {
        // A ScrollView holds only one direct child, so every module view goes into this vertical
        // layout.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(layoutParams);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    @Override
    protected void initModule() {
        List<String> moduleList = QuotationConfigUtils.getModuleList(getContext(),
             this.getClass());
        for (int i = 0; i < moduleList.size(); i++) {
            String moduleName = moduleList.get(i);
            int moduleCode = (int) mService.getFieldValue(moduleName);
            // Codes 1 to 4 each build one module with its exchange title, and other codes add
            // nothing. A repeated code adds a second view to the page, but the map keeps only the
            // later module.
            switch (moduleCode) {
                case 1:
                    initStockindexFuturesModule(1, "中金所");
                    break;
                case 2:
                    initStockindexFuturesModule(2, "上海期货交易所");
                    break;
                case 3:
                    initStockindexFuturesModule(3, "大连期货交易所");
                    break;
                case 4:
                    initStockindexFuturesModule(4, "郑州期货交易所");
                    break;
            }
        }
    }

    /**
     * 初始化期货模块.
     * @param type 期货市场类型
     * @param modelName 期货模块名称
     */
    private void initStockindexFuturesModule(final int type, String modelName) {
        // Factory id 1001 returns a module whose adapter the next cast expects to be a
        // ThreeColList1Adapter.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter listAdapter = (ThreeColList1Adapter)module.getModuleAdapter();
        listAdapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object item, int position, ThreeColList1Adapter.ViewHolder viewHolder) {
                ListCacheBean bean = (ListCacheBean) item;
                // The sign of cacheCol2 alone decides the plus prefix and the colour: "1.2" gives
                // "+" and the up colour, "-1.2" the down colour, and 0 the sPricelowColor branch.
                float colorFlag = NumberUtils.parseFloat(bean.getCacheCol2());
                viewHolder.col1_1.setText(bean.getName());
                viewHolder.col1_2.setText(bean.getCode());
                viewHolder.col2.setText(NumberUtils.format(bean.getCacheCol1(), bean.getType()));
                // cacheCol3 is multiplied by 100 before formatting, so 0.0345 becomes 3.45 and
                // gets a percent sign, with "+" added only when cacheCol2 is positive.
                String col3 = NumberUtils.format(NumberUtils.parseDouble(bean.getCacheCol3()) * 100, 2, true) + "%";
                if (colorFlag > 0f) {
                    col3 = "+" + col3;
                }
                viewHolder.col3.setText(col3);
                // These are set on every bind, along with the colour branch below, so each row
                // ends with a bold name and price and the resource sub-title colour on the code.
                viewHolder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.col1_2.setTextColor(mStockSubTitleColor);
                // Price and change share one colour, chosen three ways: up, down, or
                // sPricelowColor when the flag is exactly 0.
                if (colorFlag > 0f) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (colorFlag < 0f) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });
        module.setModuleName(modelName);
        module.setModuleSubTitleContent("名称", "现价", "涨跌幅");
        // The tag's type reuses the exchange code, so each module's query settings and its map key
        // stay in step.
        Map params = new HashMap();
        // 设置查询rest接口的类型
        params.put("type", type);
        // 设置sortBy
        params.put("sortBy", 0);
        // 设置排序
        params.put("order", 24);
        // 设置默认排序的字段索引
        params.put("sortByColIndex", 3);
        //设置模块tag
        module.setModuleTag(params);
        //设置模块是否显示头部 true表示显示，false表示隐藏
        module.setModuleSubtitleShow(true);
        // A later call with the same type replaces the earlier module in the map.
        mModulesMap.put(type, module);

    }

    @Override
    protected void initData() {
        List<String> moduleList = QuotationConfigUtils.getModuleList(getContext(),
                this.getClass());
        for (int i = 0; i < moduleList.size(); i++) {
            String moduleName = moduleList.get(i);
            int moduleCode = (int) mService.getFieldValue(moduleName);
            // Makes one cache request per configured code, each filling the module stored under
            // that code.
            setData(moduleCode);
        }
    }
    private void setData(final int type) {
        // Skips the request when the service has not been created.
        if (mService != null) {
            // On success the list goes to the module under the same type; failures are ignored, so
            // the module keeps its previous rows.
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
    }

    @Override
    protected void setListeners() {
        mController.register(999, mRefreshView);
        for (IModule iModule : mModulesMap.values()) {
            mController.register(1002, iModule);
            mController.register(1001, iModule);
        }
        // From here on, pushed data reaches the modules through mObserver.
        mService.registDataObserver(mObserver);
    }

    /**
     * Ends the pull-down spinner and stamps the label with the current time; it does nothing
     * before findViews has run.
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
            // Both callbacks are empty, so this call's own result does not update the modules.
            mService.refreshData(new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                }

                @Override
                public void failCallBack(String error_no, String error_info) {
                }
            });
        }
        // mStockQuotationFragment is inherited, and its indicator is started here and stopped in
        // the delayed task.
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.startRefresh();
        }
        // 延时500毫秒后结束刷新状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms after the pull whether or not refreshData has finished; the
                // no-argument Handler posts to the calling thread's looper.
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
            // Paired with onStop in onFragmentPause, so the service's work follows this page's
            // resume and pause.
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
        // This is the page label returned to callers of getName.
        return "期货";
    }

    @Override
    public void setTheme() {

    }
    /**
     * Created as a field initializer, so it exists before setListeners registers it. serviceId is
     * used directly as the mModulesMap key, so it must be one of the codes 1 to 4 that initModule
     * built.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int serviceId, Object data) {
            ArrayList<ListCacheBean> list = (ArrayList<ListCacheBean>) data;
            mModulesMap.get(serviceId).setModuleDataList(list);
        }
    };
}
