/*
 * Hosts the content view of whichever main tab is selected, building each tab's view on first use
 * and caching it by tab index. initView installs a tab list and shows the selected tab;
 * onTabChange later swaps views, sending numbered events through tabManager to the old and new
 * tab's components, then passes on the request param, records the choice per market, logs
 * analytics and may start a background request. Views, components, top-view scroll listeners and
 * browsers are all kept in SparseArrays keyed by the same index into tabList, so those keys must
 * stay aligned with tabList. setParam must be called before any tab change, because onTabChange
 * writes into param without a null check.
 */
package com.evtanix.android.component.fenshitab;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.TabCommonBrowserLayout;
import com.evtanix.android.component.UnitiveFrameidChangedListener;
import com.evtanix.android.component.fenshitab.component.cfg.HangQingCFGTableLayout;
import com.evtanix.android.component.fenshitab.component.contribution.FenshiContributionTableLayout;
import com.evtanix.android.component.fenshitab.component.kezhuanzhai.StockQuotePanKouComponent;
import com.evtanix.android.component.fenshitab.data.FenShiTabUrlParamModel;
import com.evtanix.android.component.fenshitab.interfaces.IOnScrollChangedContainer;
import com.evtanix.android.component.fenshitab.interfaces.IOnScrollChangedListener;
import com.evtanix.android.component.fenshitab.interfaces.ITopViewModeListener;
import com.evtanix.android.component.fenshitab.interfaces.OnTabClickListener;
import com.evtanix.android.component.fenshitab.interfaces.TabManagerInterface;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClientV2;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.frameswitch.FrameSwitchService;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.setting.QuoteConfigure;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分时内容，根据主tab切换，展示不同的view
 */
public class TabContentView extends LinearLayout implements OnTabClickListener, IOnScrollChangedContainer {

    /**
     * Called with the content view each time initView or onTabChange attaches one.
     */
    public interface TabViewChangeListener {
        void onViewChanged(View view);
    }

    /**
     * 日志标签
     */
    public static final String TAG = "TabLayout";
    public TabViewChangeListener viewChangeListener;

    /**
     * 页面数据
     */
    public List<TabItemData> tabList;
    /**
     * Kept apart from tabList and read only by findOriginalTabItem.
     */
    public List<TabItemData> originalTabList;
    /**
     * Index into tabList of the tab on screen; every lookup for the current tab uses it as the
     * SparseArray key.
     */
    public int currentIndex;
    /**
     * 布局
     */
    public SparseArray<ViewGroup> tabViews = new SparseArray<>();
    public HashMap<String, ViewGroup> tabViewsByName = new HashMap<>();
    /**
     * 内部组件
     */
    public TabManagerInterface tabManager = new TabManagerImp();
    /**
     * Components of each built tab, keyed by tab index; the map is handed to tabManager in
     * createTabView together with the new view and its index, and its lists are what the numbered
     * events are sent to.
     */
    public SparseArray<List<Component>> componentsByTab = new SparseArray<>();
    /**
     * 数据请求参数
     */
    public EQParam param;
    public EQBasicStockInfo stockInfo;
    /**
     * Set at the end of initView, where a null code or market is stored as the text "null"; both
     * go into the analytics stock params.
     */
    public String stockCode;
    public String marketId;
    /**
     * 滚动监听
     */
    public SparseArray<ITopViewModeListener> scrollListenerByTab = new SparseArray<>();
    /**
     * Created on first registration; notifyComponentsScrollChanged calls the listeners in the
     * order they were registered.
     */
    public List<IOnScrollChangedListener> scrollChangedListeners;
    public String stockName;
    /**
     * 缓存分时页面内的浏览器
     */
    public SparseArray<TabBrower> browserByTab = new SparseArray();

    public TabContentView(Context context) {
        super(context);
    }

