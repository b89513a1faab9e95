/*
 * Shows a quote detail page where a ViewPager swipes between the stocks of the current title list.
 * onCreate reads the launch stock from saved state or the arguments and loads the stock list. It
 * also links QuoteDetailViewModel and ToolbarViewModel so that each follows the other's selected
 * stock. onViewCreated binds the pager adapter to the view model's stock list and selected index.
 * Page changes reach the fragment through QuoteDetailGuideTrigger, which drives the user guides
 * and QuoteDetailPageChangedViewModel. Bus observers are added in onResume and onViewCreated and
 * removed in onPause and onDestroyView, and the landscape screen returns its chosen stock and
 * period through onActivityResult.
 */
package com.evtanix.quotes.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.component.fenshitab.TransferNum2AmountUtil;
import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.hangqing.service.hqauth.session.AuthProcessListener;
import com.evtanix.android.ui.framework.fragment.FragmentUIController;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.app.event.param.ParcelableEQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.generated.anno.EventsDefineAsStockTypeEvents;
import com.evtanix.quotes.core.guide.QuoteDetailUserGuide;
import com.evtanix.quotes.core.guide.QuoteUserGuideViewModel;
import com.evtanix.quotes.core.perf.CurveInstanceIdManager;
import com.evtanix.quotes.core.perf.SwitchPerfScroller;
import com.evtanix.quotes.core.setting.QuoteConfigure;
import com.evtanix.quotes.core.setting.generated.anno.EventsDefineAsQuoteUserControlDataEvents;
import com.evtanix.quotes.core.templatemodule.charts.ChartsShareViewModel;
import com.evtanix.quotes.core.templatemodule.curve.PeriodMappingUtil;
import com.evtanix.quotes.core.templatemodule.curve.TabIndexViewModel;
import com.evtanix.quotes.core.templatemodule.tab.core.TabViewModel;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.guide.GuideManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 行情详情页面
 */
public final class QuoteDetailFragment extends Fragment {

    /**
     * Duration given to the replacement scroller in setScrollDuration, which runs only when
     * QuoteConfigure enables a custom scroll duration.
     */
    public static final int SCROLL_DURATION_MS = 30;
    public static final String PAGE_ID = "newfenshi_fenshi";
    public static final String EXTRA_EXCHANGE_INFO = "extra:exchangeInfo";
    /**
     * Bundle key under which onSaveInstanceState stores the selected stock and restoreStock reads
     * it back.
     */
    public static final String SAVED_STOCK_KEY = "saved:stock";
    public static final String LOG_TAG = "QuoteDetailFragment";

    /**
     * 当前股票信息
     */
    public EQBasicStockInfo stockInfo;

    /**
     * 当前股票列表
     */
    public QuoteDetailViewModel detailViewModel;
    public ToolbarViewModel toolbarViewModel;
    public GuideManager.OnGuideDismissListener guideDismissListener;

    /**
     * Bound as a method reference so the same instance can be passed to removeAuthProcessListener
     * in onPause.
     */
    public final AuthProcessListener authListener = this::onPassportChanged;
    public GuideManager.HexinGuide guide;
    /**
     * Y of the last ACTION_MOVE over the ViewPager, in the pager's own coordinates; checkUserGuide
     * sets it back to 0 after each use.
     */
    public float touchY;
    /**
     * Holds -1 until stockTypeObserver receives an event whose stock code matches the selected
     * stock.
     */
    public int stockTypeFlags = -1;

    /**
     * 页面切换监听
     */
    public QuoteStockChangeListener stockChangeListener;
    /**
     * Set by getArgStockInfo during onCreate; getPeriodFromParam reads its extra map.
     */
    public ParcelableEQParam eqParam;

    /**
     * Passing the layout id lets the default onCreateView inflate the page.
     */
    public QuoteDetailFragment() {
        super(R.layout.quote_fragment_quote_detail);
    }

    /**
     * Uses tab 0 when the view model has no selected tab index yet, so the new content fragment
     * opens on its first tab.
     */
    public final Fragment createContentFragment(Stock stock) {
        Integer selectedTabIndex = detailViewModel.getLiveSelectedIndex().getValue();
        int tabIndex = selectedTabIndex != null ? selectedTabIndex : 0;
        return QuoteContentFragmentBuilder.INSTANCE.buildFragment(stock, stockInfo, tabIndex);
    }

