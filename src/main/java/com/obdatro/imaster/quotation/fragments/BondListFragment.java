/*
 * Shows a scrolling bond quotation page made of stacked three-column list modules, one per bond
 * category, inside a pull-to-refresh view. On the first onCreateView the fragment builds a service
 * and a controller, creates the scroll column and builds one module for each category key that the
 * service maps to a known type. It then fills each module from the service's cache and wires up
 * the controller and a data observer. Modules are kept in mModulesMap under their integer type,
 * and cache callbacks and observer pushes use that same type to find the module whose list they
 * replace.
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

import com.obdatro.imaster.quotation.controllers.BondsListFragmentController;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.DisplayUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.BondListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BondListFragment extends BasicListFragment {

    /**
     * Category keys in display order. The same list object is handed to the service's constructor,
     * and mService.getFieldValue turns each key into a module type.
     */
    private List<String> moduleList;//model列表

    /**
     * Created once in initObject and set to null in onDestroy, which is why onResume, onPause and
     * onRefresh check it before use.
     */
    private BondListServiceImpl mService = null;
    private BondsListFragmentController mController = null;

    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;

    private LayoutInflater mInflater = null;
    private View mRoot = null;

    /**
     * Modules by type code as assigned by the init methods: 1 for national, 2 for business, 3 for
     * convertible and 4 for buy-back. Cache results and observer updates look modules up here, so
     * a type's module must be stored before data for that type arrives.
     */
    private Map<Integer, IModule> mModulesMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only on the first call. Later calls return the same root, so setup and
        // controller registrations do not run twice.
        if (mRoot == null) {
            mInflater = inflater;
            mRoot = mInflater.inflate(R.layout.fragment_bonds_list_layout, null);
            // Order matters. initViews needs mScrollView from findViews, and initModule adds to
            // the column made by initViews and reads mService from initObject. initData looks up
            // modules that initModule stored, and setListeners registers only modules already in
            // mModulesMap.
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
        moduleList = new ArrayList<>();
        moduleList.add("CONVERTIBLE_BOND_STOCK_LIST_TYPE");
        moduleList.add("NATIONAL_BOND_STOCK_LIST_TYPE");
        moduleList.add("BUSINESS_DEBT_STOCK_LIST_TYPE");
        // The guards keep one service and one controller per fragment instance, even though the
        // key list is rebuilt on every call.
        if (null == mService) {
            mService = new BondListServiceImpl(getContext(), moduleList, 15L);
        }
        if (null == mController) {
            mController = new BondsListFragmentController(this);
        }
    }

    @Override
    protected void findViews(View root) {
        mRefreshView = root.findViewById(R.id.fragment_bondslist_scroll);
        // The pull-to-refresh wrapper supplies the inner ScrollView that holds the module column.
        // Its label starts with the current time in month/day hour:minute:second form.
        mScrollView = mRefreshView.getRefreshableView();
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {
        // A single vertical LinearLayout is used because a ScrollView takes only one direct child.
        // Every module and spacer is appended to this layout.
        mScrollRoot = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(params);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    @Override
    protected void initModule() {
        // Fallback list, used only when moduleList is still null at this point. Unlike the list
        // from initObject, it includes a fourth key for buy-back.
        if (null == moduleList) {
            moduleList = new ArrayList<>();
            moduleList.add("CONVERTIBLE_BOND_STOCK_LIST_TYPE");
            moduleList.add("NATIONAL_BOND_STOCK_LIST_TYPE");
            moduleList.add("BUSINESS_DEBT_STOCK_LIST_TYPE");
            moduleList.add("BUY_BACK_STOCK_LIST_TYPE");
        }
        // Modules are appended in list order, so the on-screen order follows moduleList rather
        // than the type numbers. With the three keys from initObject, the convertible module comes
        // first, then national, then business.
        for (int i = 0; i < moduleList.size(); i++) {
            String moduleKey = moduleList.get(i);
            // The service's value is cast to int and used as the type. Each case must match the
            // key that its init method stores in mModulesMap.
            int moduleType = (int) mService.getFieldValue(moduleKey);
            switch (moduleType) {
                case 3:// 可转债
                    initConvertibleBondModule();
                    break;
                case 1:// 国债
                    initNationalBondModule();
                    break;
                case 2:// 企业债
                    initBusinessDebtModule();
                    break;
                case 4:// 回购
                    initBuyBackModule();
                    break;
                // Types other than 1 to 4 get no module and no entry in mModulesMap.
                default:
                    break;
            }
        }
    }


    //国债
    private void initNationalBondModule() {
        // A 10dp light-grey spacer separates this module from the one above. The convertible
        // module adds none.
        View lineView = new View(getContext());
        lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 10)));
        lineView.setBackgroundColor(Color.parseColor("#f1f2f3"));
        mScrollRoot.addView(lineView);
        // Every category asks the factory for kind 1001 and casts the adapter to
        // ThreeColList1Adapter, so the factory must return that adapter for this kind.
        IModule bondsModule = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(bondsModule.getModuleView());
        ((ThreeColList1Adapter) bondsModule.getModuleAdapter()).setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object o, int position, ThreeColList1Adapter.ViewHolder viewHolder) {
                // Each row shows the name over the code and the price from cacheCol1. It also
                // shows cacheCol3 as a percentage, so 0.0123 becomes 1.23 before formatting and
                // then gets a "%" suffix. The "+" sign and the colour come from cacheCol2 instead,
                // so they depend on that field alone.
                ListCacheBean cacheBean = (ListCacheBean) o;
                float changeRatio = NumberUtils.parseFloat(cacheBean.getCacheCol2());
                viewHolder.col1_1.setText(cacheBean.getName());
                viewHolder.col1_2.setText(cacheBean.getCode());
                viewHolder.col2.setText(NumberUtils.format(cacheBean.getCacheCol1(), cacheBean.getType()));
                String reChangeRatioStr = NumberUtils.format(NumberUtils.parseDouble(cacheBean.getCacheCol3()) * 100, 2, true) + "%";
                if (changeRatio > 0) {
                    reChangeRatioStr = "+" + reChangeRatioStr;
                }
                viewHolder.col3.setText(reChangeRatioStr);

                // All three branches set a colour because adapter row views are reused. Without
                // the zero branch, a row reused from a rising or falling row would keep its old
                // colour.
                if (changeRatio > 0) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (changeRatio < 0) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }

            }
        });
        bondsModule.setModuleName("国债");
        bondsModule.setModuleSubTitleContent("股票名称", "现价", "涨跌幅");

        // The tag carries the module's type, which matches its mModulesMap key, with fixed values
        // sortBy 1, order 0 and sortByColIndex 3. Across the four categories, the tags differ only
        // in type.
        Map<String, Object> tag = new HashMap<>();
        tag.put("type", 1);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        bondsModule.setModuleTag(tag);
        bondsModule.setModuleSubtitleShow(false);
        mModulesMap.put(1, bondsModule);
    }

    //企业债
    private void initBusinessDebtModule() {
        View lineView = new View(getContext());
        lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 10)));
        lineView.setBackgroundColor(Color.parseColor("#f1f2f3"));
        mScrollRoot.addView(lineView);

        IModule bondsModule = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(bondsModule.getModuleView());
        ((ThreeColList1Adapter) bondsModule.getModuleAdapter()).setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object o, int position, ThreeColList1Adapter.ViewHolder viewHolder) {
                ListCacheBean cacheBean = (ListCacheBean) o;
                float changeRatio = NumberUtils.parseFloat(cacheBean.getCacheCol2());
                viewHolder.col1_1.setText(cacheBean.getName());
                viewHolder.col1_2.setText(cacheBean.getCode());
                viewHolder.col2.setText(NumberUtils.format(cacheBean.getCacheCol1(), cacheBean.getType()));
                String reChangeRatioStr = NumberUtils.format(NumberUtils.parseDouble(cacheBean.getCacheCol3()) * 100, 2, true) + "%";
                if (changeRatio > 0) {
                    reChangeRatioStr = "+" + reChangeRatioStr;
                }
                viewHolder.col3.setText(reChangeRatioStr);

                if (changeRatio > 0) {

                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (changeRatio < 0) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }

            }
        });
        bondsModule.setModuleName("企债");
        bondsModule.setModuleSubTitleContent("股票名称", "现价", "涨跌幅");

        Map<String, Object> tag = new HashMap<>();
        tag.put("type", 2);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        bondsModule.setModuleTag(tag);
        bondsModule.setModuleSubtitleShow(false);
        // The business module is stored under type 2, the same value put in its tag.
        mModulesMap.put(2, bondsModule);

    }

    //可转债
    private void initConvertibleBondModule() {

        // No spacer line is added before this module, so it sits directly at the top of the column
        // when it is first in the list.
        IModule bondModule = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(bondModule.getModuleView());

        ((ThreeColList1Adapter) bondModule.getModuleAdapter()).setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object o, int position, ThreeColList1Adapter.ViewHolder viewHolder) {
                ListCacheBean cacheBean = (ListCacheBean) o;
                float ChangeRatio = NumberUtils.parseFloat(cacheBean.getCacheCol2());
                viewHolder.col1_1.setText(cacheBean.getName());
                viewHolder.col1_2.setText(cacheBean.getCode());
                viewHolder.col2.setText(NumberUtils.format(cacheBean.getCacheCol1(), cacheBean.getType()));
                String reChangeRatioStr = NumberUtils.format(NumberUtils.parseDouble(cacheBean.getCacheCol3()) * 100, 2, true) + "%";
                if (ChangeRatio > 0) {
                    reChangeRatioStr = "+" + reChangeRatioStr;
                }
                viewHolder.col3.setText(reChangeRatioStr);

                if (ChangeRatio > 0) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (ChangeRatio < 0) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }

            }
        });
        bondModule.setModuleName("可转债");
        bondModule.setModuleSubTitleContent("股票名称", "现价", "涨跌幅");

        Map<String, Object> tag = new HashMap<>();
        tag.put("type", 3);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        bondModule.setModuleTag(tag);
        bondModule.setModuleSubtitleShow(false);
        // Stored under type 3, the value that initModule matches for this category.
        mModulesMap.put(3, bondModule);
    }


    //回购
    private void initBuyBackModule() {
        View lineView = new View(getContext());
        lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 10)));
        lineView.setBackgroundColor(Color.parseColor("#f1f2f3"));
        mScrollRoot.addView(lineView);
        IModule bondsModule = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(bondsModule.getModuleView());
        ((ThreeColList1Adapter) bondsModule.getModuleAdapter()).setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object o, int position, ThreeColList1Adapter.ViewHolder viewHolder) {
                ListCacheBean cacheBean = (ListCacheBean) o;
                float changeRatio = NumberUtils.parseFloat(cacheBean.getCacheCol2());
                viewHolder.col1_1.setText(cacheBean.getName());
                viewHolder.col1_2.setText(cacheBean.getCode());
                viewHolder.col2.setText(NumberUtils.format(cacheBean.getCacheCol1(), cacheBean.getType()));
                String reChangeRatioStr = NumberUtils.format(NumberUtils.parseDouble(cacheBean.getCacheCol3()) * 100, 2, true) + "%";
                if (changeRatio > 0) {
                    reChangeRatioStr = "+" + reChangeRatioStr;
                }
                viewHolder.col3.setText(reChangeRatioStr);
                // The bold name and price are set on every bind. Every row of this adapter gets
                // them, so reused views never need resetting.
                viewHolder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                if (changeRatio > 0) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (changeRatio < 0) {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    viewHolder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    viewHolder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }

            }
        });
        bondsModule.setModuleName("回购");
        bondsModule.setModuleSubTitleContent("股票名称", "现价", "涨跌幅");

        Map<String, Object> tag = new HashMap<>();
        tag.put("type", 4);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        bondsModule.setModuleTag(tag);
        bondsModule.setModuleSubtitleShow(false);
        // Stored under type 4, the value that initModule matches for the buy-back key.
        mModulesMap.put(4, bondsModule);
    }

    @Override
    protected void initData() {
        // Same fallback as in initModule. Each key's type is then requested from the service's
        // cache.
        if (null == moduleList) {
            moduleList = new ArrayList<>();
            moduleList.add("CONVERTIBLE_BOND_STOCK_LIST_TYPE");
            moduleList.add("NATIONAL_BOND_STOCK_LIST_TYPE");
            moduleList.add("BUSINESS_DEBT_STOCK_LIST_TYPE");
            moduleList.add("BUY_BACK_STOCK_LIST_TYPE");
        }
        for (int i = 0; i < moduleList.size(); i++) {
            String moduleKey = moduleList.get(i);
            setData((int) mService.getFieldValue(moduleKey));
        }
    }

    private void setData(int type) {
        // Results are cast to an ArrayList of ListCacheBean and replace the list of the module
        // stored under this type, which relies on initModule having built it. Failures are
        // ignored, so the module keeps whatever list it already shows.
        mService.getDataCache(type, new ICallBack() {
            @Override
            public void successCallBack(Object o) {
                ArrayList<ListCacheBean> cacheBeans = (ArrayList<ListCacheBean>) o;
                mModulesMap.get(type).setModuleDataList(cacheBeans);
            }

            @Override
            public void failCallBack(String event, String message) {

            }
        });
    }

    @Override
    protected void setListeners() {
        // The refresh view is registered under 999, and each module under both 1002 and 1001. Only
        // modules already built by initModule are registered, so this method must run after it.
        mController.register(999, mRefreshView);
        for (IModule module : mModulesMap.values()) {
            mController.register(1002, module);
            mController.register(1001, module);
        }
        // From here on, data changes pushed by the service reach mObserver.
        mService.registDataObserver(mObserver);
    }

    /**
     * Service pushes replace a module's list by type, following the same path as the initial cache
     * load. The data object is cast to an ArrayList of ListCacheBean.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {

        @Override
        public void onDataChanged(int type, Object data) {
            mModulesMap.get(type).setModuleDataList((ArrayList<ListCacheBean>) data);
        }
    };

    /**
     * Closes the pull-down indicator and stamps the label with the current time. The null check
     * covers calls made before findViews has run.
     */
    public void refreshComplete() {
        if (mRefreshView != null) {
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }

    @Override
    public void onRefresh() {
        // Both callbacks are empty, so this call updates no module directly. Module lists change
        // only through setData's callback or mObserver.
        if (mService != null) mService.refreshData(new ICallBack() {
            @Override
            public void successCallBack(Object o) {

            }

            @Override
            public void failCallBack(String event, String message) {

            }
        });
        // The enclosing quotation fragment, when one is set, is asked to refresh as well.
        if (mStockQuotationFragment != null) mStockQuotationFragment.startRefresh();
        if (mRefreshView != null) {
            // The indicator closes after a fixed 500 ms, whether or not the reload has finished or
            // failed.
            mRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshComplete();
                }
            }, 500);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The parent's optional-edit control is hidden on every resume. The service is resumed
        // here and stopped in onPause, so each start call is paired with a stop.
        if (mStockQuotationFragment != null) mStockQuotationFragment.hideOptionalEdit();
        if (mService != null) mService.onResume();
        Log.i("LIVE", "BondResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mService != null) mService.onStop();
        Log.i("LIVE", "BondPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is removed from the shared QuotationConfigUtils.sServiceArrayList and told
        // to stop caching before the reference is dropped. After this, the null checks in
        // onResume, onPause and onRefresh skip it.
        QuotationConfigUtils.sServiceArrayList.remove(mService);
        mService.setIsCacheData(false);
        mService = null;
    }

    /**
     * Nothing is done on fragment resume or pause. The service is driven by onResume and onPause
     * instead.
     */
    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public String getName() {
        // Returns the page name, the Chinese word for bonds.
        return "债券";
    }

    @Override
    public void setTheme() {

    }
}
