/*
 * Shows a fund table under two tabs (type 1 "inner", type 2 "outer") and asks a presenter for
 * rows, which it hands back through refreshView. parseRuntimeParam must run first: it reads the
 * stock and jump settings and calls setupView, which creates the views, presenter, headers and
 * adapter. onForeground then applies the theme and sends the first request. Sort and paging state
 * (tabType, sortId, sortOrder, startRow, pageSize, lastRequestPosition) is shared by requestFunds,
 * refreshAdapter, doAfterScrollOver and the header and tab click handlers. Each change to it ends
 * in a new request through the presenter.
 */
package com.evtanix.android.component.fenshitab.fund.view.list;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtanix.android.component.fenshitab.fund.BusinessTypeParserKt;
import com.evtanix.android.component.fenshitab.fund.FundTabJumpModel;
import com.evtanix.android.component.fenshitab.fund.FundTabPresenter;
import com.evtanix.android.component.fenshitab.fund.FundTableConfigHelperKt;
import com.evtanix.android.component.fenshitab.fund.data.AbsRequestParam;
import com.evtanix.android.component.fenshitab.fund.data.FundTableHeader;
import com.evtanix.android.component.fenshitab.fund.interfaces.IFundTabContract;
import com.evtanix.android.component.fenshitab.fund.request.InnerFundRequestParam;
import com.evtanix.android.component.fenshitab.fund.request.OuterFundRequestParam;
import com.evtanix.android.component.fenshitab.fund.request.RequestHelperKt;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.table.HXUITableView;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

/**
 * 基金分时tab页
 */
public class FundTabListLayout extends HXUILinearLayout implements ComponentContainer, Component, IFundTabContract.IFundTabView, View.OnClickListener {

    public static final String TAG = "FundTabListLayout";

    /**
     * Margin in rows that doAfterScrollOver keeps above and below the visible rows when it picks a
     * new window.
     */
    public static final int OFFSET = 8;

    /**
     * Row count for the first window and the two edge windows, and the smallest size of a middle
     * window.
     */
    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Set only by the two-argument constructor from the layout attributes; the other constructors
     * leave it 0. It picks the headers, column ids, request keys and whether an outer URL is
     * built.
     */
    public int businessType;
    public int sortId;
    public int sortOrder = 0;
    //起始位置
    public int startRow = 0;
    /**
     * Changed only by doAfterScrollOver; resetPaging leaves it as it is, so a tab switch keeps the
     * last window size.
     */
    public int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * First visible row at the last scroll-driven request; a later idle state at the same row
     * sends nothing.
     */
    public int lastRequestPosition = 0;
    public EQBasicStockInfo stockInfo;
    /**
     * 1 selects the inner tab and 2 the outer tab. It stays 0 until a jump model or tab click sets
     * it, and isInnerTab treats 0 like the outer tab.
     */
    public int tabType;
    /**
     * Last non-empty list from refreshView; an empty result shows the empty view but keeps the old
     * list here for item clicks and window sizing.
     */
    public List<? extends AbsFundTabFundBean> fundBeans;
    public LinearLayout relatedFundLayout;

    //内外盘
    public TextView innerTabView;
    public TextView outerTabView;
    //跟随 内外盘的下划线
    public View innerTabIndicator;
    public View outerTabIndicator;

    public ImageView emptyImage;
    public TextView emptyText;
    public HXUITableView tableView;
    public View divider;
    public FundTabListAdapter adapter;
    public IFundTabContract.IFundTabPresenter presenter;
    public List<FundTableHeader> innerHeaders;
    public List<FundTableHeader> outerHeaders;


    public FundTabListLayout(Context context) {
        super(context);
    }

