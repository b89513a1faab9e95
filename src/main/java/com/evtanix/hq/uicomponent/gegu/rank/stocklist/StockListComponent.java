/*
 * Hosts the ranking stock list. After XML inflation it inflates a condition header and builds a
 * StockListManagerView over the list_component child. It hands that manager fixed column names, a
 * default sort id, a request template and data ids, then initialises it. Lifecycle, theme and
 * height calls from the host are forwarded to the manager, and each is guarded against the manager
 * not having been built yet.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.android.component.listview.ListNestedScrollView;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.uicomponent.hushen.ranking.RankingSortTabContainer;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 股票列表组件
 */
public class StockListComponent extends HXUILinearLayout implements OnThemeChangeListener {

    /**
     * Passed to the manager as the maximum number of rows per request.
     */
    public static final int MAX_ROW_COUNT = 24;

    /**
     * Read once, when the class is loaded, through the application-wide context rather than this
     * view's own context.
     */
    private static final String[] HEADER_NAMES = Utils.getContext().getResources().getStringArray(
            R.array.hx_hangqing_market_agu_tablenames);
    /**
     * Default sort id; it equals the first entry of DATA_IDS.
     */
    private static final int DEFAULT_SORTIDS = 10;
    // 请求文本:startrow(起始行),rowcount(请求行数)
    private static final String REQUEST_TEXT = "startrow=%d\r\nrowcount=%d\r\nmarketId=91\r\nsortorder=%d\r\nsortid=%d";
    /**
     * Column data ids handed to the manager alongside HEADER_NAMES and used exactly as given.
     */
    private static final int[] DATA_IDS = new int[]{10, 34818, 34387, 34312, 34311, 34370, 34391, 34819, 48, 34304,
            34305, 34306, 34307, 19, 13, 49, 55, 4, 34338, 34393
    };

    private StockListManagerView listManager; //ListView管理器
    private RankingSortTabContainer rankingSortTabContainer;

    public StockListComponent(Context context) {
        super(context);
    }

    public StockListComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockListComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: the config and max row count must reach the presenter before
     * listManager.initView, which reads the configured header names to decide arrow visibility.
     * initTheme runs only after listManager is assigned, so its null guard passes.
     */
    private void initView() {
        RankConditionHeader headView = (RankConditionHeader) LayoutInflater.from(getContext()).inflate(
                R.layout.hx_hangqing_gegu_stock_list_header, null);
        ListComponent listComponent = (ListComponent) findViewById(R.id.list_component);
        listManager = new StockListManagerView(getContext(), listComponent, headView);
        // REQUEST_TEXT carries four %d slots, filled in order as start row, row count, sort order
        // and sort id.
        listManager.setDefaultStockConfig(HEADER_NAMES, DEFAULT_SORTIDS, REQUEST_TEXT, DATA_IDS);
        listManager.setMaxRequestCount(MAX_ROW_COUNT);
        listManager.initView();
        initTheme();
        rankingSortTabContainer = headView.findViewById(R.id.ranking_sort_tab_container);
    }

    @Override
    public void notifyThemeChanged() {
        initTheme();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
        ThemeManager.addThemeChangeListener(this);
    }

    public void onRemove() {
        ThemeManager.removeThemeChangeListener(this);
    }

    private void initTheme() {
        if (listManager != null) {
            listManager.initTheme();
        }
    }

    /**
     * Turns on the recycler's horizontal slide helper and hands that recycler to the nested scroll
     * view; does nothing before initView has run.
     */
    public void initRecyclerHeight(ListNestedScrollView listNestedScrollView) {
        if (listManager != null) {
            listManager.getSlidingRecyclerView().setUseHorizontalSlideHelper(true);
            listNestedScrollView.setSlidingRecyclerView(listManager.getSlidingRecyclerView());
        }
    }

    public void onBackground() {
        if (listManager != null) {
            listManager.onBackground();
        }
    }

    /**
     * Marks the page active and sends a fresh request through the manager, then refreshes the sort
     * tabs and the theme.
     */
    public void onForeground() {
        if (listManager != null) {
            listManager.onForeground();
        }
        rankingSortTabContainer.onForeground();
        initTheme();
    }

    /**
     * Only the height is forwarded; the manager skips the update when the height is unchanged.
     */
    public void setRecyclerHeight(ListNestedScrollView listNestedScrollView, int height,
                                  RankConditionHeader headerview) {
        if (listManager != null) {
            listManager.setRecyclerHeight(listNestedScrollView, height);
        }
    }

}
