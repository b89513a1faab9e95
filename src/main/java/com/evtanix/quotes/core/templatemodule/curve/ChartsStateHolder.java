/*
 * Keeps the quote page's chart tab list, the selected chart period and the expand/collapse state,
 * all exposed as LiveData. refreshTabs builds a fresh list with loadTabs (day tab moved to the
 * front, an optional 240-minute tab appended) and publishes it only when it differs from the
 * current one. overflowTabs is derived from that list as everything past the first five entries.
 * The expand state is held twice: in the per-instance expandState LiveData and in the static
 * expanded flag shared by every instance. syncExpandState copies the static flag into the
 * LiveData, and toggleExpand writes both. Lookup helpers match tabs to the selected period by
 * chart type and fall back to 0, null or an empty list when no tab list has been set.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.Stock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the chart tabs, the selected period and the expand/collapse
 * state of the quote page.
 * Main functions : <br/>
 *     1. 查询当前周期的index
 *     2. 当前选中的tab
 *     3. 点击tab之后的处理, 目前没有怎么用
 *     4. 是否添加240分k线tab
 *     5. 初始化的时候 日线tab放到最前面
 */
public class ChartsStateHolder {
    public static final String TAG = "ChartsStateHolder";

    /** 展开/收起状态,所有实例共用,点击切换按钮会更新 */
    public static boolean expanded = false;

    /** 直接显示的最大 Tab 数量,其余放在"更多"里 */
    public static final int MAX_VISIBLE_TABS = 5;

    public static final String MINUTE_240_LABEL = "240分";

    public final Stock stock;
    /**
     * Holds null until the first setExpandState call; isExpanded treats null as collapsed.
     */
    public final MutableLiveData<Boolean> expandState;
    public final MutableLiveData<List<AbstractTab>> tabs;
    public final LiveData<List<AbstractTab>> overflowTabs; //超过5个显示，更多里面
    public final LiveData<Integer> selectedPeriod;

    public ChartsStateHolder(Stock stock, LiveData<Integer> selectedPeriod) {
        this.stock = stock;
        this.expandState = new MutableLiveData<>();
        this.tabs = new MutableLiveData<>();
        // Wrapped so that observers are not notified again when the source emits the same period
        // twice in a row.
        this.selectedPeriod = Transformations.distinctUntilChanged(selectedPeriod);
        // Derived list of the tabs past the first five. With 7 tabs it holds indices 5 and 6; with
        // 3 tabs startPosition is 3 and the result is an empty subList. Because of
        // distinctUntilChanged, an equal overflow list is not re-emitted.
        overflowTabs = Transformations.distinctUntilChanged(
                Transformations.map(tabs, input -> {
                    if (input != null) {
                        final int inputSize = input.size();
                        final int startPosition = Math.min(MAX_VISIBLE_TABS, inputSize);
                        return input.subList(startPosition, inputSize);
                    } else {
                        return Collections.emptyList();
                    }
                }));

    }

    /**
     * Returns the whole list when it has fewer than five tabs. From five tabs up, it returns the
     * first five plus a newly created More tab labelled with the more_text string, so the result
     * has six entries.
     */
    public List<AbstractTab> getDisplayTabs() {
        List<AbstractTab> tabs_ = this.tabs.getValue();
        if (tabs_ == null){
            return Collections.emptyList();
        }
        if (tabs_.size() < MAX_VISIBLE_TABS){
            return tabs_;
        } else {
            // Copies the first five tabs before appending More, so the list held in tabs is left
            // unchanged.
            final List<AbstractTab> displayTabs = Lists.newArrayList(tabs_.subList(0, MAX_VISIBLE_TABS));
            String moreText = Utils.getContext().getString(R.string.more_text);
            final AbstractTab.MorePeriodChartTab morePeriodTab = new AbstractTab.MorePeriodChartTab(moreText);
            displayTabs.add(morePeriodTab);
            return displayTabs;
        }
    }

    /**
     * Order matters here: the day tab is moved to index 0 first, and the 240-minute tab is then
     * appended at the end. The returned list must accept remove and add.
     */
    public final List<AbstractTab> loadTabs() {
        final List<AbstractTab> ret = new PeriodRepository().getTabs();
        moveDayTabToFront(ret);
        addCandleStickTab(ret);
        return ret;
    }

    //region Getter
    public LiveData<List<AbstractTab>> getTabs() {
        return tabs;
    }

    public LiveData<Boolean> getExpandStateLiveData() {
        return expandState;
    }

    public LiveData<List<AbstractTab>> getOverflowTabsLiveData() {
        return overflowTabs;
    }

    public LiveData<Integer> getSelectedPeriodLiveData() {
        return selectedPeriod;
    }

    /**
     * Gives 0 both when the selected period is at the first tab and when no tab matches it,
     * because indexOfPeriod clamps to 0.
     */
    public int getSelectedIndex() {
        return indexOfPeriod(selectedPeriod.getValue());
    }

    /**
     * Returns the first tab whose chart type equals the selected period, or null when the list,
     * the period or a match is missing.
     */
    public AbstractTab getSelectedTab() {
        final List<AbstractTab> tabs_ = tabs.getValue();
        final Integer period_ = this.selectedPeriod.getValue();
        if (tabs_ == null || period_ == null) {
            return null;
        }
        return Iterators.tryFind(tabs_.iterator(), v -> v != null && v.getChartType() == period_)
                .orNull();
    }

