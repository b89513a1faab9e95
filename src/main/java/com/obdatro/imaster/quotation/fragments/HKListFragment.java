/*
 * Builds a Hong Kong market quote screen as a vertical stack of list modules inside a
 * pull-to-refresh scroll view. The first onCreateView inflates the layout and then, in a fixed
 * order, creates the service and controller, finds the scroll view, adds one vertical container,
 * builds one module per configured name, loads cached rows into each and registers listeners.
 * Modules live in mModulesMap under the numbers 1 to 10 that the service returns for each
 * configured name. The cache callback in setData and the pushed-data observer both look modules up
 * by that same number. Each module's adapter gets a row renderer that formats ListCacheBean
 * columns and colors them by the sign of a value, while refresh, resume and pause are passed on to
 * the service.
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

import com.android.thinkive.framework.util.Log;
import com.obdatro.imaster.R;
import com.obdatro.imaster.quotation.controllers.HKListFragmentController;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.android.quotation.adapters.GridList1Adapter;
import com.jalvirex.android.quotation.adapters.GridList2Adapter;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;
import com.jalvirex.android.quotation.fragments.listfragments.modules.ModuleFactory;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshScrollView;
import com.jalvirex.aqf.bean.FragmentConfig;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.services.HKListServiceImpl;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情 港股列表 .
 */
public class HKListFragment extends BasicListFragment {

    /**
     * Created once in initObject from this fragment's config and null until the first
     * onCreateView; it turns module names into numbers, serves cached lists, refreshes and pushes
     * updates to mObserver.
     */
    private HKListServiceImpl mService = null;
    private HKListFragmentController mController = null;
    /**
     * mScrollView is the refreshable child of this view, and mScrollRoot is the single child added
     * to mScrollView that holds every module view.
     */
    private PullToRefreshScrollView mRefreshView = null;
    private ScrollView mScrollView = null;
    private LinearLayout mScrollRoot = null;
    private LayoutInflater mInflater = null;
    /**
     * onCreateView builds and wires everything only while this is null, so later calls on the same
     * instance return the same view without adding modules a second time.
     */
    private View mRoot = null;
    /**
     * Filled from resources in initObject only when a context exists; otherwise they stay 0, which
     * as an ARGB color is fully transparent.
     */
    private int mStockNameColor = 0;
    private int mStockSubTitleColor = 0;

    /**
     * Keys are the module numbers 1 to 10, the same numbers as the cases in initModule and the
     * "type" entry of each module tag. A second put for the same number replaces the map entry,
     * but the earlier module's view stays in mScrollRoot.
     */
    private Map<Integer, IModule> mModulesMap = new HashMap<Integer, IModule>();
    private int module = 10;


