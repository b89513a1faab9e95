/*
 * Hosts the detail screen for one quoted security, with a quote header, a toolbar, a handicap
 * panel and a tabbed area whose child fragments depend on the security's market category.
 * onCreateView turns the arguments into a MarketParamBean, and onBindView uses it to build the
 * child fragments and tabs, then wires the header title. When the header reports board flags, the
 * callback pushes them into the chart and toolbar children. EventBus events drive header
 * refreshes, navigation to sibling pages and re-subscription after reconnects. Price push is
 * registered in onResume and unregistered in onPause, and a bound push service is released in
 * onDestroy.
 */
package com.obdatro.imaster.detail.vertical.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.avoscloud.leanchatlib.event.UpdateMarketDataEvent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obdatro.imaster.detail.widget.StockDetailTitle;
import com.obdatro.imaster.event.KCBUpdateEvent;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.event.OnHQSocketReconnectEvent;
import com.obdatro.imaster.market.IPopWindowCallback;
import com.obdatro.imaster.market.KLineFragment;
import com.obdatro.imaster.market.LandSpaceKLineChartFragment;
import com.obdatro.imaster.market.ListMoreFragment;
import com.obdatro.imaster.market.MarketCategory;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketListMoreFragment;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.market.MarketTabSelectedEvent;
import com.obdatro.imaster.market.MorePopWindow;
import com.obdatro.imaster.market.PanKouFragment;
import com.obdatro.imaster.market.PopKChartCrossInfoAtLocation;
import com.obdatro.imaster.market.PopMarketBrotherEvent;
import com.obdatro.imaster.market.StartMarketBrotherEvent;
import com.obdatro.imaster.market.TimeKFragment;
import com.obdatro.imaster.market.ToolBarFragment;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.detail.L2DetailTabFragment;
import com.jalvirex.android.quotation.info.fragments.F10InfoFragment;
import com.jalvirex.android.quotation_push.PricePushService;
import com.jalvirex.android.quotation_push.QuotationPushHelper;
import com.jalvirex.android.quotation_push.utils.SubscribePrice;
import com.jalvirex.aqf.bean.DBFTimeBean;
import com.jalvirex.aqf.services.DBFTimeServiceImpl;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 股票详情页面容器
 * k线页面切换为横向布局后,将新fragment start
 */
