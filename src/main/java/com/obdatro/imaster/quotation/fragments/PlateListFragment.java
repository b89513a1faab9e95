/*
 * Builds a scrolling page of plate lists with one module per configured module name, and a data
 * observer keeps each module up to date. onCreateView runs setup once in a fixed order: objects,
 * views, the scroll container, modules, cached data, then listeners. The order matters because
 * each step reads fields set by an earlier one. mModulesMap is keyed by module type and is the
 * state shared by the observer, setData and controller registration. A pull-to-refresh asks the
 * service to refresh and closes the spinner after a fixed delay. Resume and pause start and stop
 * the service.
 */
package com.obdatro.imaster.quotation.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obdatro.imaster.quotation.controllers.PlateFragmentController;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.PlateListServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlateListFragment extends BasicListFragment {
    private PlateListServiceImpl mService = null;
    private PlateFragmentController mController = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;
    private View mRoot = null;
    private int mStockNameColor = 0;
    private int mStockSubTitleColor = 0;
    /**
     * Filled in initModule. The observer and setData look modules up by type here, so a type must
     * have been added before its data arrives.
     */
    private Map<Integer, IModule> mModulesMap = new HashMap<>();
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int type, Object data) {
            // Pushed updates replace the whole data list of the module whose type matches.
            mModulesMap.get(type).setModuleDataList((ArrayList) data);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRoot == null) {
            mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fragment_plate_list_layout, null);
            // The service and controller must exist before initModule and setListeners use them.
            // findViews must set mScrollView before initViews adds the container to it.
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
            // The config is looked up by this fragment's class, and its module names are passed to
            // the service.
            FragmentConfig fragmentConfig = QuotationConfigUtils.getFragmentConfig(getContext(), this.getClass());
            mService = new PlateListServiceImpl(getContext(), fragmentConfig.getModulesList());
        }

        if (mController == null) {
            mController = new PlateFragmentController(this);
        }

        // The colours are read only when a context is attached. Otherwise they stay 0.
        if (getContext() != null) {
            mStockNameColor = getContext().getResources().getColor(R.color.IndexListFragment_tv_name);
            mStockSubTitleColor = getContext().getResources().getColor(R.color.IndexListFragment_tv_subtitle);
        }
    }

    @Override
    protected void findViews(View view) {
        mRefreshView = (PullToRefreshScrollView) view.findViewById(R.id.fragment_plate_list_scroll);
        // The pull-to-refresh view wraps the real ScrollView, which is kept for adding content.
        mScrollView = mRefreshView.getRefreshableView();
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {
        // A ScrollView holds a single child, so this vertical LinearLayout is the container that
        // every module view is appended to.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(layoutParams);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    @Override
    protected void initModule() {
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), this.getClass());
        for (int i = 0; i < modulesList.size(); i++) {
            String s = modulesList.get(i);
            // The service maps a configured name to an Integer type code. That code drives the
            // title, the map key and the data requests.
            Integer moduleType = (Integer) mService.getFieldValue(s);
            // Module type codes: 1 industry, 2 concept, 3 district
            String name = "";
            // Any other code leaves the title empty, but the module is still built.
            switch (moduleType) {
                case 1:
                    name = "行业板块";
                    break;
                case 2:
                    name = "概念板块";
                    break;
                case 3:
                    name = "地域板块";
                    break;
            }
            // Despite the name, this method is called for every module type.
            initIndustryPlateModule(name, moduleType);
        }
    }


    private void initIndustryPlateModule(String moduleName, int moduleType) {
        // Every module except the industry one is preceded by a divider
        if (moduleType != 1) {
            View view = new View(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 10)));
            view.setBackgroundColor(Color.parseColor("#f1f2f3"));
            mScrollRoot.addView(view);
        }
        // Every module is created from the same factory template, whatever its type.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ((ThreeColList1Adapter) module.getModuleAdapter()).setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object object, int position, ThreeColList1Adapter.ViewHolder holder) {
                // A row shows the plate name in bold with its sub-line hidden, a blank middle
                // column and a change percentage in the third column.
                ListCacheBean cacheBean = (ListCacheBean) object;
                holder.col1_1.setText(cacheBean.getName());
                holder.col1_2.setVisibility(View.GONE);
                holder.col2.setText("");

                // cacheCol1 is read as a fraction, scaled by 100 and formatted to 2 places with %
                // appended. For example, 0.0235 is scaled to 2.35 before formatting, and because
                // it is positive it then gets a + prefix. Zero and negative values get no prefix
                // here.
                String col3StyleValue = NumberUtils.format(NumberUtils.parseDouble(cacheBean.getCacheCol1()) * 100, 2, true) + "%";
                col3StyleValue = NumberUtils.parseDouble(cacheBean.getCacheCol1()) > 0 ? "+" + col3StyleValue : col3StyleValue;
                holder.col3.setText(col3StyleValue);
                holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                // The colour follows the sign of the same value, and exactly zero uses the low
                // colour.
                if (NumberUtils.parseDouble(cacheBean.getCacheCol1()) > 0) {
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (NumberUtils.parseDouble(cacheBean.getCacheCol1()) < 0) {
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });

        module.setModuleName(moduleName);
        module.setModuleSubTitleContent("行业名称", "涨跌幅", "领涨股");
        // The tag map carries the module's type and sort settings, which are read wherever the
        // module's tag is used.
        Map<String, Integer> moduleTagMap = new HashMap<>();
        moduleTagMap.put("type", moduleType);
        moduleTagMap.put("sortBy", 1);
        moduleTagMap.put("order", 0);
        moduleTagMap.put("sortByColIndex", 2);
        module.setModuleTag(moduleTagMap);
        module.setModuleSubtitleShow(false);
        // If the type is a duplicate, this replaces the earlier map entry, while the earlier view
        // stays in mScrollRoot.
        mModulesMap.put(moduleType, module);
    }

    @Override
    protected void initData() {
        // The module list is read again so that data is requested for each configured type in the
        // same order the modules were built.
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), this.getClass());
        for (int i = 0; i < modulesList.size(); i++) {
            String s = modulesList.get(i);
            Integer moduleType = (Integer) mService.getFieldValue(s);
            setData(moduleType);
        }
    }

    private void setData(int type) {
        // Cached data for one type is loaded into its module. On failure nothing happens, so the
        // module keeps its current list.
        mService.getDataCache(type, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                ArrayList<ListCacheBean> data = (ArrayList<ListCacheBean>) object;
                mModulesMap.get(type).setModuleDataList(data);
            }

            @Override
            public void failCallBack(String error_no, String error_info) {
            }
        });
    }

    @Override
    protected void setListeners() {
        // The refresh view and each module are registered with the controller under fixed codes
        // that the controller dispatches on.
        mController.register(999, mRefreshView);
        for (IModule module : mModulesMap.values()) {
            mController.register(1002, module);
            mController.register(1001, module);
        }

        // The observer is registered last, after every type it can receive already has a module in
        // the map.
        mService.registDataObserver(mObserver);
    }

    /**
     * Stops the pull-down spinner and stamps the label with the current time, skipped if the views
     * were never built.
     */
    public void refreshComplete() {
        if (mRefreshView != null) {
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }

    @Override
    public void onRefresh() {
        // Both callbacks are empty, because refreshed data reaches the modules through mObserver.
        if (mService != null) mService.refreshData(new ICallBack() {
            @Override
            public void successCallBack(Object object) {
            }

            @Override
            public void failCallBack(String error_no, String error_info) {
            }
        });
        // mStockQuotationFragment comes from the base class and may be null. It is asked to
        // refresh as well.
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.startRefresh();
        }
        if (mRefreshView != null) {
            // The spinner is closed after 500 ms whether or not the refresh has finished.
            mRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            }, 500);
        }
    }

    @Override
    public void setTheme() {

    }

    @Override
    public void onFragmentResume() {
        if (mStockQuotationFragment != null) {
            // On resume the parent's optional-edit control is hidden and the service resumes its
            // updates.
            mStockQuotationFragment.hideOptionalEdit();
        }
        if (mService != null) {
            mService.onResume();
        }
        Log.i("LIVE", "PlateResume");
    }

    @Override
    public void onFragmentPause() {
        if (mService != null) {
            // The service stops updating while the fragment is paused, and onFragmentResume
            // restarts it.
            mService.onStop();
        }
        Log.i("LIVE", "platePause");
    }

    @Override
    public String getName() {
        return "板块";
    }
}
