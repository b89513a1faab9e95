/*
 * Hosts the quote page content (price head, charts and bottom function menu) inside one vertical
 * scroll view and keeps its scroll state in sync with the rest of the page. onCreate reads the
 * arguments written by Builder to resolve the Stock. onViewCreated wires the scroll, touch, go-top
 * and trade listeners and creates the stock-type presenter, whose results StockTypeReceiver posts
 * on the event bus. Each onResume registers the bus and LiveData observers, measures the price
 * head height as tabTopOffset, and refreshes the stock type and the login tip; onPause removes
 * those registrations again. Scroll positions go out through bus events, ToolbarViewModel and the
 * shared QuoteContentViewModel, and come back in through scrollYObserver and scrollToTabObserver.
 */
package com.evtanix.quotes.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.evtanix.android.component.GGButton;
import com.evtanix.android.component.curve.BSPointUtils;
import com.evtanix.android.component.fenshitab.TabContentView;
import com.evtanix.android.component.fenshitab.TabNodeFactory;
import com.evtanix.android.component.hangqing.HangQingGgtLoginTip;
import com.evtanix.android.component.hangqing.IStockTypePresenter;
import com.evtanix.android.component.hangqing.IStockTypeView;
import com.evtanix.android.component.hangqing.StockTypePresenterCmpl;
import com.evtanix.app.event.param.ParcelableEQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.communication.util.StringUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.generated.anno.EventsDefineAsStockTypeEvents;
import com.evtanix.quotes.core.guide.QuoteUserGuideViewModel;
import com.evtanix.quotes.core.templatemodule.curve.ChartsFragment;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsQuoteScrollEvent;
import com.evtanix.quotes.core.templatemodule.function.FunctionMenuFragment;
import com.evtanix.quotes.core.templatemodule.price.PriceHeadComponent;
import com.evtanix.quotes.core.templatemodule.price.PriceHeadFragment;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;
import com.evtanix.util.guide.GuideManager;
import com.zenvivo.android.b2c.libandroid.HXVerticalScrollView;
import com.zenvivo.android.b2c.libandroid.listener.OnTouchListenerImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 行情内容的fragment，包括价格头、图表和底部功能菜单等行情内容。
 */
public final class QuoteContentFragment extends Fragment {
    public static final String TAG = "QuoteContentFragment";

    /**
     * Argument keys written by Builder.build and read back in onCreate and hasTabJumpParams.
     */
    public static final String EXTRA_STOCK_INFO = "extra:stockInfo";
    public static final String EXTRA_EQ_STOCK_INFO = "extra:eqStockInfo";
    public static final String EXTRA_ITEM_POS = "extra:itemPos";
    public static final String EXTRA_ITEM_REAL_POS = "extra:itemRealPos";
    public static final String EXTRA_LEGACY_PARAM = "extra:legacy_param";

