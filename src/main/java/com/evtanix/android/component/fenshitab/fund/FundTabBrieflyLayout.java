/*
 * Shows a table of funds linked to the current stock and lets the user sort it by tapping column
 * headers. It has two table modes: tabType 1 uses the inner headers and request, and any other
 * value uses the outer ones. onFinishInflate finds the views, loads both header lists, builds the
 * header cells, and creates the presenter and adapter. requestData turns the stock and sort state
 * into a request parameter for the presenter, which later calls refreshView with the result list.
 * sortId and sortOrder are shared by header clicks, the adapter and the request text, and the
 * static sCurrentTabType carries the chosen tab type over to new instances.
 */
package com.evtanix.android.component.fenshitab.fund;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.fenshitab.fund.data.AbsRequestParam;
import com.evtanix.android.component.fenshitab.fund.data.FundTableHeader;
import com.evtanix.android.component.fenshitab.fund.interfaces.IFundTabContract;
import com.evtanix.android.component.fenshitab.fund.request.InnerFundRequestParam;
import com.evtanix.android.component.fenshitab.fund.request.OuterFundRequestParam;
import com.evtanix.android.component.fenshitab.fund.request.OuterFundTabModel;
import com.evtanix.android.component.fenshitab.fund.request.RequestHelperKt;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;
import com.evtanix.android.component.fenshitab.fund.view.FundListCommonDivider;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.ScreenFoldUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

public class FundTabBrieflyLayout extends HXUILinearLayout implements View.OnClickListener, IFundTabContract.IFundTabView, Component, IQuoteTabContent {

    public static final String LOG_TAG = "SectorFundFenShiLayout";

    /**
     * 1 selects the inner table (see isInnerTab); any other value uses outerHeaders and
     * OuterFundRequestParam.
     */
    public int tabType;

    public IFundTabContract.IFundTabPresenter presenter;

    /**
     * Id of the column currently sorted on; resetSort and header clicks set it, and it is copied
     * into both the request and the adapter.
     */
    public int sortId;
    /**
     * Only ever set to 0 or 1; header clicks flip it, and 0 is drawn through setCurrentMode(true).
     */
    public int sortOrder = 0;

    //表头文字view
    public List<SortItemWithAutoScaleTextView> headerViews = new ArrayList<>();

    public NestedScrollView scrollView;

    public TextView innerFundTab;
    public TextView etfZoneText;
    public ImageView etfZoneArrow;

    public LinearLayout headerLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyContainer;
    public View divider;
    public List<FundTableHeader> headers;
    public List<FundTableHeader> outerHeaders;

    public EQBasicStockInfo stockInfo;
    /**
     * Stock of the last request sent, so requestData clears the adapter only when the stock has
     * changed.
     */
    public EQBasicStockInfo lastStockInfo;
    public FundTabBrieflyAdapter adapter;

    /**
     * 按业务线
     */
    public int businessType;
    public FundListCommonDivider itemDivider;

    /**
     * Shared by all instances; onTabChanged writes it and onFinishInflate reads it, so a new
     * layout opens on the last chosen tab type (1, inner, by default).
     */
    public static int sCurrentTabType = 1;

    public FundTabBrieflyLayout(Context context) {
        super(context);
    }