    public TabContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Height of the window's visible display frame, the area not covered by system decorations
     * such as the status bar; setMinHeight uses it as its base.
     */
    private int getDrawHeight() {
        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    @Override
    public void onTabClick(View clickedView, int index) {
    }

    public final View getTabView(TabItemData tabItem) {
        // indexOf gives -1 for an item not in the list, and -1 is also used when there is no list;
        // createTabView never stores a view under a negative index, so both cases return null.
        return tabViews.get(tabList == null ? -1 : tabList.indexOf(tabItem));
    }

    public final boolean isValidIndex(int index) {
        if (index >= 0 && tabList != null && tabList.size() > index) {
            return true;
        }
        return false;
    }

    /**
     * Drops cached tab views, components and scroll listeners, but leaves tabList, currentIndex
     * and the cached browsers in place; removeBrowser releases the browsers separately.
     */
    public void clearAll() {
        tabViews.clear();
        tabViewsByName.clear();
        componentsByTab.clear();
        scrollListenerByTab.clear();
        if (scrollChangedListeners != null) {
            scrollChangedListeners.clear();
        }
    }


    /**
     * True only for a valid index whose item is non-null and has data source DATA_SRC_PRIMARY (1).
     */
    public final boolean isNeedRequest(int pageIndex) {
        if (isValidIndex(pageIndex)) {
            TabItemData item = tabList.get(pageIndex);
            if (item != null && item.isDataSrcPrimary()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Event 4 goes to the components of every built tab. Any other event goes only to the current
     * tab's components, and events 2 and 3 are first logged as view_open and view_close under the
     * current tab's name.
     */
    public void dispatchEvent(int event) {
        String moduleName = null;
        if (event == 4) {
            int size = componentsByTab.size();
            for (int i = 0; i < size; i++) {
                int key = componentsByTab.keyAt(i);
                List<Component> components = componentsByTab.get(key);
                tabManager.setTabComponents(4, components);
            }
        } else {
            if (event == 2) {
                moduleName = "view_open";
            } else if (event == 3) {
                moduleName = "view_close";
            }
            if (moduleName != null) {
                // 打点
                HqCollectUtils hqCollectUtils = HqCollectUtils.INSTANCE;
                HashMap<String, Object> params = hqCollectUtils.buildStockParams(new EQBasicStockInfo(stockName, stockCode, marketId));
                // Logging is skipped when currentIndex is out of range or the item is null; the
                // event is still dispatched below.
                if (tabList != null && currentIndex >= 0 && currentIndex < tabList.size()) {
                    TabItemData itemData = tabList.get(currentIndex);
                    if (itemData != null) {
                        params.put("button_name", itemData.getTabName());
                        hqCollectUtils.trackModule(moduleName, "hangqing_fenshikxian", "\u884c\u60c5-\u5206\u65f6K\u7ebf\u9875\u9762", itemData.getTabName());
                    }
                }
            }
            // Null for a tab whose view has not been built; it is passed to tabManager as it is.
            List<Component> components = componentsByTab.get(currentIndex);
            tabManager.setTabComponents(event, components);
        }
    }

    /**
     * Each component of the current tab gets its own call to buildTabParam, so a tab URL becomes a
     * fresh EQParam per component; nothing happens when the tab has no components or param is
     * null.
     */
    public void dispatchParam(EQParam param) {
        final List<Component> components = componentsByTab.get(currentIndex);
        if (components != null && param != null) {
            for (int i = 0, size = components.size(); i < size; i++) {
                Component component = components.get(i);
                component.parseRuntimeParam(buildTabParam(param));
            }
        }
    }

    /**
     * For a tab with a primary data source, sends event 10 to that tab's components and then asks
     * for a background request; other tabs are left alone.
     */
    public void dispatchRequestIfNeed(int tabIndex) {
        boolean needRequest = isNeedRequest(tabIndex);
        if (!needRequest) {
            return;
        }
        List<Component> components = componentsByTab.get(tabIndex);
        tabManager.setTabComponents(10, components);
        HqCoreUtils.sendBackgroundRequest(false);
    }

    /**
     * When the current tab has a non-blank URL, the incoming param is replaced by an EQParam of
     * type 54 carrying the stock, the filled-in URL and the tab's tabCbasId; otherwise it is
     * returned unchanged. tabList.get(currentIndex) is called without a range check, so
     * currentIndex must lie inside tabList.
     */
    public EQParam buildTabParam(EQParam param) {
        if (tabList != null && tabList.get(currentIndex) != null) {
            TabItemData itemData = tabList.get(currentIndex);
            String url = tabList.get(currentIndex).getUrl();
            if (url != null && !"".equals(url.trim())) {
                // 宏替换
                if (param.getValue() instanceof EQBasicStockInfo) {
                    String strCode = ((EQBasicStockInfo) param.getValue()).mStockCode;
                    String market = ((EQBasicStockInfo) param.getValue()).mMarket;
                    strCode = HangQingBaseUtils.convertHkStockCode(strCode, market);
                    // The URL is a format template: the first placeholder gets the stock code
                    // (passed through convertHkStockCode with its market), the second the stock
                    // name; for example, code=%s&name=%s with code C and name N becomes
                    // code=C&name=N.
                    url = String.format(url, strCode, ((EQBasicStockInfo) param.getValue()).mStockName);
                }
                FenShiTabUrlParamModel urlParamModel = new FenShiTabUrlParamModel();
                urlParamModel.stockInfo = (EQBasicStockInfo) param.getValue();
                urlParamModel.url = url;
                urlParamModel.tabCbasId = itemData.getTabCbasId();
                param = new EQParam(54, urlParamModel);
            }
        }
        return param;
    }

    public ITopViewModeListener getCurrentScrollListener() {
        // Null when the current tab got no listener, either from createTabView or from
        // setCurrentScrollListener.
        return scrollListenerByTab.get(currentIndex);
    }

    public int getCurrentTabLayoutKey() {
        // Gives -1 when there is no tab list, the index is out of range or the item is null.
        if (tabList != null && currentIndex >= 0 && currentIndex < tabList.size()) {
            TabItemData itemData = tabList.get(currentIndex);
            if (itemData != null) {
                return itemData.getLayoutKey();
            }
        }
        return -1;
    }

    public List<Component> getSpecComponents() {
        return componentsByTab.get(currentIndex);
    }


    /**
     * Logs the current tab as opened, with a params event carrying button_name and a view_open
     * module event, and logs oldIndex's tab as closed; each side is skipped when its index is out
     * of range or its item is null.
     */
    public void handleHqCollect(int oldIndex) {
        HqCollectUtils hqCollectUtils = HqCollectUtils.INSTANCE;
        HashMap<String, Object> params = hqCollectUtils.buildStockParams(new EQBasicStockInfo(stockName, stockCode, marketId));
        if (tabList != null && currentIndex >= 0 && currentIndex < tabList.size()) {
            TabItemData itemData = tabList.get(currentIndex);
            if (itemData != null) {
                params.put("button_name", itemData.getTabName());
                hqCollectUtils.trackParams("gg_1_1_1_8", params);
                hqCollectUtils.trackModule("view_open", "hangqing_fenshikxian", "\u884c\u60c5-\u5206\u65f6K\u7ebf\u9875\u9762", itemData.getTabName());
            }

        }
        if (tabList != null && oldIndex >= 0 && oldIndex < tabList.size()) {
            TabItemData itemData = tabList.get(oldIndex);
            if (itemData != null) {
                hqCollectUtils.trackModule("view_close", "hangqing_fenshikxian", "\u884c\u60c5-\u5206\u65f6K\u7ebf\u9875\u9762", itemData.getTabName());
            }

        }
    }


    /**
     * 初始化主题
     */
    public void initTheme() {
        // The colour is read from the theme attribute once per call, so it does not follow later
        // theme changes by itself.
        int bgColor = HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg);
        setBackgroundColor(bgColor);
    }

    /**
     * 初始化视图
     *
     * @param tabDatas       页面tab数据
     * @param selectedIndex  选中的索引
     * @param stockCode      股票代码
     * @param marketId       市场id
     * @param originalTabList 原始tab的数据，
     */
    public void initView(List<TabItemData> tabDatas, int selectedIndex, String stockCode, String marketId, String stockName, List<TabItemData> originalTabList) {
        // A full teardown (events 3 and 4, then clearAll) runs when a previous list exists and its
        // size differs, or whenever the market id differs from the stored one. Because && binds
        // tighter than ||, the market check alone is enough, so a first call with a non-null
        // market also tears down. The old marketId is compared here, which is why the new one is
        // stored only at the end.
        if (this.tabList != null && tabDatas.size() != this.tabList.size() || !TextUtils.equals(this.marketId, marketId)) {
            dispatchEvent(3);
            dispatchEvent(4);
            clearAll();
        }

        this.tabList = tabDatas;
        this.currentIndex = selectedIndex;
        this.originalTabList = originalTabList;

        // selectedIndex must be a valid index into tabDatas; it is read before any check.
        int layoutKey = tabDatas.get(selectedIndex).getLayoutKey();
        // A cached view is reused and its components get event 5; otherwise the view is built now,
        // and if building fails the container is left as it was.
        View contentView = tabViews.get(currentIndex);
        if (contentView == null) {
            contentView = createTabView(currentIndex);
            onTabViewCreated(contentView, layoutKey);
        } else {
            dispatchEvent(5);
        }
        if (contentView != null) {
            removeAllViews();
            addView(contentView);
            if (viewChangeListener != null) {
                viewChangeListener.onViewChanged(contentView);
            }
            updateTabVisibility(contentView);
        }

        // A null id is stored as the text "null", and the next market comparison in initView sees
        // that text.
        this.stockCode = stockCode == null ? "null" : stockCode;
        this.marketId = marketId == null ? "null" : marketId;
        this.stockName = stockName;
    }

    public final void onTabViewCreated(View contentView, int layoutKey) {

    }

    /**
     * 通知组件滚动变化
     */
    public void notifyComponentsScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollChangedListeners != null
                && scrollChangedListeners.size() > 0) {
            for (IOnScrollChangedListener item : scrollChangedListeners) {
                item.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    /**
     * 移除浏览器
     */
    public void removeBrowser() {
        // Only browsers handed out by getBrowser are cached here; each has its children removed
        // before destroy, and the cache is emptied so getBrowser builds new ones later.
        for (int i=0;i<browserByTab.size();i++){
            TabBrower tabBrower = browserByTab.valueAt(i);
            tabBrower.removeAllViews();
            tabBrower.destroy();
        }
        browserByTab.clear();
    }

    /**
     * 浏览器 滚动到顶部
     */
    public void scrollBrowserToTop() {
        // Acts only when the shown content view is a TabCommonBrowserLayout; the script scrolls
        // its page to 0,0 and the callback ignores the result.
        View tabView = getChildAt(0);
        if (tabView instanceof TabCommonBrowserLayout) {
            ((TabCommonBrowserLayout) tabView).callJsMethod("javascript:(function () {scrollTo(0,0);})();", value -> {

            });
        }
    }

    public void updateFrameid(int frameid) {
        // Passes the frame id to every component, in every built tab, that implements
        // UnitiveFrameidChangedListener.
        int size = componentsByTab.size();
        for (int i = 0; i < size; i++) {
            int key = componentsByTab.keyAt(i);
            List<Component> components = componentsByTab.get(key);

            for (Component component : components) {
                if (component instanceof UnitiveFrameidChangedListener) {
                    ((UnitiveFrameidChangedListener) component).updateCurFrameid(frameid);
                }
            }
        }
    }


    /**
     * 设置tab里面页面布局的最小高度
     */
    private void setMinHeight(View contentView) {
        int minHeight = contentView.getMinimumHeight();
        int titleBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.titlebar_height);
        int bottomHeight = getContext().getResources().getDimensionPixelSize(R.dimen.stock_bottom_height);
        int tabBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.fenshi_tabbar_height);
        int spaceHeight = tabBarHeight + 2;
        //设置最小高度
        int targetMinHeight = getDrawHeight() - titleBarHeight - spaceHeight - bottomHeight;

        if (minHeight < targetMinHeight) {
            contentView.setMinimumHeight(targetMinHeight);
        }
    }


    /**
     * 初始化webview
     */
    public final void initWebView2(View contentView, int index) {
        // Layouts that are not browser layouts, and layouts that already hold a browser, are left
        // alone; any exception while attaching a browser is logged and swallowed, so building the
        // tab goes on.
        if (!(contentView instanceof TabCommonBrowserLayout)) {
            return;
        }
        try {
            TabCommonBrowserLayout tabCommonBrowserLayout = ((TabCommonBrowserLayout) contentView);
            if (tabCommonBrowserLayout.hasBrowser()) {
                Logger.tag(TAG).info("initWebView() tabCommonBrowserLayout already has browser, not create new");
                return;
            }
            setupBrowser((TabCommonBrowserLayout) contentView, index, tabCommonBrowserLayout);
        } catch (Exception e) {
            Logger.tag(TAG).error("initWebView2():e=" + e);
        }
    }

    public final void setupBrowser(TabCommonBrowserLayout contentView, int index, TabCommonBrowserLayout tabCommonBrowserLayout) {
        TabBrower tabBrower;
        // With the QuoteConfigure flag on and a frame that supports an inline browser, the layout
        // builds its own browser; otherwise, or if that returns null, the per-index cached browser
        // from getBrowser is used.
        if (QuoteConfigure.getInstance().isFlagOn() && isFrameSupportBrowser()) {
            tabBrower = tabCommonBrowserLayout.createTabBrowser();
            if (tabBrower == null) {
                tabBrower = getBrowser(index);
            }
        } else {
            tabBrower = getBrowser(index);
        }

        contentView.setBrowser(tabBrower);
    }

    /**
     * 是否是是框架支持内联浏览器
     */
    public final boolean isFrameSupportBrowser() {
        boolean support = false;
        // Needs a stock with a valid market id. It asks FrameSwitchService which real frame 2205
        // maps to on the same screen for that market, and only the results 2205 and 2210 count as
        // support.
        if (stockInfo == null || !stockInfo.isMarketIdValiable()) {
            return false;
        }
        FrameSwitchService asset = HQRuntime.INSTANCE.getHQService(FrameSwitchService.class);
        int framId = asset.getSameScreenRealFrame(2205, stockInfo.mMarket);
        support = (framId == 2205 || framId == 2210) ;
        return support;
    }


    public final TabBrower getBrowser(int index) {
        // Creates one TabBrower per tab index on first request and returns the cached one after
        // that, until removeBrowser empties the cache.
        if (browserByTab.get(index) == null) {
            TabBrower tabbrower = new TabBrower(getContext());
            browserByTab.put(index, tabbrower);
        }
        return browserByTab.get(index);
    }

    public final void updateTabVisibility(View contentView) {
        // With useParentTabLayout set and a TabLayout ancestor found, only that TabLayout is
        // updated and the method returns. Otherwise the flags go to the outer scroll view's tab
        // container and, when its parent is a FenshiFrameLayout, to that frame as well. In every
        // case the forum tab shows only for a HangQingCFGTableLayout and the contribution title
        // only for a FenshiContributionTableLayout.
        if (HqCorePropertyUtils.getProperty().useParentTabLayout) {
            ViewGroup viewGroup = findTabLayout(this);
            if (viewGroup instanceof TabLayout) {
                TabLayout tabLayout = (TabLayout) viewGroup;
                tabLayout.setForumTabVisibility(contentView instanceof HangQingCFGTableLayout);
                tabLayout.setContributionTitleVisibility(contentView instanceof FenshiContributionTableLayout);
                return;
            }
        }
        // findParent
        FenshiOutScrollView outScrollView = findOutScrollView(this);
        if (outScrollView != null) {
            TabLayout tabcontainer = outScrollView.getTabcontainer();
            if (tabcontainer != null) {
                tabcontainer.setForumTabVisibility(contentView instanceof HangQingCFGTableLayout);
                tabcontainer.setContributionTitleVisibility(contentView instanceof FenshiContributionTableLayout);
            }
            if (outScrollView.getParent() instanceof FenshiFrameLayout) {
                FenshiFrameLayout frameLayout = (FenshiFrameLayout) outScrollView.getParent();
                frameLayout.setCompositeStockTab(contentView instanceof HangQingCFGTableLayout);
                frameLayout.setTopContributionShow(contentView instanceof FenshiContributionTableLayout);

            }
        }
    }


    /**
     * 查找当前指定视图或其父控件，如果是TabLayout，则返回
     */
    public final ViewGroup findTabLayout(ViewGroup viewGroup) {
        // Checks the given group itself first, then walks up the parents; it returns null once a
        // parent is not a ViewGroup, such as at the view root or when detached.
        if (viewGroup == null) {
            return null;
        }
        if (viewGroup instanceof TabLayout) {
            return viewGroup;
        } else if (viewGroup.getParent() instanceof ViewGroup) {
            return findTabLayout((ViewGroup) viewGroup.getParent());
        } else {
            return null;
        }
    }

    /**
     * 查找scrollview父控件
     */
    public final FenshiOutScrollView findOutScrollView(ViewGroup viewGroup) {
        // Same parent walk as findTabLayout, but looking for a FenshiOutScrollView.
        if (viewGroup == null) {
            return null;
        }
        if (viewGroup instanceof FenshiOutScrollView) {
            return (FenshiOutScrollView) viewGroup;
        } else if (viewGroup.getParent() instanceof ViewGroup) {
            return findOutScrollView((ViewGroup) viewGroup.getParent());
        } else {
            return null;
        }
    }

    public final View createTabView(int tabIndex) {
        if (tabIndex < 0) {
            return null;
        }
        if (tabList == null || !isValidIndex(tabIndex)) {
            return null;
        }
        TabItemData current = tabList.get(tabIndex);
        if (current == null) {
            return null;
        }
        try {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated with no parent, so the root's layout_ attributes from the XML are not
            // applied. The root must be a ViewGroup, or the cast throws and the catch returns
            // null.
            ViewGroup contentView = (ViewGroup) inflater.inflate(current.getLayoutId(), null);
            initWebView2(contentView, tabIndex);
            // 动态设置页面的最小高度
            setMinHeight(contentView);
            // The view, its components and its top-view listeners are all stored under this same
            // tab index, via the two maps passed to tabManager.
            tabViews.put(tabIndex, contentView);
            tabManager.setTabComponentsForViewGroup(contentView, tabIndex, componentsByTab);
            tabManager.setTopViewModeListeners(contentView, tabIndex, scrollListenerByTab);
            return contentView;
        } catch (Exception e) {
            Logger.tag(TAG).error("initView():e=" + e);
            return null;
        }
    }


    @Override
    public void onTabChange(View clickedView, int oldIndex, int index) {
        // A click on the tab already shown does nothing.
        if (index != oldIndex) {
            currentIndex = index;
            if (tabList != null && index >= 0 && index < tabList.size()) {
                TabItemData data = tabList.get(index);
                // Remembers this tab as the market's last one, for TabIndexRecord.findTabIndex,
                // and marks it as current in TabNodeFactory.
                TabIndexRecord.recordTab(marketId, data);
                TabNodeFactory.setCurrentTab(data);
            }
            List<Component> oldComponents = componentsByTab.get(oldIndex);
            // The old tab's components get event 3, the event that dispatchEvent logs as
            // view_close, before its view is removed.
            tabManager.setTabComponents(3, oldComponents);
            removeAllViews();
            View contentView = tabViews.get(index);
            List<Component> current = null;
            // A new view is built through createTabView, which hands it to tabManager; a cached
            // view instead gets event 5 for its components.
            if (contentView == null) {
                contentView = createTabView(currentIndex);
                current = componentsByTab.get(currentIndex);
            } else {
                current = componentsByTab.get(currentIndex);
                tabManager.setTabComponents(5, current);
            }

            // If the view could not be built, the container stays empty: the old components have
            // already had event 3 and the new ones get nothing.
            if (contentView == null) {
                return;
            }
            updateTabVisibility(contentView);
            addView(contentView);
            if (viewChangeListener != null) {
                viewChangeListener.onViewChanged(contentView);
            }

            // param must have been set through setParam; the extra marks the dispatched param as
            // coming from a tab change.
            param.putExtraKeyValue("hq_tab_change", true);
            dispatchParam(param);
            tabManager.setTabComponents(2, current);
            handleHqCollect(oldIndex);
            boolean oldNeedRequest = isNeedRequest(oldIndex);
            boolean currentNeedRequest = isNeedRequest(index);

            // A request is made when either the old or the new tab has a primary data source, and
            // in that case event 10 goes to the new tab's components.
            if (oldNeedRequest || currentNeedRequest) {
                tabManager.setTabComponents(10, current);
                RequestUtils.sendBackgroundRequest(true);
            }

        }

    }

    @Override
    public void registerTabViewScrollChangeListener(IOnScrollChangedListener listener) {
        // Null listeners and listeners already registered are ignored, so each listener is called
        // once per scroll.
        if (listener == null) {
            return;
        }
        if (scrollChangedListeners == null) {
            scrollChangedListeners = new ArrayList<IOnScrollChangedListener>();
        }
        if (scrollChangedListeners.contains(listener)) {
            return;
        }
        scrollChangedListeners.add(listener);

    }

    public void setCurrentScrollListener(ITopViewModeListener topViewModeListener) {
        if (topViewModeListener == null) {
            return;
        }
        // Stored under the current tab, replacing any listener that createTabView found for it;
        // null is ignored.
        if (scrollListenerByTab != null) {
            scrollListenerByTab.put(currentIndex, topViewModeListener);
        }
    }

    @Override
    public void unRegisterTabViewScrollChangeListener(IOnScrollChangedListener listener) {
        if (scrollChangedListeners != null) {
            scrollChangedListeners.remove(listener);
        }
    }

    /**
     * 在原始tab数据中按名称查找
     */
    public final TabItemData findOriginalTabItem(String tabName) {
        // Linear search of originalTabList: the first tab with an equal name wins, and null is
        // returned when the list is missing or nothing matches.
        if (originalTabList != null) {
            for (int i = 0; i < originalTabList.size(); i++) {
                TabItemData item = originalTabList.get(i);
                if (item.getTabName().equals(tabName)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 组件是否都已支持TabNetWorkClientV2，遇到仍为ITCPClient的组件则返回false
     */
    public final boolean isTabNetWorkClient(List<Component> components) {
        // True when at least one component is a TabNetWorkClientV2 and none is an ITCPClient
        // without also being a TabNetWorkClientV2; the loop stops at the first such component. Any
        // StockQuotePanKouComponent makes the result true regardless. A null or empty list gives
        // false.
        boolean result = false;
        if (components != null) {
            boolean hasClientV2 = false;
            boolean hasOldClient = false;
            for (Component component : components) {
                if (component instanceof TabNetWorkClientV2) {
                    hasClientV2 = true;
                    continue;
                }
                if (component instanceof ITCPClient) {
                    Logger.tag(TAG).warn("component:{} has not fixed", component.getClass());
                    hasOldClient = true;
                    break;
                }
            }
            result = hasClientV2 && !hasOldClient;
        }
        if (components != null) {
            for (Component component : components) {
                if (component instanceof StockQuotePanKouComponent) {
                    return true;
                }
            }
        }
        return result;
    }

    public final void notifyContainerState(int event, ComponentContainer container) {
        // Event 2 moves the container to the foreground and event 3 to the background; other
        // events, or a null container, do nothing.
        if (container != null && event == 2) {
            container.onComponentContainerForeground();
        }
        if (container != null && event == 3) {
            container.onComponentContainerBackground();
        }
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }


    public void setParam(EQParam param) {
        this.param = param;
    }


    public List<TabItemData> getTabList() {
        return tabList;
    }


}