public class BaseQuotationDetailFragment extends BaseSwipeBackFragment implements View.OnClickListener, PopKChartCrossInfoAtLocation, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "MainMarketInfoFragment";
    private static final boolean DEBUG = true;

    /**
     * Index of the child fragment that loadMultipleRootFragment shows first; every load*Module
     * call passes FIRST, so the time-share tab starts visible.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;

    /**
     * Tab titles; each tab also carries its fragment as its tag, which the tab listener uses to
     * show and hide children.
     */
    public static final String TAB_FENSHI = "分时";
    public static final String TAB_KLINE = "K线";
    public static final String TAB_NEWS = "新闻";
    public static final String TAB_F10 = "简况";
    public static final String TAB_PROCLAMATION = "公告";

    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBarLayout;
    NestedScrollView mainNestedScrollContainer;
    TabLayout tabLayout;
    StockDetailTitle stockDetailTitle;

    /**
     * Child fragments are stored as SupportFragment and cast to their concrete type when used;
     * those a category does not load stay null, which is why every use is null-checked.
     */
    private SupportFragment timeKFragment;
    private SupportFragment kLineFragment;
    private SupportFragment listMoreFragment;
    private SupportFragment f10InfoFragment;
    private SupportFragment toolbarFragment;
    private SupportFragment panKouFragment;

    /**
     * Parsed from the arguments in onCreateView and read by almost every method afterwards, so
     * nothing here may run before onCreateView.
     */
    MarketParamBean mMarketBean;
    /**
     * Created lazily by getMorePopWindow and cleared in onDestroy.
     */
    private MorePopWindow morePopWindow;
    CheckBox cbSelectMore;
    RelativeLayout cbContainerRl;

    Handler handler = new Handler();
    boolean isShowPopupWin = false;


    /**
     * 商品属性=0：股票
     * 商品属性=2：指数
     * 商品属性=9：基金
     */
    private static Set<String> showZGTypes = new HashSet<>();

    static {
        showZGTypes.add("0");//股票
        showZGTypes.add("2");//指数
        showZGTypes.add("9");//基金
        showZGTypes.add("18");
    }

    /**
     * Builds a fresh Bundle rather than reusing argsIn, copying only what
     * MarketHelper.transferMarketParam transfers; a null argsIn yields an empty argument bundle.
     */
    public static SupportFragment newInstance(Bundle argsIn) {
        Bundle args = new Bundle();
        if (argsIn != null) {
            MarketHelper.transferMarketParam(args, argsIn);
        }
        SupportFragment fragment = new BaseQuotationDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same Bundle instance as getArguments(), so writes to it (the upper-cased market,
     * "stockExpand") also change the arguments that were passed to child fragments created from
     * it.
     */
    Bundle mBundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_v_stock_detail, container, false);
        initViews(rootView);

        // The arguments are read after the views are inflated but before parsing, because the
        // market string is normalised first.
        mBundle = getArguments();

        if (mBundle != null) {
            // A missing "stockMarket" key becomes "" and is written back, so later reads of the
            // key get an empty string, not null; "sh" becomes "SH".
            String stockMarket = mBundle.getString("stockMarket", "");
            stockMarket = stockMarket.toUpperCase();
            mBundle.putString("stockMarket", stockMarket);
        }
        mMarketBean = MarketHelper.parseMarketParam(mBundle);
        // Publishes the bean through a static field of L2DetailTabFragment, so the last detail
        // page created overwrites it for every reader.
        L2DetailTabFragment.bean = mMarketBean;
        // Registered here and unregistered in onDestroyView; onDestroy calls unregister again as
        // well.
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void initViews(View rootView) {
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.appBarLayout);
        mainNestedScrollContainer = rootView.findViewById(R.id.main_scrollable_container);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        stockDetailTitle = rootView.findViewById(R.id.stock_detail_title);
        cbSelectMore = rootView.findViewById(R.id.tab_layout_more);
        cbContainerRl = rootView.findViewById(R.id.tab_layout_cb_container);
        cbSelectMore.setOnCheckedChangeListener(this);
    }

    /**
     * Loads the shared panels first, then picks a tab layout from the parsed category.
     * mMarketCategory keeps the parsed value, which initPush reads to choose the push path, while
     * the local copy may be overridden for layout only. For example, type 10 always gets the bond
     * layout of two tabs, whatever category it parses to.
     */
    private void loadModuleByType(Bundle savedInstanceState) {
        loadBaseModule(savedInstanceState);
        MarketCategory category = MarketCategory.parseType(mMarketBean.getType());
        mMarketCategory = category;
        // only the layout choice is overridden for these types, the stored category stays as parsed
        if (mMarketBean.getType() == 66) {
            category = MarketCategory.Stock;
        } else if (mMarketBean.getType() == 10) {
            category = MarketCategory.Bond;
        }
        switch (category) {
            case Index:
                loadIndexModule(savedInstanceState);
                break;
            case Stock:
                loadStockModule(savedInstanceState);
                break;
            case Fund:
                loadFundModule(savedInstanceState);
                break;
            case Bond:
                loadBondModule(savedInstanceState);
                break;
            case Futures:
                loadFuturesModule(savedInstanceState);
                break;
            case NDO:
                loadNdoModule(savedInstanceState);
                break;
            case Plate:
                loadBKModule(savedInstanceState);
                break;
            case ThreeMarket:
                loadStockModule(savedInstanceState);
                break;
            case GGT_Stock:
                loadStockModule(savedInstanceState);
                break;

            default:
                loadStockModule(savedInstanceState);
                break;
        }
    }


    /**
     * With no saved state the handicap and toolbar fragments are created from mBundle and
     * attached; after a restore the framework has already re-created them, so they are only looked
     * up to refill the fields.
     */
    private void loadBaseModule(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            panKouFragment = PanKouFragment.newInstance(mBundle);
            loadRootFragment(R.id.fl_pankou_container, panKouFragment);
            toolbarFragment = ToolBarFragment.newInstance(mBundle);
            loadRootFragment(R.id.fl_toolbar_container, toolbarFragment);
        } else {
            panKouFragment = findFragment(PanKouFragment.class);

            toolbarFragment = findFragment(ToolBarFragment.class);
        }

    }

    /**
     * Index layout: time-share, K-line and news tabs, with the "more" checkbox hidden. Tabs are
     * rebuilt even after a restore, because the TabLayout is a new view while the fragments are
     * looked up again.
     */
    private void loadIndexModule(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            timeKFragment = TimeKFragment.newInstance(mBundle);
            kLineFragment = KLineFragment.newInstance(mBundle);
            // The list title is name, a space, market code and "-新闻"; the remaining numeric and
            // string arguments are passed through as given.
            listMoreFragment = MarketListMoreFragment.newInstance(mMarketBean.getName() + " " + mMarketBean.getMarketCode() + "-新闻", mMarketBean.getName(), mMarketBean.getType(), mMarketBean.getMarket(), mMarketBean.getCode(), 1, "4", 2);
            loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment, kLineFragment, listMoreFragment);
        } else {

            timeKFragment = findChildFragment(TimeKFragment.class);
            kLineFragment = findChildFragment(KLineFragment.class);
            listMoreFragment = findChildFragment(MarketListMoreFragment.class);
        }
        // The "more" checkbox container is visible only in the stock layout; every other layout
        // hides it.
        cbContainerRl.setVisibility(View.GONE);

        // Clearing first keeps the tab list exactly equal to the fragments loaded for this
        // category.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
        tabLayout.addTab(tabLayout.newTab().setText(TAB_KLINE).setTag(kLineFragment));
        tabLayout.addTab(tabLayout.newTab().setText(TAB_NEWS).setTag(listMoreFragment));
    }

    /**
     * Stock layout, also used for ThreeMarket, GGT_Stock, type 66 and any unmatched category:
     * time-share, K-line and an F10 info tab, with the "more" checkbox shown.
     */
    private void loadStockModule(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            timeKFragment = TimeKFragment.newInstance(mBundle);
            kLineFragment = KLineFragment.newInstance(mBundle);
            f10InfoFragment = F10InfoFragment.newInstance(mBundle);
            loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment, kLineFragment, f10InfoFragment);
        } else {

            timeKFragment = findChildFragment(TimeKFragment.class);
            kLineFragment = findChildFragment(KLineFragment.class);
            f10InfoFragment = findChildFragment(F10InfoFragment.class);

        }
        cbContainerRl.setVisibility(View.VISIBLE);

        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
        tabLayout.addTab(tabLayout.newTab().setText(TAB_KLINE).setTag(kLineFragment));
        tabLayout.addTab(tabLayout.newTab().setText(TAB_F10).setTag(f10InfoFragment));
    }

    /**
     * Fund layout: like the index layout, but the third tab is an announcement list whose title
     * ends in "-公告" and whose list arguments differ.
     */
    private void loadFundModule(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            timeKFragment = TimeKFragment.newInstance(mBundle);
            kLineFragment = KLineFragment.newInstance(mBundle);
            listMoreFragment = MarketListMoreFragment.newInstance(mMarketBean.getName() + " " + mMarketBean.getMarketCode() + "-公告", mMarketBean.getName(), mMarketBean.getType(), mMarketBean.getMarket(), mMarketBean.getCode(), 5, "2", 2);
            loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment, kLineFragment, listMoreFragment);
        } else {

            timeKFragment = findChildFragment(TimeKFragment.class);
            kLineFragment = findChildFragment(KLineFragment.class);
            listMoreFragment = findChildFragment(MarketListMoreFragment.class);
        }
        cbContainerRl.setVisibility(View.GONE);

        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
        tabLayout.addTab(tabLayout.newTab().setText(TAB_KLINE).setTag(kLineFragment));
        tabLayout.addTab(tabLayout.newTab().setText(TAB_PROCLAMATION).setTag(listMoreFragment));
    }

    /**
     * Bond layout has only time-share and K-line tabs, so f10InfoFragment and listMoreFragment
     * stay null.
     */
    private void loadBondModule(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            timeKFragment = TimeKFragment.newInstance(mBundle);
            kLineFragment = KLineFragment.newInstance(mBundle);
            loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment, kLineFragment);
        } else {

            timeKFragment = findChildFragment(TimeKFragment.class);
            kLineFragment = findChildFragment(KLineFragment.class);

        }
        cbContainerRl.setVisibility(View.GONE);

        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
        tabLayout.addTab(tabLayout.newTab().setText(TAB_KLINE).setTag(kLineFragment));
    }

    /**
     * Futures layout holds only the time-share tab; kLineFragment stays null, so the title
     * callback and onRefresh skip it.
     */
    private void loadFuturesModule(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            timeKFragment = TimeKFragment.newInstance(mBundle);
            loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment);
        } else {

            timeKFragment = findChildFragment(TimeKFragment.class);
        }
        cbContainerRl.setVisibility(View.GONE);

        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
    }

    /**
     * NDO layout is the same single time-share tab; NDO also selects the futures push path in
     * initPush.
     */
    private void loadNdoModule(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            timeKFragment = TimeKFragment.newInstance(mBundle);
            loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment);
        } else {

            timeKFragment = findChildFragment(TimeKFragment.class);
        }
        cbContainerRl.setVisibility(View.GONE);

        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
    }

    /**
     * Plate layout matches the index layout, with the same news list arguments.
     */
    private void loadBKModule(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            timeKFragment = TimeKFragment.newInstance(mBundle);
            kLineFragment = KLineFragment.newInstance(mBundle);
            listMoreFragment = MarketListMoreFragment.newInstance(mMarketBean.getName() + " " + mMarketBean.getMarketCode() + "-新闻", mMarketBean.getName(), mMarketBean.getType(), mMarketBean.getMarket(), mMarketBean.getCode(), 1, "4", 2);
            loadMultipleRootFragment(R.id.fl_container, FIRST, timeKFragment, kLineFragment, listMoreFragment);
        } else {

            timeKFragment = findChildFragment(TimeKFragment.class);
            kLineFragment = findChildFragment(KLineFragment.class);
            listMoreFragment = findChildFragment(MarketListMoreFragment.class);
        }
        cbContainerRl.setVisibility(View.GONE);

        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(TAB_FENSHI).setTag(timeKFragment));
        tabLayout.addTab(tabLayout.newTab().setText(TAB_KLINE).setTag(kLineFragment));
        tabLayout.addTab(tabLayout.newTab().setText(TAB_NEWS).setTag(listMoreFragment));
    }

    /**
     * Parsed category before the type 66 and 10 overrides; initPush compares it with NDO.
     */
    MarketCategory mMarketCategory;

    /**
     * Lazily builds the popup, but only while the host activity exists and is neither finishing
     * nor destroyed; otherwise it returns null, so callers must null-check. Once built, the same
     * window is reused until onDestroy clears it.
     */
    public MorePopWindow getMorePopWindow() {
        if (morePopWindow == null) {
            if (_mActivity != null) {
                if (!_mActivity.isFinishing() && !_mActivity.isDestroyed()) {
                    morePopWindow = new MorePopWindow(_mActivity, mMarketBean);
                    morePopWindow.setPopWindowCallback(new IPopWindowCallback() {
                        @Override
                        public void onWindowDismiss() {
                            // Unchecking on dismiss keeps the checkbox in step with the popup, so
                            // the next check opens it again.
                            if (cbSelectMore != null) {
                                cbSelectMore.setChecked(false);
                            }
                        }
                    });
                }
            }
        }
        return morePopWindow;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Must run first: it fills the child fragment fields that the title callback below casts
        // and updates.
        loadModuleByType(savedInstanceState);
        mDBFTimeServiceImpl = new DBFTimeServiceImpl(getActivity());
        stockDetailTitle.getBackBtn().setOnClickListener(this);
        stockDetailTitle.setTitleValue(mMarketBean);
        stockDetailTitle.loadInfo(mMarketBean, mDBFTimeServiceImpl);

        // Called with the security's DBFTimeBean. The combined flag (either isKcbStock or
        // isCybStock) is posted as a KCBUpdateEvent, stored as "stockExpand" and passed to both
        // chart children. The toolbar instead gets the raw getKcbFlag value plus the BJ flag, and
        // the K-line and time-share children also get the subtype.
        stockDetailTitle.setCallback(new StockDetailTitle.BeanCallback() {
            @Override
            public void flag(DBFTimeBean obj) {
                if (obj.isKcbStock() || obj.isCybStock()) {
                    KCBUpdateEvent kcbUpdateEvent = new KCBUpdateEvent();
                    kcbUpdateEvent.obj = obj;
                    EventBus.getDefault().post(kcbUpdateEvent);
                }

                if (mBundle != null) {
                    mBundle.putBoolean("stockExpand", obj.isKcbStock() || obj.isCybStock());
                }
                if (kLineFragment != null) {
                    ((KLineFragment) kLineFragment).setKcb(obj.isKcbStock() || obj.isCybStock());
                    ((KLineFragment) kLineFragment).setSubType(obj.getCha4SubType());

                }
                if (timeKFragment != null) {
                    ((TimeKFragment) timeKFragment).setKcb(obj.isKcbStock() || obj.isCybStock());
                    ((TimeKFragment) timeKFragment).setSubType(obj.getCha4SubType());
                }
                if (toolbarFragment != null) {
                    ((ToolBarFragment) toolbarFragment).setKcb(obj.getKcbFlag());
                    ((ToolBarFragment) toolbarFragment).setBJStock(obj.isBJStock());
                }
            }
        });


        // Switching tabs shows the new tab's fragment and hides the previous one, both taken from
        // the tab tags.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Set by onTabUnselected, which TabLayout dispatches for the old tab before
            // onTabSelected for the new one, so onTabSelected can read the tab being left.
            private TabLayout.Tab preTab;

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                showHideFragment((SupportFragment) tab.getTag(), (SupportFragment) preTab.getTag());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-tapping the current tab shows nothing new; it broadcasts a
                // MarketTabSelectedEvent carrying that tab's fragment.
                EventBus.getDefault().post(new MarketTabSelectedEvent((SupportFragment) tab.getTag()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                preTab = tab;
            }
        });


    }


    /**
     * Updates the header only when the event's code and market both equal this page's, so events
     * for other securities are ignored. The latest values are also saved into the toolbar
     * fragment's arguments.
     */
    public void onEvent(UpdateMarketDataEvent event) {
        //刷新表头
        if (event != null && mMarketBean != null) {
            if (mMarketBean.getCode().equals(event.getCode()) &&
                    mMarketBean.getMarket().equals(event.getMarket())) {
                stockDetailTitle.updateStockData(
                        event.getNowStr(),
                        event.getUpStr(),
                        event.getPercentStr(),
                        event.getYesterdayPrice());

                MarketHelper.saveLatestMarketInfo(toolbarFragment.getArguments(), event);

            }
        }

    }

    /**
     * Opens the event's target fragment on top of this one unless it would duplicate this page.
     * The target's code and market come from "stockCode" and "stockMarket", falling back to "code"
     * and "market". For example, a target of this same class for code "600000" and market "SH",
     * while this page shows the same pair, is not started. A target without arguments, or a page
     * with an empty code or market, starts nothing.
     */
    public void onEvent(StartMarketBrotherEvent event) {
        if (mMarketBean != null) {
            String code = mMarketBean.getCode();
            String market = mMarketBean.getMarket();

            if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(market)) {
                SupportFragment f = event.targetFragment;
                Bundle b = f.getArguments();
                if (b != null) {

                    String code1 = b.getString("stockCode");
                    String market1 = b.getString("stockMarket");

                    if (StringUtils.isEmpty(code1)) {
                        code1 = b.getString("code");
                    }
                    if (StringUtils.isEmpty(market1)) {
                        market1 = b.getString("market");
                    }
                    if (!f.getClass().equals(getClass()) || !code.equals(code1) || !market.equals(market1)) {
                        start(f);
                    }
                }
            }
        }
    }


    /**
     * Any PopMarketBrotherEvent pops this fragment, with no check of which security it concerns.
     */
    public void onEvent(PopMarketBrotherEvent event) {
        pop();
    }

    @Override
    public void onClick(View v) {
        // Only the header back button is registered for clicks here; it routes through the
        // activity's support back handling rather than popping directly.
        if (v.getId() == R.id.quntation_detial_wrap_back) {
            _mActivity.onBackPressedSupport();
        }
    }


    /**
     * Created in onBindView, passed to the header for loading, and removed from
     * QuotationConfigUtils.sServiceArrayList and nulled in onDestroy.
     */
    public DBFTimeServiceImpl mDBFTimeServiceImpl;

    @Override
    public void onResume() {
        super.onResume();
        // Push runs only when the config value equals the exact string "true"; a null or any other
        // value disables it.
        if ("true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            initPush();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Push is unregistered on pause for every market except "HK", under the same "true" config
        // check used in onResume.
        if (!mMarketBean.getMarket().equals("HK") && "true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            QuotationPushHelper.unRegisterAllPushStocks();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops events reaching a fragment whose views are gone, since handlers
        // such as the header update touch views.
        EventBus.getDefault().unregister(this);
        disableScreenOrientationChangeFunction();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only when bindService accepted the binding, and catches any exception so
        // teardown continues.
        if (getActivity() != null && serviceConnection != null && isBindService) {
            try {
                getActivity().unbindService(serviceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Drops this page's time service from the shared list and clears the lazy popup so neither
        // outlives the fragment.
        QuotationConfigUtils.sServiceArrayList.remove(mDBFTimeServiceImpl);
        EventBus.getDefault().unregister(this);
        mDBFTimeServiceImpl = null;
        morePopWindow = null;
    }

    /**
     * Asks the handicap and chart children to reload, skipping any not loaded for this category,
     * then reloads the header through the time service.
     */
    public void onRefresh() {

        if (panKouFragment != null) {
            ((PanKouFragment) panKouFragment).onRefresh();
        }
        if (timeKFragment != null) {
            ((TimeKFragment) timeKFragment).onRefresh();
        }
        if (kLineFragment != null) {
            ((KLineFragment) kLineFragment).onRefresh();
        }

        stockDetailTitle.loadInfo(mMarketBean, mDBFTimeServiceImpl);

    }

    /**
     * Guards against binding the push service twice and tells onDestroy whether to unbind.
     */
    private boolean isBindService = false;
    private ServiceConnection serviceConnection = null;

    /**
     * 初始化推送
     */
    private void initPush() {
        // NDO securities use the futures price push service, and all others go through
        // QuotationPushHelper.
        ArrayList<String> codes = new ArrayList<>();
        if (MarketCategory.NDO == mMarketCategory) {
            // The host and port of the push socket URL are written into static fields of
            // PricePushService. A malformed URL leaves the previous values, and a URL without an
            // explicit port yields -1 from getPort.
            String qhhqPushUrl = NetUtils.getQhhqPushSocketUrl();
            URL url = null;
            try {
                url = new URL(qhhqPushUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            if (url != null) {
                PricePushService.ip = url.getHost();
                PricePushService.port = url.getPort();
            }
            String code = mMarketBean.getCode();
            codes.add(code);
            // The subscription request is sent before the service binding is attempted, and it is
            // sent again on every call, while the binding happens at most once.
            SubscribePrice.sendSubQQQHRequest(codes);
            if (!isBindService) {
                Intent intent = new Intent(getActivity(), PricePushService.class);
                serviceConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                        isBindService = true;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                        // The binding stays until onDestroy unbinds it.
                    }
                };
                // isBindService turns true once the binding is accepted. onDestroy unbinds only in
                // that case.
                isBindService = getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } else {
            String mMarket = mMarketBean.getMarket();
            String mCode = mMarketBean.getCode();
            // Types 7 and 15 add one extra fixed code ahead of the security's own.
            if (mMarketBean.getType() == 7) {//上证
                codes.add("TS000001");
            } else if (mMarketBean.getType() == 15) {//深圳
                codes.add("TS000002");
            }
            // The security is keyed by market followed by code, so market "SZ" and code "000001"
            // register "SZ000001".
            codes.add(mMarket + mCode);
            QuotationPushHelper.registerPushStocks(getContext(), codes);
        }
    }

    /**
     * After the push channel reconnects, all push stocks are dropped and registered again so the
     * subscription is renewed; "HK" and a config other than "true" are skipped, as in onPause.
     */
    public void onEventMainThread(OnHQPushReconnectEvent event) {
        if (!mMarketBean.getMarket().equals("HK") && "true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            QuotationPushHelper.unRegisterAllPushStocks();
            initPush();
        }
    }

    /**
     * A socket reconnect first reloads all data through onRefresh, then renews push under the same
     * market and config check.
     */
    public void onEventMainThread(OnHQSocketReconnectEvent event) {
        onRefresh();

        if (!mMarketBean.getMarket().equals("HK") && "true".equals(QuotationConfigUtils.getConfigValue("IS_PUSH"))) {
            QuotationPushHelper.unRegisterAllPushStocks();
            initPush();
        }
    }

    /**
     * Registers an orientation listener. Turning horizontal while this page is not hidden and the
     * selected tab holds a time-share or K-line fragment opens the landscape chart. It goes
     * through the StartMarketBrotherEvent handler, whose class check lets it through whenever the
     * new fragment has arguments. Turning vertical does nothing here, and onDestroyView removes
     * the listener.
     */
    private void enableAutoSwitchHorizonalFragment() {
        enableScreenOrientationChangeFunction(new ScreenOrientationChangeListener() {
            @Override
            public void onChangeHorizontal(boolean isSystemChange) {
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                SupportFragment fragment = (SupportFragment) tabLayout.getTabAt(selectedTabPosition).getTag();

                if (!isHidden() && (fragment != null) && (fragment instanceof TimeKFragment || fragment instanceof KLineFragment)) {
                    onEvent(new StartMarketBrotherEvent(LandSpaceKLineChartFragment.newInstance()));
                }
            }

            @Override
            public void onChangeVertical(boolean isSystemChange) {
            }
        });
    }


    /**
     * True only for "0", "2", "9" and "18"; null or any other string returns false.
     */
    public static boolean isShowZGType(String zgType) {
        return showZGTypes.contains(zgType);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean
            isChecked) {
        // Only checking opens the popup, and only if it exists and is not already showing;
        // unchecking does nothing here, since dismissal unchecks the box through the popup
        // callback.
        if (isChecked) {
            if (getMorePopWindow() != null && !getMorePopWindow().isShowing()) {
                getMorePopWindow().showAsDropDown(cbSelectMore);
            }
        }

    }

    /**
     * Marks that a popup is being placed and returns the scroll container as the view to position
     * it against.
     */
    @Override
    public View getLocationView() {
        isShowPopupWin = true;
        return mainNestedScrollContainer;
    }
}