    /**
     * True only while the last recorded move lies strictly between 0 and the header's measured
     * height. For example, a 300px header with touchY 120 gives true, and touchY 0 after a reset
     * gives false.
     */
    public final boolean isTouchInHeader() {
        if (getView() == null) {
            return false;
        }
        if (getView().findViewById(R.id.fenshi_headview_component) == null) {
            return false;
        }
        int height = getView().findViewById(R.id.fenshi_headview_component).getMeasuredHeight();
        return touchY > 0 && touchY < height;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 1 is the landscape screen. Any other code is thrown here and, like any
            // failure inside handleLandscapeResult, is logged as a warning instead of propagating.
            switch (requestCode) {
                case 1:
                    handleLandscapeResult(resultCode, data);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown activity result that requestCode=" + requestCode + " resultCode="
                            + resultCode + " with data=" + data);
            }
        } catch (Exception e) {
            Logger.tag(LOG_TAG).warn("Fail to handle activity result, requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data, e);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Logger.tag(LOG_TAG).info("onCreate.start:" + this, System.currentTimeMillis());
        super.onCreate(savedInstanceState);
        try {
            // 1. 解析和读取参数
            stockInfo = getArgStockInfo();
            Stock showingStock = restoreStock(savedInstanceState);
            // If the title list cannot be read, the page still gets a one-item list holding the
            // showing stock.
            List<Stock> stockList = loadStocksOrFallback(showingStock);
            QuoteUserGuideViewModel.shareFrom(this);
            QuoteDetailPageChangedViewModel.shareFrom(this);


            // 3. 创建ViewModel
            detailViewModel = QuoteDetailViewModel.builder()
                    .setSelectedStock(showingStock)
                    .setStocks(stockList)
                    .buildForFragment(this);
            // From here the two view models feed each other: the toolbar follows the pager's
            // selection, and the pager follows stocks picked in the toolbar. onDestroy removes the
            // first link.
            toolbarViewModel = ToolbarViewModel.shareFrom(this);
            toolbarViewModel.addStockSource(detailViewModel.getLiveSelectedStock());
            detailViewModel.addSelectedStockSource(toolbarViewModel.getLiveStock());
            // Each new selection is forwarded to the switch manager so that turning to landscape
            // opens the same stock.
            detailViewModel.getLiveSelectedStock()
                    .observe(this, stock -> CurveScreenSwitchManager.switchToLandscape(new EQBasicStockInfo(stock.getName(), stock.getCode(), stock.getMarketId())));
            toolbarViewModel.setStocks(stockList);
            // 同步周期和横屏一致
            int period = requireArguments().getInt("extra:selectPeriod", 20);
            toolbarViewModel.setQuotePeriod(period);

            // The tab index and the switch manager get the portrait period mapped from eqParam,
            // which is separate from the toolbar period above.
            int flatPeriod = getPeriodFromParam(eqParam);
            TabIndexViewModel.shareFrom(this, flatPeriod);
            CurveScreenSwitchManager.setCurrentScreen(flatPeriod);
            shareViewModels();
            QuoteConfigure.getInstance().setScrollChangeStock(false);
            Logger.tag(LOG_TAG).info("onCreate.end:" + this, System.currentTimeMillis());
        } catch (Exception e) {
            // A failure here leaves later fields null; onDestroy checks for that before unlinking
            // the view models.
            Logger.tag(LOG_TAG).error("Fail to init fragment:" + this + "\n" + e.getMessage());
        }
    }

    public final void observeStocks() {
        // 股票列表变化时，同步给详情ViewModel
        getToolbarViewModel().getLiveStocks().observe(getViewLifecycleOwner(), stockList -> {
            getDetailViewModel().setStocksIfPossible(stockList);
        });
    }

    public final void shareViewModels() {
        ChartsShareViewModel.shareFrom(this);
        QuoteContentViewModel.shareFrom(this);
        // Throws when stockInfo is null; in onCreate that aborts the remaining setup and lands in
        // its catch.
        HashMap<String, String> moreParams = Objects.requireNonNull(stockInfo).getMoreParams();
        // Without more params the tab id is empty; with params that lack "tabid" it is null.
        String tabId = moreParams != null ? moreParams.get("tabid") : "";
        TabViewModel.shareFrom(this, new TabViewModel.SelectTabInfo(tabId));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        onBeforeCreateView();
        onPrepareView();
        // On failure null is returned and the fragment has no view, so onViewCreated does not run
        // and the methods that check getView return early.
        try {
            return super.onCreateView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            Logger.tag(LOG_TAG).warn("Fail to create view for fragment:" + this + "\n" + e.getMessage());
        }
        return null;
    }

    public final void onBeforeCreateView() {
    }

    public final void onPrepareView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the source added in onCreate, guarding against an onCreate that failed before
        // the view models existed.
        if (toolbarViewModel != null && detailViewModel != null && detailViewModel.getLiveSelectedStock() != null) {
            toolbarViewModel.removeStockSource(detailViewModel.getLiveSelectedStock());
        }
        CurveInstanceIdManager.getInstance().clearIds();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onReleaseViews();
        unregisterStockTypeEvents();
        // -1 resets the tab indexes kept in the shared QuoteConfigure singleton.
        QuoteConfigure.getInstance().setProcessedPorTabIndex(-1);
        QuoteConfigure.getInstance().setTriggerPorTabIndex(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getView() == null) {
            return;
        }
        HQRuntime.INSTANCE.getHQService(HangQingAuthService.class).removeAuthProcessListener(authListener);
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuoteUserControlDataEvents.class).getQuoteOnObservable().removeObserver(passportObserver);
    }

    public final void onPassportChanged(boolean passportChanged) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the view check, so the page-change notice is sent even when the view could
        // not be created.
        if (QuoteConfigure.getInstance().shouldNotifyPageChanged() && HqCoreUtils.getCurPage() != null && HqCoreUtils.getCurPage().getNode() != null) {
            RequestUtils.onPageChanged(HqCoreUtils.getCurPage().getNode());
        }
        if (getView() == null) {
            return;
        }
        if (stockInfo != null) {
            CurveScreenSwitchManager.switchToLandscape(stockInfo);
        }
        // The page stays when screen fold is disabled or the screen is not expanded. In every
        // other case a back action is posted, so it runs after onResume returns.
        if (!HqCorePropertyUtils.getProperty().isEnableScreenFold ||
                !HQRuntime.INSTANCE.getHQService(AndroidSystemService.class).isScreenFoldExpand()) {
            TransferNum2AmountUtil.handleFirstShowAmount(stockInfo, getContext());
            // The guide is scheduled here only for a single-stock list; with more stocks it is
            // left to the page-change trigger.
            if (getToolbarViewModel().getStocks().size() == 1) {
                showGuideDelayed();
            }
            // Added each time onResume takes this branch and removed in onPause, so it is active
            // only while the page is resumed.
            BusAnno.Companion.getInstance().createProxy(EventsDefineAsQuoteUserControlDataEvents.class)
                    .getQuoteOnObservable()
                    .observeForever(passportObserver);
            return;
        }
        GlobalHandler.post(() -> HqCoreUtils.gotoAction(new EQBackAction(1)));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Throws through getCurrentStock if no stock is selected.
        outState.putParcelable(SAVED_STOCK_KEY, getCurrentStock());
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        observeStocks();
        setupViewPager();
        initObservers();
        initBindings();
        // Paired with unregisterStockTypeEvents in onDestroyView.
        registerStockTypeEvents();
    }

    public final void checkUserGuide() {
        // Until the head-price guide has been shown, each switch is counted together with whether
        // the drag started over the header.
        if (!QuoteDetailUserGuide.isHeadPriceGuideShown()) {
            QuoteUserGuideViewModel.shareFrom(this)
                    .calculateSwitchStockCount(isTouchInHeader());
        }
        // Cleared so that the next check does not reuse an old touch position.
        touchY = 0;
        if (!QuoteDetailUserGuide.isHeadPriceGuideShown()) {
            showGuideDelayed();
        }
    }

    public final void showGuideDelayed() {
        prepareGuide();
        // prepareGuide runs synchronously, and the guide itself is shown 500 ms later on the
        // global handler.
        GlobalHandler.postDelayed(() -> GuideManager.getInstance().showGuideIfNotTesting(), 500L);
    }

    public final void initViews(View view) {
    }

    public final void setupViewPager() {
        View root = requireView();
        ViewPager viewPager = root.findViewById(R.id.viewPager);
        // Layouts without a pager skip all pager setup, including the stock and index observers
        // below.
        if (null == viewPager) {
            return;
        }
        // 1. 设置适配器
        QuoteDetailAdapter adapter = new QuoteDetailAdapter(getChildFragmentManager());
        // The adapter receives the same launch param and stock info that the fragment was opened
        // with.
        adapter.setExtraParam(FragmentUIController.readParam(requireArguments()));
        adapter.setStockInfo(stockInfo);
        viewPager.setAdapter(adapter);

        // 2. 设置页面切换监听器
        stockChangeListener = new QuoteStockChangeListener(adapter, this, toolbarViewModel);
        // The trigger routes the listener's guide and page-change callbacks back into this
        // fragment.
        stockChangeListener.setOnGuideTrigger(new QuoteDetailGuideTrigger());
        viewPager.addOnPageChangeListener(stockChangeListener);
        if (QuoteConfigure.getInstance().isScrollDurationEnabled()) {
            setScrollDuration(viewPager);
        }
        // 记录滑动时的触摸位置
        viewPager.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchY = event.getY();
            }
            // Returning false leaves the event to the ViewPager, so swiping still works.
            return false;
        });

        // 3. 监听当前股票列表
        QuoteDetailViewModel viewModel = getDetailViewModel();
        viewModel.getLiveStocks().observe(getViewLifecycleOwner(), adapter::setStocks);

        // 4. 监听选中位置
        viewModel.getLiveSelectedIndex().observe(getViewLifecycleOwner(), index -> {
            if (index < 0) {
                // 负数意味着查找不到index，不需要设置index。
                return;
            }
            // Deferred until the adapter is ready, and the current item is read at that moment;
            // getNearestPosition picks the pager position for the list index relative to it.
            adapter.runWhenReady(() -> {
                int currentItem = viewPager.getCurrentItem();
                Logger.tag(LOG_TAG).info("Set viewPager index is = " + index);
                int position = adapter.getNearestPosition(index, currentItem);
                Logger.tag(LOG_TAG).info("Set viewPager currentItem=" + position);
                viewPager.setCurrentItem(position);
            });
        });
    }

    public final void initObservers() {
    }

    public final void initBindings() {
    }

    /**
     * Capping the max lifecycle at STARTED and then at RESUMED, in two transactions, takes a
     * resumed fragment through onPause and onResume again, re-running their listener registration
     * and guide logic. commitAllowingStateLoss lets this run even after state has been saved.
     */
    public final void updateFragmentLifecycle() {
        FragmentTransaction trans = requireFragmentManager().beginTransaction();
        trans.setMaxLifecycle(this, Lifecycle.State.STARTED);
        trans.commitAllowingStateLoss();

        FragmentTransaction trans2 = requireFragmentManager().beginTransaction();
        trans2.setMaxLifecycle(this, Lifecycle.State.RESUMED);
        trans2.commitAllowingStateLoss();
    }

    public final void onReleaseViews() {
    }

    public final void refreshPagerAdapter() {
        View rootView = getView();
        if (rootView != null) {
            // Assigning the pager's own adapter again makes ViewPager discard its current pages
            // and build them anew from the adapter.
            final ViewPager vp = (ViewPager) rootView.findViewById(R.id.viewPager);
            if (vp != null) {
                // 重置adapter
                vp.setAdapter(vp.getAdapter());
            }
        }
    }

    public final void prepareGuide() {
        onPrepareGuide();
    }

    public final void onPrepareGuide() {
    }

    public final void onReleaseGuide() {
    }

    public final void unregisterStockTypeEvents() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsStockTypeEvents.class)
                .observeStockType()
                .removeObserver(stockTypeObserver);
    }

    public final Stock getCurrentStock() {
        // Throws NullPointerException when the view model has no selected stock.
        return Objects.requireNonNull(getDetailViewModel().getSelectedStock());
    }

    public final ToolbarViewModel getToolbarViewModel() {
        // Looked up from the fragment on each call rather than read from the toolbarViewModel
        // field.
        return ToolbarViewModel.sharedOf(this);
    }

    public final QuoteDetailViewModel getDetailViewModel() {
        return QuoteDetailViewModel.of(this);
    }

    public final Stock getStockFromInfo() {
        // Throws when stockInfo is null.
        return Quotes.toStock(Objects.requireNonNull(stockInfo));
    }

    /**
     * 读取传参
     */
    public final EQBasicStockInfo getArgStockInfo() {
        // Also stores eqParam as a side effect. It throws when the arguments carry no param, and
        // the cast expects the param value to be an EQBasicStockInfo.
        eqParam = FragmentUIController.readParam(requireArguments());
        return (EQBasicStockInfo) Objects.requireNonNull(eqParam).getValue();
    }

    public final int getPeriodFromParam(ParcelableEQParam param) {
        // A numeric string under "portraitPeriod" is parsed and mapped with landscapeToPortrait. A
        // missing key (parseInt of null), a non-numeric string or a non-String value throws and
        // keeps this default of 20.
        int quotePeriod = 20;
        try {
            if (param != null) {
                Map<String, Object> extraMap = param.getExtraMap();
                if (extraMap != null) {
                    quotePeriod = PeriodMappingUtil.landscapeToPortrait(Integer.parseInt((String) extraMap.get("portraitPeriod")));
                }
            }
        } catch (Exception e) {
            // ignored
        }
        return quotePeriod;
    }

    public final List<Stock> loadStocksOrFallback(Stock showingStock) {
        try {
            return loadStockList();
        } catch (Exception e) {
            // Use fallback stock
            return Collections.singletonList(showingStock);
        }
    }

    public final List<Stock> loadStockList() {
        TitleLabelListStruct titleLabelListStruct = HqCoreUtils.getCurrentTitleLabelList();
        // A null title list throws here, and loadStocksOrFallback turns that into the single-stock
        // fallback.
        Objects.requireNonNull(titleLabelListStruct);
        com.evtanix.lib.utils.data.List marketIdList = titleLabelListStruct.getStockMarketIdList();
        com.evtanix.lib.utils.data.List stockCodeList = titleLabelListStruct.getStockCodeList();
        com.evtanix.lib.utils.data.List stockNameList = titleLabelListStruct.getStockNameList();
        int numberOfСounts = marketIdList.size();
        // Only indexes present in all three lists are used. For example, 5 market ids, 5 codes and
        // 4 names give 4 stocks and a warning. The warning compares only against the market list,
        // so 4 ids with 5 codes and 5 names also give 4 stocks, without a warning.
        int numberOfList = Math.min(Math.min(marketIdList.size(), stockCodeList.size()), stockNameList.size());
        if (numberOfСounts != numberOfList) {
            Logger.tag(LOG_TAG).warn("Filed of stock list is unmatched."
                    + " They are stockMarketList=" + marketIdList
                    + ",stockCodeList=" + stockCodeList
                    + ", stockNameList=" + stockNameList
            );
        }
        List<Stock> stocks = new ArrayList<>(numberOfList);
        for (int i = 0; i < numberOfList; i++) {
            Stock stock;
            try {
                // An entry that fails to parse is logged and skipped, so the result can be shorter
                // than numberOfList, or even empty.
                stock = Quotes.buildStockAt(marketIdList, stockCodeList, stockNameList, i);
            } catch (Exception ig) {
                Logger.tag(LOG_TAG).warn("Fail to parse stock from marketList=" + marketIdList + ",stockCodeList=" + stockCodeList
                        + ",stockNameList=" + stockNameList
                        + ", by index=" + i);
                continue;
            }

            stocks.add(stock);
        }
        return stocks;
    }

    public final Stock restoreStock(final Bundle savedInstanceState) {
        // A saved stock takes priority over the launch argument, so recreation keeps the stock
        // last shown. A missing or unreadable saved entry falls back to stockInfo.
        if (savedInstanceState != null) {
            try {
                return Objects.requireNonNull((Stock) savedInstanceState.getParcelable(SAVED_STOCK_KEY));
            } catch (Exception e) {
                Logger.tag(LOG_TAG).warn("Fail to restore stock from " + savedInstanceState, e);
            }
        }
        return getStockFromInfo();
    }

    /**
     * 设置viewpage切换速度
     *
     * @param viewPager 目标viewPager
     */
    public final void setScrollDuration(ViewPager viewPager) {
        // 修改ViewPager的Scroller属性，实现快慢滑动速度自由掌控
        try {
            // Replaces ViewPager's private scroller field by reflection. If the field cannot be
            // found or set, the default scroller stays and a warning is logged.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            SwitchPerfScroller scroller = new SwitchPerfScroller(viewPager.getContext(), new AccelerateInterpolator());
            mScroller.set(viewPager, scroller);
            scroller.setDuration(SCROLL_DURATION_MS);
        } catch (Exception e) {
            Logger.tag(LOG_TAG).warn("modify scroll duration error:{}", e.getMessage());
        }
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView. Events for other stock codes are
     * ignored, and getCurrentStock throws if nothing is selected.
     */
    public Observer<StockTypeInfo> stockTypeObserver = event -> {
        String currentStockCode = getCurrentStock().getCode();
        if (event != null && event.stockInfo != null
                && event.stockInfo.mStockCode.equals(currentStockCode)) {
            stockTypeFlags = AbstractFlags.mapFlagBits(AbstractFlags.parseFlagInt(event.stockFlag));
        }
    };

    public Observer<Boolean> passportObserver = event -> {
        // When the value is anything other than TRUE (false or null) and screen fold is disabled,
        // a back action is posted to leave the page.
        if (!Boolean.TRUE.equals(event) && !HqCorePropertyUtils.getProperty().isEnableScreenFold) {
            GlobalHandler.post(() -> HqCoreUtils.gotoAction(new EQBackAction(1)));
        }
    };

    public final void handleLandscapeResult(final int resultCode,
            final Intent data) {
        // -1 is the value of Activity.RESULT_OK; any other result code leaves both the selection
        // and the period unchanged.
        int RESULT_SUCCESS = -1;
        if (resultCode != RESULT_SUCCESS) {
            return;
        }
        // Needs an intent whose extras hold the param; otherwise the exception reaches
        // onActivityResult and is logged there.
        ParcelableEQParam param = FragmentUIController.readParam(
                Objects.requireNonNull(Objects.requireNonNull(data).getExtras())
        );
        EQBasicStockInfo info = (EQBasicStockInfo) Objects.requireNonNull(param).getValue();
        Stock stock = Quotes.toStock(Objects.requireNonNull(info));

        List<Stock.Key> stockIdList = Quotes.mapList(getDetailViewModel().getStocks(), Stock::asKey);
        // A stock missing from the current list is not selected, but the period below is still
        // applied.
        if (stockIdList.indexOf(stock.asKey()) < 0) {
            Logger.tag(LOG_TAG).warn("onLandScapeResult stock not in list, ignore");
        } else {
            getDetailViewModel().setSelectedStock(stock);
            if (stockChangeListener != null) {
                // Tells the page-change listener to skip the guide for the selection change this
                // causes.
                stockChangeListener.setSkipGuide(true);
            }
        }
        // The tab index, the toolbar period and the switch manager all receive the same mapped
        // period.
        int portionPeriod = getPeriodFromParam(param);
        TabIndexViewModel.sharedOf(this).setTabIndexInfo(portionPeriod);
        toolbarViewModel.setQuotePeriod(portionPeriod);
        CurveScreenSwitchManager.setCurrentScreen(portionPeriod);
    }

    public final void notifyPageChanged(int previousIndex, int selectedIndex) {
        QuoteDetailViewModel viewModel = getDetailViewModel();
        Stock pageChangedStock = viewModel.getStockByIndex(previousIndex);
        Stock showingStock = viewModel.getSelectedStock();
        // With d = selected − previous, this is true when d > 1 or d == -1, because && binds first
        // and limits the second part to d = -1. For example, 5→4 gives true, 5→6 false, 0→9 true
        // and 9→0 false.
        boolean isSlideRightSwitch = selectedIndex - previousIndex > 1
                || (selectedIndex - previousIndex) >= -1 && selectedIndex < previousIndex;
        // The stock that was left is looked up by previousIndex, and the stock now shown is the
        // view model's current selection.
        QuoteDetailPageChangedViewModel.shareFrom(this).onStockChanged(pageChangedStock, showingStock, isSlideRightSwitch);
    }

    public final void registerStockTypeEvents() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsStockTypeEvents.class)
                .observeStockType()
                .observeForever(stockTypeObserver);
    }

    /**
     * Connects the listener's guide and page callbacks to this fragment's methods.
     */
    public final class QuoteDetailGuideTrigger implements QuoteStockChangeListener.OnGuideTrigger {
        @Override
        public void onGuideShow() {
            checkUserGuide();
        }

        @Override
        public void onGuideItemChanged(int pageChangingIndex, int selectedPageIndex) {
            notifyPageChanged(pageChangingIndex, selectedPageIndex);
        }

        @Override
        public void onGuideSkip() {
            showGuideDelayed();
        }

        @Override
        public void onGuideClear() {
            // Clears the request cache only while the fragment is attached to a context and an
            // activity.
            if (getContext() != null && getActivity() != null) {
                HqCoreUtils.clearRequestCache();
            }
        }
    }
}
