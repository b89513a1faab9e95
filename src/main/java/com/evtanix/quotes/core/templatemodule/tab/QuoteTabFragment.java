/*
 * Fragment that shows the tab bar and tab content for one stock passed in its arguments. The root
 * view is inflated once and reused when the view is recreated. Tab data comes from TabConfig for
 * the stock's market and code. The selected index comes from a requested tab id or from
 * TabIndexRecord. Content is built lazily: showTabContent only runs while the fragment is resumed,
 * and the needsLoad and tabsShown flags decide whether resume, a scroll change or the first
 * curve-data event triggers it. Lifecycle callbacks forward numeric events to TabContentView.
 */
package com.evtanix.quotes.core.templatemodule.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.evtanix.android.component.fenshitab.TabBar;
import com.evtanix.android.component.fenshitab.TabConfig;
import com.evtanix.android.component.fenshitab.TabContentView;
import com.evtanix.android.component.fenshitab.TabIndexRecord;
import com.evtanix.android.component.fenshitab.TabItemData;
import com.evtanix.android.component.fenshitab.TabNodeFactory;
import com.evtanix.android.component.fenshitab.component.contribution.FenshiContributionTitleContainer;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.busannocore.BusAnno;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.QuoteContentFragment;
import com.evtanix.quotes.core.QuoteContentViewModel;
import com.evtanix.quotes.core.perf.BaseQuoteFragment;
import com.evtanix.quotes.core.templatemodule.curve.generated.anno.EventsDefineAsCurveDataEvents;
import com.evtanix.quotes.core.templatemodule.tab.core.TabViewModel;
import com.evtanix.quotes.core.templatemodule.toolbar.ToolbarViewModel;

import java.util.List;

public class QuoteTabFragment extends BaseQuoteFragment {

    public static final String TAG = "QuoteTabFragment";
    public static final String EXTRA_STOCK_INFO = "extra:stockInfo";

    public ViewHolder viewHolder;
    /**
     * tabDatas and allTabDatas refer to the same list from TabConfig. Both are passed to the
     * content's initView.
     */
    public List<TabItemData> tabDatas;
    public List<TabItemData> allTabDatas;
    /**
     * Index into tabDatas. It is recomputed on every resume by reloadTabData, which replaces the
     * value set in initTabData.
     */
    public int selectedTabIndex;
    public View rootView; // 复用 rootView，避免重复 inflate 布局

    /**
     * True when content should be built at the next chance; showTabContent clears it.
     */
    public boolean needsLoad;
    /**
     * Set once content has been built. The scroll and curve observers act only while it is false.
     */
    public boolean tabsShown = false;

    public QuoteTabFragment() {
        super(R.layout.view_tab_fenshi);
    }

