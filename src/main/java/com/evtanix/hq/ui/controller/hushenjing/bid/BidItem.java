/*
 * Tabbed quote-page module switching among three bid panels shown inside one FrameLayout: tab 0
 * DpBidItem, tab 1 BidStock, tab 2 BidChangeItem. All three are inflated once when the page
 * inflates. loadCurrentItem swaps the attached child for the selected tab and moves the old child
 * to the background. Trade-state changes pass through applyTimeStatus, which may force a tab, lock
 * the tab bar, show the tips layout instead of the content, and forward the status to DpBidItem
 * and BidChangeItem. Lifecycle calls reach only the current child.
 */
package com.evtanix.hq.ui.controller.hushenjing.bid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.hq.uicomponent.hushen.AbsHuShenComponent;
import com.evtanix.hq.uicomponent.hushen.Setting;
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel;
import com.evtanix.hq.uicomponent.view.TabCornerBar;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

/**
 * 沪深京-竞价
 */
public class BidItem extends AbsHuShenComponent
        implements TabCornerBar.OnTabClickListener {
    /**
     * These indexes follow the order of the titles passed to tabBar in initTabs.
     */
    public static final int TYPE_DP_BID = 0;
    public static final int TYPE_STOCK_BID = 1;
    public static final int TYPE_BID_CHANGE = 2;
    public DpBidItem dpBidItem;
    public BidStock stockBidItem;
    public BidChangeItem bidChangeItem;
    public TextView bidTipsText;
    public TabCornerBar tabBar;
    public FrameLayout contentLayout;
    public RelativeLayout tipsLayout;
    public TextView tipsText;
    /**
     * Child attached by the last loadCurrentItem; it is backgrounded before the next swap.
     */
    public Component currentView;
    /**
     * Status last passed to applyTimeStatus; it is stored only at the end of that method.
     */
    public int timeStatus;
    /**
     * Set when the user taps a tab during status 9, so later status-9 updates stop forcing tab 0.
     * onRemove clears it.
     */
    public boolean tabSwitched = false;

    public BidItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getItemView(Context context) {
        return this;
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
    }

    /**
     * Any index other than 0 or 1 maps to bidChangeItem.
     */
    private Component getCurrentItem() {
        Component component;
        int currentIndex = tabBar.getCurrentSelectIndex();
        switch (currentIndex) {
            case TYPE_DP_BID:
                component = dpBidItem;
                break;
            case TYPE_STOCK_BID:
                component = stockBidItem;
                break;
            default:
                component = bidChangeItem;
        }
        return component;
    }

    /**
     * Children are inflated with contentLayout for layout params but not attached; loadCurrentItem
     * attaches them. Each layout's root must be the class it is cast to.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        bidChangeItem = (BidChangeItem) inflater.inflate(isElder() ? R.layout.hs_bid_change_item_elder : R.layout.hs_bid_change_item, contentLayout, false);
        dpBidItem = (DpBidItem) inflater.inflate(isElder() ? R.layout.hs_dp_bid_item_elder : R.layout.hs_dp_bid_item, contentLayout, false);
        stockBidItem = (BidStock) inflater.inflate(isElder() ? R.layout.view_bid_stock_elder : R.layout.view_bid_stock, contentLayout, false);
    }

    private void showView() {
        loadCurrentItem(false);
    }

    @Override
    public Setting.Module getModule() {
        return Setting.Module.CHANGE;
    }

    @Override
    public void onActivity() {
        super.onActivity();
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Only the visible child is backgrounded; the others were already backgrounded when
        // swapped out.
        getCurrentItem().onBackground();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        initTheme();
        getCurrentItem().onForeground();
    }

    /**
     * Views are found first because init inflates against contentLayout, and loadCurrentItem needs
     * tabBar from initTabs. The first load skips the child's onForeground. initTheme comes last
     * because it returns early until tipsLayout exists.
     */
    @Override
    public void onPageFinishInflate(HXUIController ctl) {
        super.onPageFinishInflate(ctl);
        contentLayout = findViewById(R.id.frame_layout);
        tipsLayout = findViewById(R.id.tips);
        tipsText = findViewById(R.id.tv_tips);
        bidTipsText = findViewById(R.id.bid_tips);
        init();
        initTabs();
        loadCurrentItem(true);
        initTheme();
    }

    @Override
    public void onRemove() {
        // Only the current child is told. Clearing tabSwitched lets the next status-9 update force
        // tab 0 again.
        getCurrentItem().onRemove();
        tabSwitched = false;
    }

    @Override
    public void onTimeStateChange(TradeStateModel tradeStateModel) {
        applyTimeStatus(tradeStateModel.getTradeState());
    }

    public final void initTabs() {
        tabBar = findViewById(R.id.item_tab);
        tabBar.setItems(
                new String[]{
                        getContext().getString(R.string.dp_bid),
                        getContext().getString(R.string.kcb_dxjl_nodata_first_text),
                        getContext().getString(R.string.bid_change)
                }, 0); //0默认第一个tab
        tabBar.setOnTabClickListener(this);
        // Elder mode uses the larger text dimension.
        tabBar.setTextSize(getResources().getDimension(isElder() ? R.dimen.hxui_dp_15 : R.dimen.hxui_dp_13));

    }

    /**
     * Uses the stored timeStatus, which inside applyTimeStatus is still the previous status.
     * Example: on tab 2, a change from 2 to another plain status resets to tab 0, because the old
     * value 2 passes isBidTimeStatus.
     */
    public final void resetToDpTab() {
        if (tabBar.getCurrentSelectIndex() == TYPE_BID_CHANGE && isBidTimeStatus()) {
            tabBar.selectTab(TYPE_DP_BID);
            showView();
        }
    }

    @Override
    public void onTabClick(int currIndex, String title) {

        // During status 9 the dp tab shows the tips layout instead of content, and any tap marks
        // tabSwitched. In other statuses a tap always shows the content.
        if (timeStatus == 9) {
            if (tabBar.getCurrentSelectIndex() == TYPE_DP_BID) {
                contentLayout.setVisibility(GONE);
                tipsLayout.setVisibility(VISIBLE);
            } else {
                contentLayout.setVisibility(VISIBLE);
                tipsLayout.setVisibility(GONE);
            }
            tabSwitched = true;
        } else {
            contentLayout.setVisibility(VISIBLE);
            tipsLayout.setVisibility(GONE);
        }
        showView();
        // Tracks currIndex as given by the bar, not the index read above.
        collectTabClick(currIndex, title);
    }

    /**
     * Returns early before the views are found. The change tab gets its own tip text; tabs 0 and 1
     * share the dp text.
     */
    public final void updateTipsText() {
        if (tipsText == null) {
            return;
        }
        if (tabBar.getCurrentSelectIndex() == TYPE_BID_CHANGE) {
            tipsText.setText(getResources().getString(R.string.bid_change_tips));
        } else {
            tipsText.setText(getResources().getString(R.string.dp_bid_tips));
        }
    }

    /**
     * Does nothing until onPageFinishInflate has found tipsLayout, so calls made before inflation
     * are harmless.
     */
    public void initTheme() {
        if (tipsLayout == null) {
            return;
        }
        bidChangeItem.initTheme();
        dpBidItem.initTheme();
        tabBar.setTheme();
    }

    /**
     * Returns before the page inflates. On the first load the child is attached but not
     * foregrounded, since onForeground will do it through getCurrentItem.
     */
    public final void loadCurrentItem(boolean isFirst) {
        if (contentLayout == null) {
            return;
        }
        if (currentView != null) {
            currentView.onBackground();
        }
        contentLayout.removeAllViews();
        Component view = getCurrentItem();
        if (view instanceof View) {
            contentLayout.addView((View) view);
        }
        updateTipsText();
        currentView = getCurrentItem();
        if (!isFirst) {
            currentView.onForeground();
        }
    }

    /**
     * Status 8 shows tips, hides content, switches to tab 2 and locks the bar. Status 2 shows
     * content with the bid tip, switches to tab 2 and locks. Status 9 unlocks and shows tips only
     * on tab 0. Unless the user switched tabs, it forces tab 0 with tips and reloads it. Any other
     * status unlocks, shows content and may reset tab 2 to tab 0.
     */
    public final void applyTimeStatus(int status) {
        if (status == 8) {
            bidTipsText.setVisibility(GONE);
            tipsLayout.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
            // Runs before the switch below; a reset to tab 0 is immediately followed by a switch
            // back to tab 2.
            resetToDpTab();
            if (tabBar.getCurrentSelectIndex() != TYPE_BID_CHANGE) {
                tabBar.selectTab(TYPE_BID_CHANGE);
                showView();
            }
            tabBar.setViewClickable(false);
        } else if (status == 2) {
            bidTipsText.setVisibility(VISIBLE);
            contentLayout.setVisibility(VISIBLE);
            tipsLayout.setVisibility(GONE);
            if (tabBar.getCurrentSelectIndex() != TYPE_BID_CHANGE) {
                tabBar.selectTab(TYPE_BID_CHANGE);
                showView();
            }
            tabBar.setViewClickable(false);
        } else if (status == 9) {
            bidTipsText.setVisibility(GONE);
            boolean showTips = tabBar.getCurrentSelectIndex() == TYPE_DP_BID;
            contentLayout.setVisibility(showTips ? GONE : VISIBLE);
            tipsLayout.setVisibility(showTips ? VISIBLE : GONE);
            // Overrides the visibility just set. Example: status 9 arriving on tab 2 with
            // tabSwitched false selects tab 0 and shows tips.
            if (!tabSwitched) {
                contentLayout.setVisibility(GONE);
                tipsLayout.setVisibility(VISIBLE);
                if (tabBar.getCurrentSelectIndex() != TYPE_DP_BID) {
                    tabBar.selectTab(TYPE_DP_BID);
                }
                showView();
            }
            tabBar.setViewClickable(true);
        } else {
            contentLayout.setVisibility(VISIBLE);
            tipsLayout.setVisibility(GONE);
            bidTipsText.setVisibility(GONE);
            resetToDpTab();
            tabBar.setViewClickable(true);
        }
        // Stored after the branches so resetToDpTab above compared against the previous status.
        timeStatus = status;
        bidChangeItem.setTimeStatus(timeStatus);
        dpBidItem.setTimeStatus(timeStatus);
    }

    /**
     * An index outside 0-2 sends no event.
     */
    public final void collectTabClick(int currIndex, String title) {
        switch (currIndex) {
            case TYPE_DP_BID:
                HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_1_56", title);
                break;
            case TYPE_STOCK_BID:
                HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_1_32", title);
                break;
            case TYPE_BID_CHANGE:
                HqCollectUtils.INSTANCE.trackButtonClick("hq_3_1_1_33", title);
                break;
        }
    }

    private boolean isBidTimeStatus() {
        return timeStatus == 2
                || timeStatus == 9;
    }
}
