/*
 * A tabbed, sortable quote list: a tab bar and a column header sit in a title view above a sliding
 * RecyclerView, which is nested in an outer scroll view. The provider methods supply per-tab
 * arrays of tab names, headers, column IDs and page IDs, and subclasses supply the request text.
 * Setup runs findViews, setupPresenterAndAdapter, bindListeners and initTheme in that order.
 * Requests then go through GangMeiGuPresenter, and responses come back through updateListData to
 * the adapter. Tab changes, header clicks and the go-top button clear the list and re-request from
 * row 0. When needRequestWhenScroll is true, scrolling moves a row window set by requestStartRow
 * and requestRowCount and requests it again.
 */
package com.evtanix.hq.ui.controller.us.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.android.component.listview.ListNestedScrollView;
import com.evtanix.android.component.listview.OnSlidingRecyclerViewClickListener;
import com.evtanix.android.component.listview.SlidingRecyclerView;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public abstract class AbsGangMeiGuPage extends HXUILinearLayout implements GangMeiGuContract.GangMeiGuView, Component, NetWorkClinet, OnThemeChangeListener {
    public static final String TAG = "AbsGangMeiGuPage";
    public static final String GAINIAN = "概念板块";
    public static final String HANGYE = "行业板块";
    /**
     * When the header has more columns than this, the recycler view asks its parent for horizontal
     * scrolling (see updateHorizontalScroll).
     */
    public static final int MAX_COLUMNS = 4;
    /**
     * Smallest row window ever requested, and the exact window size near either end of the list.
     */
    public static final int MAX_ROW_COUNT = 24;
    /**
     * Rows of margin kept above the first visible row when the window is recomputed in the middle
     * of the list.
     */
    public static final int OFFSET = 8;
    public static final int DEFAULT_TAB = 0;
    /**显示TOP的临界点*/
    public static final int SHOW_TOP_COUNT = 10;
    public ListComponent listComponent;
    public GangMeiGuAdsorbentLayout adsorbentLayout;
    public GangMeiGuTabBar tabBar;
    public GangMeiGuListHeaderBar headerBar;
    public GangMeiGuAdapter adapter;
    public GangMeiGuPresenter presenter;
    public Context context;
    public LinearLayout topContentLayout;
    /**
     * Outer scroll view height, captured in setTopContentHeight and passed to listComponent again
     * on every data update.
     */
    public int expectedHeight;
    public ListNestedScrollView outerScrollView;
    /**
     * Read once at construction and re-read in refreshThemeViews whenever the theme changes.
     */
    public int textColor =ThemeManager.getColor(getContext(),R.color.hx_hangqing_text_dark_color);
    public ImageView goTopView;
    //用于记录上一次更新GoTop可见性时的自定义数据列表第一项索引
    public int lastFirstVisiblePosition = 0;
    /**
     * Last accepted response; its totalSize bounds the window near the end of the list.
     */
    public HQDataModel listData;
    public int requestStartRow = 0; //每次拉取的数据开始索引
    public int requestRowCount =MAX_ROW_COUNT; //每次向前拉取的数据数量
    //上一次布局时页面的高度
    public int lastPageHeight;


    public AbsGangMeiGuPage(Context context) {
        super(context);
    }

    public AbsGangMeiGuPage(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public AbsGangMeiGuPage(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }



    public abstract String getRequestText(int index);
    /**
     * Used instead of the one-argument form when needRequestWhenScroll is true, so that only rows
     * startRow to startRow + rowCount - 1 are asked for.
     */
    public abstract String getRequestText(int index,int startRow, int rowCount);
    /**
     * Passed to the header bar on each tab change; the setup in setupPresenterAndAdapter passes
     * true instead.
     */
    public abstract boolean getTabDefaultSortOrder(int index);
    public abstract void addZhiShuBar();
    /**
     * Fixed per subclass; it decides both the request text form and whether bindListeners installs
     * the paging scroll listener.
     */
    public abstract boolean needRequestWhenScroll();

    @Override
    public void lock() {

    }

    @Override
    public void onForeground() {
        // Heights are re-measured each time the page comes to the foreground.
        setTopContentHeight();
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {
        // Pairs with the addThemeChangeListener call made in onPageFinishInflate or init.
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void unlock() {
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        // The current activity is kept as the context that findViews uses to inflate the title
        // layout.
        context = HqCoreUtils.getCurActivity();
        // Order matters: each later step uses the views, presenter or adapter created by the steps
        // before it.
        findViews();
        setupPresenterAndAdapter();
        bindListeners();
        initTheme();
        ThemeManager.addThemeChangeListener(this);
    }
    /**
     * 各个子类公用的View查找逻辑
     */
    private void findViews() {
        outerScrollView =  findViewById(R.id.out_scrollView);
        listComponent = findViewById(R.id.list_component);
        outerScrollView.setSlidingRecyclerView(listComponent.getRecyclerView());
        // The tab bar and header bar live in a separately inflated layout with no parent;
        // setupPresenterAndAdapter installs it as the list's title view.
        adsorbentLayout = (GangMeiGuAdsorbentLayout) LayoutInflater.from(context).inflate(R.layout.meigu_list_title_layout, null, false);
        tabBar = adsorbentLayout.findViewById(R.id.tab_bar);
        headerBar = adsorbentLayout.findViewById(R.id.title_bar);
        adsorbentLayout.setHeaderBar(headerBar);
        topContentLayout = (LinearLayout) findViewById(R.id.top_content);
        listComponent.getRecyclerView().getScrollState();

        goTopView = (ImageView) findViewById(R.id.go_top);
    }
        /**
     * 各个子类公用的请求数据逻辑
     */
    @Override
    public void request() {
        // The selected tab index picks one entry from each provider array, so every array needs an
        // entry for each tab.
        int pos = tabBar.getCurrentSelectIndex();
        presenter.setFrameId(provideFrameId());
        presenter.setPageId(providePageIds()[pos]);
        presenter.setColumnIds(provideIDS()[pos]);
        // Paged pages ask only for the current row window; other pages ask for the whole tab.
        if(needRequestWhenScroll()) {
            presenter.setRequestText(getRequestText(pos, requestStartRow, requestRowCount));
        }else{
            presenter.setRequestText(getRequestText(pos));
        }
        presenter.request();

    }

    /**
     * Same setup as request(), but it first resets the presenter through refreshData and sends
     * with requestAndFlush; tab changes, header clicks, go-top and window moves all use it.
     */
    private void requestTab(int pos) {
        presenter.refreshData();
        presenter.setFrameId(provideFrameId());
        presenter.setPageId(providePageIds()[pos]);
        presenter.setColumnIds(provideIDS()[pos]);
        if(needRequestWhenScroll()) {
            presenter.setRequestText(getRequestText(pos, requestStartRow, requestRowCount));
        }else{
            presenter.setRequestText(getRequestText(pos));
        }
        presenter.requestAndFlush();

    }
    public void setupPresenterAndAdapter() {
        presenter = new GangMeiGuPresenter(this);
        tabBar.setPresenter(presenter);
        headerBar.setPresenter(presenter);
        adapter = new GangMeiGuAdapter(getContext(), presenter);
        listComponent.getRecyclerView().setAdapter(adapter);

        // The first headers come from DEFAULT_TAB with sort order true, before any tab has been
        // selected.
        tabBar.setTabBar(provideTabNames());
        int dex = DEFAULT_TAB;
        headerBar.setHeaders(provideHeaderNames()[dex], provideIDS()[dex], unSortAbleIDS()[dex], defaultSortIDS()[dex], true);
        // Must come after setHeaders, because it reads the column count that was just set.
        updateHorizontalScroll();
        listComponent.setTitleView(adsorbentLayout);
        initTopContentView();
        // 全局监听
        topContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass of the top content, without the size check that the
                // page-level listener below uses.
                setTopContentHeight();
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentPageHeight = getHeight();
                // Only a real change in page height, for example from 800 to 760 px, posts new
                // height work.
                if (currentPageHeight != lastPageHeight) {
                    lastPageHeight = currentPageHeight;
                    setTopContentHeight();
                }
            }
        });
        setHeaderRightArrowVisibility(DEFAULT_TAB);

        // Any scroll of the outer view hides the go-top button; only the recycler view's scroll
        // listener can show it again.
        outerScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (goTopView.getVisibility() == VISIBLE) {
                    goTopView.setVisibility(GONE);
                }
            }
        });
    }

    private void updateHorizontalScroll() {
        // For example, 5 columns exceeds 4, so horizontal scrolling goes to the parent; with 4 or
        // fewer columns it is turned off.
        if (headerBar.getColumnCounts() > MAX_COLUMNS) {
            listComponent.getRecyclerView().setParentNeedScrollHorizontal(true);
        } else {
            listComponent.getRecyclerView().setParentNeedScrollHorizontal(false);
        }
    }

    @Override
    public void updateListData(HQDataModel hqDataModel) {
        // The expected height is applied on every response, including ones that are then dropped.
        applyExpectedHeight();
        // A null model is dropped as well; for example, with requestStartRow at 16, a late reply
        // for startRow 0 leaves listData unchanged.
        if (hqDataModel != null && hqDataModel.startRow== requestStartRow) { // 仅当返回数据的起始行与当前请求一致时，才更新data
            listData = hqDataModel;
            adapter.setDataModel(listData);

        }
    }
    private void  setHeaderRightArrowVisibility(int index)
    {
        // The arrow shows only when the tab has more than three header names, for example four.
        if(provideHeaderNames()[index].length>3)
        {
            adsorbentLayout.setArrowVisibility(View.VISIBLE);
        }
        else
        {
            adsorbentLayout.setArrowVisibility(View.GONE);
        }
    }
    private void applyExpectedHeight() {
        listComponent.setExpectedHeight(expectedHeight);
    }

    @Override
    public void changeTabBar(int before, int current) {

        // An index past the header-name array is ignored without any reset; only that one array is
        // checked.
        if(current>=provideHeaderNames().length)
            return;
        // Any horizontal fling is stopped before the columns are replaced under it.
        listComponent.getRecyclerView().stopHorizontalFling();
        headerBar.setHeaders(provideHeaderNames()[current],provideIDS()[current],unSortAbleIDS()[current],defaultSortIDS()[current], getTabDefaultSortOrder(current));
        updateHorizontalScroll();
        setHeaderRightArrowVisibility(current);
        //切换选项卡时清空数据
        requestRowCount =MAX_ROW_COUNT;
        requestStartRow = 0;
        lastFirstVisiblePosition = 0;
        // Horizontal offset goes back to 0 so the new columns start at the left, in step with
        // headerBar.scrollToStart below.
        listComponent.getRecyclerView().setScrolledX(0);
        adapter.setDataModel(null);
        headerBar.scrollToStart();
        goTopView.setVisibility(GONE);
        // The request comes last, after the old rows, window and go-top state are all cleared.
        requestTab(current);
    }


    @Override
    public void clickHeader() {
        listComponent.getRecyclerView().stopHorizontalFling();
        adapter.setDataModel(null);
        adapter.notifyDataSetChanged();
        goTopView.setVisibility(GONE);
        //排序修改，重置为第一页
        requestStartRow = 0;
        lastFirstVisiblePosition = 0;
        // requestRowCount is kept, so after the window has grown to 30 rows, the re-sorted request
        // asks for rows 0 to 29.
        requestTab(tabBar.getCurrentSelectIndex());
    }

    public int getCurrentSortId() {
        return headerBar.getCurrentSortId();
    }

    public int getCurrentSortOrder() {
        // Inverts the header bar's flag: false maps to 1 and true maps to 0.
        return !headerBar.getCurrentSortOrder() ? 1 : 0;
    }

    public SlidingRecyclerView getSlidingRecyclerView() {
        return listComponent.getRecyclerView();
    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    public void setTopContentHeight() {
        // The top view height is set before expectedHeight is read, and the result is applied at
        // once rather than waiting for the next response.
        GlobalHandler.a(new Runnable() {
            @Override
            public void run() {
                outerScrollView.setTopViewHeight(topContentLayout.getHeight());
                expectedHeight = outerScrollView.getHeight();
                applyExpectedHeight();
            }
        });
    }

    private String getHeadSortId(){
        return "";
    }

    /**
     * Runs the same sequence as onPageFinishInflate; a page should run only one of them, since
     * each run adds new layout, scroll and click listeners.
     */
    public void init() {
        context = HqCoreUtils.getCurActivity();
        findViews();
        setupPresenterAndAdapter();
        bindListeners();
        initTheme();
        ThemeManager.addThemeChangeListener(this);
    }

    @Override
    public void notifyThemeChanged() {
        initTheme();
    }

    public void initTheme() {
        refreshThemeViews();
    }

    /**
     * 公共方法：刷新与主题相关的View
     */
    public void refreshThemeViews() {
        tabBar.initTheme();
        headerBar.initTheme();
        adsorbentLayout.initTheme();
        // textColor is refreshed before notifyDataSetChanged, so rebound rows use the new theme.
        textColor =ThemeManager.getColor(getContext(),R.color.hx_hangqing_text_dark_color);
        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        goTopView.setOnClickListener(v -> scrollToTopAndReset());
        // Without paging, no scroll listener is added, so the go-top button never appears and the
        // window never moves.
        if(needRequestWhenScroll()) {
            adapter.setNeedRequestWhenScroll(true);
            listComponent.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Checked only when scrolling stops or a drag begins, not while it settles, so
                    // a fling does not request a window for each frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        updateGoTopVisibility();
                    }
                }
            });
        }else {
            adapter.setNeedRequestWhenScroll(false);
        }
        listComponent.getRecyclerView().setSlidingRecyclerViewClickListener(new OnSlidingRecyclerViewClickListener() {
            @Override
            public void onClick(float x, float y, boolean isIng) {
                // Reads the current adapter field on each click, and passes the touch coordinates
                // to it to handle.
                GangMeiGuAdapter adapter = AbsGangMeiGuPage.this.adapter;
                if (adapter != null) {
                    adapter.handleTouchAt(x,y);
                }
            }
        });
    }

    /**
     * 滚动到最顶部，并重置缓存数据
     */
    private void scrollToTopAndReset() {
        // Clears the shown rows and restarts the window at row 0, keeping the current
        // requestRowCount.
        GlobalHandler.a(new Runnable() {
            @Override
            public void run() {
                listComponent.getRecyclerView().stopScroll();
                outerScrollView.fullScroll(View.FOCUS_UP);
                goTopView.setVisibility(View.GONE);
                adapter.setDataModel((HQDataModel)null);
                adapter.notifyDataSetChanged();
                requestStartRow=0;
                lastFirstVisiblePosition=0;
                requestTab(tabBar.getCurrentSelectIndex());
            }
        });

    }

    private void updateGoTopVisibility() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) listComponent.getRecyclerView().getLayoutManager();
        if (layoutManager == null) return;
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // For example, first visible row 11 shows the button and row 10 hides it.
        if (firstVisiblePosition > SHOW_TOP_COUNT) {
            goTopView.setVisibility(VISIBLE);
        } else {
            goTopView.setVisibility(GONE);
        }
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        int startRow = requestStartRow;
        int rowCount = requestRowCount;
        // endRows is one past the window. With start 16 and count 24, the window covers rows 16 to
        // 39, so a first visible row of 16 or a last visible row of 40 triggers a refetch,
        // provided the first row differs from the previous refetch.
        int endRows =startRow+rowCount;
        // 可见区域超出已请求范围时，重新计算请求区间
        if (firstVisiblePosition != lastFirstVisiblePosition
                && (firstVisiblePosition <= startRow || lastVisiblePosition >= endRows)) {
            int totalRows;
            // Before any response has arrived, the list is assumed to hold MAX_ROW_COUNT rows.
            if(listData==null) {
                totalRows = MAX_ROW_COUNT;
            }
            else
            {
                totalRows =listData.totalSize;
            }
            int newStartRow;
            // Worked cases with totalSize 100: first visible row 5 gives start 0 and count 24;
            // last visible row 95 (above 92) gives start 76 and count 24; rows 30 to 40 give start
            // 22 and count max(24, 10 + 16) = 26.
            if (firstVisiblePosition < OFFSET)
            {
                newStartRow = 0;
                rowCount = MAX_ROW_COUNT;
            }
            else if (lastVisiblePosition > totalRows - OFFSET)
            {
                newStartRow = totalRows - MAX_ROW_COUNT;
                rowCount = MAX_ROW_COUNT;
            }
            else
            {
                newStartRow = firstVisiblePosition - OFFSET;
                rowCount = Math.max(MAX_ROW_COUNT, lastVisiblePosition - firstVisiblePosition + 2*OFFSET);
            }
            requestStartRow = newStartRow;
            requestRowCount = rowCount;
            // The window fields are updated before requestTab so the request text uses the new
            // range; the first row is recorded only after the request is sent.
            requestTab(tabBar.getCurrentSelectIndex());
            lastFirstVisiblePosition = firstVisiblePosition;
        }
    }
}
