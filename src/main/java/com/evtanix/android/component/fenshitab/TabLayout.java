/*
 * Hosts a stock page's tab bar and tab content, builds the tab set from the stock passed in at
 * runtime, and forwards lifecycle events to the content as numeric codes. parseRuntimeParam fills
 * in a missing market, calls loadTabs and only then stores the stock. loadTabs gets the tab list
 * from TabConfig, picks the start index with findTabIndex, and sets up the inline tab bar now and,
 * from a posted task, the tab bar of an enclosing FenshiFrameLayout. applyMoreParams reads the
 * stock's extra parameters and sets the shared TabNodeFactory key plus two scroll flags;
 * scheduleDeferredScroll uses those flags up and onBackground clears them. Every top-bar lookup
 * and parent scroll walks up the parent chain to the nearest FenshiFrameLayout.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.fenshitab.component.cfg.NavigationTab;
import com.evtanix.android.component.fenshitab.component.contribution.FenshiContributionTitleContainer;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteMultiScrollTab;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.zenvivo.android.b2c.libandroid.IMultiScrollSelf;
import com.zenvivo.android.b2c.libandroid.IVerticalScroller;

import java.util.HashMap;
import java.util.List;

/**
 * 包含tabbar、tabcontent等元素的集合。
 */
public class TabLayout extends LinearLayout implements Component, NetWorkClinet, UnitiveFrameidChangedListener, IVerticalScroller, IMultiScrollSelf {
    public static final String TAG = "TabLayout";

    /**
     * 属于活动跳转，将该标记保存，待onForeground()时再进行处理。
     */
    public boolean activityPending = false;
    /**
     * 是否需要将视图滚动到顶端（外部参数设置）。
     */
    public boolean topModePending = false;
    /**
     * 是否将整个页面置顶。
     */
    public boolean pageGotoTopPending = false;
    /**
     * Replaced by each loadTabs that gets a non-null list; findTabIndex and the posted top-bar
     * setup read this field rather than taking the list as a parameter.
     */
    public List<TabItemData> tabItems;

    /**
     * Only the exact string "1" in the extra parameters turns the matching flag on; any other
     * value or a missing key leaves it false.
     */
    public static final String TAB_TOP_MODE_VALUE = "1";
    public static final String PAGE_GOTO_TOP_VALUE = "1";

    public TabBar tabBar;
    public FenshiTabBarLayout fenshiTabBar;
    public TabContentView tabContent;
    public NavigationTab forumTab;
    public FenshiContributionTitleContainer contributionTitleContainer;

    /**
     * The deferred scroll most recently posted by scheduleDeferredScroll, kept so onBackground can
     * cancel it before it runs; each new post overwrites it, so only the latest one can be
     * cancelled.
     */
    public Runnable pendingRunnable;
    /**
     * Assigned by parseRuntimeParam only after loadTabs returns, so during loadTabs it still holds
     * the previous stock; onForeground uses it to decide which tab to re-select.
     */
    public EQBasicStockInfo stockInfo;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns without touching any view when the stock is null or TabConfig has no tab list for
     * this market and code.
     */
    public final void loadTabs(EQParam param, EQBasicStockInfo tmpStockInfo, String marketId) {
        if (tmpStockInfo == null) {
            return;
        }
        tabItems = TabConfig.getTabsForStock(marketId, tmpStockInfo.mStockCode);
        if (tabItems == null) {
            return;
        }

        // findTabIndex reads the tabItems field, so the list must be assigned first; as a side
        // effect it also sets the scroll flags that the posted task consumes.
        final int index = findTabIndex(tmpStockInfo);

        // The chosen tab is recorded for the stock's market before any view is built from it.
        TabIndexRecord.recordTab(tmpStockInfo.mMarket, tabItems.get(index));
        tabBar.initViews(tabItems, index);
        tabContent.setParam(param);
        tabContent.initView(tabItems, index, tmpStockInfo.mStockCode, marketId, tmpStockInfo.mStockName, tabItems);

        tabContent.dispatchParam(param);

        //update tabbar in the topbar at the beginning.
        post(new Runnable() {

            @Override
            public void run() {
                // The top bar belongs to an enclosing FenshiFrameLayout and is found by walking
                // parents, so this runs from the posted task; if no such ancestor exists, the top
                // bar gets no listener and no deferred scroll is scheduled.
                TabBar tabBar = findTopBar(TabLayout.this);
                if (tabBar != null) {
                    tabBar.initViews(tabItems, index);
                    tabBar.addTabClickListener(tabContent);
                    // Scheduled only after the top bar is in sync, so a scroll to a target tab
                    // runs after both bars show that tab.
                    scheduleDeferredScroll();
                }
            }
        });
    }

