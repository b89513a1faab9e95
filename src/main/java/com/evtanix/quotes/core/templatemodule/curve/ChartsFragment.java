/*
 * Shows a stock's chart area as a ViewPager of chart pages tied to a TabLayout, where slot 5 is a
 * "more" tab that opens a list of extra periods. A lazily built ChartsStateHolder publishes the
 * tabs, the selected period, the overflow tabs and the expand state as LiveData, and the observers
 * rebuild the adapter through applyTabs and swap the arrow drawables. Tab taps, page swipes and
 * picks in the more list all go through periodOf and then write the period to QuoteConfigure and
 * the shared ToolbarViewModel, whose period LiveData the state holder is built from. onResume and
 * onPause attach and detach listeners, analytics and the user guide, and most methods stop early
 * through isNotReady until the adapter, state holder and pager exist.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.curve.controller.CurveScreenSwitchManager;
import com.evtanix.android.component.fenshitab.quicksetting.QuickSettingDialog;
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder;
import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.FragmentStub;
import com.evtanix.quotes.core.QuoteDetailFragment;
import com.evtanix.quotes.core.QuoteDetailPageChangedViewModel;
import com.evtanix.quotes.core.Quotes;
import com.evtanix.quotes.core.Stock;
import com.evtanix.quotes.core.StockViewModel;
import com.evtanix.quotes.core.guide.QuoteDetailUserGuide;
import com.evtanix.quotes.core.guide.QuoteUserGuideViewModel;
import com.evtanix.quotes.core.perf.PeriodSwitchRemoveNotifyType;
import com.evtanix.quotes.core.setting.QuoteConfigure;
import com.evtanix.quotes.core.templatemodule.charts.ChartsShareViewModel;
import com.evtanix.quotes.core.templatemodule.charts.IMorePeriodsView;
import com.evtanix.quotes.core.templatemodule.charts.MorePeriodsViewImpl;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsFenshiTabSelectedEvents;
import com.evtanix.quotes.core.templatemodule.curve.perf.PerfProcessor;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;
import com.evtanix.util.collect.HqFenShiKLineCollectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Passes itself to MorePeriodsViewImpl at field init, so that view can call back for the selected
 * title, the selected tab and tab picks.
 */
public final class ChartsFragment extends Fragment implements IChartDataSource, MorePeriodsViewImpl.IChartsFragment {

    /**
     * Used both as a TabLayout position and as a pager page; a selected index at or above it is
     * shown on this slot, so index 8 is shown on tab 5.
     */
    public static final int MORE_TAB_INDEX = 5;
    public static final int FIRST_TAB_INDEX = 0;
    /**
     * Delay in ms before scheduleGuide asks the guide to show the switch hint.
     */
    public static final int GUIDE_DELAY_MS = 1000;

    public static final int CLICK_DELAY_MS = 500;
    public static final String TAG = "ChartsFragment";
    /**
     * Text of the last selected tab, used as the label in open/close analytics and as the
     * "previous" tab in checkTabText. While it is empty, onResume and onPause log the intraday
     * label string instead.
     */
    public String selectedTabName;

    /**
     * Checked by isInMarketList with exact string equality only.
     */
    public static final String[] MARKET_IDS = {"169", "170", "171", "185", "186", "188", "189"};

    /**
     * Bundle key that Builder writes and getStockArg reads.
     */
    public static final String EXTRA_STOCK_INFO = "extra:stockInfo";
    public static final String EXTRA_SELECT_PERIOD = "extra:selectPeriod";
    /**
     * Used as the time in ms the settings button stays unclickable after a tap.
     */
    public static final long SCROLL_DELAY_MS = 300;
    public ChartsStateHolder stateHolder;

    /**
     * Created only in initViewPager; while this, adapter or stateHolder is null, isNotReady
     * returns true and most methods do nothing.
     */
    public WrapContentCurrentItemViewPager viewPager;
    public TabLayout tabLayout;
    public ChartsAdapter adapter;
    /**
     * Built in onViewCreated; the up arrow marks an expanded more list and the down arrow a
     * collapsed one.
     */
    public Drawable upDrawable;
    public Drawable downDrawable;
    /**
     * Period from the previous accepted onQuotePeriodChanged, starting at -1, used to tell which
     * way the period moved.
     */
    public int lastPeriod = -1;
    /**
     * Real fragment behind the adapter's primary FragmentStub, refreshed on scroll and on page
     * selection.
     */
    public Fragment currentFragment;
    /**
     * Pager position for which currentFragment was last resolved; -1 makes the first
     * onPageScrolled resolve it.
     */
    public int currentPosition = -1;
    public TextView moreTextView;
    public QuickSettingDialog quickSettingDialog;
    public final IMorePeriodsView morePeriodsView = new MorePeriodsViewImpl(this);
    /**
     * True only when onCreateView inflated cachedView this time; with view caching on,
     * shouldBindViews uses it so the pager is set up once per inflated view.
     */
    public boolean freshView = false;
    public ChartsFragmentHelper helper = new ChartsFragmentHelper(this);
    public IDialog hfqDialog;
    public IDialog secondaryDialog;
    /**
     * With view caching on, the inflated layout is kept here and handed back on each onCreateView.
     */
    public View cachedView;

    public ChartsStateShareViewModel stateShareViewModel;