    /**
     * Once setListeners has registered it, this receives lists pushed by the service and hands
     * each one to the module stored under the given number, replacing that module's rows.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        @Override
        public void onDataChanged(int module, Object data) {
            mModulesMap.get(module).setModuleDataList((ArrayList) data);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (mRoot == null) {
            this.mInflater = inflater;
            mRoot = inflater.inflate(R.layout.fragment_hk_list_layout, null);
            // The order matters: initViews needs mScrollView from findViews, initModule adds views
            // into mScrollRoot from initViews, setData in initData fills only modules already in
            // the map, and setListeners registers the modules that exist at that point, so moving
            // a call earlier leaves its inputs null or empty.
            initObject();
            findViews(mRoot);
            initViews();
            initModule();
            initData();
            setListeners();
        }
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // System resume and direct calls to onFragmentResume take the same path, which hides the
        // parent's optional edit control and resumes the service.
        onFragmentResume();
    }

    private void initObject() {

        // The config is looked up with this class as key, and its module list goes to the service;
        // initModule and initData use the same class key to get the module names. The null checks
        // keep the service and controller single even if initObject runs again.
        if (mService == null) {
            FragmentConfig config = QuotationConfigUtils.getFragmentConfig(getContext(), this.getClass());
            mService = new HKListServiceImpl(getContext(), config.getModulesList());
        }

        if (mController == null) {
            // The controller holds this fragment; setListeners later registers the refresh view
            // and the modules with it under numeric ids.
            mController = new HKListFragmentController(this);
        }

        if (getContext() != null) {
            mStockNameColor = getContext().getResources().getColor(R.color.HSListFragment_tv_name);
            mStockSubTitleColor = getContext().getResources().getColor(R.color.HSListFragment_tv_subtitle);
        }
    }

    @Override
    protected void findViews(View root) {
        mRefreshView = (PullToRefreshScrollView) root.findViewById(R.id.fragment_hk_futureslist_scroll);
        // The header is made visible, and the label is seeded with the current time as month/day
        // hour:minute:second; refreshComplete stamps it again after each refresh.
        mRefreshView.getHeaderLoadingLayout().setVisibility(View.VISIBLE);
        mScrollView = mRefreshView.getRefreshableView();
        mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
    }

    @Override
    protected void initViews() {
        // A ScrollView accepts only one direct child, so modules are stacked in this vertical
        // LinearLayout instead, in the order initModule visits the configured names.
        mScrollRoot = new LinearLayout(getContext());
        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mScrollRoot.setLayoutParams(params);
        mScrollRoot.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mScrollRoot);
    }

    @Override
    protected void initModule() {
        // For each configured name the service returns a module number that picks an init method.
        // The cast unboxes the result, so getFieldValue must return an Integer for every listed
        // name. Numbers outside 1 to 10 match no case and build nothing, and setData then finds no
        // map entry for them.
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), this.getClass());
        for (int i = 0; i < modulesList.size(); i++) {
            String name = modulesList.get(i);
            int module = (Integer) mService.getFieldValue(name);
            // Method names do not match what they build: case 5 builds the main board turnover
            // list, cases 6 and 7 the growth enterprise board rise and fall lists, and cases 8 to
            // 10 the other turnover lists. The log text and the module names set inside each
            // method agree with the case number.
            switch (module) {
                case 1:
                    Log.d("------  指数模块初始化  -------");
                    initHKModule();
                    break;
                case 2:
                    Log.d("------  热门行业  -------");
                    initLeaderUpPlateModule();
                    break;
                case 3:
                    Log.d("------  主板涨幅榜  -------");
                    initLeaderUpStockModule();
                    break;
                case 4:
                    Log.d("------  主板跌幅板  -------");
                    initLeaderDownStockModule();
                    break;
                case 5:
                    Log.d("------  主板成交额榜  -------");
                    initMoneyInModule();
                    break;
                case 6:
                    Log.d("------  创业板涨幅榜  -------");
                    initMoneyOutModule();
                    break;
                case 7:
                    Log.d("------  创业板跌幅榜  -------");
                    initTurnoverTateModule();
                    break;
                case 8:
                    Log.d("------  创业板成交额榜  -------");
                    init1TurnoverTateModule();
                    break;
                case 9:
                    Log.d("------  认股证成交额榜  -------");
                    init2TurnoverTateModule();
                    break;
                case 10:
                    Log.d("------  牛熊证成交额榜  -------");
                    init3TurnoverTateModule();
                    break;
            }
        }
    }

    /**
     * 初始化指数板块
     */
    private void initHKModule() {
        // Factory id 5001 yields a module whose adapter is a GridList1Adapter, and the cast below
        // relies on that pairing. The module is stored under key 1 with its title hidden.
        IModule module = ModuleFactory.createModule(getContext(), 5001);
        mScrollRoot.addView(module.getModuleView());
        GridList1Adapter adapter = (GridList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new GridList1Adapter.OnGetViewListener() {
            // Each grid cell shows the name, a price formatted from cacheCol1 by bean type, the
            // change formatted from cacheCol2, and cacheCol3 as a bracketed percentage. col2Value
            // is the raw cacheCol2 and decides only the background.
            @Override
            public void onGetView(Object bean, int position, GridList1Adapter.ViewHolder holder) {
                ListCacheBean indexBean = (ListCacheBean) bean;
                float col2Value = NumberUtils.parseFloat(indexBean.getCacheCol2());
                holder.col1.setText(indexBean.getName());
                String col2 = NumberUtils.format(indexBean.getCacheCol1(), indexBean.getType());
                holder.col2.setText(col2);
                String col3 = NumberUtils.format(indexBean.getCacheCol2(), indexBean.getType());
                // The sign test runs on the formatted change text, so a change that formats to
                // zero gets no plus sign, and a negative one keeps the minus from formatting.
                if (Double.parseDouble(col3) > 0) {
                    col3 = "+" + col3;
                }
                holder.col3_1.setText(col3);
                // For example, cacheCol3 0.0123 becomes 1.23 before formatting; a formatted result
                // above zero is shown as "[+" plus the text plus "%]", and any other result gets
                // only "%" inside the brackets.
                double dou = NumberUtils.parseDouble(indexBean.getCacheCol3()) * 100;
                String col4 = NumberUtils.format(dou, 2, true);
                if (NumberUtils.parseDouble(col4) > 0) {
                    col4 = "+" + col4 + "%";
                } else {
                    col4 = col4 + "%";
                }
                holder.col3_2.setText("[" + col4 + "]");

                // Text is white in every case; only the background set below changes with the sign
                // of col2Value.
                holder.col3_1.setTextColor(Color.parseColor("#ffffff"));
                holder.col3_2.setTextColor(Color.parseColor("#ffffff"));
                holder.col1.setTextColor(Color.parseColor("#ffffff"));
                holder.col2.setTextColor(Color.parseColor("#ffffff"));
                // The background follows the raw cacheCol2. With sPriceChage set, a rise is green
                // and a fall red; with it unset, a rise is red and a fall green; zero is gray
                // either way.
                if (col2Value > 0) {
                    if (QuotationConfigUtils.sPriceChage) {
                        holder.lin1.setBackgroundResource(R.drawable.theme_blue_shape_grid_list_border1_green);
                    } else {
                        holder.lin1.setBackgroundResource(R.drawable.theme_blue_shape_grid_list_border1_red);
                    }

                } else if (col2Value < 0) {
                    if (QuotationConfigUtils.sPriceChage) {
                        holder.lin1.setBackgroundResource(R.drawable.theme_blue_shape_grid_list_border1_red);
                    } else {
                        holder.lin1.setBackgroundResource(R.drawable.theme_blue_shape_grid_list_border1_green);
                    }
                } else {
                    holder.lin1.setBackgroundResource(R.drawable.theme_blue_shape_grid_list_border1_gray);
                }
            }
        });
        module.setModuleName("指数");
        module.setModuleTitleShow(false);
        mModulesMap.put(1, module);
    }