    /**
     * Recurses upward until a parent is a FenshiFrameLayout and returns its top bar; returns null
     * when the chain ends at a null parent or at a parent that is not a ViewGroup.
     */
    public TabBar findTopBar(ViewGroup viewgroup) {
        if (viewgroup == null) {
            return null;
        }
        ViewParent parent = viewgroup.getParent();
        if (parent instanceof FenshiFrameLayout) {
            FenshiFrameLayout fenshiframe = (FenshiFrameLayout) parent;
            return fenshiframe.getTopBar();
        } else if (parent instanceof ViewGroup) {
            return findTopBar((ViewGroup) parent);
        }
        return null;
    }

    /**
     * Same upward walk, asking the nearest FenshiFrameLayout to scroll to its page header; a null
     * parent ends the walk with no effect.
     */
    public void scrollParentToPageHeader(ViewGroup viewgroup) {
        if (viewgroup == null) {
            return;
        }
        ViewParent parent = viewgroup.getParent();
        if (parent instanceof FenshiFrameLayout) {
            FenshiFrameLayout fenshiframe = (FenshiFrameLayout) parent;
            fenshiframe.scroll2PageHeaderView();
        } else {
            scrollParentToPageHeader((ViewGroup) parent);
        }
    }

    /**
     * Same upward walk, passing the force flag to the nearest FenshiFrameLayout; the walk stops
     * without scrolling when a parent is not a ViewGroup.
     */
    public void scrollParentToTop(ViewGroup viewgroup, boolean isForceScrooll) {
        if (viewgroup == null) {
            return;
        }
        ViewParent parent = viewgroup.getParent();
        if (parent instanceof FenshiFrameLayout) {
            FenshiFrameLayout fenshiframe = (FenshiFrameLayout) parent;
            fenshiframe.scroll2TopViewMode(isForceScrooll);
        } else if (parent instanceof ViewGroup) {
            scrollParentToTop((ViewGroup) parent, isForceScrooll);
        }
    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    /**
     * 换肤
     */
    public void refreshTheme() {
        // The top bar is restyled only while it is visible, and the contribution container is
        // checked for null because it comes from a view lookup.
        tabBar.initTheme();
        TabBar topBar = findTopBar(this);
        if (topBar != null && topBar.getVisibility() == View.VISIBLE) {
            topBar.initTheme();
        }
        if (contributionTitleContainer != null) {
            contributionTitleContainer.initTheme();
        }
    }

    @Override
    public void onForeground() {
        refreshTheme();
        tabContent.initTheme();
        // Code 2 is the foreground code, the same one TabManagerImp.setTabComponents maps to
        // onForeground (3 background, 4 remove, 5 activity, 10 request).
        tabContent.dispatchEvent(2);
        //切换到相应的tab中，因为切换到前台后又切换到其它tab也是可能的。
        //若历史记录中保存有指定的索引则按索引定位,没有保存索引的情况下也需要按照股票持久化的Tabindex值去定位
        int focusIndex = findTabIndex(stockInfo);
        // The tab is re-selected only when it differs, so an unchanged selection does not trigger
        // a tab switch.
        if (tabBar.getSelectedIndex() != focusIndex) {
            tabBar.setCurrentIndex(focusIndex);
        }

        if (activityPending) {//属于活动跳转需要滚动到顶端
            activityPending = false;
            // Not forced, unlike the deferred top-mode scroll, which passes true.
            scrollParentToTop(TabLayout.this, false);
        }
    }

    /**
     * 进入后台
     */
    @Override
    public void onBackground() {
        tabContent.dispatchEvent(3);
        // Clearing both flags and removing the queued runnable keeps a deferred scroll from firing
        // while the page is in the background.
        topModePending = false;
        pageGotoTopPending = false;
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
    }

    /**
     * tab移除事件
     */
    @Override
    public void onRemove() {
        tabBar.scrollToOrigin();
        tabContent.dispatchEvent(4);
        tabContent.clearAll();
        tabContent.removeBrowser();
    }

    @Override
    public void unlock() {

    }

    @Override
    public void receive(StuffBaseStruct stuffObj) {

    }

    @Override
    public void onPageFinishInflate(HXUIController pageCtrl) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // All child views are looked up by id once inflation finishes; clicks on the inline tab
        // bar are routed to the tab content, and the contribution title starts hidden.
        tabBar = (TabBar) findViewById(R.id.tabbar);
        fenshiTabBar = (FenshiTabBarLayout) findViewById(R.id.fenshi_tabbar);
        forumTab = (NavigationTab) findViewById(R.id.composite_stock_tab);
        tabContent = (TabContentView) findViewById(R.id.tabcontent);
        tabBar.addTabClickListener(tabContent);
        contributionTitleContainer = (FenshiContributionTitleContainer) findViewById(R.id.contribution_title_container);
        setContributionTitleVisibility(false);

        // Refreshes the right arrow of the fenshi tab bar once the child views have been looked
        // up.
        fenshiTabBar.updateRightArrow();
    }