    public FundTabBrieflyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor parses businessType; with the other two it keeps its default of 0.
        businessType = BusinessTypeParserKt.parseBusinessType(context, attrs);
    }

    public FundTabBrieflyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int OnNotifyProcess(String data) {
        return 0;
    }

    @Override
    public View getScrollChild() {
        return scrollView;
    }


    /**
     * Removes any earlier divider before adding the new one, so repeated foreground calls never
     * stack decorations; without an adapter only the colours are refreshed.
     */
    private void initTheme() {
        AbsFundTabFundBean.FundListItem.refreshColors();
        if (adapter != null) {
            int dividerHeight = HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_default_size_list_divider_height);
            if (itemDivider != null) {
                recyclerView.removeItemDecoration(itemDivider);
            }
            itemDivider = new FundListCommonDivider(dividerHeight, ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));
            itemDivider.setDrawLast(false);
            recyclerView.addItemDecoration(itemDivider);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    private void initViews() {
        scrollView = findViewById(R.id.fund_tab_scrollView);

        innerFundTab = findViewById(R.id.inner_fund_tab);
        etfZoneText = findViewById(R.id.tv_etf_zone);
        etfZoneArrow = findViewById(R.id.iv_go_etf_zone);

        headerLayout = findViewById(R.id.header_layout);
        emptyContainer = findViewById(R.id.ll_empty_container);
        divider = findViewById(R.id.divider);
        recyclerView = findViewById(R.id.recycler_view);

        // The list itself never scrolls vertically; getScrollChild exposes the NestedScrollView as
        // the scrolling view instead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Does nothing unless both a presenter and a stock are set; the now flag reaches only the
     * inner request parameter, as requestNow.
     */
    public final void requestData(boolean now) {
        if (adapter != null && !OuterFundTabModel.isSameStock(stockInfo, lastStockInfo)) {
            adapter.clearFunds();
        }
        if (presenter != null && stockInfo != null) {
            AbsRequestParam requestParam;
            if (isInnerTab()) {
                int[] columnIds = RequestHelperKt.getColumnIds(tabType, businessType, true);
                InnerFundRequestParam innerRequestParam = new InnerFundRequestParam(sortId, sortOrder, businessType, stockInfo, HqCoreUtils.getCurPageId(), columnIds, getInnerRequestText());
                innerRequestParam.requestNow = now;
                requestParam = innerRequestParam;
            } else {
                requestParam = new OuterFundRequestParam(sortId, sortOrder, businessType, stockInfo, getOuterRequestUrl(), false, 20);
            }
            // Updated only when a request is actually sent, so the next call compares against the
            // stock that was really requested.
            lastStockInfo = stockInfo;
            presenter.setRequestParam(requestParam);
        }
    }

    public final void hideContent() {
        emptyContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    public final void bindClickListeners() {
        innerFundTab.setOnClickListener(this);
        etfZoneText.setOnClickListener(this);
        etfZoneArrow.setOnClickListener(this);
    }

    /**
     * Builds the header cells once from the inner header list; updateHeaderText later reuses them
     * by position for either list, so neither list may have more entries than the cells built
     * here.
     */
    public final void buildHeaders() {
        Context context = getContext();
        Activity activity = HqCoreUtils.getCurActivity();
        int firstHeaderHeight = HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_dp_92);
        int screenWidth = ScreenUtils.getDisplayWidth(activity);
        int paddingLeft = HXUISystemDimensHelper.getDimensionInt(Utils.getAppContext(), R.dimen.hxui_dp_16);
        if (ScreenFoldUtils.isExpanded(activity)) {
            screenWidth -= HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_dp_150);
        }
        // The first column has a fixed width and the rest split what remains three ways, e.g. 1080
        // px screen, 48 px padding, 276 px first column gives (1080 - 48 - 276) / 3 = 252 px per
        // column.
        int headerWidth = (screenWidth - paddingLeft - firstHeaderHeight) / 3;
        int marginRight = HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_dp_2);
        int textSize = HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_dp_14);
        for (int i = 0; i < headers.size(); i++) {
            SortItemWithAutoScaleTextView header = new SortItemWithAutoScaleTextView(context);
            header.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Column 0 is left-aligned, shows no sort arrow and gets no click listener, so it can
            // never trigger a sort.
            if (i == 0) {
                header.setLayoutParams(new LinearLayout.LayoutParams(firstHeaderHeight, ViewGroup.LayoutParams.MATCH_PARENT));
                header.mTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                header.mSorView.setVisibility(View.GONE);
            } else {
                header.setLayoutParams(new LinearLayout.LayoutParams(headerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                header.mTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                // Column 3 gets the larger 16dp right padding; the other sortable columns get 8dp.
                header.setPadding(0, 0, (i == 3) ? HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_dp_16) :
                        HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_dp_8), 0);
                header.setTextViewRightMargin(marginRight);
                // Copied into a local so the lambda captures this column's index rather than the
                // loop variable.
                int index = i;
                header.setOnClickListener(v -> onHeaderClicked(index));
            }
            // On an expanded foldable screen the last column gets extra right padding, which
            // replaces the padding set just above.
            if (i == headers.size() - 1 && ScreenFoldUtils.isExpanded(activity)) {
                header.setPaddingRight(60);
            }
            headerViews.add(header);
            headerLayout.addView(header);
        }
    }

    /**
     * Tapping the column already sorted on flips the order; tapping another column selects it with
     * order 0. The new state then goes to the adapter and the header text, and a request is sent
     * at once.
     */
    public final void onHeaderClicked(int i) {
        FundTableHeader header = isInnerTab() ? headers.get(i) : outerHeaders.get(i);
        if (header.isCanSort()) {
            if (sortId == header.getSortId()) {
                sortOrder = sortOrder == 0 ? 1 : 0;
            } else {
                sortId = header.getSortId();
                sortOrder = 0;
            }
            applySortState();
            updateHeaderText();
            //点击表头后立即请求
            requestData(true);
        } else {
            Log.i(LOG_TAG, "click unsortable header,do nothing");
        }
    }

    /**
     * The default sort column depends on tabType and businessType, so this must run after tabType
     * is set.
     */
    public final void resetSort() {
        //默认排序列随tab类型和业务线而定
        sortId = RequestHelperKt.getInnerTypeCode(tabType, businessType);
        sortOrder = 0;
    }

    /**
     * Redraws every header for the active mode: each gets its text and grey colour, the sorted
     * column shows its direction, and other sortable columns show the neutral state.
     */
    public final void updateHeaderText() {
        List<FundTableHeader> headerList = isInnerTab() ? headers : outerHeaders;
        for (int i = 0; i < headerList.size(); i++) {
            headerViews.get(i).mTextView.setText(headerList.get(i).getText());
            headerViews.get(i).mTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.color_999999_8e8e8e));
            if (headerList.get(i).isCanSort()) {
                if (sortId == headerList.get(i).getSortId()) {
                    headerViews.get(i).setCurrentMode(sortOrder == 0);
                } else {
                    headerViews.get(i).setNormalDesc();
                }
            }
        }
    }

    /**
     * Only the ETF zone text and arrow act here; innerFundTab is registered as well but matches
     * neither id, so its click does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_etf_zone || id == R.id.iv_go_etf_zone) {
            HqCoreUtils.gotoAction(new EQGotoUnknownFrameAction(1, 20015, (byte) 1));
        }
    }

    public final boolean isInnerTab() {
        return tabType == 1;
    }

    /**
     * The order matters: views must exist before listeners are bound, tabType must be set before
     * resetSort, and the adapter must exist before applySortState can take effect.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        bindClickListeners();

        //沿用上次选中的tab类型
        tabType = sCurrentTabType;
        headers = FundTableConfigHelperKt.getTableHeaders(1, businessType);
        outerHeaders = FundTableConfigHelperKt.getTableHeaders(2, businessType);
        resetSort();
        buildHeaders();
        // Posted rather than called directly, so the header text is set on a later pass of the
        // handler's queue.
        GlobalHandler.post(this::updateHeaderText);

        presenter = new FundTabPresenter(this, businessType);
        adapter = new FundTabBrieflyAdapter(getContext(), businessType);
        applySortState();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reapplies theme colours and the divider, then requests data without forcing an immediate
     * send.
     */
    @Override
    public void onForeground() {
        initTheme();
        requestData(false);
    }

    /**
     * Through FundTabPresenter.requestData this only cancels a running inner request; the outer
     * model is left alone.
     */
    @Override
    public void onBackground() {
        if (presenter != null) {
            presenter.requestData();
        }
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onRemove() {
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
    }

    /**
     * A value that is not a stock clears stockInfo without touching the adapter, so requestData
     * sends nothing until a stock is set again.
     */
    @Override
    public void parseRuntimeParam(EQParam p) {
        Object value = p.getValue();
        if (value instanceof EQBasicStockInfo) {
            setStockInfo((EQBasicStockInfo) value);
        } else {
            stockInfo = null;
        }
    }

    /**
     * Builds CRLF-separated key=value lines asking for 20 rows from row 0 with push=1, sorted by
     * the current sortId and sortOrder; returns an empty string when there is no stock.
     */
    private String getInnerRequestText() {
        if (stockInfo == null) {
            return "";
        }
        return String.format("rowcount=20\r\n" +
                "startrow=0\r\n" +
                "sortorder=%s\r\n" +
                "sortid=%s\r\n" +
                "push=1\r\n" +
                "sorttype=%s\r\n" +
                "sortname=%s", sortOrder, sortId, RequestHelperKt.getBusinessKey(businessType), stockInfo.mStockCode);
    }

    /**
     * Fills a string-resource format with the stock code, sortId and sortOrder, plus the market
     * when businessType is 2; any business type other than 1 or 2 gives an empty URL.
     */
    private String getOuterRequestUrl() {
        if (stockInfo == null) {
            return "";
        }
        if (businessType == 1) {
            return String.format(getResources().getString(R.string.hx_hangqing_sector_fund_20), stockInfo.mStockCode, sortId, sortOrder);
        } else if (businessType == 2) {
            return String.format(getResources().getString(R.string.hx_hangqing_index_fund_20), stockInfo.mStockCode, stockInfo.mMarket, sortId, sortOrder);
        }
        return "";
    }

    public final void setStockInfo(EQBasicStockInfo stuff) {
        stockInfo = stuff;
        if (adapter != null) {
            adapter.setStockInfo(stuff);
        }
    }

    /**
     * A null or empty list switches to the empty state; resultType is not used here.
     */
    @Override
    public void refreshView(List<? extends AbsFundTabFundBean> fundList, int resultType) {
        if (fundList == null || fundList.size() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
            if (adapter != null) {
                adapter.setFunds(fundList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The empty container is always shown opposite to the header, list and divider.
     */
    public final void showEmptyView(boolean show) {
        emptyContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        headerLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        divider.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Tapping the current tab is ignored. Otherwise the new type is stored in both the field and
     * the static field, old rows and sort state are dropped, and content stays hidden until
     * refreshView shows it again.
     */
    public final void onTabChanged(int type) {
        if (tabType == type) {
            Log.i(LOG_TAG, "same tab click,don't request");
            return;
        }
        tabType = type;
        sCurrentTabType = type;
        if (adapter != null) {
            adapter.clearFunds();
        }
        resetSort();
        applySortState();
        updateHeaderText();
        hideContent();
        //切换tab类型后需要立即请求
        requestData(true);
    }

    /**
     * Has no effect until the adapter exists; callers run it after every change to sortId,
     * sortOrder or tabType.
     */
    public final void applySortState() {
        if (adapter != null) {
            adapter.setSortId(sortId);
            adapter.setSortOrder(sortOrder);
            adapter.setTabType(tabType);
        }
    }

}