    public HXVerticalScrollView scrollView;
    /**
     * Set true right after a scroll-stop event is posted from the top position, and reset by the
     * next scroll callback that does not post one.
     */
    public boolean atTop = false;
    /**
     * Measured price head height in pixels; the toolbar quotation is enabled once scrollY reaches
     * it. It stays 0 until the first layout pass after onResume, so until then any scrollY of 0 or
     * more enables it.
     */
    public int tabTopOffset = 0;
    /**
     * True between onPause and onResume; while it is set, the scroll listener leaves the toolbar
     * state alone.
     */
    public boolean paused = false;
    /**
     * Assigned only when goTopEnabled is on and null otherwise, which is why the scroll listener
     * checks it.
     */
    public View goTopButton;
    public View priceHeadView;
    public Stock stock;
    /**
     * Kept so that onPause can remove the listener if no layout pass has run since onResume.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public IStockTypePresenter stockTypePresenter;
    public HangQingGgtLoginTip ggtLoginTip;

    public QuoteContentFragment() {
        super(R.layout.quote_fragment_quote_content);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        // The tag lookup keeps a single FlushFragment: after re-creation the restored child is
        // found and no second one is added. commitAllowingStateLoss avoids an exception if state
        // has already been saved.
        if (fm.findFragmentByTag("flush") == null) {
            FlushFragment flushFragment = new FlushFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(flushFragment, "flush");
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Stock stock = (Stock) requireArguments().getParcelable(EXTRA_STOCK_INFO);
        // The stock argument is mandatory; a null stock fails here with NullPointerException.
        Objects.requireNonNull(stock);
        EQBasicStockInfo eqStockInfo = (EQBasicStockInfo) requireArguments().getSerializable(EXTRA_EQ_STOCK_INFO);
        Integer itemPos = (Integer) requireArguments().getSerializable(EXTRA_ITEM_POS);
        Integer offset = (Integer) requireArguments().getSerializable(EXTRA_ITEM_REAL_POS);
        ParcelableEQParam legacyParam = requireArguments().getParcelable(EXTRA_LEGACY_PARAM);
        // Both positions are needed to build the shared StockViewModel. If either is missing, the
        // stock field stays null and later getStock2 calls throw.
        if (itemPos != null && offset != null) {
            StockViewModel stockViewModel = StockViewModel.shareFrom(this, stock, eqStockInfo, itemPos, offset,
                    legacyParam);
            // The field is taken from the view model, not from the raw argument.
            this.stock = stockViewModel.getStock();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These two bind through findQuoteScrollView, which works here because the view exists.
        // The scrollView field used by later callbacks (go-top click, tab scroll) is only assigned
        // below.
        bindScrollListener();
        bindScrollTouchListener();
        stockTypePresenter = new StockTypePresenterCmpl(new StockTypeReceiver());
        scrollView = view.findViewById(R.id.quote_scrollview);
        bindGoTopButton(view);
        bindTradeListener(view);
        ggtLoginTip = view.findViewById(R.id.ggt_login_tip);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stockTypePresenter != null) {
            stockTypePresenter.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Undoes the registrations made in onResume, so a paused fragment does not react to bus
        // events or to shared scroll values.
        unobserveScrollEvent();
        GuideManager.getInstance().reset();
        if (priceHeadView != null) {
            // The one-shot layout listener may not have fired yet. Removing it here stops it from
            // running while paused and avoids stacking a second copy on the next resume.
            priceHeadView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        QuoteContentViewModel.sharedOf(this).getScrollYLiveData().removeObserver(scrollYObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        scrollToTabWhenReady();
        updateStockType(Quotes.toBasicStockInfo(getStock2()));

        paused = false;
        observeScrollEvent();

        onStockChanged(stock);
        onStockLoaded(stock);

        // Throws if the price_head slot holds no fragment or that fragment has no view yet.
        priceHeadView = findPriceHeadFragment().requireView();
        // 行情页滚动监听
        QuoteContentViewModel.sharedOf(this).getScrollYLiveData().observe(getViewLifecycleOwner(), scrollYObserver);

        // On the next layout pass it records the price head height as tabTopOffset and sets the
        // toolbar quotation flag from the current scroll. For example, a height of 300 with
        // scrollY 120 gives false, and with scrollY 450 gives true.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so later layout passes do not measure again.
                priceHeadView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                tabTopOffset = priceHeadView.getMeasuredHeight();
                boolean paramIsInvalid = scrollView == null || getFragmentManager() == null;
                if (paramIsInvalid) {
                    Logger.tag(TAG).error("param is invalid");
                } else {
                    int layerThreshold = scrollView.getScrollY();
                    ToolbarViewModel.sharedOf(QuoteContentFragment.this)
                            .setQuotationEnabled(layerThreshold >= tabTopOffset);
                }
            }
        };
        priceHeadView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        BSPointUtils.refreshTradeReports();
        updateLoginTip();
    }

    public Stock getStock2() {
        // Throws NullPointerException when onCreate could not resolve the stock.
        return Objects.requireNonNull(stock);
    }

    public final void onStockLoaded(@Nullable Stock stock) {
    }

    public final void onStockChanged(Stock stock) {
    }

    public final PriceHeadFragment findPriceHeadFragment() {
        // Returns null when no fragment sits in price_head; the cast fails if a fragment of
        // another type is there.
        return (PriceHeadFragment) getChildFragmentManager().findFragmentById(R.id.price_head);
    }

    public final HXVerticalScrollView findQuoteScrollView() {
        HXVerticalScrollView widget = requireView().findViewById(R.id.quote_scrollview);
        Objects.requireNonNull(widget);
        return widget;
    }

    /**
     * Shows the tip only when the stock's market passes one of the four StockMarketUtils checks
     * and the tip reports that it should show and was not closed today. Every other path hides it,
     * and a missing tip view leaves everything untouched.
     */
    public final void updateLoginTip() {
        if (ggtLoginTip == null) {
            return;
        }

        if (stock == null) {
            ggtLoginTip.setVisibility(View.GONE);
            return;
        }

        if (!StockMarketUtils.isMarket73(stock.getMarketId())
                && !StockMarketUtils.isMarket76(stock.getMarketId())
                && !StockMarketUtils.isMarket153OrT0(stock.getMarketId())
                && !StockMarketUtils.isMarket156(stock.getMarketId())) {
            ggtLoginTip.setVisibility(View.GONE);
        } else if (ggtLoginTip.isNeedShowTip() && !ggtLoginTip.isClickCloseToday()) {
            // Closing stores the current time in milliseconds under show_ggt_login_tip, then hides
            // the tip.
            ggtLoginTip.setCloseListener(() -> {
                SPUtils.getInstance("_sp_login_record_state")
                        .put("show_ggt_login_tip", new Date().getTime());
                ggtLoginTip.setVisibility(View.GONE);
            });
            ggtLoginTip.setVisibility(View.VISIBLE);
        } else {
            ggtLoginTip.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the scroll offset to the screen bottom of the charts and compares the result with the
     * screen bottom of the menu. Example: charts bottom 800, scrollY 100, menu bottom 1200 and
     * flushHeight 400 give 1200 - 900 = 300 < 400, so the result is true. Returns true when either
     * child view is missing.
     */
    public final boolean isGapAboveBottomMenu(int flushHeight) {
        HXVerticalScrollView scrollView = findQuoteScrollView();
        View chartsView = findChartsView();
        View bottomMenuView = findBottomMenuView();

        boolean isGap = true;
        if (chartsView != null && bottomMenuView != null) {
            int[] topLocations = new int[2];
            chartsView.getLocationOnScreen(topLocations);
            // Index 1 of getLocationOnScreen is the y coordinate; adding the height gives the
            // bottom edge.
            int top = topLocations[1] + chartsView.getHeight();

            int[] bottomLocations = new int[2];
            bottomMenuView.getLocationOnScreen(bottomLocations);
            int bottom = bottomLocations[1] + bottomMenuView.getHeight();

            isGap = bottom - (top + scrollView.getScrollY()) < flushHeight;
        }

        return isGap;
    }

    public final View findBottomMenuView() {
        View bottomView;
        // Null unless the quotes_bottom slot holds a FunctionMenuFragment; requireView throws if
        // that fragment has no view.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.quotes_bottom);
        if (fragment instanceof FunctionMenuFragment) {
            bottomView = fragment.requireView();
        } else {
            bottomView = null;
        }
        return bottomView;
    }

    public final View findChartsView() {
        View chartsView;
        // Null unless the charts_container slot holds a ChartsFragment; requireView throws if that
        // fragment has no view.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.charts_container);
        if (fragment instanceof ChartsFragment) {
            chartsView = fragment.requireView();
        } else {
            chartsView = null;
        }
        return chartsView;
    }

    public final void observeScrollEvent() {
        // Registered in onResume and removed in onPause, both times with the same
        // scrollToTabObserver instance.
        EventsDefineAsQuoteScrollEvent eveent = BusAnno.Companion.getInstance()
                .createProxy(EventsDefineAsQuoteScrollEvent.class);
        eveent.scrollStateEvent().observe(scrollToTabObserver);
    }

    public final void unobserveScrollEvent() {
        EventsDefineAsQuoteScrollEvent eveent = BusAnno.Companion.getInstance()
                .createProxy(EventsDefineAsQuoteScrollEvent.class);
        eveent.scrollStateEvent().removeObserver(scrollToTabObserver);
    }

    /**
     * 带有跳转 tab 的参数时，滚动到行情 tab。
     */
    public final void scrollToTabWhenReady() {
        // The scroll is posted rather than run at once, and isResumed is checked again when it
        // runs, so a fragment paused in between does not scroll.
        if (hasTabJumpParams()) {
            GlobalHandler.post(() -> {
                if (isResumed()) {
                    scrollToQuoteTab();
                }
            });
        }
    }

    public final void scrollToQuoteTab() {
        // Uses the scrollView field, so it must not run before onViewCreated.
        scrollView.scrollToChildView(scrollView.findViewById(R.id.quote_tab), null);
    }

    public final boolean hasTabJumpParams() {
        EQBasicStockInfo eqStockInfo = (EQBasicStockInfo) requireArguments().getSerializable(EXTRA_EQ_STOCK_INFO);
        if (eqStockInfo != null) {
            HashMap<String, String> moreParams = eqStockInfo.getMoreParams();
            return applyTabParams(moreParams);
        }
        return false;
    }

    /**
     * Sets the current tab key from a numeric tabid unless it is -1, then removes tabtopmode and
     * pagetop from the given map, so a later call on that same map sees neither key. Because &&
     * binds tighter than ||, the result is true when tabtopmode is "1" and the current tab is
     * normal, or when pagetop is "1" on its own. With a null map both strings stay empty and the
     * result is false.
     */
    public final boolean applyTabParams(HashMap<String, String> moreParams) {
        String tabVid = "";
        String tabTopMode = "";
        String tabTop = "";
        if (moreParams != null) {
            tabVid = moreParams.get("tabid");
            if (StringUtils.isDigits(tabVid)) {
                int key = Integer.parseInt(tabVid);
                if (key != -1) {
                    TabNodeFactory.setCurrentTabKey(key);
                }
            }
            tabTopMode = moreParams.get("tabtopmode");
            moreParams.remove("tabtopmode");
            tabTop = moreParams.get("pagetop");
            moreParams.remove("pagetop");
        }
        return "1".equals(tabTopMode) && TabNodeFactory.isCurrentNormal() || "1".equals(tabTop);
    }

    /**
     * Scrolls to the headline height when isGapAboveBottomMenu reports a gap, and back to 0
     * otherwise.
     */
    public final void updateHeadlineOffset(int flushHeight) {
        if (isGapAboveBottomMenu(flushHeight)) {
            int gap = getResources().getDimensionPixelSize(R.dimen.gg_fenshi_headline_height);
            scrollScrollViewTo(gap);
        } else {
            scrollScrollViewTo(0);
        }
    }

    /**
     * Target of chartTopObserver: true brings the charts into view, and false returns to the top.
     */
    public final void scrollToChartOrTop(boolean isChartShow) {
        if (isChartShow) {
            scrollView.scrollToChildView(findChartsView(), null);
        } else {
            scrollView.scrollToTop(null);
        }
    }

    public final void updateStockType(EQBasicStockInfo basicStockInfo) {
        // Does nothing until onViewCreated creates the presenter; the results arrive in
        // StockTypeReceiver.
        if (stockTypePresenter != null) {
            stockTypePresenter.onStockSelected(basicStockInfo);
        }
    }

    public final void bindScrollListener() {
        HXVerticalScrollView scrollView = findQuoteScrollView();
        scrollView.setOnVerticalScrollListener(new HXVerticalScrollView.OnVerticalScrollListener() {
            @Override
            public void onScrollStart() {

            }

            @Override
            public void onScroll(boolean isSticky, int scrollY, boolean up) {
                // Posts a scroll-stop event when the view cannot scroll further up and atTop was
                // false.
                if (!scrollView.canScrollUp() && !atTop) {
                    EventsDefineAsQuoteScrollEvent event = BusAnno.Companion.getInstance()
                            .createProxy(EventsDefineAsQuoteScrollEvent.class);
                    event.scrollStopEvent().post("");
                    atTop = true;
                } else {
                    atTop = false;
                }

                // Skipped while paused, so a paused page does not change the toolbar state.
                if (!paused) {
                    ToolbarViewModel.sharedOf(QuoteContentFragment.this)
                            .setQuotationEnabled(findQuoteScrollView().getScrollY() >= tabTopOffset);
                }

                QuoteUserGuideViewModel.sharedOf((QuoteContentFragment.this)).onQuoteDetailScroll();

                // 只有在个股未变化时才发送scroll消息
                ToolbarViewModel toolbarViewModel = ToolbarViewModel.sharedOf((QuoteContentFragment.this));
                // The toolbar must also hold a stock. scrollY is wrapped together with this
                // fragment's stock, so receivers can compare stocks.
                if (toolbarViewModel.getStock() != null && toolbarViewModel.getStock().isSame(getStock2())) {
                    QuoteContentViewModel.ScrollYData scrollYData = new QuoteContentViewModel.ScrollYData(scrollY,
                            getStock2());
                    QuoteContentViewModel.sharedOf((QuoteContentFragment.this)).setScrollY(
                            scrollYData, up);
                }

                if (goTopButton != null) {
                    // The button becomes visible once scrollY reaches the top offset of quote_tab
                    // and turns invisible below it; with goTopEnabled off, its visibility is left
                    // alone.
                    if (HqCorePropertyUtils.getProperty().goTopEnabled) {
                        goTopButton.setVisibility(scrollY >= scrollView.findViewById(R.id.quote_tab).getTop() ?
                                View.VISIBLE : View.INVISIBLE);
                    }
                }
                // The raw position is posted on every callback, unlike the shared ViewModel value,
                // which is only updated when it changes.
                EventsDefineAsQuoteScrollEvent event = BusAnno.Companion.getInstance()
                        .createProxy(EventsDefineAsQuoteScrollEvent.class);
                event.scrollPositionEvent().post(scrollY);
            }
        });
    }

    public final void bindScrollTouchListener() {
        HXVerticalScrollView scrollView = findQuoteScrollView();
        // Any touch on the scroll view posts a scroll-start event on the bus.
        scrollView.setOnTouchListener(new OnTouchListenerImpl() {
            @Override
            public void onTouch() {
                EventsDefineAsQuoteScrollEvent event = BusAnno.Companion.getInstance()
                        .createProxy(EventsDefineAsQuoteScrollEvent.class);
                event.scrollStartEvent().post("");
            }
        });
    }

    public final void bindTradeListener(View rootView) {
        View priceHeadView = rootView.findViewById(R.id.fenshi_headview_component);
        View tradeView = rootView.findViewById(R.id.bottom);
        // Wiring happens only when both views exist with the expected types; otherwise nothing is
        // connected.
        if (priceHeadView instanceof PriceHeadComponent && tradeView instanceof GGButton) {
            PriceHeadComponent priceHead = (PriceHeadComponent) priceHeadView;
            priceHead.setTradeListener((GGButton) tradeView);
        }
    }

    public final void bindGoTopButton(View rootView) {
        // With the feature off, goTopButton stays null.
        if (!HqCorePropertyUtils.getProperty().goTopEnabled) {
            return;
        }
        goTopButton = rootView.findViewById(R.id.btn_go_top);
        goTopButton.setOnClickListener(v -> {
            // Resets the inner tab content first, then the outer scroll view, and hides the button
            // until the scroll listener shows it again.
            View tabContent = scrollView.findViewById(R.id.tabcontent);
            if (tabContent instanceof TabContentView) {
                ((TabContentView) tabContent).scrollBrowserToTop();
            }
            scrollView.scrollToTop(null);
            goTopButton.setVisibility(View.INVISIBLE);
        });
    }

    public final void scrollScrollViewTo(int gap) {
        HXVerticalScrollView scrollView = findQuoteScrollView();
        // Absolute scroll to y = gap, with x fixed at 0.
        scrollView.scrollTo(0, gap);
    }

    /**
     * Each emitted height runs the gap check again through updateHeadlineOffset.
     */
    public Observer<Integer> flashHeightObserver = this::updateHeadlineOffset;

    public Observer<Boolean> chartTopObserver = this::scrollToChartOrTop;

    /**
     * Ignores the payload: any emission scrolls to the quote tab.
     */
    public Observer<Object> scrollToTabObserver = isScrollToTab -> {
        scrollToQuoteTab();
    };

    public final Observer<QuoteContentViewModel.ScrollYData> scrollYObserver = scrollYData -> {
        // Registered in onResume and removed in onPause. The work is posted, and isResumed and the
        // value are checked again when it runs before the parent is moved by the stored scrollY.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean paramIsInvalid =
                        !isResumed() || scrollYData == null || scrollYData.getStock().isSame(getStock2());
                if (!paramIsInvalid) {
                    scrollView.scrollParent(scrollYData.getScrollY());
                }
            }
        });
    };

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Static, so it holds no reference to the fragment. It keeps the latest expand flags and
     * attaches them to every stock-type post; the flags are null until onStockExxpandTypeReceive
     * has been called.
     */
    public static final class StockTypeReceiver implements IStockTypeView {
        public List<String> expandStockFlags;

        @Override
        public void onStockTypeReceive(String stockTypeFlag, EQBasicStockInfo stockInfo) {
            Logger.tag(TAG).debug("onStockTypeReceive stockFlag is " + stockTypeFlag);
            if (stockInfo != null) {
                Logger.tag(TAG).debug("onStockTypeReceive mStockCode is " + stockInfo.mStockCode);
            }
            sendStockType(stockTypeFlag, stockInfo);
        }

        @Override
        public void onStockExxpandTypeReceive(List<String> expandStockFlags) {
            this.expandStockFlags = expandStockFlags;
        }

        public final void sendStockType(String stockType, EQBasicStockInfo stockInfo) {
            EventsDefineAsStockTypeEvents event = BusAnno.Companion.getInstance()
                    .createProxy(EventsDefineAsStockTypeEvents.class);
            event.observeStockType().post(new StockTypeInfo(stockType, stockInfo, expandStockFlags));
        }
    }

    /**
     * Collects the arguments read in onCreate. stock is required, and both positions must be set
     * for onCreate to resolve the stock.
     */
    public static final class Builder {
        public Stock stock;
        public Integer itemPos;
        public Integer itemRealPos;
        public EQBasicStockInfo eqStockInfo;
        public ParcelableEQParam legacyParam;

        public QuoteContentFragment build() {
            Bundle args = new Bundle();
            args.putParcelable(EXTRA_STOCK_INFO, stock);
            // eqStockInfo is written only when set; the other values are written even when null.
            if (eqStockInfo != null) {
                args.putSerializable(EXTRA_EQ_STOCK_INFO, eqStockInfo);
            }
            args.putSerializable(EXTRA_ITEM_POS, itemPos);
            args.putSerializable(EXTRA_ITEM_REAL_POS, itemRealPos);
            args.putParcelable(EXTRA_LEGACY_PARAM, legacyParam);
            QuoteContentFragment fragment = new QuoteContentFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Builder setStock(final Stock stock) {
            this.stock = stock;
            return this;
        }

        public Builder setEqStockInfo(final EQBasicStockInfo eqStockInfo) {
            this.eqStockInfo = eqStockInfo;
            return this;
        }

        public Builder setItemPositions(Integer itemPos, Integer itemRealPos) {
            this.itemPos = itemPos;
            this.itemRealPos = itemRealPos;
            return this;
        }

        public Builder setLegacyParam(ParcelableEQParam legacyParam) {
            this.legacyParam = legacyParam;
            return this;
        }
    }
}
