/*
 * An abstract list page: a top content area and a sticky tab and sortable-header bar sit in an
 * outer nested scroll view, and a presenter fetches rows into an adapter-backed list. Subclasses
 * supply the frame id, page ids, request ids, header names, sort settings and request text, each
 * array indexed by tab. onPageFinishInflate binds the views, builds the presenter and adapter,
 * wires listeners and applies the theme, in that order. Tab changes, header clicks, the go-top
 * button and scrolling all reset or move the row window (requestStartRow, requestRowCount) and
 * call requestTab. Results come back through updateListData, which keeps only models whose
 * startRow matches the current window.
 */
package com.evtanix.android.component.hangqing.gangmeigu;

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
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public abstract class AbsGangMeiGuPage extends HXUILinearLayout
        implements GangMeiGuContract.GangMeiGuView, Component, NetWorkClinet, OnThemeChangeListener {

    public static final String TAG = "AbsGangMeiGuPage";
    public static final int DEFAULT_TAB = 0;
    public static final String GAINIAN = "概念板块";
    public static final String HANGYE = "行业板块";
    /**
     * The go-top button is shown once the first visible position exceeds this value, so it appears
     * from position 11 onward.
     */
    public static final int SHOW_TOP_COUNT = 10;
    /**
     * Rows of margin requested above the visible range; it is also the distance from either end of
     * the list at which the window snaps to that end.
     */
    public static final int OFFSET = 8;
    /**
     * A header with more than this many columns turns on horizontal scrolling of the list.
     */
    public static final int MAX_COLUMNS = 4;
    /**
     * Default and minimum size of the requested row window.
     */
    public static final int MAX_ROW_COUNT = 24;
    /**
     * Start row of the current request window; updateListData discards any model whose startRow
     * differs from it.
     */
    public int requestStartRow = 0;
    public int requestRowCount = MAX_ROW_COUNT;

    public ListNestedScrollView outScrollView; // 父布局 scrollview
    public ListComponent listComponent; // 自定义list控件
    public GangMeiGuTabBar tabBar; // tab栏
    public GangMeiGuListHeaderBar headerBar; // list头部
    public GangMeiGuAdsorbentLayout adsorbentLayout; // 吸顶布局
    public LinearLayout topContent; // 顶部固定内容

    public GangMeiGuPresenter presenter; // 业务处理presenter
    public GangMeiGuAdapter adapter; // 列表数据Adapter

    public int textColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color); // 字体颜色
    /**
     * Last measured height of this page; the layout listener compares against it so the top height
     * is only recomputed when the page is resized.
     */
    public int scrollHeight; // 页面高度
    public Context pageContext;
    public int topContentHeight; // 外层scrollview的高度，作为列表期望高度
    public ImageView goTopView; // 快速回顶按钮
    public GangMeiGuBanKuaiLayout industryLayout; // 行业板块父布局
    public GangMeiGuBanKuaiLayout conceptLayout; // 概念板块父布局
    /**
     * The last accepted model; its totalSize bounds the window near the end of the list.
     */
    public HQDataModel dataModel;
    /**
     * First visible position when the window was last requested; if it is unchanged,
     * refreshVisibleRange skips the request.
     */
    public int lastFirstVisiblePosition = 0;

    @Override
    public void request() {
        int currentIndex = tabBar.getCurrentSelectIndex();
        presenter.setFrameId(provideFrameId());
        presenter.setPageId(providePageIds()[currentIndex]);
        presenter.setRequestIds(provideIDS()[currentIndex]);

        if (needRequestWhenScroll()) { // 需要滚动加载更多数据，就要在请求里填充请求的行数和起始行
            presenter.setRequestText(getRequestText(currentIndex, requestStartRow, requestRowCount));
        } else { // 不需要滚动加载数据，请求一页即可
            presenter.setRequestText(getRequestText(currentIndex));
        }
        presenter.request();
    }

    public AbsGangMeiGuPage(Context context) {
        super(context);
    }

    public AbsGangMeiGuPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsGangMeiGuPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void receive(StuffBaseStruct paramStuffBaseStruct) {

    }

    @Override
    public void parseRuntimeParam(EQParam paramEQParam) {

    }

    @Override
    public int OnNotifyProcess(String paramString) {
        return 0;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onForeground() {
        // Top and outer heights may have changed while the page was hidden, so they are measured
        // again.
        setTopContentHeight();
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {
        // Pairs with the addThemeChangeListener call in onPageFinishInflate.
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
        // pageContext must be set first because bindViews inflates the sticky layout with it.
        // bindViews fills tabBar and headerBar, which initPresenterAndAdapter needs. The adapter
        // that initPresenterAndAdapter creates is then used by bindListeners and initThemeViews.
        pageContext = HqCoreUtils.getCurActivity();
        bindViews(); // 绑定view
        initPresenterAndAdapter(); // 请求相关
        bindListeners(); // 绑定监听器
        initTheme(); // 初始化主题

        ThemeManager.addThemeChangeListener(this);
    }

    /**
     * 绑定可用的view
     */
    public final void bindViews() {
        outScrollView = findViewById(R.id.out_scrollView);
        listComponent = findViewById(R.id.list_component);
        outScrollView.setSlidingRecyclerView(listComponent.getRecyclerView());
        adsorbentLayout =
                (GangMeiGuAdsorbentLayout) LayoutInflater.from(pageContext).inflate(R.layout.gangmeigu_list_title_layout,
                        null, false);
        tabBar = adsorbentLayout.findViewById(R.id.tab_bar);
        headerBar = adsorbentLayout.findViewById(R.id.title_bar);
        adsorbentLayout.setHeaderBar(headerBar);
        topContent = findViewById(R.id.top_content);
        listComponent.getRecyclerView().getScrollState();
        goTopView = findViewById(R.id.go_top);
    }

    public abstract void addZhiShuBar();

    /**
     * 绑定对应Listener
     */
    private void bindListeners() {
        goTopView.setOnClickListener(v -> scrollToTop());

        if (needRequestWhenScroll()) {
            adapter.setNeedRequestWhenScroll(true);
            listComponent.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        refreshVisibleRange();
                    }
                }
            });
        } else {
            adapter.setNeedRequestWhenScroll(false);
        }

        listComponent.getRecyclerView().setSlidingRecyclerViewClickListener(new OnSlidingRecyclerViewClickListener() {
            @Override
            public void onClick(float downX, float downY, boolean isGaoliang) {
                if (adapter != null) {
                    adapter.dispatchScrollTouch(downX, downY); // 通知点击事件给列表adapter
                }
            }
        });
    }

    /**
     * Stops the inner fling, scrolls the outer view to the top and hides the button. It then
     * clears the adapter and re-requests the current tab from row 0. requestRowCount keeps its
     * current value.
     */
    public final void scrollToTop() {
        GlobalHandler.a(new Runnable() {
            @Override
            public void run() {
                // 1. 停止子view滚动
                listComponent.getRecyclerView().stopScroll();
                // 2. 回到吸顶位置
                outScrollView.fullScroll(View.FOCUS_UP);
                // 3. 快速返回按钮消失
                goTopView.setVisibility(View.GONE);
                // 4. 数据重新加载
                adapter.setDataModel((HQDataModel) null);
                adapter.notifyDataSetChanged();
                requestStartRow = 0;
                lastFirstVisiblePosition = 0;
                requestTab(tabBar.getCurrentSelectIndex()); // 重新发起请求
            }
        });
    }

    /**
     * 初始化presenter、adapter及列表相关设置
     */
    public void initPresenterAndAdapter() {
        presenter = new GangMeiGuPresenter(this);
        tabBar.setPresenter(presenter);
        headerBar.setPresenter(presenter);

        adapter = new GangMeiGuAdapter(getContext(), presenter);
        listComponent.getRecyclerView().setAdapter(adapter);
        tabBar.setTabBar(provideTabNames()); // 填充并设置tab栏
        headerBar.setHeaders(provideHeaderNames()[0], provideIDS()[0], unSortAbleIDS()[0], defaultSortIDS()[0],
                true);
        updateHorizontalScroll(); // 设置滚动布局是否需要横向可滚动：逻辑处理
        listComponent.setTitleView(adsorbentLayout); // 设置吸顶区域
        initTopContentView(); // 添加动态添加的控件

        topContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setTopContentHeight(); // 计算顶部内容的总高度
            }
        });
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getHeight();
                if (height != scrollHeight) {
                    scrollHeight = height;
                    setTopContentHeight();
                }
            }
        });
        // Arrow visibility starts from tab 0, matching the headers set above.
        setHeaderRightArrowVisibility(0);

        outScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (goTopView.getVisibility() == View.VISIBLE) {
                    goTopView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void initTheme() {
        initThemeViews();
        // The adapter must already exist, since initThemeViews notifies it.
        initBanKuaiTheme(); // 由于板块View动态添加，需要单独设置色值
    }

    public final void initBanKuaiTheme() {
        // Runs only when property T0 is set; both block layouts must already exist by then,
        // created by addBanKuaiLayouts.
        if (HqCorePropertyUtils.getProperty().T0) {
            industryLayout.initTheme();
            conceptLayout.initTheme();
        }
    }

    /**
     * 创建行业板块、概念板块布局并加入顶部内容区域
     */
    public void addBanKuaiLayouts() {
        industryLayout = (GangMeiGuBanKuaiLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.gangmeigu_expandable_layout, null, false);
        conceptLayout = (GangMeiGuBanKuaiLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.gangmeigu_expandable_layout, null, false);
        topContent.addView(industryLayout);
        topContent.addView(conceptLayout);
        industryLayout.setTitle(HANGYE);
        conceptLayout.setTitle(GAINIAN);
    }

    public void initThemeViews() {
        tabBar.initTheme();
        headerBar.initTheme();
        adsorbentLayout.initTheme();
        // textColor is read again for the new theme, and the adapter is notified so visible rows
        // redraw with it.
        textColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color);
        adapter.notifyDataSetChanged();
    }

    /**
     * 切换到另一个tab页，需要对headerBar，presenter做正确的设置
     */
    @Override
    public void changeTabBar(int currentIndex, int lastIndex) {
        if (lastIndex >= provideHeaderNames().length) {
            return;
        }
        listComponent.getRecyclerView().stopHorizontalFling(); // 横向滑动时，禁止fling
        headerBar.setHeaders(provideHeaderNames()[lastIndex], provideIDS()[lastIndex], unSortAbleIDS()[lastIndex],
                defaultSortIDS()[lastIndex], getTabDefaultSortOrder(lastIndex));
        updateHorizontalScroll();
        setHeaderRightArrowVisibility(lastIndex);

        requestRowCount = MAX_ROW_COUNT;
        requestStartRow = 0; // 切换tab时恢复默认显示
        lastFirstVisiblePosition = 0;
        listComponent.getRecyclerView().setScrolledX(0); // 重置横滑

        adapter.setDataModel((HQDataModel) null);
        headerBar.scrollToStart();
        goTopView.setVisibility(View.GONE);
        requestTab(lastIndex);
    }

    /**
     * 刷新当前可见区域item数据范围
     */
    public final void refreshVisibleRange() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) listComponent.getRecyclerView().getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPosition > SHOW_TOP_COUNT) {
            goTopView.setVisibility(View.VISIBLE);
        } else {
            goTopView.setVisibility(View.GONE);
        }
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // Skips the request when the first row has not moved, or when the visible range lies
        // strictly inside the current window.
        if (firstVisibleItemPosition == lastFirstVisiblePosition // 当前首行未变化
                || (firstVisibleItemPosition > requestStartRow && lastVisibleItemPosition < requestStartRow
                + requestRowCount)) {
            return; // 当前展示区域在请求范围内，无需重新请求
        }

        // With no model yet, the list is assumed to hold MAX_ROW_COUNT rows.
        int totalSize = dataModel == null ? MAX_ROW_COUNT : dataModel.totalSize;
        if (firstVisibleItemPosition < OFFSET) { // 当前请求开始行
            requestStartRow = 0;
            requestRowCount = MAX_ROW_COUNT;
        } else if (lastVisibleItemPosition > totalSize - OFFSET) {
            requestStartRow = totalSize - MAX_ROW_COUNT;
            requestRowCount = MAX_ROW_COUNT;
        } else {
            requestStartRow = firstVisibleItemPosition - OFFSET;
            requestRowCount = Math.max(MAX_ROW_COUNT, lastVisibleItemPosition - firstVisibleItemPosition + 2 * OFFSET);
        }
        requestTab(tabBar.getCurrentSelectIndex());
        // Recorded after the request so the next scroll event can compare against this position.
        lastFirstVisiblePosition = firstVisibleItemPosition;
    }

    /**
     * 请求某个tab的接口并刷新数据
     */
    public final void requestTab(int index) {
        presenter.loadData();
        presenter.setFrameId(provideFrameId());
        presenter.setPageId(providePageIds()[index]);
        presenter.setRequestIds(provideIDS()[index]);
        if (needRequestWhenScroll()) {
            presenter.setRequestText(getRequestText(index, requestStartRow, requestRowCount));
        } else {
            presenter.setRequestText(getRequestText(index));
        }

        presenter.requestAndFlush();
    }

    @Override
    public void notifyThemeChanged() {
        initTheme();
    }

    @Override
    public void updateListData(HQDataModel dataModel) {
        // The expected height is applied even when the model is then rejected.
        applyExpectedHeight();
        // A null model, or one whose startRow no longer matches the latest window, belongs to an
        // older request and is dropped.
        if (dataModel == null || dataModel.startRow != requestStartRow) {
            return; // 非当前页无需更新
        }
        this.dataModel = dataModel;
        adapter.setDataModel(dataModel); // 设置数据到adapter
    }

    public final void applyExpectedHeight() {
        // topContentHeight holds the outer scroll view's height (see setTopContentHeight), which
        // is used as the list's expected height.
        listComponent.setExpectedHeight(topContentHeight);
    }

    /**
     * 重新设置可显示列数，横向滚动处理
     */
    public final void updateHorizontalScroll() {
        if (headerBar.getColumnCounts() > MAX_COLUMNS) {
            listComponent.getRecyclerView().setParentNeedScrollHorizontal(true);
        } else {
            listComponent.getRecyclerView().setParentNeedScrollHorizontal(false);
        }
    }

    /**
     * tab切换时重新设置headerBar的默认排序列使用
     */
    public abstract boolean getTabDefaultSortOrder(int index);

    /**
     * The arrow is shown when this tab's header has more than three names; index must be a valid
     * index into provideHeaderNames().
     */
    private void setHeaderRightArrowVisibility(int index) {
        if (provideHeaderNames()[index].length > 3) {
            adsorbentLayout.setArrowVisibility(View.VISIBLE);
        } else {
            adsorbentLayout.setArrowVisibility(View.GONE);
        }
    }

    public void setTopContentHeight() {
        // Stores topContent's height as the outer view's top-view height, then takes the outer
        // view's own height as the list's expected height and applies it.
        GlobalHandler.a(new Runnable() {
            @Override
            public void run() {
                outScrollView.setTopViewHeight(topContent.getHeight());
                topContentHeight = outScrollView.getHeight();
                applyExpectedHeight();
            }
        });
    }

    /**
     * 获取请求参数文本
     *
     * @param index Tab索引
     */
    public abstract String getRequestText(int index);

    /**
     * Paged form, used when needRequestWhenScroll is true and fed the current window.
     */
    public abstract String getRequestText(int index, int startrow, int rowcount);

    @Override
    public void clickHeader() {
        listComponent.getRecyclerView().stopHorizontalFling();// 横向滑动时，禁止fling
        adapter.setDataModel((HQDataModel) null);
        adapter.notifyDataSetChanged();
        goTopView.setVisibility(View.GONE);
        requestStartRow = 0;
        lastFirstVisiblePosition = 0;
        requestTab(tabBar.getCurrentSelectIndex());
    }

    /**
     * Chooses the paged request text and scroll listener, or a single one-page request.
     */
    public abstract boolean needRequestWhenScroll();

    public int getCurrentSortOrder() {
        // Turns the header's boolean into 0 when it is true and 1 when it is false.
        return headerBar.getCurrentSortOrder() ? 0 : 1;
    }

    public int getCurrentSortId() {
        return headerBar.getCurrentSortId();
    }

    public SlidingRecyclerView getSlidingRecyclerView() {
        return listComponent.getRecyclerView();
    }

    private String getHeadSortId() {
        return "";
    }
}
