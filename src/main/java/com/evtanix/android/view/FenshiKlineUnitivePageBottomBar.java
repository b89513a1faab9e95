/*
 * Bottom tab bar for a chart page with intraday, 5-day, daily, weekly and monthly tabs, plus a
 * minute tab whose popup lists sub-periods from 1 to 240 minutes, year and season. Taps reach
 * doTabClicked from onClick, or applySubItemSelection from the popup listener, and both end in
 * setSelectedIndex. That method files a sub-period index under the minute tab, relabels that tab,
 * calls a HqFenShiKLineCollectUtils method with stockInfo and redraws the highlight. The shared
 * state is currentIndex, previousIndex and currentSubIndex, and the OnItemChangedListener hears of
 * the switches. periodType, set from the stock's market, decides whether the 240-minute item
 * appears, so it should be set before createMinutePopup runs.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.component.FenshiKlineUnitiveContainer;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.collect.HqFenShiKLineCollectUtils;

import java.util.ArrayList;

public class FenshiKlineUnitivePageBottomBar extends HXUIRelativeLayout implements View.OnClickListener, PopupWindow.OnDismissListener, Component {

    /**
     * Indices 0 to 4 are the tabs initTabs adds to tabItems in this order, so each of these
     * constants is also a list position. Indices 5 to 12 and 14 are sub-periods from the minute
     * popup and are filed under ITEM_INDEX_MINUTEK (13) once selected.
     */
    public static final int ITEM_INDEX_FENSHI = 0;
    public static final int ITEM_INDEX_RIK = 1;
    public static final int ITEM_INDEX_ZHOUK = 2;
    public static final int ITEM_INDEX_YUEK = 3;
    public static final int ITEM_INDEX_5FENSHI = 4;
    public static final int ITEM_INDEX_120MK = 5;
    public static final int ITEM_INDEX_MINUTEK_60 = 6;
    public static final int ITEM_INDEX_MINUTEK_30 = 7;
    public static final int ITEM_INDEX_MINUTEK_15 = 8;
    public static final int ITEM_INDEX_MINUTEK_5 = 9;
    public static final int ITEM_INDEX_MINUTEK_1 = 10;
    public static final int ITEM_INDEX_YEAR = 11;
    public static final int ITEM_INDEX_SEASON = 12;
    public static final int ITEM_INDEX_MINUTEK = 13;
    public static final int ITEM_INDEX_240Mk = 14;

    /**
     * onClick yields this value for an unmapped view; currentIndex, previousIndex and
     * currentSubIndex also start at -1.
     */
    public static final int ITEM_INDEX_INVALID = -1;

    /**
     * initLayoutResource sets this before initTabs inflates it. An override that swaps the layout
     * must still provide every item id looked up in initTabs.
     */
    public int tabBarLayoutId;

    /**
     * Only stored by setCurvePageContainer; nothing here reads it.
     */
    public FenshiKlineUnitiveContainer curvePageContainer;

    /**
     * 当前被选中的tab
     */
    public int currentIndex = -1;

    /**
     * The tab left by the latest switch. setSelectedIndex copies currentIndex here before
     * overwriting it, and getpreSelectedTabIndex returns it.
     */
    public int previousIndex = -1;

    /**
     * 分钟K频下的子频的选中Index
     */
    public int currentSubIndex = -1;
    /**
     * Filled by parseRuntimeParam and passed to the collect calls in setSelectedIndex; it is null
     * until a runtime param carrying an EQBasicStockInfo arrives.
     */
    public EQBasicStockInfo stockInfo;

    /**
     * Read by position with the ITEM_INDEX_ constants, so the add order in initTabs matters:
     * position i must hold the view for index i.
     */
    public ArrayList<UnitiveCurveBottomBarItemView> tabItems = new ArrayList<UnitiveCurveBottomBarItemView>();

    public int pendingIndex;
    /**
     * tab切换时处理事件的监听
     */
    public OnItemChangedListener itemChangedListener = null;

    /**
     * Every constructor runs the same three steps, and initLayoutResource must come first because
     * initTabs inflates tabBarLayoutId.
     */
    public FenshiKlineUnitivePageBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayoutResource();
        initTabs();
        initViews();
    }

    public FenshiKlineUnitivePageBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayoutResource();
        initTabs();
        initViews();
    }

    public FenshiKlineUnitivePageBottomBar(Context context) {
        super(context);
        initLayoutResource();
        initTabs();
        initViews();
    }

    public void initLayoutResource() {
        tabBarLayoutId = R.layout.view_land_curve_tab_bar;
    }

    /**
     * 加载页签布局，设置各页签名称和点击监听
     */
    public void initTabs() {
        // Inflates straight into this bar with attachToRoot, so the findViewById calls below
        // search the bar's own children.
        LayoutInflater.from(getContext()).inflate(tabBarLayoutId, this);
        tabItems.add(ITEM_INDEX_FENSHI, (UnitiveCurveBottomBarItemView) findViewById(R.id.item_fenshi));
        tabItems.add(ITEM_INDEX_RIK, (UnitiveCurveBottomBarItemView) findViewById(R.id.item_rik));
        tabItems.add(ITEM_INDEX_ZHOUK, (UnitiveCurveBottomBarItemView) findViewById(R.id.item_zhouk));
        tabItems.add(ITEM_INDEX_YUEK, (UnitiveCurveBottomBarItemView) findViewById(R.id.item_yuek));
        tabItems.add(ITEM_INDEX_5FENSHI, (UnitiveCurveBottomBarItemView) findViewById(R.id.item_5fenshi));
        tabItems.get(ITEM_INDEX_FENSHI).setItemName("分时");
        tabItems.get(ITEM_INDEX_5FENSHI).setItemName("5日");
        tabItems.get(ITEM_INDEX_RIK).setItemName("日K");
        tabItems.get(ITEM_INDEX_ZHOUK).setItemName("周K");
        tabItems.get(ITEM_INDEX_YUEK).setItemName("月K");
        tabItems.get(ITEM_INDEX_FENSHI).setOnClickListener(this);
        tabItems.get(ITEM_INDEX_5FENSHI).setOnClickListener(this);
        tabItems.get(ITEM_INDEX_RIK).setOnClickListener(this);
        tabItems.get(ITEM_INDEX_ZHOUK).setOnClickListener(this);
        tabItems.get(ITEM_INDEX_YUEK).setOnClickListener(this);
        tabItems.get(ITEM_INDEX_MINUTEK).setOnClickListener(this);
    }

    public void initViews() {

    }

    /**
     * Maps a tab or sub-period index to a period value; indices 0, 4 and 13 have no entry.
     * SparseIntArray.get(key) returns 0 for a missing key, the same value stored for
     * ITEM_INDEX_MINUTEK_1, so a plain get cannot tell them apart while get(key, default) can.
     */
    public static SparseIntArray sKlinePeriodTabIndex2Value = new SparseIntArray();

    static {
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_MINUTEK_1, 0);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_MINUTEK_5, 1);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_MINUTEK_15, 2);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_MINUTEK_30, 3);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_MINUTEK_60, 4);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_120MK, 10);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_240Mk, 11);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_RIK, 5);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_ZHOUK, 6);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_YUEK, 7);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_YEAR, 9);
        sKlinePeriodTabIndex2Value.put(ITEM_INDEX_SEASON, 8);

    }

    /**
     * 判断指定索引是否属于分钟K页签下的子项索引.
     */
    public boolean isTopLevelIndex(int index) {
        // In either mode every index above ITEM_INDEX_5FENSHI except ITEM_INDEX_MINUTEK passes.
        // Any other periodType gives false. setSelectedIndex files a passing index under the
        // minute tab.
        if (periodType == PERIOD_TYPE_STANDARD) {
            return index > ITEM_INDEX_5FENSHI && index != ITEM_INDEX_MINUTEK;
        } else if (periodType == PERIOD_TYPE_MARKET) {
            return index > ITEM_INDEX_5FENSHI && index != ITEM_INDEX_MINUTEK;
        }
        return false;
    }

    /**
     * tab切换处理
     *
     * @param selectedIndex 选中的tab索引
     */
    public void onTabSelected(int selectedIndex) {

    }

    /**
     * 滑动或点击切换时是否需要确认弹窗
     *
     * @return 需要、不需要确认弹窗，true、false
     */
    public boolean needsConfirm() {
        // With the default false, doTabClicked never calls onConfirmed.
        return false;
    }

    /**
     * 滑动或点击切换时弹出确认弹窗后，点击确认时的处理
     */
    public void onConfirmed() {
    }

    /**
     * 滑动或点击切换时弹出确认弹窗后，点击确认 或 直接滑动切换时的处理
     *
     * @return 是否滑动
     */
    public final boolean checkConfirmFinish(DeferredAction confirmFinishListener) {
        return false;
    }

    /**
     * Used for direct tab switches. Resetting the minute label first covers the case of leaving
     * the minute tab. setSelectedIndex then moves currentIndex into previousIndex, so the listener
     * receives the tab actually left. Example: with currentIndex 1 and selectedIndex 0, the
     * listener gets onItemChanged(1, 0, isUserClick).
     */
    public final void selectTabAndNotify(int selectedIndex, boolean isUserClick) {
        if (currentIndex == ITEM_INDEX_MINUTEK) {
            tabItems.get(ITEM_INDEX_MINUTEK).setItemName("更多");
        }
        setSelectedIndex(selectedIndex);
        if (itemChangedListener != null) {
            itemChangedListener.onItemChanged(previousIndex, selectedIndex, isUserClick);
        }
    }

    public static final int PERIOD_TYPE_STANDARD = 0;
    public static final int PERIOD_TYPE_MARKET = 1;

    /**
     * Starts as PERIOD_TYPE_STANDARD and only setPeriodType changes it. isTopLevelIndex reads it
     * on each call, and createMinutePopup reads it once.
     */
    public int periodType = PERIOD_TYPE_STANDARD;

    /**
     * 根据证券所在市场设置周期类型
     *
     * @param basicStockInfo 证券信息
     */
    public void setPeriodType(EQBasicStockInfo basicStockInfo) {
        // Reset first so a null info, or an empty or unlisted market, gives PERIOD_TYPE_STANDARD
        // instead of a value kept from an earlier stock.
        periodType = PERIOD_TYPE_STANDARD;
        if (basicStockInfo != null) {
            if (!TextUtils.isEmpty(basicStockInfo.mMarket) && StockMarketUtils.isMarketInO0List(basicStockInfo.mMarket)) {
                periodType = PERIOD_TYPE_MARKET;
            }
        }
    }

    /**
     * Entry point for tab taps. A new non-minute index switches at once through
     * selectTabAndNotify. A new minute index instead opens the sub-period popup and marks the tab
     * open, and the real switch waits for a popup item. onTabSelected runs for any new index,
     * including the minute tab before a sub-period is picked. Tapping the selected minute tab
     * again reopens the popup without onTabSelected, and tapping any other selected tab does
     * nothing.
     */
    public void doTabClicked(final int selectedTabIndex, final boolean isUserClick) {
        if (selectedTabIndex != currentIndex) {
            if (selectedTabIndex == ITEM_INDEX_MINUTEK) {
                showMinuteSubItems();
                tabItems.get(ITEM_INDEX_MINUTEK).setSubItemOpenStatus(true);
            } else {
                DeferredAction onConfirmFinish = new DeferredAction() {
                    @Override
                    public void run() {
                        selectTabAndNotify(selectedTabIndex, isUserClick);
                        onTabSelected(selectedTabIndex);
                    }
                };
                // With the default needsConfirm the onConfirmed hook is skipped; either way the
                // switch goes ahead on the next line.
                if (needsConfirm()) {
                    onConfirmed();
                }
                selectTabAndNotify(selectedTabIndex, isUserClick);
            }
            onTabSelected(selectedTabIndex);
        } else if (selectedTabIndex == ITEM_INDEX_MINUTEK) {
            showMinuteSubItems();
            tabItems.get(ITEM_INDEX_MINUTEK).setSubItemOpenStatus(true);
        }
    }

    @Override
    public void onClick(View v) {
        // A view other than the five mapped tabs leaves ITEM_INDEX_INVALID, which doTabClicked
        // compares with currentIndex like any other index.
        int selectedTabIndex = ITEM_INDEX_INVALID;
        int id = v.getId();
        if (id == R.id.item_fenshi) {
            selectedTabIndex = ITEM_INDEX_FENSHI;
        } else if (id == R.id.item_5fenshi) {
            selectedTabIndex = ITEM_INDEX_5FENSHI;
        } else if (id == R.id.item_rik) {
            selectedTabIndex = ITEM_INDEX_RIK;
        } else if (id == R.id.item_zhouk) {
            selectedTabIndex = ITEM_INDEX_ZHOUK;
        } else if (id == R.id.item_yuek) {
            selectedTabIndex = ITEM_INDEX_YUEK;
        }
        doTabClicked(selectedTabIndex, true);
    }

    @Override
    public void onDismiss() {
        // Runs whenever the popup closes, whether from an item tap, an outside touch or back;
        // createMinutePopup registers it.
        tabItems.get(ITEM_INDEX_MINUTEK).setSubItemOpenStatus(false);
    }

    /**
     * Built by createMinutePopup; applySubItemSelection dismisses it only when it is non-null.
     */
    public PopupWindow minutePopup;

    /**
     * Builds the sub-period popup. Being focusable and outside-touchable lets an outside touch or
     * back close it. ColorDrawable(0) is a fully transparent background, so rootView's themed
     * background is what shows. Inflating with this as parent but attachToRoot false gives
     * rootView layout params without adding it to the bar.
     */
    public void createMinutePopup() {
        minutePopup = new PopupWindow(getContext());
        minutePopup.setHeight(LayoutParams.WRAP_CONTENT);
        minutePopup.setWidth(LayoutParams.WRAP_CONTENT);
        minutePopup.setFocusable(true);
        minutePopup.setOutsideTouchable(true);
        minutePopup.setBackgroundDrawable(new ColorDrawable(0));

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.land_minutes_subitem, this, false);
        TextView tv_minutes1 = (TextView) rootView.findViewById(R.id.tv_minutes1);
        TextView tv_minutes5 = (TextView) rootView.findViewById(R.id.tv_minutes5);
        TextView tv_minutes15 = (TextView) rootView.findViewById(R.id.tv_minutes15);
        TextView tv_minutes30 = (TextView) rootView.findViewById(R.id.tv_minutes30);
        TextView tv_minutes60 = (TextView) rootView.findViewById(R.id.tv_minutes60);
        TextView tv_minutes120 = (TextView) rootView.findViewById(R.id.tv_minutes120);
        TextView tv_minutes240 = (TextView) rootView.findViewById(R.id.tv_minutes240);
        TextView tv_y = (TextView) rootView.findViewById(R.id.tv_year);
        TextView tv_s = (TextView) rootView.findViewById(R.id.tv_season);

        TextView tv_divider_5_1 = (TextView) rootView.findViewById(R.id.tv_divider_5_1);
        TextView tv_divider_15_5 = (TextView) rootView.findViewById(R.id.tv_divider_15_5);
        TextView tv_divider_30_15 = (TextView) rootView.findViewById(R.id.tv_divider_30_15);
        TextView tv_divider_60_30 = (TextView) rootView.findViewById(R.id.tv_divider_60_30);
        TextView tv_divider_2_60 = (TextView) rootView.findViewById(R.id.tv_divider_2_60);
        TextView tv_divider_240_120 = (TextView) rootView.findViewById(R.id.tv_divider_240_120);
        TextView tv_divider_year_season = (TextView) rootView.findViewById(R.id.tv_divider_year_season);
        TextView tv_divider_season_60 = (TextView) rootView.findViewById(R.id.tv_divider_season_60);
        // periodType is read only here, so the 240-minute item keeps the value it had at creation,
        // and a later setPeriodType does not change an existing popup.
        switch (periodType) {
            case PERIOD_TYPE_MARKET: {
                tv_minutes240.setVisibility(View.VISIBLE);
                tv_divider_240_120.setVisibility(View.VISIBLE);
                break;
            }
            case PERIOD_TYPE_STANDARD: {
                tv_minutes240.setVisibility(View.GONE);
                tv_divider_240_120.setVisibility(View.GONE);
                break;
            }
        }

        tv_minutes1.setOnClickListener(minuteItemClickListener);
        tv_minutes5.setOnClickListener(minuteItemClickListener);
        tv_minutes15.setOnClickListener(minuteItemClickListener);
        tv_minutes30.setOnClickListener(minuteItemClickListener);
        tv_minutes60.setOnClickListener(minuteItemClickListener);
        tv_minutes120.setOnClickListener(minuteItemClickListener);
        tv_minutes240.setOnClickListener(minuteItemClickListener);
        tv_y.setOnClickListener(minuteItemClickListener);
        tv_s.setOnClickListener(minuteItemClickListener);

        int itemTextColor = ThemeManager.getColor(getContext(), R.color.land_curve_minutesk_item_text_color);
        tv_minutes1.setTextColor(itemTextColor);
        tv_minutes5.setTextColor(itemTextColor);
        tv_minutes15.setTextColor(itemTextColor);
        tv_minutes30.setTextColor(itemTextColor);
        tv_minutes60.setTextColor(itemTextColor);
        tv_minutes120.setTextColor(itemTextColor);
        tv_minutes240.setTextColor(itemTextColor);

        tv_y.setTextColor(itemTextColor);
        tv_s.setTextColor(itemTextColor);

        int dividColor = ThemeManager.getColor(getContext(), R.color.land_curve_item_divider_color);
        tv_divider_240_120.setBackgroundColor(dividColor);
        tv_divider_2_60.setBackgroundColor(dividColor);
        tv_divider_60_30.setBackgroundColor(dividColor);
        tv_divider_30_15.setBackgroundColor(dividColor);
        tv_divider_15_5.setBackgroundColor(dividColor);
        tv_divider_5_1.setBackgroundColor(dividColor);
        tv_divider_year_season.setBackgroundColor(dividColor);
        tv_divider_season_60.setBackgroundColor(dividColor);

        // The background drawable depends on HqCoreUtils.isPageTypeOne() and, like the colors
        // above, is resolved through ThemeManager.
        int bgRes = HqCoreUtils.isPageTypeOne() ? R.drawable.land_curve_page_popup_bg : R.drawable.curve_page_popup_bg;
        int popupBg = ThemeManager.getDrawableRes(getContext(), bgRes);
        rootView.setBackgroundResource(popupBg);

        minutePopup.setContentView(rootView);
        // Links dismissal to onDismiss, which clears the minute tab's open mark.
        minutePopup.setOnDismissListener(this);
    }

    /**
     * 上部分时图切换弹窗的点击处理
     */
    public View.OnClickListener minuteItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps the tapped view to a sub-period index and label. An unknown id keeps
            // currentSubIndex and a null label, so applySubItemSelection leaves the label alone
            // and, while on the minute tab, reports no change.
            int newPendingIndex = ITEM_INDEX_INVALID;
            String newTopItemName = null;
            int vId = v.getId();
            if (vId == R.id.tv_minutes1) {
                newPendingIndex = ITEM_INDEX_MINUTEK_1;
                newTopItemName = "1分";
            } else if (vId == R.id.tv_minutes5) {
                newPendingIndex = ITEM_INDEX_MINUTEK_5;
                newTopItemName = "5分";
            } else if (vId == R.id.tv_minutes15) {
                newPendingIndex = ITEM_INDEX_MINUTEK_15;
                newTopItemName = "15分";
            } else if (vId == R.id.tv_minutes30) {
                newPendingIndex = ITEM_INDEX_MINUTEK_30;
                newTopItemName = "30分";
            } else if (vId == R.id.tv_minutes60) {
                newPendingIndex = ITEM_INDEX_MINUTEK_60;
                newTopItemName = "60分";
            } else if (vId == R.id.tv_minutes120) {
                newPendingIndex = ITEM_INDEX_120MK;
                newTopItemName = "120分";
            } else if (vId == R.id.tv_minutes240) {
                newPendingIndex = ITEM_INDEX_240Mk;
                newTopItemName = "240分";
            } else if (vId == R.id.tv_year) {
                newPendingIndex = ITEM_INDEX_YEAR;
                newTopItemName = "年K";
            } else if (vId == R.id.tv_season) {
                newPendingIndex = ITEM_INDEX_SEASON;
                newTopItemName = "季K";
            } else {
                newPendingIndex = currentSubIndex;
            }

            final String topItemName = newTopItemName;
            final int newSubSelectedIndex = newPendingIndex;
            DeferredAction onConfirmFinish = null;

            if (currentIndex == ITEM_INDEX_MINUTEK && newSubSelectedIndex == currentSubIndex) {
            } else {
                onConfirmFinish = new DeferredAction() {
                    @Override
                    public void run() {
                        applySubItemSelection(topItemName, newSubSelectedIndex);
                    }
                };
            }

            applySubItemSelection(topItemName, newSubSelectedIndex);
        }
    };

    /**
     * Applies a popup choice. While already on the minute tab, the listener hears (13, sub) only
     * if the sub-period changed. That path skips setSelectedIndex, so no collect call is made.
     * From another tab the listener is told first, while currentIndex is still the tab being left,
     * and then the state moves over. Example: from currentIndex 1, choosing 15 minutes gives
     * onItemChanged(1, 8, true), then currentSubIndex 8, currentIndex 13, previousIndex 1.
     * onTabSelected and the popup dismissal run in both cases.
     */
    public final void applySubItemSelection(String topItemName, int newSubSelectedIndex) {
        if (topItemName != null) {
            tabItems.get(ITEM_INDEX_MINUTEK).setItemName(topItemName);
        }
        if (currentIndex == ITEM_INDEX_MINUTEK) {
            if (newSubSelectedIndex != currentSubIndex) {
                if (itemChangedListener != null) {
                    itemChangedListener.onItemChanged(currentIndex, newSubSelectedIndex, true);
                }
                // Updated only after notifying, so during the callback currentSubIndex still holds
                // the earlier sub-period.
                currentSubIndex = newSubSelectedIndex;
            }
        } else {
            if (itemChangedListener != null) {
                itemChangedListener.onItemChanged(currentIndex, newSubSelectedIndex, true);
            }
            int leftIndex = currentIndex;
            currentSubIndex = newSubSelectedIndex;
            previousIndex = currentIndex;
            currentIndex = ITEM_INDEX_MINUTEK;
            // setSelectedIndex assigns previousIndex again from the currentIndex set just above,
            // so previousIndex is restored to the tab left afterwards.
            setSelectedIndex(newSubSelectedIndex);
            previousIndex = leftIndex;
        }

        onTabSelected(newSubSelectedIndex);
        if (minutePopup != null) {
            minutePopup.dismiss();
        }
    }

    public void showMinuteSubItems() {
    }

    /**
     * 设置选中的Tab的索引号.
     *
     * @param index 需要切换至的TAB的索引号.
     */
    public void setSelectedIndex(int index) {
        // 此时进行统计
        if (isTopLevelIndex(index)) {
            // A sub-period index goes into currentSubIndex and currentIndex becomes
            // ITEM_INDEX_MINUTEK. Each branch relabels the minute tab. 120 minutes has no collect
            // call, and 240 minutes matches no branch, so its label stays as applySubItemSelection
            // set it.
            if (index == ITEM_INDEX_MINUTEK_1) {
                tabItems.get(ITEM_INDEX_MINUTEK).setItemName("1分");
                HqFenShiKLineCollectUtils.INSTANCE.collect1MinKline(stockInfo);
            } else if (index == ITEM_INDEX_MINUTEK_5) {
                tabItems.get(ITEM_INDEX_MINUTEK).setItemName("5分");
                HqFenShiKLineCollectUtils.INSTANCE.collect5MinKline(stockInfo);
            } else if (index == ITEM_INDEX_MINUTEK_15) {
                tabItems.get(ITEM_INDEX_MINUTEK).setItemName("15分");
                HqFenShiKLineCollectUtils.INSTANCE.collect15MinKline(stockInfo);
            } else if (index == ITEM_INDEX_MINUTEK_30) {
                tabItems.get(ITEM_INDEX_MINUTEK).setItemName("30分");
                HqFenShiKLineCollectUtils.INSTANCE.collect30MinKline(stockInfo);
            } else if (index == ITEM_INDEX_MINUTEK_60) {
                tabItems.get(ITEM_INDEX_MINUTEK).setItemName("60分");
                HqFenShiKLineCollectUtils.INSTANCE.collect60MinKline(stockInfo);
            } else if (index == ITEM_INDEX_120MK) {
                tabItems.get(ITEM_INDEX_MINUTEK).setItemName("120分");
            } else if (index == ITEM_INDEX_YEAR) {
                tabItems.get(ITEM_INDEX_MINUTEK).setItemName("年K");
                HqFenShiKLineCollectUtils.INSTANCE.collectYearKline(stockInfo);
            } else if (index == ITEM_INDEX_SEASON) {
                tabItems.get(ITEM_INDEX_MINUTEK).setItemName("季K");
                HqFenShiKLineCollectUtils.INSTANCE.collectQuarterlyKline(stockInfo);
            }
            currentSubIndex = index;
            previousIndex = currentIndex;
            currentIndex = ITEM_INDEX_MINUTEK;
        } else {
            // A top-level index is stored as it is, and the minute label goes back to its default.
            previousIndex = currentIndex;
            currentIndex = index;
            tabItems.get(ITEM_INDEX_MINUTEK).setItemName("更多");
        }
        // Only the item at currentIndex is highlighted. A sub-period highlights the minute tab,
        // and an index outside the list, such as -1, highlights none.
        for (int i = 0; i < tabItems.size(); i++) {
            if (i == currentIndex) {
                tabItems.get(i).setItemSelectStatus(true);
            } else {
                tabItems.get(i).setItemSelectStatus(false);
            }
        }
    }

    /**
     * 获取当前选中的Tab的索引号.
     */
    public int getCurSelectTabIndex() {
        return currentIndex;
    }

    /**
     * 获取当前选中的Tab (含子Tab）的索引号.
     */
    public int getCurSelectTabIndexWithSub() {
        // currentSubIndex is not cleared when the minute tab is left, so it counts only while
        // currentIndex is 13. Example: currentIndex 13 with currentSubIndex 8 returns 8, and
        // currentIndex 1 returns 1 whatever currentSubIndex holds.
        if (currentIndex == ITEM_INDEX_MINUTEK) {
            if (currentSubIndex != ITEM_INDEX_INVALID) {
                return currentSubIndex;
            }
        }
        return currentIndex;
    }

    /**
     * 获取当前选中的上一个Tab的索引号.
     */
    public int getpreSelectedTabIndex() {
        return previousIndex;
    }

    public void setCurvePageContainer(FenshiKlineUnitiveContainer curvePageContainer) {
        this.curvePageContainer = curvePageContainer;
    }

    /**
     * 从页面的渲染参数中读取证券信息
     *
     * @param runtimeParam 渲染参数
     */
    @Override
    public void parseRuntimeParam(EQParam runtimeParam) {
        // Only an EQBasicStockInfo value replaces stockInfo, through clone(); any other value
        // keeps the earlier stockInfo. periodType is not updated here, since setPeriodType is a
        // separate call.
        Object stockObj = runtimeParam.getValue();
        if (stockObj instanceof EQBasicStockInfo)
            stockInfo = (EQBasicStockInfo) ((EQBasicStockInfo) stockObj).clone();
    }

    @Override
    public int OnNotifyProcess(String pName) {
        return 0;
    }

    /**
     * 当组件切换至前台可见状态时需要做的工作
     */
    @Override
    public void onForeground() {

    }

    /**
     * 当组件切换至后台不可见状态时需要做的工作,例如停止交易请求
     */
    @Override
    public void onBackground() {

    }

    /**
     * 组件移除前工作
     */
    @Override
    public void onRemove() {

    }

    /**
     * 组件锁屏相关工作
     */
    @Override
    public void lock() {

    }

    /**
     * 组件解除锁屏相关工作
     */
    @Override
    public void unlock() {

    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {

    }

    /**
     * 组件加载完毕后具备用户交互能力时需要做的工作
     */
    @Override
    public void onActivity() {

    }

    /**
     * Holds one listener: a new call replaces it and null turns notification off. Its toIndex can
     * be a sub-period index (5 to 12 or 14), and fromIndex is 13 when switching between
     * sub-periods.
     */
    public void setmOnItemChangedListener(OnItemChangedListener mOnItemChangedListener) {
        itemChangedListener = mOnItemChangedListener;
    }

    /**
     * No-argument callback wrapping a selection step; doTabClicked and the popup listener build
     * one, and checkConfirmFinish takes one.
     */
    public interface DeferredAction {
        void run();
    }

    /**
     * @category 页签切换时的处理
     */
    public interface OnItemChangedListener {
        /**
         * @param fromIndex 切出页签的索引号
         * @param toIndex   切入页签的索引号
         */
        void onItemChanged(final int fromIndex, final int toIndex, boolean isClicked);
    }
}