    /**
     * 初始化热门行业板块
     */
    private void initLeaderUpPlateModule() {
        // Factory id 5002 pairs with GridList2Adapter for the cast below. This module is stored
        // under key 2, and its subtitle row is hidden.
        IModule module = ModuleFactory.createModule(getContext(), 5002);
        mScrollRoot.addView(module.getModuleView());
        GridList2Adapter adapter = (GridList2Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new GridList2Adapter.OnGetViewListener() {
            // A row shows the name, cacheCol1 scaled to a percentage, the cacheCol2 text as given,
            // cacheCol3 formatted, and cacheCol4 scaled to a percentage. Only the cacheCol1
            // percentage is colored by sign, and the three right-hand fields use the subtitle
            // color.
            @Override
            public void onGetView(Object bean, int position, GridList2Adapter.ViewHolder holder) {
                ListCacheBean plateBean = (ListCacheBean) bean;
                holder.col1.setText(plateBean.getName());
                double dou1 = NumberUtils.parseDouble(plateBean.getCacheCol1()) * 100;
                String col2 = NumberUtils.format(dou1, 2, true);
                // The plus sign is decided on the formatted text, while the color below uses the
                // raw cacheCol1. When the scaled value formats to zero, the cell shows no sign but
                // still takes the up or down color from the raw value.
                if (NumberUtils.parseDouble(col2) > 0) {
                    col2 = "+" + col2 + "%";
                } else {
                    col2 = col2 + "%";
                }
                holder.col2.setText(col2);
                holder.col3.setText(plateBean.getCacheCol2());
                String col4 = NumberUtils.format(plateBean.getCacheCol3(), 2, true);
                holder.col4_1.setText(col4);
                // Same scaling as col2: cacheCol4 0.02 becomes 2 before formatting, and a positive
                // result gets "+" and "%". No sign-based color is applied here.
                double dou2 = NumberUtils.parseDouble(plateBean.getCacheCol4()) * 100;
                String col5 = NumberUtils.format(dou2, 2, true);
                if (NumberUtils.parseDouble(col5) > 0) {
                    col5 = "+" + col5 + "%";
                } else {
                    col5 = col5 + "%";
                }
                holder.col4_2.setText(col5);
                holder.col3.setTextColor(mStockSubTitleColor);
                holder.col4_1.setTextColor(mStockSubTitleColor);
                holder.col4_2.setTextColor(mStockSubTitleColor);

                float col1Number = NumberUtils.parseFloat(plateBean.getCacheCol1());
                if (col1Number > 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (col1Number < 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });
        module.setModuleName("热门行业");
        module.setModuleSubTitleContent("行业名称", "涨跌幅", "领涨股");
        // The tag goes to the module as it stands, and its "type" equals the map key used below;
        // the sortBy, order and sortByColIndex values are passed on without being read in this
        // class.
        Map<String, Object> tag = new HashMap<String, Object>();
        tag.put("type", 2);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 2);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(2, module);
    }

    /**
     * 初始化主板涨幅榜
     */
    private void initLeaderUpStockModule() {
        // Keys 3 to 10 all come from factory id 1001 with a ThreeColList1Adapter. They differ only
        // in renderer, module name, subtitle text and tag.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object bean, int position, ThreeColList1Adapter.ViewHolder holder) {
                ListCacheBean indexBean = (ListCacheBean) bean;
                // In the price ranking lists, both the plus sign and the colors follow cacheCol2
                // (col2Value), while the percentage text comes from cacheCol3. For example, cacheCol3
                // 0.05 is scaled to 5, and the text gets "+" only if cacheCol2 is above zero.
                float col2Value = NumberUtils.parseFloat(indexBean.getCacheCol2());
                // The name is bold with the code below it in the subtitle color, and the price is
                // formatted from cacheCol1 according to the bean type.
                holder.col1_1.setText(indexBean.getName());
                holder.col1_2.setText(indexBean.getCode());
                String col2 = NumberUtils.format(indexBean.getCacheCol1(), indexBean.getType());
                holder.col2.setText(col2);
                double dou = NumberUtils.parseDouble(indexBean.getCacheCol3()) * 100;
                String col3 = NumberUtils.format(dou, 2, true);
                col3 += "%";
                if (col2Value > 0) {
                    col3 = "+" + col3;
                }
                holder.col3.setText(col3);
                holder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_2.setTextColor(mStockSubTitleColor);

                // The price and the percentage share one color chosen by the sign of cacheCol2
                // from the configured up, down and flat color strings; zero, or text that parses
                // to zero, takes sPricelowColor.
                if (col2Value > 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (col2Value < 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });
        module.setModuleName("主板涨幅榜");
        module.setModuleSubTitleContent("股票名称", "现价", "涨跌幅");
        // Compared with the main board fall list, only the name, the type (3 here, 4 there) and
        // the order (0 here, 1 there) differ; the renderers are identical.
        Map<String, Object> tag = new HashMap<String, Object>();
        tag.put("type", 3);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(3, module);
    }

    /**
     * 初始化主板跌幅板
     */
    private void initLeaderDownStockModule() {
        // Same renderer as the main board rise list; this module is set apart only by its name and
        // by a tag with type 4 and order 1.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object bean, int position, ThreeColList1Adapter.ViewHolder holder) {
                ListCacheBean indexBean = (ListCacheBean) bean;
                float col2Value = NumberUtils.parseFloat(indexBean.getCacheCol2());
                holder.col1_1.setText(indexBean.getName());
                holder.col1_2.setText(indexBean.getCode());
                String col2 = NumberUtils.format(indexBean.getCacheCol1(), indexBean.getType());
                holder.col2.setText(col2);
                double dou = NumberUtils.parseDouble(indexBean.getCacheCol3()) * 100;
                String col3 = NumberUtils.format(dou, 2, true);
                col3 += "%";
                if (col2Value > 0) {
                    col3 = "+" + col3;
                }
                holder.col3.setText(col3);
                holder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_2.setTextColor(mStockSubTitleColor);

                if (col2Value > 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (col2Value < 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });
        module.setModuleName("主板跌幅板");
        module.setModuleSubTitleContent("股票名称", "现价", "涨跌幅");
        Map<String, Object> tag = new HashMap<String, Object>();
        tag.put("type", 4);
        tag.put("sortBy", 1);
        tag.put("order", 1);
        tag.put("sortByColIndex", 3);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(4, module);
    }

    /**
     * 初始化主板成交额榜
     */
    private void initMoneyInModule() {
        // Stored under key 5. The turnover tags use sortBy 14 where the price lists use 1, and
        // their subtitle reads price and turnover instead of change.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object bean, int position, ThreeColList1Adapter.ViewHolder holder) {
                ListCacheBean indexBean = (ListCacheBean) bean;
                float col2Value = NumberUtils.parseFloat(indexBean.getCacheCol2());
                holder.col1_1.setText(indexBean.getName());
                holder.col1_2.setText(indexBean.getCode());
                // In the turnover lists, cacheCol1 goes through formatToChinese and cacheCol2 (col2Value)
                // through formatToChineseCount. col2Value is not used for a sign here, so these rows get
                // no up/down coloring, and col3 always uses the subtitle color.
                String col2 = NumberUtils.formatToChinese(indexBean.getCacheCol1(), 2, true);
                holder.col2.setText(col2);
                String col3 = NumberUtils.formatToChineseCount(col2Value);
                holder.col3.setText(col3);
                holder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_2.setTextColor(mStockSubTitleColor);
                holder.col3.setTextColor(mStockSubTitleColor);
            }
        });
        module.setModuleName("主板成交额");
        module.setModuleSubTitleContent("股票名称", "当前价", "成交额");
        Map<String, Object> tag = new HashMap<String, Object>();
        tag.put("type", 5);
        tag.put("sortBy", 14);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(5, module);
    }

    /**
     * 初始化创业板的涨幅榜.
     */
    private void initMoneyOutModule() {
        // Despite the method name, this builds the growth enterprise board rise list under key 6,
        // with the same renderer as the main board rise list and a tag with order 0.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object bean, int position, ThreeColList1Adapter.ViewHolder holder) {
                ListCacheBean indexBean = (ListCacheBean) bean;
                float col2Value = NumberUtils.parseFloat(indexBean.getCacheCol2());
                holder.col1_1.setText(indexBean.getName());
                holder.col1_2.setText(indexBean.getCode());
                String col2 = NumberUtils.format(indexBean.getCacheCol1(), indexBean.getType());
                holder.col2.setText(col2);
                double dou = NumberUtils.parseDouble(indexBean.getCacheCol3()) * 100;
                String col3 = NumberUtils.format(dou, 2, true);
                col3 += "%";
                if (col2Value > 0) {
                    col3 = "+" + col3;
                }
                holder.col3.setText(col3);
                holder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_2.setTextColor(mStockSubTitleColor);

                if (col2Value > 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (col2Value < 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });
        module.setModuleName("创业板涨幅榜");
        module.setModuleSubTitleContent("股票名称", "当前价", "涨跌幅");
        Map<String, Object> tag = new HashMap<String, Object>();
        tag.put("type", 6);
        tag.put("sortBy", 1);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(6, module);
    }

    /**
     * 初始化创业板的跌幅榜.
     */
    private void initTurnoverTateModule() {
        // Despite the method name, this builds the growth enterprise board fall list under key 7,
        // which differs from key 6 in its name, its type and order 1.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object bean, int position, ThreeColList1Adapter.ViewHolder holder) {
                ListCacheBean indexBean = (ListCacheBean) bean;
                float col2Value = NumberUtils.parseFloat(indexBean.getCacheCol2());
                holder.col1_1.setText(indexBean.getName());
                holder.col1_2.setText(indexBean.getCode());
                String col2 = NumberUtils.format(indexBean.getCacheCol1(), indexBean.getType());
                holder.col2.setText(col2);
                double dou = NumberUtils.parseDouble(indexBean.getCacheCol3()) * 100;
                String col3 = NumberUtils.format(dou, 2, true);
                col3 += "%";
                if (col2Value > 0) {
                    col3 = "+" + col3;
                }
                holder.col3.setText(col3);
                holder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_2.setTextColor(mStockSubTitleColor);

                if (col2Value > 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                } else if (col2Value < 0) {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                } else {
                    holder.col2.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                    holder.col3.setTextColor(Color.parseColor(QuotationConfigUtils.sPricelowColor));
                }
            }
        });
        module.setModuleName("创业板跌幅榜");
        module.setModuleSubTitleContent("股票名称", "当前价", "涨跌幅");
        Map<String, Object> tag = new HashMap<String, Object>();
        tag.put("type", 7);
        tag.put("sortBy", 1);
        tag.put("order", 1);
        tag.put("sortByColIndex", 3);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(7, module);
    }

    /**
     * 初始化创业板的成交额榜.
     */
    private void init1TurnoverTateModule() {
        // Builds the growth enterprise board turnover list under key 8, with a renderer identical
        // to the one for key 5.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object bean, int position, ThreeColList1Adapter.ViewHolder holder) {
                ListCacheBean indexBean = (ListCacheBean) bean;
                float col2Value = NumberUtils.parseFloat(indexBean.getCacheCol2());
                holder.col1_1.setText(indexBean.getName());
                holder.col1_2.setText(indexBean.getCode());
                String col2 = NumberUtils.formatToChinese(indexBean.getCacheCol1(), 2, true);
                holder.col2.setText(col2);
                String col3 = NumberUtils.formatToChineseCount(col2Value);
                holder.col3.setText(col3);
                holder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_2.setTextColor(mStockSubTitleColor);
                holder.col3.setTextColor(mStockSubTitleColor);
            }
        });
        module.setModuleName("创业板成交额榜");
        module.setModuleSubTitleContent("股票名称", "当前价", "成交额");
        Map<String, Object> tag = new HashMap<String, Object>();
        tag.put("type", 8);
        tag.put("sortBy", 14);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(8, module);
    }

    /**
     * 初始化认股证成交额榜.
     */
    private void init2TurnoverTateModule() {
        // Builds the warrant turnover list under key 9, with the same renderer and sort tag values
        // as keys 5 and 8.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object bean, int position, ThreeColList1Adapter.ViewHolder holder) {
                ListCacheBean indexBean = (ListCacheBean) bean;
                float col2Value = NumberUtils.parseFloat(indexBean.getCacheCol2());
                holder.col1_1.setText(indexBean.getName());
                holder.col1_2.setText(indexBean.getCode());
                String col2 = NumberUtils.formatToChinese(indexBean.getCacheCol1(), 2, true);
                holder.col2.setText(col2);
                String col3 = NumberUtils.formatToChineseCount(col2Value);
                holder.col3.setText(col3);
                holder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_2.setTextColor(mStockSubTitleColor);
                holder.col3.setTextColor(mStockSubTitleColor);
            }
        });
        module.setModuleName("认股证成交额榜");
        module.setModuleSubTitleContent("股票名称", "当前价", "成交额");
        Map<String, Object> tag = new HashMap<String, Object>();
        tag.put("type", 9);
        tag.put("sortBy", 14);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(9, module);
    }

    /**
     * 初始化牛熊证成交额榜.
     */
    private void init3TurnoverTateModule() {
        // Builds the bull/bear contract turnover list under key 10, which is the last case in
        // initModule.
        IModule module = ModuleFactory.createModule(getContext(), 1001);
        mScrollRoot.addView(module.getModuleView());
        ThreeColList1Adapter adapter = (ThreeColList1Adapter) module.getModuleAdapter();
        adapter.setOnGetViewListener(new ThreeColList1Adapter.OnGetViewListener() {
            @Override
            public void onGetView(Object bean, int position, ThreeColList1Adapter.ViewHolder holder) {
                ListCacheBean indexBean = (ListCacheBean) bean;
                float col2Value = NumberUtils.parseFloat(indexBean.getCacheCol2());
                holder.col1_1.setText(indexBean.getName());
                holder.col1_2.setText(indexBean.getCode());
                String col2 = NumberUtils.formatToChinese(indexBean.getCacheCol1(), 2, true);
                holder.col2.setText(col2);
                String col3 = NumberUtils.formatToChineseCount(col2Value);
                holder.col3.setText(col3);
                holder.col2.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_1.setTypeface(Typeface.DEFAULT_BOLD);
                holder.col1_2.setTextColor(mStockSubTitleColor);
                holder.col3.setTextColor(mStockSubTitleColor);
            }
        });
        module.setModuleName("牛熊证成交额榜");
        module.setModuleSubTitleContent("股票名称", "当前价", "成交额");
        Map<String, Object> tag = new HashMap<String, Object>();
        tag.put("type", 10);
        tag.put("sortBy", 14);
        tag.put("order", 0);
        tag.put("sortByColIndex", 3);
        module.setModuleTag(tag);
        module.setModuleSubtitleShow(false);
        mModulesMap.put(10, module);
    }

    @Override
    protected void initData() {
        // Reads the same configured list as initModule, so each configured name triggers one cache
        // read, including names that built no module.
        List<String> modulesList = QuotationConfigUtils.getModuleList(getContext(), this.getClass());
        for (int i = 0; i < modulesList.size(); i++) {
            String name = modulesList.get(i);
            int module = (Integer) mService.getFieldValue(name);
            setData(module);
        }
    }

    /**
     * 读取模块的缓存数据并填充到对应模块
     *
     * @param module 模块类型
     */
    private void setData(final int module) {
        // module is final so the anonymous callback can capture it. On success the cached list
        // replaces the module's rows, but only if a module exists under that number. Failure is
        // ignored, so the module keeps its current rows until the observer pushes new ones.
        mService.getDataCache(module, new ICallBack() {
            @Override
            public void successCallBack(Object obj) {
                // Unchecked cast: the service must deliver an ArrayList of ListCacheBean for every
                // module number.
                ArrayList<ListCacheBean> beans = (ArrayList) obj;
                if (mModulesMap.get(module) != null) {
                    mModulesMap.get(module).setModuleDataList(beans);
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorReason) {
            }
        });
    }

    @Override
    protected void setListeners() {
        // The refresh view is registered under 999 and each module under both 1001 and 1002; what
        // these ids mean is up to the controller. Because this loop reads mModulesMap, it must run
        // after initModule, and HashMap gives no fixed registration order.
        mController.register(999, mRefreshView);
        for (IModule module : mModulesMap.values()) {
            mController.register(1001, module);
            mController.register(1002, module);
        }
        // The observer is registered after every module is in the map, so any pushed update can
        // find its module by number.
        mService.registDataObserver(mObserver);
    }

    /**
     * 完成刷新
     */
    public void refreshComplete() {
        // The guard lets this run before findViews has set the view. It ends the pull-down
        // animation and stamps the current time on the label.
        if (mRefreshView != null) {
            mRefreshView.onPullDownRefreshComplete();
            mRefreshView.setLastUpdatedLabel(DateUtils.getDateString("MM/dd HH:mm:ss"));
        }
    }

    @Override
    public void onRefresh() {
        // Both callbacks are empty, so nothing here reacts to the refresh result, and rows change
        // only through setData or mObserver.
        if (mService != null) {
            mService.refreshData(new ICallBack() {
                @Override
                public void successCallBack(Object data) {

                }

                @Override
                public void failCallBack(String code, String reason) {

                }
            });
        }

        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.startRefresh();
        }

        // The indicator closes after a fixed 500 ms, not when refreshData finishes, so a slow or
        // failed refresh still ends the spinner on time. Handler() binds to the calling thread's
        // Looper, so run executes on that thread.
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
    public String getName() {
        // Tab label for this list, meaning "Hong Kong stocks".
        return "港股";
    }

    @Override
    public void setTheme() {
    }

    @Override
    public void onFragmentResume() {
        // mStockQuotationFragment is an inherited field and may be null, and mService stays null
        // until the first onCreateView, so each call here is skipped when its target is missing.
        if (mStockQuotationFragment != null) {
            mStockQuotationFragment.hideOptionalEdit();
        }

        if (mService != null) {
            mService.onResume();
        }
    }

    @Override
    public void onFragmentPause() {
        // Stops the service, as the counterpart of the service onResume in onFragmentResume;
        // before the first onCreateView nothing happens.
        if (mService != null) {
            mService.onStop();
        }
    }
}