    /**
     * Added in onResume and removed in onPause, so tab styling and analytics from selection run
     * only while resumed.
     */
    public final TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> tabSelectedListener
            = new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Styling and the open event apply only to tabs whose custom view is a TextView; every
            // selection still reaches checkTabText.
            View view = tab.getCustomView();
            CharSequence text = tab.getText();
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(ThemeManager.getColor(getContext(), R.color.gray_323232));
                // The bold typeface is set in a message posted to GlobalHandler, so it lands after
                // this callback returns, while the color is set at once.
                GlobalHandler.post(() -> ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)));
                if ((text != null) && (text.length() > 0)) {
                    trackKlineName(text.toString());
                    HqCollectUtils.INSTANCE.trackModule("view_open", "hangqing_fenshikxian",
                            "行情-分时K线页面", text.toString());
                }

            }
            // Runs before selectedTabName is updated, so checkTabText still compares against the
            // previously selected name.
            checkTabText(text);
            if ((text != null) && (text.length() > 0)) {
                selectedTabName = text.toString();
            }
        }

        /**
         * 新旧周期都不是常用周期时，补记页面打开/关闭埋点
         */
        public final void checkTabText(CharSequence text) {
            if (TextUtils.isEmpty(text)){
                return;
            }
            // The known set is the five labels for intraday, day, week, month and five-day, read
            // from string resources each call.
            boolean isKnownTab = true;
            boolean isKnownSelected = true;

            if (!requireContext().getString(R.string.charts_fragment_kline_fs).equals(text.toString())
                    && !requireContext().getString(R.string.charts_fragment_kline_day).equals(text.toString())
                    && !requireContext().getString(R.string.charts_fragment_kline_week).equals(text.toString())
                    && !requireContext().getString(R.string.charts_fragment_kline_month).equals(text.toString())
                    && !requireContext().getString(R.string.charts_fragment_kline_wr).equals(text.toString())
            ) {
                isKnownTab = false;
            }
            // A null selectedTabName matches none of the labels, so it counts as not known here.
            if (!requireContext().getString(R.string.charts_fragment_kline_fs).equals(selectedTabName)
                    && !requireContext().getString(R.string.charts_fragment_kline_day).equals(selectedTabName)
                    && !requireContext().getString(R.string.charts_fragment_kline_week).equals(selectedTabName)
                    && !requireContext().getString(R.string.charts_fragment_kline_month).equals(selectedTabName)
                    && !requireContext().getString(R.string.charts_fragment_kline_wr).equals(selectedTabName)
            ) {
                isKnownSelected = false;
            }
            // Example: going from the quarter tab to the year tab leaves both flags false, so an
            // open event for the year label and a close event for the quarter label are sent; if
            // no tab was selected before, only the open event is sent.
            if (!isKnownTab && !isKnownSelected){
                trackKlineName(text.toString());
                HqCollectUtils collector = HqCollectUtils.INSTANCE;
                collector.trackModule("view_open", "hangqing_fenshikxian",
                        "行情-分时K线页面", text.toString());
                if (!TextUtils.isEmpty(selectedTabName)) {
                    collector.trackModule("view_close", "hangqing_fenshikxian",
                            "行情-分时K线页面", selectedTabName);
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting the more tab re-applies the selected style and flips the expand state;
            // reselecting any other tab does nothing.
            if (isMoreTab(tab)) {
                View view = tab.getCustomView();
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(ThemeManager.getColor(getContext(), R.color.gray_323232));
                    ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                stateHolder.toggleExpand();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Restores gray and normal weight, and logs a close event only for tabs with a
            // TextView custom view and non-empty text.
            View view = tab.getCustomView();
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
                ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                CharSequence charSequence = tab.getText();
                if ((charSequence != null) && (charSequence.length() > 0)) {
                    HqCollectUtils.INSTANCE.trackModule("view_close", "hangqing_fenshikxian",
                            "行情-分时K线页面", charSequence.toString());
                }
            }
        }
    };
    public boolean pageReady = false;
    /**
     * Posted by notifyPeriodTab; pushes the pending period to the toolbar only when view caching
     * and delayed period sync are both on and the fragment still has an activity.
     */
    public final Runnable resetPeriodRunnable = () -> {
        if (!QuoteConfigure.getInstance().isViewCacheEnabled()) {
            return;
        }
        if (QuoteConfigure.getInstance().isDelayedPeriodSyncEnabled() && getActivity() != null) {
            getToolbarViewModel().setQuotePeriod(QuoteConfigure.getInstance().pendingPeriod);
        }
    };

    /**
     * Cancels a pending resetPeriodRunnable when the toolbar signals PERIOD_SWITCH_REMOVE_TYPE; it
     * does nothing while view caching is off.
     */
    public final Observer<PeriodSwitchRemoveNotifyType> periodSwitchObserver = periodSwitchRemoveNotifyType -> {
        if (!QuoteConfigure.getInstance().isViewCacheEnabled()) {
            return;
        }
        if (periodSwitchRemoveNotifyType == PeriodSwitchRemoveNotifyType.PERIOD_SWITCH_REMOVE_TYPE) {
            GlobalHandler.removeCallbacks(resetPeriodRunnable);
        }
    };
    public QuoteDetailUserGuide guide;
    /**
     * Any emission of the quote scroll LiveData dismisses the guides, whatever its value.
     */
    public Observer<Boolean> guideScrollObserver = (flag) -> {
        if (guide != null) {
            guide.dismissGuides();
        }
    };

    /**
     * Writes the same period to the pending and current slots and the toolbar; periodOf also
     * notifies CurveScreenSwitchManager and, for candle tabs, builds the hfq dialog.
     */
    public final void savePeriod(AbstractTab tab) {
        int period = periodOf(tab);
        QuoteConfigure.getInstance().setPendingPeriod(period);
        QuoteConfigure.getInstance().setCurrentPeriod(period);
        getToolbarViewModel().setQuotePeriod(period);
    }

    /**
     * Returns false before the TabLayout exists.
     */
    public final boolean isFirstTabSelected() {
        return tabLayout != null && tabLayout.getSelectedTabPosition() == 0;
    }

    /**
     * Puts the default "more" label back on slot 5 and refreshes the list; called when the pager
     * leaves that slot in multi-period mode.
     */
    public final void resetMoreTab() {
        setMoreTitle(requireContext().getResources().getString(R.string.more_text));
        morePeriodsView.refresh();
    }

    /**
     * Restores the more list's scroll only if the saved state matches the current period, tab list
     * and stock, so state saved for another stock or tab set is ignored.
     */
    public final void restoreMoreScroll() {
        if (isNotReady()) {
            return;
        }
        ChartsShareViewModel.MorePeriodScrollSaveState state = ChartsShareViewModel.sharedOf(this).getMorePeriodScrollSaveState();
        if (state != null) {
            Stock stock = Quotes.toStock(getStockInfo5());
            Integer period = getToolbarViewModel().getQuotePeriodLiveDatas().getValue();
            List<AbstractTab> tabs = stateHolder.getTabs().getValue();
            if (state.matches(period, tabs, stock)) {
                morePeriodsView.onRestoreInstanceState(state.getScrollState());
            }
        }
    }

    /**
     * Called from onPause; if the list view yields no state, nothing is saved and the previous
     * saved state is kept.
     */
    public final void saveMoreScroll() {
        if (isNotReady()) {
            return;
        }
        Parcelable parcelable = morePeriodsView.onSaveInstanceState();
        if (parcelable == null) {
            return;
        }

        Stock stock = Quotes.toStock(getStockInfo5());
        Integer period = getToolbarViewModel().getQuotePeriodLiveDatas().getValue();
        List<AbstractTab> tabs = stateHolder.getTabs().getValue();

        ChartsShareViewModel.sharedOf(this).saveMorePeriodScrollSaveState(parcelable, period, tabs, stock);
    }

    /**
     * A null selected period counts as not selected.
     */
    public boolean isMorePeriodSelected() {
        Integer period = stateHolder.getSelectedPeriodLiveData().getValue();
        return period != null && period.intValue() == 5;
    }

    /**
     * Multi-period path of applyTabs that aligns the pager with the state holder. Example:
     * selected index 7 moves the pager to slot 5 and titles it with the selected tab; index 2
     * moves the pager to page 2, titles slot 5 from the adapter's last tab and resets its style.
     */
    public final void refreshTabLayout() {
        if (isNotReady()) {
            return;
        }
        if (stateHolder == null || tabLayout == null) {
            return;
        }
        int index = stateHolder.getSelectedIndex();
        boolean isMore = index >= MORE_TAB_INDEX;
        AbstractTab tab = stateHolder.getSelectedTab();
        ChartsAdapter adapter = this.adapter;
        TabLayout.Tab morePeriodTab = tabLayout.getTabAt(MORE_TAB_INDEX);
        if (morePeriodTab.view != null) {
            // Returning true consumes every touch on the more tab, so TabLayout's own tap
            // selection never runs for it; only ACTION_DOWN flips the state holder.
            morePeriodTab.view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stateHolder.toggle();
                }
                return true;
            });
        }
        int pagePosition = getViewPager().getCurrentItem();
        if (isMore) {
            if (pagePosition != MORE_TAB_INDEX) {
                getViewPager().setCurrentItem(MORE_TAB_INDEX);
            }
            // Result is dropped; the call is kept for its side effects of notifying
            // CurveScreenSwitchManager and building the hfq dialog for candle tabs.
            periodOf(tab);
            helper.setLastTabTitle(tab, adapter);
        } else {
            if (pagePosition != index) {
                getViewPager().setCurrentItem(index);
            }
            // The adapter's last entry stands in for the more slot when no more period is
            // selected.
            AbstractTab morePeriodFakeTab = adapter.getTabs().get(adapter.getCount() - 1);

            helper.setLastTabTitle(morePeriodFakeTab, adapter);
            helper.resetTabStyle(MORE_TAB_INDEX);
        }
        // Throws if bindMoreText has not run, since the reference would still be null.
        Objects.requireNonNull(moreTextView).setVisibility(View.GONE);
    }

    /**
     * Closes the history price chart on the outgoing candle page first, while currentFragment
     * still points at it, and only then resolves the new primary item.
     */
    public final void releaseCurrentFragment() {
        Object object = adapter.getPrimaryItem();
        if (currentFragment instanceof CandleStickFragment) {
            ((CandleStickFragment) currentFragment).closeHistoryPriceChart();
        }
        if (object instanceof FragmentStub) {
            Fragment depositFragment = ((FragmentStub) object).getDepositFragment();
            currentFragment = depositFragment;
        }
    }

    /**
     * Rebuilds the tabs when the state holder's tabs or period change. Example in single-period
     * mode: selected index 9 styles the tabs with min(9, 5) = 5 and goes through selectMoreTab;
     * index 3 just moves the pager to page 3.
     */
    public final void applyTabs() {
        if (isNotReady()) {
            return;
        }
        ChartsAdapter adapter = getAdapter();
        int selectedIndex = stateHolder.getSelectedIndex();
        if (QuoteConfigure.getInstance().isMultiPeriodEnabled()) {
            adapter.setTabs(stateHolder.getDisplayTabs());
        } else {
            adapter.setTabs(stateHolder.getVisibleTabsWithSelection());
        }
        // The index is clamped to 5 because the TabLayout never has a position past the more slot.
        helper.updateTabsForMarket(Math.min(selectedIndex, MORE_TAB_INDEX));
        helper.styleAllTabs(Math.min(selectedIndex, MORE_TAB_INDEX));

        if (QuoteConfigure.getInstance().isMultiPeriodEnabled()) {
            refreshTabLayout();
        } else {
            if (selectedIndex < MORE_TAB_INDEX) {
                getViewPager().setCurrentItem(selectedIndex);
            } else {
                AbstractTab tab = stateHolder.getSelectedTab();
                if (tab != null) {
                    selectMoreTab(tab);
                }
            }
        }

        // Marks the page ready only after tabs and pager position are applied; onResume and
        // onPause set it back to false.
        pageReady = true;
        if (tabLayout != null) {
            // Rebinds the click handlers so every tab present after this rebuild routes to
            // onTabClicked.
            bindTabClicks(tabLayout);
        }
    }

    public AbstractTab getCurrentTab() {
        return stateHolder.getSelectedTab();
    }

    /**
     * In multi-period mode the more placeholder tab is swapped for the tab the state holder has
     * selected before mapping to a dialog type.
     */
    public final QuickSettingDialog.DialogType getDialogType() {
        try {
            AbstractTab tab = getAdapter().getTabs().get(getViewPager().getCurrentItem());
            if (QuoteConfigure.getInstance().isMultiPeriodEnabled()) {
                if (tab instanceof AbstractTab.MorePeriodChartTab) {
                    tab = stateHolder.getSelectedTab();
                }
            }

            if (tab instanceof AbstractTab.CandleStickChartTab) {
                return QuickSettingDialog.DialogType.CANDLE_STICK_CHART;
            } else if (tab instanceof AbstractTab.PriceLineChartTabDay1) {
                return QuickSettingDialog.DialogType.DAY_1_LINE_CHART;
            } else if (tab instanceof AbstractTab.PriceLineChartTabDay5) {
                return QuickSettingDialog.DialogType.DAY_5_LINE_CHART;
            } else {
                // Thrown on purpose so the catch below returns the five-day type; the same
                // fallback covers an out-of-range page or a null adapter.
                throw new IllegalStateException("Unknown tab:" + tab);
            }
        } catch (RuntimeException e) {
            return QuickSettingDialog.DialogType.DAY_5_LINE_CHART;
        }
    }

    /**
     * Returns null when there are no arguments or the key is missing.
     */
    public final EQBasicStockInfo getStockArg() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }
        return (EQBasicStockInfo) bundle.getSerializable(EXTRA_STOCK_INFO);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Result is discarded; only the lookups in getStockInfo5 run here.
        getStockInfo5();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With view caching on, one inflated view is reused; freshView tells onViewCreated whether
        // the pager still needs setting up.
        if (QuoteConfigure.getInstance().isViewCacheEnabled()) {
            if (cachedView == null) {
                cachedView = inflater.inflate(R.layout.charts_view_pager_fragment, container, false);
                freshView = true;
            } else {
                // A View can have only one parent, so the cached view is taken out of its old
                // container before it is returned for attachment again.
                ViewParent parent = cachedView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(cachedView);
                }
                freshView = false;
            }
            return cachedView;
        } else {
            return inflater.inflate(R.layout.charts_view_pager_fragment, container, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the quick-setting dialog when the fragment stops so it does not outlive the
        // visible page.
        if (quickSettingDialog != null) {
            quickSettingDialog.dismissIfShowing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the open event in onResume, falling back to the intraday label when no tab was
        // selected.
        if (TextUtils.isEmpty(selectedTabName)) {
            HqCollectUtils.INSTANCE.trackModule("view_close", "hangqing_fenshikxian",
                    "行情-分时K线页面", requireContext().getString(R.string.charts_fragment_kline_fs));
        } else {
            HqCollectUtils.INSTANCE.trackModule("view_close", "hangqing_fenshikxian",
                    "行情-分时K线页面", selectedTabName);
        }

        getToolbarViewModel().getPeriodSwitchRemoveNotifyLiveDatas().removeObserver(periodSwitchObserver);
        // Drops any pending delayed period sync so it cannot run while the page is paused.
        GlobalHandler.removeCallbacks(resetPeriodRunnable);

        pageReady = false;
        if (this.guide != null) {
            this.guide.dismissGuides();
        }
        // Paired with the add in onResume; tabLayout must already exist here.
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        QuoteUserGuideViewModel.sharedOf(this).getQuoteScrollLiveData().removeObserver(guideScrollObserver);
        // Saves the more list scroll for restoreMoreScroll on the next resume.
        saveMoreScroll();
        helper.onHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the views are built, none of the listeners, observers or analytics below are
        // registered.
        if (isNotReady()) {
            return;
        }
        if (TextUtils.isEmpty(selectedTabName)) {
            HqCollectUtils.INSTANCE.trackModule("view_open", "hangqing_fenshikxian",
                    "行情-分时K线页面", requireContext().getString(R.string.charts_fragment_kline_fs));
        } else {
            HqCollectUtils.INSTANCE.trackModule("view_open", "hangqing_fenshikxian",
                    "行情-分时K线页面", selectedTabName);

        }

        // Stays false until the next applyTabs sets it.
        pageReady = false;
        ToolbarViewModel viewModel = getToolbarViewModel();
        viewModel.getPeriodSwitchRemoveNotifyLiveDatas().observe(getViewLifecycleOwner(), periodSwitchObserver);
        stateHolder.refresh();

        // One-shot period requested through TabIndexViewModel; -1 means none. It is cleared before
        // use so it applies once, and only if the toolbar already holds a period value.
        int first = TabIndexViewModel.sharedOf(this).getTabIndexInfo();
        if (first != -1) {
            TabIndexViewModel.sharedOf(this).setTabIndexInfo(-1);
            if (viewModel.getQuotePeriodLiveDatas().getValue() != null) {
                viewModel.setQuotePeriod(first);
            }
        }

        // Runs after stateHolder.refresh so the match against the current tabs uses the refreshed
        // list.
        restoreMoreScroll();
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        QuoteUserGuideViewModel.sharedOf(this).getQuoteScrollLiveData().observe(getViewLifecycleOwner(), guideScrollObserver);
        // Shows the switch guide after GUIDE_DELAY_MS, if the guide decides it is needed.
        scheduleGuide(getView());
        onViewReady(getView());
        helper.onShow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewPager runs before observeStateHolder so the adapter exists for the observers
        // that call applyTabs.
        if (shouldBindViews()) {
            initViewPager(view);
        }
        bindSettingView(view.findViewById(R.id.setting));
        morePeriodsView.bindRecyclerView((RecyclerView) view.findViewById(R.id.period_more_recycler_view));
        observeStateHolder();
        bindMoreText(view);

        if (isNotReady()) {
            return;
        }
        downDrawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), R.drawable.osd_down));
        // The left bound is shifted by the hxui_dp_2 size while the right bound stays at the
        // minimum width; e.g. an offset of 4 px and a width of 30 px give bounds 4..30, so the
        // arrow is drawn 26 px wide.
        int padding_5 = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        downDrawable.setBounds(padding_5, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        upDrawable = getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), R.drawable.osd_up));
        upDrawable.setBounds(padding_5, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        // Zone statistics state and drag status from the toolbar are forwarded to the pager.
        getToolbarViewModel().getZoneStatSwitchLiveData().observe(getViewLifecycleOwner(), this::applyZoneStatState);
        getToolbarViewModel().getZoneStatDragStatus().observe(getViewLifecycleOwner(), this::applyZoneStatDragStatus);

        // With view caching on, tabs are refreshed and applied right here, besides the observer
        // path.
        if (QuoteConfigure.getInstance().isViewCacheEnabled()) {
            stateHolder.refresh();
            applyTabs();
        }
    }

    /**
     * Without view caching each onCreateView inflates a new layout, so the pager is always set up.
     */
    public final boolean shouldBindViews() {
        if (QuoteConfigure.getInstance().isViewCacheEnabled()) {
            return freshView;
        } else {
            return true;
        }
    }

    /**
     * Builds the hfq dialog without showing it and stores it for KlineGuideTool, which gets it
     * when the quick-setting dialog closes. The color spans cover characters 6 to 9 and 24 to the
     * end, so the remind text must be at least 24 characters long or setSpan throws.
     */
    public final void showHfqDialog() {
        hfqDialog = HXDialogHelper.getCustomDialogBuilder()
                .setThemeResId(R.layout.hfq_dialog)
                .setOnInflateListener(new ICustomDialogBuilder.OnInflateListener() {
                    @Override
                    public void onInflated(View contentView, IDialog dialog) {
                        TextView mHfqText = contentView.findViewById(R.id.hfq_text);
                        String hfqTextContent = getContext().getString(R.string.hfq_remind_text);
                        SpannableString content = new SpannableString(hfqTextContent);
                        content.setSpan(new ForegroundColorSpan(ThemeManager.getColor(getContext(), R.color.color_ee382f))
                                , 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.setSpan(new ForegroundColorSpan(ThemeManager.getColor(getContext(), R.color.color_ee382f))
                                , 24, hfqTextContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mHfqText.setText(content);
                        // LinkMovementMethod lets any clickable spans in the remind text respond
                        // to taps.
                        mHfqText.setMovementMethod(LinkMovementMethod.getInstance());
                        mHfqText.setHintTextColor(Color.TRANSPARENT);
                    }
                }).build2(getContext());
    }

    /**
     * Looked up through sharedOf on every call rather than cached in a field.
     */
    public final ToolbarViewModel getToolbarViewModel() {
        return ToolbarViewModel.sharedOf(this);
    }

    public final void onViewReady(View view) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Called by the expand-state observer; hides the more list, points the arrow on the more text
     * down and, when the adapter has a removable tab, on the last tab too.
     */
    public final void onCollapsed() {
        if (isNotReady()) {
            return;
        }
        morePeriodsView.setVisible(false);
        Objects.requireNonNull(moreTextView).setCompoundDrawables(null, null,
                downDrawable, null);
        if (getAdapter().hasRemovableTab()) {
            setDownArrowOnTab();
        }
    }
    /**
     * Counterpart of onCollapsed: shows the more list and points the arrows up.
     */
    public final void onExpanded() {
        if (isNotReady()) {
            return;
        }
        morePeriodsView.setVisible(true);
        Objects.requireNonNull(moreTextView).setCompoundDrawables(null, null,
                upDrawable, null);
        if (getAdapter().hasRemovableTab()) {
            setUpArrowOnTab();
        }
    }

    /**
     * The state holder is created once per fragment instance, while its observers are registered
     * again on each new view lifecycle owner. In multi-period mode it is also placed in
     * ChartsStateShareViewModel so other components see the same holder.
     */
    public final void observeStateHolder() {
        if (stateHolder == null) {
            stateHolder = new ChartsStateHolder(Quotes.toStock(getStockInfo5())
                    , getToolbarViewModel().getQuotePeriodLiveDatas());
            if (QuoteConfigure.getInstance().isMultiPeriodEnabled()) {
                stateShareViewModel = ChartsStateShareViewModel.shareFrom(this);
                if (stateShareViewModel!=null){
                    stateShareViewModel.setChartsStateHolder(stateHolder);
                }
            }
        }

        stateHolder.getExpandStateLiveData().observe(getViewLifecycleOwner(), isExpanded -> {
            if (isExpanded) {
                onExpanded();
            } else {
                onCollapsed();
            }
        });

        // Tab list changes do not call applyTabs directly; they hand it to the adapter's
        // runOrQueue.
        stateHolder.getTabs().observe(getViewLifecycleOwner(), tabs -> getAdapter().runOrQueue(this::applyTabs));

        // The overflow tabs feed the more periods list; in multi-period mode it gets its own copy
        // of the list.
        stateHolder.getOverflowTabsLiveData().observe(getViewLifecycleOwner(), tabs -> {
            List<AbstractTab> newTabs = new ArrayList<>(tabs);
            if (QuoteConfigure.getInstance().isMultiPeriodEnabled()) {
                newTabs = new ArrayList<>(tabs);
            } else {
                newTabs = tabs;
            }
            morePeriodsView.setTabs(newTabs);
        });

        // 切换周期时的联动
        stateHolder.getSelectedPeriodLiveData().observe(getViewLifecycleOwner(), this::onQuotePeriodChanged);

    }

    /**
     * Single-period path of applyTabs: moves to the adapter's last page, titles that tab with the
     * selected period, and restyles every tab around it.
     */
    public final void selectMoreTab(AbstractTab tab) {
        periodOf(tab);
        ChartsAdapter adapter = getAdapter();
        getViewPager().setCurrentItem(adapter.getCount() - 1);
        helper.setLastTabTitle(tab, adapter);
        helper.updateTabsForMarket(adapter.getCount() - 1);
        helper.styleAllTabs(adapter.getCount() - 1);
        Objects.requireNonNull(moreTextView).setVisibility(View.GONE);
    }

    /**
     * The guide instance is created once and reused; each call posts one more delayed show attempt
     * on the given view.
     */
    public final void scheduleGuide(View view) {
        if (view == null) {
            return;
        }

        if (guide == null) {
            guide = new QuoteDetailUserGuide(view.getContext());
        }

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                guide.showSwitchGuideIfNeeded(view.findViewById(R.id.tab_root_layout));
            }
        }, GUIDE_DELAY_MS);
    }

    /**
     * Ignores periods the state holder does not list. Example: if lastPeriod sits at index 3 and
     * the new selection at index 1, onPeriodChanged gets true because the new index is lower;
     * equal indexes send nothing.
     */
    public final void onQuotePeriodChanged(Integer period) {
        if (isNotReady()) {
            return;
        }

        if (!stateHolder.hasPeriod(period)) {
            return;
        }

        QuoteConfigure.getInstance().setCurrentPeriod(period);
        int lastIndex = stateHolder.indexOfPeriod(Integer.valueOf(lastPeriod));
        int currentIndex = stateHolder.getSelectedIndex();
        if (lastIndex != currentIndex) {
            QuoteDetailPageChangedViewModel.sharedOf(this).onPeriodChanged(lastPeriod, period, currentIndex < lastIndex);
        }
        // Saved after the comparison above, so the next change compares against this period.
        lastPeriod = period;

        morePeriodsView.refresh();
        getAdapter().runOrQueue(this::applyTabs);
        QuoteDetailUserGuide.setCurrentPeriod(period);

        // Every accepted period change turns the zone statistics switch off.
        getToolbarViewModel().setZoneStatSwitchLiveData(false);
    }

    /**
     * Matches the name against localized tab labels; the first match picks the collector call and
     * an unmatched name logs nothing.
     */
    public final void trackKlineName(String name) {
        if (requireContext().getString(R.string.charts_fragment_kline_fs).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collectIntradayKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_wr).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collectFiveDayKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_day).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collectDailyKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_week).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collectWeeklyKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_month).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collectMonthlyKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_quarter).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collectQuarterlyKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_year).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collectYearKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_120_minute).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collect120MinKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_60_minute).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collect60MinKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_30_minute).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collect30MinKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_15_minute).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collect15MinKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_5_minute).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collect5MinKline(getStockInfo5());
        } else if (requireContext().getString(R.string.charts_fragment_kline_1_minute).equals(name)) {
            HqFenShiKLineCollectUtils.INSTANCE.collect1MinKline(getStockInfo5());
        }
    }

    /**
     * Multi-period handling of a page change: on slot 5 it expands the more list unless the
     * current page is a SubPeriodFragment; on any lower page it resets the more tab.
     */
    public final void onPagePosition(int position) {
        if (isNotReady()) {
            return;
        }

        if (position >= MORE_TAB_INDEX) {
            if (!(currentFragment instanceof SubPeriodFragment)) {
                if (!stateHolder.isExpanded()) {
                    stateHolder.toggleExpand();
                }
            }
        } else {
            resetMoreTab();
        }
    }

    /**
     * Puts the up arrow on the adapter's last tab, whose custom view is taken to be a TextView.
     */
    public final void setUpArrowOnTab() {
        if (isNotReady()) {
            return;
        }
        TabLayout tabLayout = Objects.requireNonNull(this.tabLayout);
        TabLayout.Tab tab = tabLayout.getTabAt(getAdapter().getCount() - 1);
        if (tab != null && tab.getCustomView() != null) {
            ((TextView) tab.getCustomView()).setCompoundDrawables(null, null,
                    upDrawable, null);
        }
    }

    /**
     * Same as setUpArrowOnTab with the down arrow.
     */
    public final void setDownArrowOnTab() {
        if (isNotReady()) {
            return;
        }
        TabLayout tabLayout = Objects.requireNonNull(this.tabLayout);
        TabLayout.Tab tab = tabLayout.getTabAt(getAdapter().getCount() - 1);
        if (tab != null && tab.getCustomView() != null) {
            ((TextView) tab.getCustomView()).setCompoundDrawables(null, null,
                    downDrawable, null);
        }
    }

    public final boolean isInMarketList(String marketId) {
        // Empty ids and "--" are rejected before the list is scanned.
        if (TextUtils.isEmpty(marketId) || "--".equals(marketId)) {
            return false;
        }
        for (String item : MARKET_IDS) {
            if (TextUtils.equals(item, marketId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only while the pager is on slot 5 or missing; the period notice, title, refresh and
     * list selection run together through runOrQueue.
     */
    public void onTabChangedAt(AbstractTab abstractTab, int position) {
        if (viewPager != null && viewPager.getCurrentItem() != 5) {
            return;
        }
        if (adapter != null) {
            adapter.runOrQueue(() -> {
                notifyPeriodTab(abstractTab);
                setMoreTitle(abstractTab.getTitle());
                morePeriodsView.refresh();
                morePeriodsView.selectPosition(position);
            });
        }
    }

    /**
     * The period tab picked inside the more tab, as the state holder has it selected.
     */
    public AbstractTab getSelectedMorePeriodTab() {
        return stateHolder != null ? stateHolder.getSelectedTab() : null;
    }

    /**
     * K-line AI signals follow the quote core flag, like the other chart switches.
     */
    public boolean isKlineAiSignalEnabled() {
        return QuoteConfigure.getInstance().isEnabled();
    }

    /**
     * Gives a tab's text view the 14dp period text size that styleTab sets on new tabs.
     */
    public final void initTabTextView(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                HXUISystemDimensHelper.getDimensionPixelSize(Utils.getApp(), R.dimen.hxui_dp_14));
    }

    @Override
    public String getSelectedTitle() {
        // Returns the more tab's label only when the adapter has a removable tab and slot 5
        // exists; otherwise an empty string.
        if (getAdapter().hasRemovableTab()) {
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(MORE_TAB_INDEX);
                if (tab != null) {
                    return (String) tab.getText();
                }
            }
        }
        return "";
    }

    @Override
    public void onTabSelected(AbstractTab abstractTab) {
        QuoteDetailPageChangedViewModel.sharedOf(this).changePeriodByClick();
        savePeriod(abstractTab);
        if (QuoteConfigure.getInstance().isMultiPeriodEnabled()) {
            if (stateHolder != null) {
                stateHolder.onTabSelected(abstractTab);
            }
            if (getContext() != null) {
                PeriodSwipeGuide.show(getChildFragmentManager(), getContext());
            }
        }
    }
    /**
     * Forwards the toolbar's zone statistics switch to the pager; ignored before the pager exists.
     */
    public final void applyZoneStatState(boolean status) {
        if (viewPager != null) {
            viewPager.setZoneStatState(status);
        }
    }

    public final void applyZoneStatDragStatus(int status) {
        if (viewPager != null) {
            viewPager.setZoneStatDragStatus(status);
        }
    }

    @Override
    public EQBasicStockInfo getStockInfo5() {
        EQBasicStockInfo info = getStockArg();
        if (info == null) {
            info = StockViewModel.sharedOf(this).getStockInfo();
        }
        return info;
    }

    /**
     * Maps a tab to a period: the five-day line tab gives 21, a candle tab gives its own chart
     * type and also builds the hfq dialog, and anything else, null included, gives 20.
     * CurveScreenSwitchManager is told the period on every call.
     */
    public final int periodOf(AbstractTab tab) {
        int period;
        if (tab instanceof AbstractTab.PriceLineChartTabDay5) {
            period = 21;
        } else if (tab instanceof AbstractTab.CandleStickChartTab) {
            period = ((AbstractTab.CandleStickChartTab) tab).getChartType();
            showHfqDialog();
        } else {
            period = 20;
        }
        CurveScreenSwitchManager.onPeriodSwitched(period);
        return period;
    }

    /**
     * With view caching on, the period is stored as pending only while resumed; under delayed sync
     * the runnable is removed before it is reposted, so quick swipes leave one sync that fires 500
     * ms after the last one. Without caching the period is applied at once if a fragment manager
     * is attached.
     */
    public final void notifyPeriodTab(AbstractTab abstractTab) {
        int period = periodOf(abstractTab);
        if (QuoteConfigure.getInstance().isViewCacheEnabled()) {
            if (isResumed()) {
                QuoteConfigure.getInstance().setPendingPeriod(period);
                if (QuoteConfigure.getInstance().isDelayedPeriodSyncEnabled()) {
                    GlobalHandler.removeCallbacks(resetPeriodRunnable);
                    GlobalHandler.postDelayed(resetPeriodRunnable, 500L);
                }
            }
        } else {
            if (getFragmentManager() != null) {
                QuoteConfigure.getInstance().setPendingPeriod(period);
                QuoteConfigure.getInstance().setCurrentPeriod(period);
                getToolbarViewModel().setQuotePeriod(period);
            }
        }
    }

    /**
     * Sizes, pads and colors the more label and makes a tap flip the expand state; the text size
     * uses the font_28 resource and the side padding the hxui_dp_12 resource.
     */
    public final void bindMoreText(View view) {
        moreTextView = view.findViewById(R.id.more);
        moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                HXUISystemDimensHelper.getScaledPixelSize(Utils.getAppContext(), R.dimen.font_28));
        int padding = HXUISystemDimensHelper.getScaledPixelSize(Utils.getAppContext(), R.dimen.hxui_dp_12);
        moreTextView.setPadding(padding, 0, padding, 0);
        moreTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
        moreTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        moreTextView.setOnClickListener(view1 -> stateHolder.toggleExpand());
    }

    /**
     * Chooses the arrow from the state holder's current expand state.
     */
    public void applyMoreDrawable(TextView moreTextView) {
        if (isNotReady()) {
            return;
        }
        if (stateHolder.isExpanded()) {
            moreTextView.setCompoundDrawables(null, null,
                    upDrawable, null);
        } else {
            moreTextView.setCompoundDrawables(null, null,
                    downDrawable, null);
        }
    }

    /**
     * A null title or missing slot 5 leaves the tab unchanged.
     */
    public final void setMoreTitle(String title) {
        if (tabLayout != null && title != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(MORE_TAB_INDEX);
            if (tab != null) {
                tab.setText(title);
            }
        }
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public WrapContentCurrentItemViewPager getPagerView() {
        return viewPager;
    }

    /**
     * Used as a guard by most methods, since all three are set only after the view is built.
     */
    public boolean isNotReady() {
        return (adapter == null) || stateHolder == null || viewPager == null;
    }


    /**
     * Walks up the parent chain until a QuoteDetailFragment or a fragment with no parent; e.g.
     * this → A → QuoteDetailFragment → B returns the QuoteDetailFragment, and with no parent this
     * fragment itself is returned.
     */
    public Fragment getParentQuoteFragment() {
        Fragment fragment = this;
        while (fragment.getParentFragment() != null
                && !(fragment instanceof QuoteDetailFragment)
        ) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    public final ChartsAdapter getAdapter() {
        return this.adapter;
    }

    public final WrapContentCurrentItemViewPager getViewPager() {
        return this.viewPager;
    }

    public final void bindSettingView(final View setting) {

        bindSettingClick(setting, getStockInfo5());

    }

    /**
     * The stock passed in is fixed at bind time for the dialog, while the dismiss listener reads
     * getStockInfo5 again. Each tap disables the button for SCROLL_DELAY_MS to block double taps
     * and creates a new dialog that replaces quickSettingDialog.
     */
    public final void bindSettingClick(final View setting, EQBasicStockInfo quoteStockInfo) {

        setting.setVisibility(View.VISIBLE);
        setting.setOnClickListener(view -> {
            HqCollectUtils.INSTANCE.trackClick("hq_6_1_7_6");
            setting.setClickable(false);
            GlobalHandler.postDelayed(() -> setting.setClickable(true), SCROLL_DELAY_MS);

            QuickSettingDialog.DialogType type = getDialogType();
            quickSettingDialog = new QuickSettingDialog(setting.getContext(), type);
            quickSettingDialog.setStockInfo(quoteStockInfo);

            quickSettingDialog.setOnDismissListener2(() -> {
                if (getFragmentManager() != null) {
                    KlineGuideTool.checkHfqExplainDialog(getStockInfo5().mMarket, getContext(), hfqDialog);
                }
            });
            quickSettingDialog.showIfNotVisible();
        });
    }

    /**
     * The listener goes on the parent of each custom view, capturing the tab index at bind time;
     * tabs without a custom view get no listener.
     */
    public final void bindTabClicks(TabLayout tabs) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                final int finalI = i;
                ((View) tab.getCustomView().getParent()).setOnClickListener(v -> onTabClicked(finalI, tab));
            }
        }
    }

    /**
     * Period side effects and the click marker run only for a tab that is attached and not already
     * selected. Indexes below 5 apply their period directly; the more slot is left to its touch
     * listener and the state holder.
     */
    public final void onTabClicked(int index, TabLayout.Tab tab) {
        if (isNotReady()) {
            return;
        }
        if (tab.parent != null && !tab.isSelected()) {
            AbstractTab clickedTab = stateHolder.getTabAt(index);
            if (clickedTab != null) {
                periodOf(clickedTab);
            }
            QuoteDetailPageChangedViewModel.sharedOf(this).changePeriodByClick();
        }
        if (QuoteConfigure.getInstance().isMultiPeriodEnabled()) {
            if (stateHolder != null) {
                stateHolder.selectTabAt(index);
            }
            if (getContext() != null) {
                PeriodSwipeGuide.show(getChildFragmentManager(), getContext());
            }
        }
        if (index < MORE_TAB_INDEX) {
            selectPeriodAt(index);
        }
    }

    /**
     * Skips indexes past the adapter's tabs and tabs whose chart type is -1; the toolbar is
     * updated here only with view caching on.
     */
    public final void selectPeriodAt(int index) {
        if (isNotReady()) {
            return;
        }
        if (index >= getAdapter().getTabs().size()) {
            return;
        }
        AbstractTab tab = getAdapter().getTabs().get(index);
        if (tab != null && tab.getChartType() != -1) {
            QuoteConfigure.getInstance().setPendingPeriod(tab.getChartType());
            QuoteConfigure.getInstance().setCurrentPeriod(tab.getChartType());
            if (QuoteConfigure.getInstance().isViewCacheEnabled()) {
                getToolbarViewModel().setQuotePeriod(tab.getChartType());
            }
        }
    }

    /**
     * Indexes the adapter's tabs by the pager's current page, with no range check.
     */
    public AbstractTab getSelectedTabItem() {
        return adapter.getTabs().get(getViewPager().getCurrentItem());
    }

    /**
     * True only for slot 5 with a custom view, and only while the adapter has a removable tab.
     */
    public final boolean isMoreTab(TabLayout.Tab tab) {
        return getAdapter().hasRemovableTab()
                && tab.getPosition() == MORE_TAB_INDEX
                && tab.getCustomView() != null;
    }

    public final void initViewPager(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        adapter = new ChartsAdapter(this);
        getViewPager().setAdapter(adapter);
        if (QuoteConfigure.getInstance().isViewCacheEnabled()) {
            // With view caching the pager does not save or restore its own view state.
            getViewPager().setSaveEnabled(false);
        }

        tabLayout = view.findViewById(R.id.tab_layout);
        // Lets the TabLayout create its tabs from the adapter and follow the pager's page.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Per-gesture flags: userScrolled turns true once the pager settles or goes idle, and
            // dragging is true from a drag start until idle.
            public boolean userScrolled;
            public boolean dragging = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (isNotReady()) {
                    return;
                }
                // The primary fragment is looked up only when the scroll position changes, not on
                // every scroll frame.
                if (position != currentPosition) {
                    Object object = adapter.getPrimaryItem();
                    if (object instanceof FragmentStub) {
                        Fragment depositFragment = ((FragmentStub) object).getDepositFragment();
                        currentFragment = depositFragment;
                    }
                    currentPosition = position;
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (isNotReady()) {
                    return;
                }
                releaseCurrentFragment();

                if (QuoteConfigure.getInstance().isMultiPeriodEnabled()) {
                    onPagePosition(position);
                } else {
                    // Single-period mode: leaving the more slot shows the more label and drops the
                    // last page. Example: 6 pages at position 2 gives hasMoreTabs true, one page
                    // is removed and tabs are restyled for 2; with 5 pages no restyle runs.
                    if (position < MORE_TAB_INDEX) {
                        boolean hasMoreTabs = adapter.getCount() > MORE_TAB_INDEX;
                        Objects.requireNonNull(moreTextView).setVisibility(View.VISIBLE);
                        adapter.removeLastTab();
                        if (hasMoreTabs) {
                            helper.updateTabsForMarket(position);
                            helper.styleAllTabs(position);
                        }
                    }
                }
                // Only a page change that came from a user drag moves the state holder;
                // setCurrentItem calls do not set dragging.
                if (stateHolder != null && dragging) {
                    stateHolder.switchTab(position);
                }
                // Every page selection broadcasts the current dialog type on the bus.
                QuickSettingDialog.DialogType type = getDialogType();
                BusAnno.Companion.getInstance().createProxy(EventsDefineAsFenshiTabSelectedEvents.class).quickSettingDialogEvent().post(type);
                // Only pages below the more slot push their period here; the more slot is handled
                // through the more list.
                if (position < MORE_TAB_INDEX) {
                    AbstractTab abstractTab = stateHolder.getTabAt(position);
                    if (abstractTab != null) {
                        notifyPeriodTab(abstractTab);
                    }
                }
            }

            // When scrolling stops in multi-period mode, expands the more list if the shared more
            // periods end with the selected period and the gesture had no settling phase, that is
            // DRAGGING then IDLE with userScrolled still false.
            public final void checkMorePeriodSelection() {
                if (isNotReady()) {
                    return;
                }
                if (QuoteConfigure.getInstance().isMultiPeriodEnabled()) {
                    if (stateShareViewModel != null) {
                        List<AbstractTab> tabs = stateShareViewModel.getMorePeriodsLiveData().getValue();
                        if (stateShareViewModel.getSelectPeriodLiveData() != null && stateShareViewModel.getSelectPeriodLiveData().getValue() != null) {
                            int selectPeriod = stateShareViewModel.getSelectPeriodLiveData().getValue();
                            if (tabs.get(tabs.size() - 1).getChartType() == selectPeriod
                                    && !userScrolled) {
                                if (!stateHolder.isExpanded()) {
                                    stateHolder.toggleExpand();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Runs the selection check before resetting the flags, so it sees the state of the
                // gesture that just ended.
                if (i == ViewPager.SCROLL_STATE_DRAGGING) {
                    userScrolled = false;
                    // 响应拖拽
                    dragging = true;
                } else if (i == ViewPager.SCROLL_STATE_SETTLING) {
                    // 响应惯性滚动
                    userScrolled = true;
                } else if (i == ViewPager.SCROLL_STATE_IDLE) {
                    // 滚动结束
                    checkMorePeriodSelection();
                    userScrolled = true;
                    dragging = false;
                }
            }
        });
        // In perf test mode the pager's page scroll duration is cut to 10 ms.
        if (QuoteConfigure.getInstance().isPerfTestEnabled()) {
            // 开启 perf test;
            PerfProcessor.setScrollDuration(viewPager, 10L);
        }
    }

    /**
     * Puts the stock into the arguments bundle; a null stock is stored as null and getStockInfo5
     * then falls back to StockViewModel.
     */
    public static final class Builder {

        public EQBasicStockInfo stockInfo;

        public Builder withStockInfo(final EQBasicStockInfo stockInfo) {
            this.stockInfo = stockInfo;
            return this;
        }

        public ChartsFragment build() {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_STOCK_INFO, stockInfo);

            ChartsFragment fragment = new ChartsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