    /**
     * Stores the stock in the arguments under EXTRA_STOCK_INFO. onCreate then assigns stockInfo
     * from getStockInfo().
     */
    public static QuoteTabFragment newInstance(EQBasicStockInfo stockInfo) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_STOCK_INFO, stockInfo);
        QuoteTabFragment fragment = new QuoteTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPreTreatmentDone() {
        super.onPreTreatmentDone();

        // tab 内容尚未显示时，标记为需要加载
        if (!tabsShown) {
            needsLoad = true;
        }
    }

    public final void onComponentDetached(Component component) {
    }

    public final void handleStockData(String[][] data) {
    }

    @Override
    public void reload() {
        // Does nothing before the view holder exists. Otherwise it sends the same events, 2 then
        // 10, that onResume sends.
        if (viewHolder != null && viewHolder.tabContent != null) {
            viewHolder.tabContent.dispatchEvent(2);
            viewHolder.tabContent.dispatchEvent(10);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stockInfo = getStockInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // viewHolder exists only if onCreateView has run.
        if (viewHolder != null) {
            viewHolder.tabContent.dispatchEvent(4);
        }

        // Clearing rootView makes the next onCreateView inflate a new layout instead of reusing
        // the old one.
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detachComponents();
    }

    /**
     * Undoes what onResume registers: the scroll observer and both curve-data observers.
     */
    @Override
    public void onPause() {
        super.onPause();
        viewHolder.tabContent.dispatchEvent(3);
        QuoteContentViewModel.sharedOf(this).getScrollYLiveData().removeObserver(scrollYObserver);
        unregisterObservers();
    }

    @Override
    public void onResume() {
        // updateTabs may rebuild the bar, so the selected item is recorded after it. The content
        // then gets events 2 and 10 before the observers that can call refreshCurrentTab are
        // added.
        super.onResume();
        updateTabs();
        applyTheme();
        TabIndexRecord.recordTab(stockInfo.mMarket, viewHolder.tabBar.getSelectTabItem());
        viewHolder.tabContent.dispatchEvent(2);
        viewHolder.tabContent.dispatchEvent(10);
        QuoteContentViewModel.sharedOf(this).getScrollYLiveData().observe(getViewLifecycleOwner(), scrollYObserver);
        registerObservers();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
    }

    /**
     * Only the first spec component is passed on; a null or empty list passes nothing.
     */
    public final void detachComponents() {
        if (viewHolder != null && viewHolder.tabContent != null) {
            List<Component> specComponent = viewHolder.tabContent.getSpecComponents();
            if (specComponent != null && specComponent.size() != 0) {
                Component component = specComponent.get(0);
                onComponentDetached(component);
            }
        }
    }

    private void initTabData() {
        // needsLoad starts true unless the parent is a QuoteContentFragment. In that case loading
        // waits for onPreTreatmentDone or an observer. A null list leaves the old tab fields
        // untouched. An empty list is logged and leaves selectedTabIndex unchanged.
        this.needsLoad = !(getParentFragment() instanceof QuoteContentFragment);

        this.allTabDatas = TabConfig.getTabsForStock(stockInfo.mMarket, stockInfo.mStockCode);
        if (allTabDatas == null) return;
        this.tabDatas = allTabDatas;
        if (tabDatas.isEmpty()) {
            Logger.tag(TAG).error("tabDatas is Empty", stockInfo);
            return;
        }
        boolean restored = restoreSelectedTab(stockInfo); //检查是否从其它页面跳转 tabId 过来
        if (restored) {
            this.selectedTabIndex = TabNodeFactory.findCurrentIndex(tabDatas); //找出“当前栏目”
            TabIndexRecord.recordTab(stockInfo.mMarket, tabDatas.get(selectedTabIndex));
        } else {
            this.selectedTabIndex = TabIndexRecord.findTabIndex(stockInfo, tabDatas); // 默认显示上次浏览的 tab
        }
    }

    // 检查是否有指定的 tabId
    private boolean restoreSelectedTab(EQBasicStockInfo tmpStockInfo) {
        // The select info is cleared right after it is read, so a requested tab id is applied at
        // most once. For example, "12" becomes 12, is set as TabNodeFactory's current key and
        // returns true. A non-integer string, missing info or an id of -1 returns false.
        boolean result = false;
        TabViewModel tabViewModel = TabViewModel.sharedOf(this);
        TabViewModel.SelectTabInfo selectTabInfo = tabViewModel.getSelectTabInfo(); // will be null if none
        tabViewModel.clearSelectInfo();
        int tabId = -1;
        if (selectTabInfo != null) {
            final String tabIdStr = selectTabInfo.getTabId();
            if (RegexUtils.isInteger(tabIdStr)) {
                tabId = Integer.parseInt(tabIdStr);
            }
        }
        if (tabId != -1) {
            TabNodeFactory.setCurrentTabKey(tabId);
            result = true;
        }
        return result;
    }

    private void applyTheme() {
        viewHolder.arrowView.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.fenshi_arrow));
        viewHolder.tabBar.initTheme();
        viewHolder.splitView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_F5F5F5));
    }

    /**
     * 更新 tab 布局和内容，若满足条件则显示布局
     */
    private void updateTabs() {
        reloadTabData();
        // Example: the bar shows index 0 and reloadTabData computes 2, so the bar is rebuilt, and
        // the content is rebuilt too if it was already shown or is pending. When nothing changed,
        // content is built only the first time it is pending.
        if (hasTabChanged()) {
            initTabViews();
            if (tabsShown || needsLoad) {
                showTabContent();
            }
        } else {
            if (!tabsShown && needsLoad) {
                showTabContent();
            }
        }
    }

    /**
     * 重新读取 tab 数据和选中位置
     */
    public final void reloadTabData() {
        // Same lookup as initTabData but without the tab-id restore, so here selectedTabIndex
        // always comes from TabIndexRecord.findTabIndex.
        this.allTabDatas = TabConfig.getTabsForStock(stockInfo.mMarket, stockInfo.mStockCode);
        if (allTabDatas == null) return;
        this.tabDatas = allTabDatas;
        if (tabDatas.isEmpty()) {
            Logger.tag(TAG).error("updateData tabDatas is Empty", stockInfo);
            return;
        }
        this.selectedTabIndex = TabIndexRecord.findTabIndex(stockInfo, tabDatas);
    }

    /**
     * 用于显示最新的 tab 和默认选中项
     */
    public final void initTabViews() {
        // Skips null or empty data and leaves the bar as it was.
        if (tabDatas == null || tabDatas.isEmpty()) return;
        viewHolder.tabBar.initViews(tabDatas, selectedTabIndex);
        viewHolder.tabBar.addTabClickListener(viewHolder.tabContent);
    }

    /**
     * 更新 tab 后，检查是否变化了
     */
    public final boolean hasTabChanged() {
        // Compares the bar's current selected index with the freshly computed selectedTabIndex.
        int tabCount = viewHolder.tabBar.getSelectedIndex();
        return this.selectedTabIndex != tabCount;
    }


    public final void showTabContent() {
        // Because of the isResumed guard, calls from observers while paused do nothing. The param
        // is set on the content first and dispatched again after initView.
        if (!isResumed()) return;
        if (tabDatas == null || tabDatas.isEmpty()) return;

        EQParam param = new EQParam(1, stockInfo);
        viewHolder.tabContent.setVisibility(View.VISIBLE);
        viewHolder.tabContent.setParam(param);
        viewHolder.tabContent.setStockInfo(stockInfo);
        // 初始化各个tab
        viewHolder.tabContent.initView(tabDatas, selectedTabIndex, stockInfo.mStockCode, stockInfo.mMarket, stockInfo.mStockName, allTabDatas);
        viewHolder.tabContent.dispatchParam(param); // 由于 tab 初始化，所以分发一次 param

        tabsShown = true;
        needsLoad = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates through the base class and builds the holder, tab data and bar.
        // Later calls reuse rootView unchanged.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            viewHolder = new ViewHolder(rootView);
            ToolbarViewModel.sharedOf(this).getSharedCachedLiveDatas().observe(getViewLifecycleOwner(), this::handleStockData);
            initTabData();
            initTabViews();
        } else {
            // A reused root may still be attached to its old container, and Android does not allow
            // a view with a parent to be added elsewhere, so it is detached first.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Looks up the tab views once. The content and the contribution title container start hidden,
     * and showTabContent later makes only tabContent visible.
     */
    public static final class ViewHolder {
        public TabBar tabBar;
        public final TabContentView tabContent;
        public ImageView arrowView;
        public FenshiContributionTitleContainer titleContainer;
        public View splitView;

        public ViewHolder(View rootView) {
            tabBar = rootView.findViewById(R.id.tabbar);
            tabContent = rootView.findViewById(R.id.tabcontent);
            tabContent.setVisibility(View.GONE);
            arrowView = rootView.findViewById(R.id.fenshi_arrow);
            tabBar.addTabClickListener(tabContent);
            titleContainer = rootView.findViewById(R.id.contribution_title_container);
            titleContainer.setVisibility(View.GONE);
            splitView = rootView.findViewById(R.id.split_view);
        }
    }

    /**
     * While content has not been shown, every scroll change tries to build it. After that, the
     * observer has no effect.
     */
    public final Observer<QuoteContentViewModel.ScrollYData> scrollYObserver = new Observer<QuoteContentViewModel.ScrollYData>() {

        @Override
        public void onChanged(QuoteContentViewModel.ScrollYData scrollYData) {
            if (!tabsShown) {
                refreshCurrentTab();
            }
        }
    };

    /**
     * The same instance listens to both curve-data events, so whichever fires first calls
     * onCurveDataChanged.
     */
    public Observer<Boolean> curveDataObserver = new Observer<Boolean>() {

        @Override
        public void onChanged(Boolean aBoolean) {
            onCurveDataChanged();
        }
    };

    public final void registerObservers() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsCurveDataEvents.class).curveDataLoadedEvent().observeForever(curveDataObserver);
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsCurveDataEvents.class).curveDataRefreshEvent().observeForever(curveDataObserver);
    }

    public final void onCurveDataChanged() {
        // While resumed, the first event builds pending content and then removes the observer from
        // both events, so it fires once until the next onResume registers it again. Events that
        // arrive while not resumed are ignored, and the observer stays registered.
        if (!isResumed()) {
            return;
        }
        if (!tabsShown) {
            refreshCurrentTab();
        }
        unregisterObservers();
    }

    public final void unregisterObservers() {
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsCurveDataEvents.class).curveDataRefreshEvent().removeObserver(curveDataObserver);
        BusAnno.Companion.getInstance().createProxy(EventsDefineAsCurveDataEvents.class).curveDataLoadedEvent().removeObserver(curveDataObserver);
    }

    public final void refreshCurrentTab() {
        // The bar's selected item is recorded and event 2 is dispatched even when showTabContent
        // returned early. The content is then asked to request data for selectedTabIndex if
        // needed.
        showTabContent();
        TabIndexRecord.recordTab(stockInfo.mMarket, viewHolder.tabBar.getSelectTabItem());
        viewHolder.tabContent.dispatchEvent(2);
        viewHolder.tabContent.dispatchRequestIfNeed(selectedTabIndex);
    }

}