    /**
     * Returns at most the first five tabs and appends the selected tab when it sits further back.
     * With 8 tabs and the selection at index 6, the result is tabs 0 to 4 followed by tab 6.
     */
    public List<AbstractTab> getVisibleTabsWithSelection() {
        List<AbstractTab> tabs_ = tabs.getValue();
        if (tabs_ != null) {
            final int visibleCount = Math.min(MAX_VISIBLE_TABS, tabs_.size());
            final int selectedIndex = getSelectedIndex();

            List<AbstractTab> visibleTabs = tabs_.subList(0, visibleCount);
            // Selections that cannot be found also land here, since getSelectedIndex returns 0 for
            // them.
            if (selectedIndex < visibleCount) {
                return visibleTabs;
            }

            AbstractTab selectedTab = getSelectedTab();
            if (selectedTab != null) {
                ArrayList<AbstractTab> ret = Lists.newArrayList(visibleTabs);
                ret.add(selectedTab);
                return ret;
            } else {
                return visibleTabs;
            }
        } else {
            return Collections.emptyList();
        }
    }
    //endregion


    public boolean isExpanded() {
        Boolean expand = expandState.getValue();
        return expand != null && expand;
    }


    //region Setter

    public void toggle() {
        toggleExpand();
    }

    /**
     * Updates the LiveData and the static flag together, so the current observers and any later
     * syncExpandState call both see the new value.
     */
    public void toggleExpand() {
        final boolean expand = !isExpanded();
        setExpandState(expand);
        setExpanded(expand);
    }

    /**
     * Copies the shared expand flag in first and then reloads the tab list.
     */
    public void refresh() {
        syncExpandState();
        refreshTabs();
    }

    /**
     * Appends the 240-minute candlestick tab only for markets that
     * StockMarketUtils.isMinute240Market accepts.
     */
    public final void addCandleStickTab(List<AbstractTab> list) {
        if (StockMarketUtils.isMinute240Market(this.stock.getMarketId())) {
            list.add(new AbstractTab.CandleStickChartTab(MINUTE_240_LABEL, 11));
        }
    }
    //endregion


    //region Internal implementation
    public final void refreshTabs() {
        List<AbstractTab> currentTabs = loadTabs();
        // Compares by equals, so reloading an identical list does not re-notify observers of tabs
        // or overflowTabs.
        if (!currentTabs.equals(tabs.getValue())) {
            tabs.setValue(currentTabs);
        }
    }

    public final void syncExpandState() {
        setExpandState(getExpandedFlag());
    }

    /**
     * currentState must not be null, because equals is called on it; a value equal to the current
     * one is not set again.
     */
    public final void setExpandState(Boolean currentState) {
        if (!currentState.equals(expandState.getValue())) {
            expandState.setValue(currentState);
        }
    }

    public final boolean getExpandedFlag() {
        return expanded;
    }

    public final void setExpanded(boolean expanded) {
        ChartsStateHolder.expanded = expanded;
    }

    /**
     * 将日线（分时）Tab 提前到列表第一位。
     * 取列表中第一个 PriceLineChartTabDay1（不存在则新建实例），将其移到列表头部。
     */
    public final void moveDayTabToFront(List<AbstractTab> tabs) {
        AbstractTab.PriceLineChartTabDay1 day1Tab = null;
        for (AbstractTab tab : tabs) {
            if (tab instanceof AbstractTab.PriceLineChartTabDay1) {
                day1Tab = (AbstractTab.PriceLineChartTabDay1) tab;
                break;
            }
        }
        if (day1Tab == null) {
            day1Tab = new AbstractTab.PriceLineChartTabDay1();
        } else {
            // The tab is removed before it is reinserted at index 0, so it appears exactly once.
            // When no day tab exists, a new one is inserted and the list grows by one.
            tabs.remove(day1Tab);
        }
        tabs.add(0, day1Tab);
    }

    //endregion


    //region Others
    public int indexOfPeriod(Integer type) {
        final List<AbstractTab> list = tabs.getValue();
        // Iterators.indexOf returns -1 when no tab matches, and Math.max turns that into 0. A null
        // list or a null type also gives 0, so callers cannot tell "first tab" from "not found".
        return Math.max(list != null ? Iterators.indexOf(list.iterator(),
                tab -> type != null && tab != null && tab.getChartType() == type) : 0, 0);
    }

    /**
     * Evaluates the overflow state of the selected tab and of the tab at
     * {@code newPosition}; the results are currently not used.
     *
     * @param newPosition new position to switch to
     */
    public void switchTab(int newPosition) {
        AbstractTab before = getSelectedTab();
        AbstractTab after = getTabAt(newPosition);
        if (before != null && after != null) {
            boolean flipo = isOverflowTab(before);
            boolean flipn = isOverflowTab(after);
            boolean expanded = isExpanded();
        }
    }

    public void onTabSelected(@Nullable AbstractTab tab) {

    }

    public void selectTabAt(int newPosition) {
        onTabSelected(getTabAt(newPosition));
    }

    @Nullable
    public AbstractTab getTabAt(int newPosition) {
        List<AbstractTab> myTabs = tabs.getValue();
        if (myTabs != null && newPosition >= 0 && newPosition < myTabs.size()) {
            return myTabs.get(newPosition);
        }
        return null;
    }

    public boolean isOverflowTab(AbstractTab tab) {
        final List<AbstractTab> list = tabs.getValue();
        // A tab counts as overflow at index 5 or beyond. A tab missing from the list has index -1
        // and is not counted.
        return (tab != null && list != null &&
                list.indexOf(tab) >= MAX_VISIBLE_TABS);
    }

    /**
     * True when any non-null tab has a chart type equal to the given period; false when the list
     * or the period is null.
     */
    public boolean hasPeriod(Integer period) {
        final List<AbstractTab> list = tabs.getValue();
        if (list == null || period == null) {
            return false;
        }
        return Iterables.any(list, v -> v != null && v.getChartType() == period);
    }

}
