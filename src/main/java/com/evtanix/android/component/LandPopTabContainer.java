/*
 * Hosts a landscape popup made of a tab bar and a content frame. Each tab's content is inflated
 * the first time it is requested. Its components are then registered by tabManager into
 * tabComponents, and both are cached by tab index. When the tab bar reports a change, updateView
 * sends an event to the old tab's components, swaps the content, passes the stock info to the new
 * tab and sends it further events. Lifecycle calls forward numeric events to the current tab, or
 * to every cached tab. setmStockInfo picks a tab to hide from the market id.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.TabManagerImp;
import com.evtanix.android.component.fenshitab.component.PanKouIndustryComponent;
import com.evtanix.android.component.fenshitab.interfaces.TabManagerInterface;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 横屏 pop tab 容器
 */

public class LandPopTabContainer extends LinearLayout implements LandPopTabbar.OnTabChangedListener {

    /**
     * Registers each tab's Components into tabComponents and passes numeric events to lists of
     * them.
     */
    public TabManagerInterface tabManager = new TabManagerImp();
    public LandPopTabbar tabbar;
    public FrameLayout contentContainer;

    /**
     * Set by setmStockInfo and handed to the new tab's components in updateView. It stays null
     * until then.
     */
    public EQBasicStockInfo stockInfo = null;

    public static final String CBAS_BANKUAI = "bankuai";
    public static final String CBAS_ZIJIN = "zijin";
    public static final String CBAS_DATA = "data";

    public String profix = "";

    /**
     * Both caches are keyed by tab index. An entry appears only after getTabContentView inflates
     * that tab for the first time.
     */
    public SparseArray<ViewGroup> tabViews = new SparseArray<>();

    public SparseArray<List<Component>> tabComponents = new SparseArray<>();

    public LandPopTabContainer(Context context) {
        this(context, null);
    }