    public void setForumTabVisibility(boolean visible) {
        if (visible) {
            forumTab.setVisibility(VISIBLE);
        } else {
            forumTab.setVisibility(GONE);
        }
    }

    public void setContributionTitleVisibility(boolean visible) {
        contributionTitleContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public FenshiContributionTitleContainer getTabBarContributionTitle() {
        return contributionTitleContainer;
    }

    @Override
    public void parseRuntimeParam(EQParam param) {

        // Only EQBasicStockInfo values do anything; a stock with a null or empty code is ignored.
        if (param == null) {
            return;
        }

        Object value = param.getValue();
        if (value instanceof EQBasicStockInfo) {
            EQBasicStockInfo tmpStockInfo = (EQBasicStockInfo) value;
            if (tmpStockInfo.mStockCode == null || "".equals(tmpStockInfo.mStockCode)) {//stockInfo 中的stockcode为空，异常处理。
                return;
            }
            String marketId = tmpStockInfo.mMarket;
            // A missing market is derived from the stock code and written back into the stock
            // object, so later readers of that object see the derived market.
            if (marketId == null || "".equals(marketId)) {
                marketId = SelfStockServiceCompatHelper.getStockMarket2(tmpStockInfo.mStockCode);
                tmpStockInfo.mMarket = marketId;
            }

            loadTabs(param, tmpStockInfo, marketId);
            // Stored even when loadTabs returned early, for example because TabConfig had no tabs
            // for this stock.
            stockInfo = tmpStockInfo;
        }

    }

    @Override
    public void lock() {

    }

    /**
     * 通知当前页面检查并请求数据。
     */
    @Override
    public void request() {
        // Code 10 is the request code; in TabManagerImp it only reaches components that implement
        // TabNetWorkClient.
        tabContent.dispatchEvent(10);
    }


    /**
     * 收到切换到活动事件后，需要设置为顶端视图模式
     */
    @Override
    public void onActivity() {
        // Sets the flag that the next onForeground uses to scroll the page to the top once.
        activityPending = true;
        tabBar.initTheme();
        tabContent.initTheme();
        tabContent.dispatchEvent(5);
    }

    // 外部指定了tab时按指定的tab定位，否则按记录的索引定位
    public final int findTabIndex(EQBasicStockInfo tmpStockInfo) {

        // When the extra parameters name a tab key, that key is looked up in the list, falling
        // back to index 0 if it is absent; otherwise the index comes from the stored record.
        // Example: extra parameter tabid "8" selects the tab whose layout key is 8.
        if (applyMoreParams(tmpStockInfo)) {
            return TabNodeFactory.findCurrentIndex(tabItems);
        }

        return TabIndexRecord.findTabIndex(tmpStockInfo, tabItems);

    }

    /**
     * 从外部传入的参数中获取tab更多信息，判断是否需要进入指定的tab中。
     *
     * @return true表示需要进入外部指定的tab; false为不进入指定的tab
     */
    public boolean applyMoreParams(EQBasicStockInfo tmpStockInfo) {
        // A null stock returns false and leaves both scroll flags as they were; any other stock
        // reassigns both flags, so they turn false when the keys are absent.
        if (tmpStockInfo == null) {
            return false;
        }
        String tmpTabType = "";
        String topMode = "";
        String pageMode = "";
        int currentTabKey = -1;
        Object moreParms = tmpStockInfo.getMoreParams();
        if (moreParms != null) {
            // "tabid" is read but not removed, so it applies again on every later call, while
            // "tabtopmode" and "pagetop" are removed and take effect once.
            HashMap<String, String> tmpHashMap = (HashMap<String, String>) moreParms;
            tmpTabType = tmpHashMap.get("tabid");
            if (RegexUtils.isNumeric(tmpTabType)) {
                currentTabKey = Integer.valueOf(tmpTabType);
            }
            topMode = tmpHashMap.get("tabtopmode");
            tmpHashMap.remove("tabtopmode");
            pageMode = tmpHashMap.get("pagetop");
            tmpHashMap.remove("pagetop");
        }

        /**
         * 若外部有单独传入的tab key，表明要跳转到该tab上，记录该key值。
         */
        boolean hasTargetTab = false;
        // -1 marks "no numeric tabid", which covers both a missing and a non-numeric value.
        if (currentTabKey != -1) {
            TabNodeFactory.setCurrentTabKey(currentTabKey);
            hasTargetTab = true;
        }

        /**
         * 若页面需要跳转到指定的tab且切换后需要滚动到顶端，
         * 则将需要顶端的标志位设为true，
         * 然后在scheduleDeferredScroll()方法中将其恢复，并开启滚动。
         */
        topModePending = TAB_TOP_MODE_VALUE.equals(topMode) && TabNodeFactory.isCurrentNormal();
        pageGotoTopPending = PAGE_GOTO_TOP_VALUE.equals(pageMode);
        return hasTargetTab;
    }

    /**
     * 获取当前tab内容中可竖向滚动的子View
     *
     * @return 可滚动子View
     */
    @Override
    public View getCanVerticalScrollChildView() {
        // Only the first child of the tab content is examined; null is returned when it is not an
        // IQuoteTabContent.
        View view = tabContent.getChildAt(0);
        if (view instanceof IQuoteTabContent) {
            return ((IQuoteTabContent) view).getScrollChild();
        }
        return null;
    }

    /**
     * 判断当前子View列表是否可以竖向滚动
     *
     * @param direction 方向
     * @return 是否可竖向滚动
     */
    @Override
    public boolean canScrollVertical(int direction) {
        return true;
    }

    /**
     * 获取滚动自己的child，当前item响应多个滚动
     *
     * @return 子滚动View
     */
    @Override
    public View[] getScrollSelfView() {
        // Again only the first child is used; null is returned when it is not a multi-scroll tab.
        View view = tabContent.getChildAt(0);
        if (view instanceof IQuoteMultiScrollTab) {
            IQuoteMultiScrollTab multiScrollTab = (IQuoteMultiScrollTab) view;
            return multiScrollTab.getTabViews();
        }
        return null;
    }

    /**
     * 调度延迟的置顶或滚动事件
     */
    public void scheduleDeferredScroll() {
        // Top mode takes precedence; when both flags are set, only the top scroll is posted, and
        // the page-top flag stays set until applyMoreParams or onBackground clears it.
        if (topModePending) {
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // The flag is checked again when the task runs, and the top scroll is forced
                    // because the flag is true at that point.
                    if (topModePending) {
                        scrollParentToTop(TabLayout.this, topModePending);
                        topModePending = false;
                    }
                }
            };
            post(pendingRunnable);
        } else if (pageGotoTopPending) {
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // Scrolls to the page header once, then clears the flag so a repeated run does
                    // nothing.
                    if (pageGotoTopPending) {
                        scrollParentToPageHeader(TabLayout.this);
                        pageGotoTopPending = false;
                    }
                }
            };
            post(pendingRunnable);
        }
    }

    /**
     * frameid 发生改变时，通知分时子控件做出相应的改变
     *
     * @param curUnitiveFrameid frameid
     */
    @Override
    public void updateCurFrameid(int curUnitiveFrameid) {
        tabContent.updateFrameid(curUnitiveFrameid);
    }
}
