/*
 * Builds a pull-to-refresh screen that lists option underlyings in one configured module.
 * onCreateView inflates the layout once and then runs initObject, findViews, initViews,
 * initModule, initData and setListeners in that order. The order matters: initModule adds module
 * views into the container made by initViews, and initData and setListeners read the module map
 * that initModule fills. Rows get data two ways, from the cached list in setData's callback and
 * from pushes to mObserver, and both use the module type as the map key. Resume and pause start
 * and stop the service, and a pull refresh asks for new data and closes the indicator after 500
 * ms.
 */
package com.obdatro.imaster.quotation.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.obdatro.imaster.quotation.controllers.NDOTargetListFragmentController;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.NDOTargetListServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NDOTargetListFragment extends BasicListFragment {

    /**
     * Built once from the fragment's configured module list and shared by initModule, initData,
     * setListeners and the lifecycle calls.
     */
    private NDOTargetListServiceImpl mService = null;
    private NDOTargetListFragmentController mController = null;
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;
    private View mRoot = null;
    private int mStockNameColor = 0;
    private int mStockSubTitleColor = 0;
    /**
     * Maps a module type to its module. initModule only ever puts key 1, and both data paths look
     * modules up here.
     */
    private Map<Integer, IModule> mModulesMap = new HashMap<>();

    @Override
    public String getName() {
        return "股票期权";
    }

    /**
     * The pushed id is used directly as the map key, so it must be a key that initModule put; for
     * any other id, get returns null.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int id, Object data) {
            mModulesMap.get(id).setModuleDataList((ArrayList<ListCacheBean>) data);
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is kept across view recreations, so the init chain runs only on the first
        // call and later calls return the same view.
        if (mRoot == null) {
            mInflater = inflater;
            // Inflated with a null parent, so the container plays no part in the root's layout
            // params.
            mRoot = inflater.inflate(R.layout.fragment_ndo_target_list_layout, null);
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
            // The config is read only when the service does not exist yet.
            FragmentConfig fc = QuotationConfigUtils.getFragmentConfig(getContext(), this.getClass());
            mService = new NDOTargetListServiceImpl(getContext(), fc.getModulesList());
        }
        if (mController == null) {
            mController = new NDOTargetListFragmentController(this);
        }
        // With no context the two colors stay 0.
        if (getContext() != null) {
            mStockNameColor = getContext().getResources().getColor(R.color.NDOTargetListFragment_tv_name);
            mStockSubTitleColor = getContext().getResources().getColor(R.color.NDOTargetListFragment_tv_subtitle);
        }
    }

    // find views
    @Override
    protected void findViews(View root) {
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_ndo_target_list_scroll);
        // This inner scroll view hosts the vertical container that initViews adds.
        mScrollView = mRefreshView.getRefreshableView();
        String date = DateUtils.getDateString("MM/dd HH:mm:ss");
        mRefreshView.setLastUpdatedLabel(date);
    }

    // initialize modules
    @Override
    protected void initModule() {
        // Only entries whose field value is 1 create a module, and other types are skipped. A
        // repeated type-1 entry adds a second module view and replaces the map entry at key 1.
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), this.getClass());
        for (int i=0; i<modulesList.size(); i++) {
            String moduleName = modulesList.get(i);
            int type = (int)mService.getFieldValue(moduleName);
            if (type == 1) {
               initNDOTargetQuotationModule();
           }
        }
    }
    private void initNDOTargetQuotationModule() {
        // Needs mScrollRoot, so initViews must have run before this.
        final IModule ndoModule = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(ndoModule.getModuleView());
        // The cast assumes the factory returns a module backed by ThreeColList1Adapter.
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) ndoModule.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object item, int position, ThreeColList1Adapter.ViewHolder mViewHolder) {
                ListCacheBean bean = (ListCacheBean) item;
                // The color of the col2 text follows this parsed cacheCol2, while the col2 text
                // itself shows the formatted cacheCol1. A non-numeric string throws
                // NumberFormatException here.
                float col2Value = Float.parseFloat(bean.getCacheCol2());
                mViewHolder.col1_1.setText(bean.getName());
                mViewHolder.col1_2.setText(bean.getCode());
                mViewHolder.col2.setText(NumberUtils.format(bean.getCacheCol1(), bean.getType()));//现价
                // cacheCol3 is scaled by 100 before formatting, so 0.0123 becomes 1.23, and a
                // positive formatted result is shown as "+1.23%".
                String col3_str = NumberUtils.format(Double.parseDouble(bean.getCacheCol3()) * 100, 2, true);
                // The plus sign depends on the formatted text, but the color below is chosen from
                // the raw cacheCol3 value.
                if (Float.parseFloat(col3_str) > 0) {
                    col3_str = "+" + col3_str + "%";
                } else {
                    col3_str = col3_str + "%";
                }
                mViewHolder.col3.setText(col3_str);
                mViewHolder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                mViewHolder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                mViewHolder.col1_2.setTextColor(mStockSubTitleColor);
                // Rising and falling values take the configured up and down colors, and exactly
                // zero gets a fixed grey.
                if (Double.parseDouble(bean.getCacheCol3()) > 0) {
                    mViewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (Double.parseDouble(bean.getCacheCol3()) < 0){
                    mViewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    mViewHolder.col3.setTextColor(Color.parseColor("#666666"));
                }
                if (col2Value > 0) {
                    mViewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (col2Value < 0) {
                    mViewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    mViewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }

            }
        });

        ndoModule.setModuleName("期权标的");
        ndoModule.setModuleSubTitleContent("标的名称", "现价", "涨跌幅");
        // The tag's type 1 matches the map key used just below.
        Map<String, Integer> tag = new HashMap<>();
        tag.put("type", 1);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        ndoModule.setModuleTag(tag);
        mModulesMap.put(1, ndoModule);
    }





    // set listeners
    @Override
    protected void setListeners() {
        // Every module is registered under both 1002 and 1001. This must run after initModule
        // because it iterates the module map.
        mController.register(999, mRefreshView);
        for (IModule module : mModulesMap.values()) {
            mController.register(1002, module);
            mController.register(1001, module);
        }
        // The observer is registered last, after the modules it writes to exist.
        mService.registDataObserver(mObserver);
    }

    // init datas
    @Override
    protected void initData() {
        // set cache data 初始化配的几个模块 配的什么显示什么
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), this.getClass());
        // A cache request is made for every configured type, not only type 1. setData's callback
        // looks the type up in the map, so a type with no module gets null there.
        for (int i=0; i<modulesList.size(); i++) {
            String moduleName = modulesList.get(i);
            int type = (int)mService.getFieldValue(moduleName);
            setData(type);
        }

    }

    /**
     * The boxed type is captured by the callback. A failure is ignored and the module keeps its
     * previous list.
     */
    private void setData(Integer type) {
        mService.getDataCache(type, new ICallBack() {
            @Override
            public void successCallBack(Object o) {
                ArrayList<ListCacheBean> list = (ArrayList<ListCacheBean>) o;
                mModulesMap.get(type).setModuleDataList(list);
            }

            @Override
            public void failCallBack(String s, String s1) {

            }
        });

    }

    // init view
    @Override
    protected void initViews() {
        // All module views stack in this vertical container inside the scroll view.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(lp);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    // refresh
    @Override
    public void onRefresh() {

        if (mService != null) {
            // The refresh callbacks do nothing, so this method does not handle the refresh result
            // itself.
            mService.refreshData(new ICallBack() {
                @Override
                public void successCallBack(Object o) {

                }

                @Override
                public void failCallBack(String error, String errorInfo) {

                }
            });
        }
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.startRefresh();
        }
        // The indicator closes on a fixed 500 ms timer, not when the service answers. The Handler
        // is bound to the calling thread's looper.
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
    /**
     * The null check covers a call made before findViews has run.
     */
    public void refreshComplete() {
        if (mRefreshView != null) {
            mRefreshView.onPullDownRefreshComplete();
            String date = DateUtils.getDateString("MM/dd HH:mm:ss");
            mRefreshView.setLastUpdatedLabel(date);
        }
    }
    @Override
    public void onFragmentResume() {
        // Resume restarts the service's updates, and pause below stops them through onStop.
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.hideOptionalEdit();
        }
        if (mService != null) {
            mService.onResume();
        }
        Log.i("LIVE", "NDOTargetResume");
    }
    @Override
    public void onFragmentPause() {
        if (mService != null) {
            mService.onStop();
        }
        Log.i("LIVE", "NDOTargetResume");

    }


    @Override
    public void setTheme() {

    }
}