    public LandPopTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from the constructor, so the layout, the tab-bar listener and the default content are
     * ready before any setter runs. The one-argument constructor delegates here with null attrs.
     */
    public final void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.fenshi_land_pop_window_view, this);

        View headTopLine = findViewById(R.id.fenshi_pop_land_total_line);
        headTopLine.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.fenshi_pop_top_line));

        contentContainer = (FrameLayout) findViewById(R.id.fenshi_lan_pop_container);

        tabbar = (LandPopTabbar) findViewById(R.id.tabbar);
        tabbar.setmOnTabChangedListener(this);

        setDefaultView();

    }

    @Override
    public void onTabChanged(int oldIndex, int newIndex) {

        // The tab bar already reports only real changes. Equal indexes are still ignored here so
        // the content is not swapped and events are not sent again.
        if (oldIndex == newIndex) {
            return;
        }
        View view = getTabContentView(newIndex);
        updateView(view);

    }


    /**
     * Adds the hangqing content directly, without the events and stock parameter that updateView
     * sends.
     */
    public void setDefaultView() {
        View v = getTabContentView(LandPopTabbar.TAB_INDEX_HANGQING);
        if (v != null) {
            contentContainer.addView(v);
        }
    }

    /**
     * 获取横屏pop的content素材
     */
    public View getTabContentView(int index) {

        // A cached view is returned as is. Otherwise the view is inflated for the index, its
        // components are registered and it is cached. An unknown index returns null and caches
        // nothing, so a later call tries again.
        ViewGroup v = tabViews.get(index);

        if (v != null) {
            return v;
        }

        switch (index) {
            case LandPopTabbar.TAB_INDEX_HANGQING:
                v = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fenshi_land_pop_hushen, null);
                break;
            case LandPopTabbar.TAB_INDEX_BANKUAI:
                v = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fenshi_land_pop_hushen_bankuai, null);

                // The industry component gets the default TextView only when the bankuai layout
                // contains both ids.
                TextView tvDefault = v.findViewById(R.id.tv_bankuai_default);
                PanKouIndustryComponent industryComponent = v.findViewById(R.id.fenshi_pankou_gg_suoshubankuai);
                if (tvDefault != null && industryComponent != null) {
                    industryComponent.setTvDefault(tvDefault);
                }

                break;
            case LandPopTabbar.TAB_INDEX_ZIJIN:
                v = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.fenshi_land_pop_hushen_fundflow, null);
                break;
            default:
                break;
        }

        if (v != null) {
            // Components are registered before the view is cached, so tabViews and tabComponents
            // stay in step by index.
            tabManager.setTabComponentsForViewGroup(v, index, tabComponents);
            tabViews.put(index, v);
        }

        return v;
    }

    /**
     * 分发事件
     */
    public void dispatchEvent(int event) {
        // Targets the tab the bar currently marks as selected.
        dispatchEvent(event, tabbar.getmCurIndex());
    }


    public void dispatchEventAllComponent(int event) {
        // Visits only indexes that have registered components, which means tabs inflated at least
        // once.
        for (int i = 0; i < tabComponents.size(); i ++) {

            dispatchEvent(event,tabComponents.keyAt(i));

        }
    }

    /**
     * 分发事件
     */
    public void dispatchEvent(int event, int index) {
        // Missing or empty lists are skipped, so the manager never receives them.
        List<Component> components = tabComponents.get(index);
        if (components == null || components.size() == 0) {
            return;
        }
        tabManager.setTabComponents(event, components);

    }

    /**
     * 分发参数
     */
    public void dispatchParam(EQParam param) {
        // Only the current tab receives the parameter. Nothing happens when param is null.
        List<Component> components = tabComponents.get(tabbar.getmCurIndex());
        if (components != null && components.size() != 0 && param != null) {
            int size = components.size();
            for (int i = 0; i < size; i++) {

                components.get(i).parseRuntimeParam(param);
            }
        }
    }

    /**
     * Order matters. First the old tab's components get event 3, the same event onBackground
     * sends. Then the new view replaces the old one and receives the stock info as EQParam 0,
     * followed by events 2 and 10, the same events onForeground and request send. The old and
     * current tabs are read from the tab bar, which relies on resetSelected having already updated
     * them.
     */
    public void updateView(View newView) {
        if (newView == null) {
            return;
        }
        List<Component> oldList = tabComponents.get(tabbar.getmLastIndex());
        tabManager.setTabComponents(3, oldList);


        contentContainer.removeAllViews();

        contentContainer.addView(newView);
        dispatchParam(new EQParam(0, stockInfo));

        List<Component> newList = tabComponents.get(tabbar.getmCurIndex());

        tabManager.setTabComponents(2, newList);
        tabManager.setTabComponents(10, newList);

        RequestUtils.sendBackgroundRequest(false);

    }


    @Override
    public void removeView(View view) {
        // Overridden so callers remove views from the content frame rather than from this layout's
        // own children.
        contentContainer.removeView(view);
    }

    public void onRemove() {

        // Event 4 goes to every cached tab, not only the visible one.
        dispatchEventAllComponent(4);
    }

    /**
     * Walks every cached tab's components and calls onRequestRemove only on those that implement
     * TabNetWorkClient.
     */
    public void onRequestRemove() {
        for (int i = 0; i < tabComponents.size(); i++) {
            List<Component> components = tabComponents.valueAt(i);
            if (components == null || components.size() == 0) {
                continue;
            }
            for (Component c : components) {
                if (!(c instanceof TabNetWorkClient)) {
                    continue;
                }
                TabNetWorkClient networkClient = (TabNetWorkClient) c;
                networkClient.onRequestRemove();
            }
        }
    }


    public void request() {
        dispatchEvent(10);
    }

    public void onBackground() {
        dispatchEvent(3);
    }

    public void onForeground() {

        dispatchEvent(2);
    }

    /**
     * 更新tab中支持帧id变更的组件
     */
    public void setmCurLandFrameid(int frameId) {

        // Like onRequestRemove, this visits every cached tab. Only components implementing
        // UnitiveFrameidChangedListener receive the frame id.
        if (tabComponents == null || tabComponents.size() == 0) {
            return;
        }
        for (int i = 0; i < tabComponents.size(); i++) {

            List<Component> components = tabComponents.valueAt(i);
            if (components == null || components.size() == 0) {
                continue;
            }

            for (Component c : components) {

                if (c instanceof UnitiveFrameidChangedListener) {
                    UnitiveFrameidChangedListener f = (UnitiveFrameidChangedListener) c;
                    f.updateCurFrameid(frameId);
                }

            }

        }
    }

    public void setmStockInfo(EQBasicStockInfo mStockInfo) {

        this.stockInfo = mStockInfo;

        // Example: market "18" or "34" hides tab 1 (bankuai), and "145" hides tab 2 (zijin). Any
        // other id gives -1, which makes all three tabs visible. A null or non-numeric id makes
        // parseInt throw NumberFormatException, which both checks catch and treat as no match.
        int desiredIndex = isSpecialMarket(stockInfo.mMarket) ? LandPopTabbar.TAB_INDEX_BANKUAI :
                isSbMarket(stockInfo.mMarket) ? LandPopTabbar.TAB_INDEX_ZIJIN : -1;

        tabbar.setIndexInvisible(desiredIndex);
    }

    public void setProfix(String profix) {
        this.profix = profix;
    }

    /**
     * 市场id是否在STOCK_SB_MARKET_ID中
     */
    public final boolean isSbMarket(String marketId) {

        try {
            int mId = Integer.parseInt(marketId);
            for (int i = 0; i < STOCK_SB_MARKET_ID.length; i++) {
                if (STOCK_SB_MARKET_ID[i] == mId) {
                    return true;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Scanned in order by isSbMarket; the order of the entries does not change the result.
     */
    public static final int[] STOCK_SB_MARKET_ID = {144, 145, 146, 150};

    public final boolean isSpecialMarket(String marketId) {

        try {
            int mId = Integer.parseInt(marketId);
            switch (mId) {
                case 18:
                case 34:
                    return true;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

}