    public FundTabListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        businessType = BusinessTypeParserKt.parseBusinessType(context, attrs);
    }

    public FundTabListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onForeground() {
        initTheme();
        // Passes false, so the inner request is not flagged requestNow. This is a no-op until
        // parseRuntimeParam has set up a presenter and a stock.
        requestFunds(false);
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the related-fund container is found here; setupView needs it, and the other views
        // are found later in initViews.
        relatedFundLayout = findViewById(R.id.related_fund_ll);
    }

    private boolean isInnerTab() {
        return tabType == 1;
    }

    /**
     * Must run after onFinishInflate. Each call builds a new presenter and a new adapter and
     * rebinds every listener. resetPaging reads the current tabType, so any tab from a jump model
     * is applied after this by the caller.
     */
    public final void setupView() {
        relatedFundLayout.setVisibility(VISIBLE);
        initViews();
        bindTabClicks();
        presenter = new FundTabPresenter(this, businessType);
        innerHeaders = FundTableConfigHelperKt.getTableHeaders(1, businessType);
        outerHeaders = FundTableConfigHelperKt.getTableHeaders(2, businessType);
        resetPaging();
        adapter = new FundTabListAdapter(getContext());
        refreshAdapter();
        tableView.setAdapter(adapter);
        tableView.setOnRowClickListener((index, holder) -> onItemClick(index));
        adapter.setOnHeaderClickListener((index, order) -> {
            // The clicked index points into the headers of the tab now shown; list.get throws if
            // it is out of range. The new sort replaces the old one and the request shows loading.
            List<FundTableHeader> list = isInnerTab() ? innerHeaders : outerHeaders;
            sortId = list.get(index).getSortId();
            sortOrder = order;
            refreshAdapter();
            requestFunds(true);
        });
    }

    private void bindTabClicks() {
        innerTabView.setOnClickListener(this);
        outerTabView.setOnClickListener(this);
    }

    private void resetPaging() {
        // Each tab and business type has its own default sort column, so this must run after
        // tabType changes.
        sortId = RequestHelperKt.getInnerTypeCode(tabType, businessType);
        sortOrder = 0;
        startRow = 0;
        lastRequestPosition = 0;
    }

    private void initViews() {
        ConstraintLayout channel = findViewById(R.id.cl_channel);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) channel.getLayoutParams();
        // Channel height, tab text sizes and indicator sizes are set in pixels from the helper's
        // dimension values, not from the layout XML.
        params.height = HXUISystemDimensHelper.getDimensionPixelSize(getContext(),R.dimen.hxui_dp_40);
        channel.setLayoutParams(params);
        innerTabView = findViewById(R.id.tv_fund_tab_inner);
        innerTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(getContext(),R.dimen.hxui_dp_14));
        outerTabView = findViewById(R.id.tv_fund_tab_outer);
        outerTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(getContext(),R.dimen.hxui_dp_14));

        innerTabIndicator = findViewById(R.id.v_fund_tab_bottom_inner);
        ConstraintLayout.LayoutParams innerTabIndicatorLp = (ConstraintLayout.LayoutParams)innerTabIndicator.getLayoutParams();
        innerTabIndicatorLp.width = HXUISystemDimensHelper.getDimensionPixelSize(getContext(),R.dimen.hxui_dp_20);
        innerTabIndicatorLp.height = HXUISystemDimensHelper.getDimensionPixelSize(getContext(),R.dimen.hxui_dp_2);
        innerTabIndicator.setLayoutParams(innerTabIndicatorLp);

        outerTabIndicator = findViewById(R.id.v_fund_tab_bottom_outer);
        ConstraintLayout.LayoutParams outerTabIndicatorLp = (ConstraintLayout.LayoutParams)outerTabIndicator.getLayoutParams();
        outerTabIndicatorLp.width = HXUISystemDimensHelper.getDimensionPixelSize(getContext(),R.dimen.hxui_dp_20);
        outerTabIndicatorLp.height = HXUISystemDimensHelper.getDimensionPixelSize(getContext(),R.dimen.hxui_dp_2);
        outerTabIndicator.setLayoutParams(outerTabIndicatorLp);

        emptyImage = findViewById(R.id.empty_img);
        emptyText = findViewById(R.id.empty_text);

        tableView = findViewById(R.id.table_view);
        divider = findViewById(R.id.divider);

        tableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Acts only when a scroll settles. The inner tab recomputes its row window, while
                // the outer tab requests again once the list can scroll no further down.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (isInnerTab()) {
                        doAfterScrollOver();
                    } else {
                        if (!tableView.getListView().canScrollVertically(1)) {
                            requestFunds(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

        });
    }

    private void requestFunds(boolean showLoading) {
        // Quietly does nothing before setup or without a stock, so callers need no checks of their
        // own.
        if (presenter == null || stockInfo == null) {
            return;
        }
        final AbsRequestParam param;
        if (isInnerTab()) {
            final int[] columnIds = RequestHelperKt.getColumnIds(tabType, businessType, false);
            final InnerFundRequestParam p = new InnerFundRequestParam(sortId, sortOrder, businessType, stockInfo, HqCoreUtils.getCurPageId(), columnIds, getInnerRequestText());
            // requestNow follows showLoading, so a foreground refresh sends the inner request
            // without it and scroll, sort and tab changes send it with it.
            p.usesPlaceholders = true;
            p.requestNow = showLoading;
            param = p;
        } else {
            // The outer request carries a URL and the current pageSize instead of a text body; for
            // business types other than 2 the URL is empty.
            param = new OuterFundRequestParam(sortId, sortOrder, businessType, stockInfo, getOuterRequestUrl(), true, pageSize);
        }
        presenter.setRequestParam(param);
    }

    private String getInnerRequestText() {
        assert stockInfo != null;
        // With pageSize 20, startRow 0, sortOrder 0 and sortId 5 this yields rowcount=20,
        // startrow=0, sortorder=0, sortid=5, push=1, then the business key as sorttype and the
        // stock code as sortname, joined by CRLF.
        return String.format("rowcount=%d\r\nstartrow=%d\r\nsortorder=%s\r\nsortid=%s\r\npush=1\r\nsorttype=%s\r\nsortname=%s",
                pageSize, startRow, sortOrder, sortId, RequestHelperKt.getBusinessKey(businessType),
                stockInfo.mStockCode);
    }

    private String getOuterRequestUrl() {
        assert stockInfo != null;
        if (businessType == 2) {
            // The string resource is a format with six slots: stock code, market, the literal
            // "outer", page size, sort id and sort order.
            return String.format(
                    getResources().getString(R.string.hx_hangqing_index_fund_list),
                    stockInfo.mStockCode,
                    stockInfo.mMarket,
                    "outer",
                    pageSize,
                    sortId,
                    sortOrder);
        }
        return "";
    }

    private void initTheme() {
        // emptyText is null until initViews has run, so a theme change before setup is skipped.
        if (emptyText == null) {
            return;
        }
        // Refreshes colors held statically by the list item type before the adapter draws rows
        // again.
        AbsFundTabFundBean.FundListItem.refreshColors();
        emptyText.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        divider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));
        updateTabStyle();
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        FundTabJumpModel jumpModel = null;
        // Any value other than a jump model clears the stock, so the view is built but
        // requestFunds stays a no-op.
        Object value = eqParam.getValue();
        if (value instanceof FundTabJumpModel) {
            jumpModel = (FundTabJumpModel) value;
            stockInfo = jumpModel.stockInfo;
        } else {
            stockInfo = null;
        }
        setupView();
        // Runs after setupView, so the jump model's tab and sort replace the defaults that
        // resetPaging chose for the old tabType. No request is sent here; onForeground sends it.
        applyJumpModel(jumpModel);
        if (stockInfo != null) {
            // Pushes the jump model's sort and tab into the adapter, since setupView configured it
            // with the values in place before the jump.
            refreshAdapter();
            tableView.notifyTableChange();
        }
    }


    private void refreshAdapter() {
        if (adapter != null) {
            // The sort column is the index of sortId in the shown tab's headers, or -1 when no
            // header has that id.
            adapter.setSortColumn(findSortIndex(sortId, isInnerTab() ? innerHeaders : outerHeaders));
            adapter.setSortOrder(sortOrder);
            adapter.setTabType(tabType);
            adapter.setHeaders(isInnerTab() ? innerHeaders : outerHeaders);
        }
    }

    @Override
    public void refreshView(List<? extends AbsFundTabFundBean> modelList, int type) {
        // Data for a tab other than the one shown is logged and dropped.
        if (type != tabType) {
            Log.e(TAG, "wrong type data,don't refreshView");
            return;
        }
        // A null or empty result hides the table and shows the empty image and text.
        if (modelList == null || modelList.size() == 0) {
            showEmptyView(true);
            return;
        }
        showEmptyView(false);
        fundBeans = modelList;
        if (adapter != null) {
            adapter.setFunds(modelList);
            adapter.setHeaders(isInnerTab() ? innerHeaders : outerHeaders);
        }
        // A result for the first window redraws the whole table; a later window only refreshes
        // rows.
        if (startRow == 0) {
            tableView.notifyTableChange(false);
        } else {
            tableView.notifyRowsChange();
        }
    }

    private void showEmptyView(boolean isEmptyView) {
        emptyImage.setVisibility(isEmptyView ? VISIBLE : GONE);
        emptyText.setVisibility(isEmptyView ? VISIBLE : GONE);
        tableView.setVisibility(isEmptyView ? GONE : VISIBLE);
    }

    private void switchTab(int newTabType) {
        // 点击相同tab，不恢复到默认属性
        if (tabType == newTabType) {
            Log.i(TAG, "same tab click,don't request");
            return;
        }
        tabType = newTabType;
        // The old presenter still labels a late result with the old tab's type, so refreshView
        // drops it. requestData cancels a running inner request.
        presenter.requestData();
        // Each tab switch gets a new presenter, so results from the old one carry the old type and
        // are dropped.
        presenter = new FundTabPresenter(this, businessType);
        updateTabStyle();
        // Paging is reset only after tabType changes, so the default sortId belongs to the new
        // tab.
        resetPaging();
        refreshAdapter();
        if (adapter != null) {
            // Old rows are cleared and the table stays visible while the new request loads,
            // instead of showing the empty view.
            adapter.clearData();
        }
        tableView.notifyTableChange();
        showEmptyView(false);
        requestFunds(true);
    }

    public final void updateTabStyle() {
        // Both tabs use the same text color; the selected one is set apart only by a 17dp bold
        // label and a visible indicator, against 14dp normal text and a hidden indicator. Needs
        // initViews to have run.
        TextView selectedTab = isInnerTab() ? innerTabView : outerTabView;
        TextView unSelectedTab = isInnerTab() ? outerTabView : innerTabView;
        View selectIndicator = isInnerTab() ? innerTabIndicator : outerTabIndicator;
        View unSelectIndicator = isInnerTab() ? outerTabIndicator : innerTabIndicator;

        selectedTab.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        unSelectedTab.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
        selectedTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(getContext(),R.dimen.hxui_dp_17));
        selectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        unSelectedTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(getContext(),R.dimen.hxui_dp_14));
        unSelectedTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        selectIndicator.setVisibility(VISIBLE);
        unSelectIndicator.setVisibility(GONE);
    }

    /**
     * Linear search that returns the first header whose sort id matches, or -1 if none does or the
     * list is empty.
     */
    public final int findSortIndex(int sortId, List<FundTableHeader> headers) {
        for (int i = 0; i < headers.size(); i++) {
            if (sortId == headers.get(i).getSortId()) {
                return i;
            }
        }
        return -1;
    }

    public void onItemClick(int position) {
        // position indexes fundBeans directly, so it must match the rows the adapter shows.
        if (fundBeans == null || fundBeans.isEmpty()) {
            Log.e(TAG, "onItemClick: funds is null or empty in position:{}");
            return;
        }
        // The whole list and the clicked position are passed on before the jump to the clicked
        // fund.
        RequestHelperKt.openBeanStockList(fundBeans, position);
        AbsFundTabFundBean bean = fundBeans.get(position);
        EQGotoUnknownFrameAction action = new EQGotoUnknownFrameAction(1, 2205, (byte) 1,
                bean.getStockMarket());
        EQGotoParam eqCBasicParam = new EQGotoParam(1,
                new EQBasicStockInfo(bean.getStockName(), bean.getStockCode(), bean.getStockMarket()));
        // The stock parameter is dispatched before it is attached to the goto action, and the
        // action is pushed directly onto the page stack.
        eqCBasicParam.dispatchToAll();
        action.setParam(eqCBasicParam);
        action.setAddToStackDirect(true);
        HqCoreUtils.gotoAction(action);
    }

    public final void applyJumpModel(FundTabJumpModel jumpModel) {
        if (jumpModel == null) {
            return;
        }
        // A null model leaves tab, sort and order as they are. These fields are copied without a
        // request, so the caller must refresh the adapter.
        sortOrder = jumpModel.sortOrder;
        sortId = jumpModel.sortId;
        tabType = jumpModel.fundTabType;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the two tab labels have this as their listener; the tab types 1 and 2 match
        // isInnerTab.
        if (id == R.id.tv_fund_tab_inner) {
            switchTab(1);
        } else if (id == R.id.tv_fund_tab_outer) {
            switchTab(2);
        }
    }

    public void doAfterScrollOver() {
        // Worked case with startRow 0 and pageSize 20: rows 5 to 15 lie inside 0..20, so no
        // request is sent. Since lastRequestPosition starts at 0, settling at the top sends
        // nothing either.
        int firstPosition = tableView.getFirstVisiblePosition();
        int lastPosition = tableView.getLastVisiblePosition();
        int endPosition = startRow + pageSize;
        if (firstPosition == lastRequestPosition ||
                (firstPosition > startRow && lastPosition < endPosition)) {
            Log.w(TAG, "list position in last request count");
            return;
        }
        // Picks the window: near the top (first row below 8) it is rows 0..20; near the end (last
        // row past size-8) it is the final 20 rows.
        int size = fundBeans == null ? 0 : fundBeans.size();
        //根据当前列表位置更新起始位置和页面大小
        if (firstPosition < OFFSET) {
            startRow = 0;
            pageSize = DEFAULT_PAGE_SIZE;
        } else if (lastPosition > size - OFFSET) {
            startRow = size - DEFAULT_PAGE_SIZE;
            pageSize = DEFAULT_PAGE_SIZE;
        } else {
            // Middle case: first row 30, last row 42 and 100 funds give startRow 22 and pageSize
            // max(20, 12+16) = 28.
            startRow = firstPosition - OFFSET;
            int offset = OFFSET * 2;
            pageSize = Math.max(DEFAULT_PAGE_SIZE, lastPosition - firstPosition + offset);
        }
        requestFunds(true);
        // Recorded even when requestFunds returned early, so a second stop at the same first row
        // is skipped.
        lastRequestPosition = firstPosition;
    }

}
