/*
 * Shows the component-stock list of the current stock or index below a dragon-head table, as a tab
 * page driven by the host's lifecycle calls. parseRuntimeParam fixes hqStockInfo and hands it to
 * the presenter and adapter. onForeground chooses the dragon-head title and loads that table, and
 * request asks for sorted list data using the header's current column and order.
 * notifyDragonDataArrive and notifyHQDataArrive take incoming data, fill the views and make the
 * list visible again after onActivity has hidden and cleared everything. Toggling concept-analysis
 * mode in the header reaches onHeaderChange, which adjusts margins and rebinds rows; the adapter
 * reads that mode and the presenter's tags through the static getters.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.fenshitab.component.newCfg.CFGPresent;
import com.evtanix.android.component.fenshitab.component.newCfg.CFGUtils;
import com.evtanix.android.component.fenshitab.component.newCfg.data.ComponentStockInfo;
import com.evtanix.android.component.fenshitab.component.newCfg.data.DragonHeadData;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.android.component.fenshitab.component.newCfg.widget.recycler.CFGStockAdapter;
import com.evtanix.android.component.fenshitab.interfaces.OnChildViewScrollChangeListener;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.tab.IQuoteTabContent;
import com.evtanix.util.HqCoreUtils;

import java.util.HashMap;
import java.util.List;

public class ComponentStockLayout extends LinearLayout implements Component, View.OnClickListener, TabNetWorkClient, OnConceptAnalysisChangeListener, OnThemeChangeListener, OnChildViewScrollChangeListener, IQuoteTabContent {
    public ComponentStockHeader header;
    public CFGPresent presenter;
    public View stockListSplit;
    public RecyclerView conceptRecycler;
    public LongTouTableLayout dragonHeadLayout;
    public TextView moreText;
    public View moreLayout;
    public CFGStockAdapter adapter;
    public EQHQStockInfo hqStockInfo;//当前页面的股票信息（大盘或个股）
    public TextView advancedText;
    /**
     * Cleared on each onForeground, so it never carries entries from an earlier visit.
     */
    public HashMap<String, StockTagData> mConceptAnalysisMap = new HashMap<>();
    /**
     * Set to one of two fixed keys in onForeground; it stays null, or keeps its earlier value,
     * when the stock is neither a supported tab nor a block stock.
     */
    public String dragonHeaderCbas = null;
    public View scrollView;

    public ComponentStockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created in the constructor so it already exists when initViews hands it to the header.
        presenter = new CFGPresent(this);
    }

    /**
     * These static accessors let the inner StockListAdapter read the header's mode and the
     * presenter's tag map from the enclosing layout.
     */
    public static ComponentStockHeader getHeader(ComponentStockLayout layout) {
        return layout.header;
    }

    /**
     * Needs initViews to have run, because advancedText, stockListSplit, header and
     * dragonHeadLayout are used without null checks. The icon is first set to the collapse image,
     * then header.initTheme sets it again from the current mode, so the mode decides the final
     * image.
     */
    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.white_FFFFFF));
        ImageView icon = (ImageView) findViewById(R.id.analysis_collapse_icon);//折叠or展开的icon
        if (icon != null) {
            icon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.analysis_collapse));
        }
        advancedText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_323232));//龙头表标题
        stockListSplit.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gray_EEEEEE));//热门个股和行情表格中间线
        header.initTheme();
        moreText.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));//更多
        dragonHeadLayout.initTheme();
    }

    private void initViews() {
        scrollView = findViewById(R.id.ns_cfg_scrollView);
        moreText = (TextView) findViewById(R.id.hushen_firstpage_more_text);
        moreLayout = findViewById(R.id.more_layout);
        moreLayout.setOnClickListener(this);
        header = (ComponentStockHeader) findViewById(R.id.layout_cfg_header);
        header.setPresenter(presenter);
        header.setListener(this);
        stockListSplit = findViewById(R.id.stock_list_split);
        dragonHeadLayout = (LongTouTableLayout) findViewById(R.id.layout_dragon_head_container);
        // Both side margins of the dragon-head table become 12dp, but only when its params carry
        // margins.
        if (dragonHeadLayout != null
                && dragonHeadLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int margin = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_12);
            ((ViewGroup.MarginLayoutParams) dragonHeadLayout.getLayoutParams()).leftMargin = margin;
            ((ViewGroup.MarginLayoutParams) dragonHeadLayout.getLayoutParams()).rightMargin = margin;
        }
        advancedText = (TextView) findViewById(R.id.txt_advanced);

        // These casts require margin-capable params, or they throw ClassCastException. The header
        // gets 14dp on each side, and the collapse icon and text each get 4dp on the left.
        ViewGroup.MarginLayoutParams headLayoutParams = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
        ViewGroup.MarginLayoutParams analysisCollapseIconParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.analysis_collapse_icon).getLayoutParams();
        ViewGroup.MarginLayoutParams analysisCollapseTextParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.analysis_collapse_text).getLayoutParams();
        if (headLayoutParams != null) {
            headLayoutParams.rightMargin = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_14);
            headLayoutParams.leftMargin = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_14);
        }
        if (analysisCollapseIconParams != null) {
            analysisCollapseIconParams.leftMargin = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_4);
        }
        if (analysisCollapseTextParams != null) {
            analysisCollapseTextParams.leftMargin = HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_4);
        }

        conceptRecycler = (RecyclerView) findViewById(R.id.recycler_concept_analysis);
        // With nested scrolling off, the list does not take part in nested scroll dispatch and
        // scrolls together with its parent container.
        conceptRecycler.setNestedScrollingEnabled(false);
        // Uses the inner adapter, so row count, collapsed state and tags come from this layout.
        adapter = new StockListAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        conceptRecycler.setLayoutManager(linearLayoutManager);
        conceptRecycler.setAdapter(adapter);
    }

    /**
     * Called from onActivity. It hides the list, header and more row and drops old dragon-head,
     * presenter and adapter data, so nothing stale shows until refreshView runs with new list
     * data.
     */
    private void resetViews() {
        CFGUtils.setVisibilityIfChanged(conceptRecycler, View.GONE);
        CFGUtils.setVisibilityIfChanged(moreLayout, View.GONE);
        CFGUtils.setVisibilityIfChanged(header, View.GONE);
        if (dragonHeadLayout != null) {
            dragonHeadLayout.reset();
        }
        if (presenter != null) {
            presenter.reset();//清空旧数据
        }
        if (adapter != null) {
            adapter.clearConceptModels();
        }
    }

    public boolean getConceptAnalysis() {
        return header.isConceptAnalysis;
    }

    public void notifyDataSetChanged() {
        // When rows exist, only their contents are rebound (for example, 5 rows gives positions 0
        // to 4); with no rows, a full notify is used.
        if (adapter.getItemCount() > 0) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    public void notifyDragonDataArrive(List<DragonHeadData> data) {
        dragonHeadLayout.setData(data);
    }


    public void notifyHQDataArrive(List<ComponentStockInfo> data) {
        // Rows are stored first; refreshView then shows the views that resetViews hid and rebinds
        // them.
        adapter.setStockList(data);
        refreshView();
    }

    /**
     * 刷新布局
     */
    public void refreshView() {
        CFGUtils.setVisibilityIfChanged(conceptRecycler, View.VISIBLE);
        CFGUtils.setVisibilityIfChanged(header, View.VISIBLE);
        CFGUtils.setVisibilityIfChanged(moreLayout, View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public static CFGPresent getPresenter(ComponentStockLayout layout) {
        return layout.presenter;
    }

    @Override
    public void notifyThemeChanged() {
        // Colours are applied first, then rows are rebound so the adapter draws them in the new
        // theme.
        applyTheme();
        notifyDataSetChanged();
    }

    @Override
    public void onActivity() {
        resetViews();
    }

    @Override
    public void onBackground() {
        // Pending list and dragon-head requests stop while the page is hidden; onForeground loads
        // the dragon-head table again.
        presenter.cancelRequest();
        dragonHeadLayout.stopRequest();
        setChildRelative(this, false);
    }

    @Override
    public void onClick(View v) {
        // Opens the full list page with the header's current sort written into hqStockInfo, so
        // that page starts in the same order. Nothing happens until a stock is known.
        if (v.getId() == R.id.more_layout) {
            if (hqStockInfo != null) {
                EQGotoFrameAction gotoFrameAction = new EQGotoFrameAction(1, 2560);
                int sortId = header.getSortId();
                int sortOrder = header.getSortOrder();
                hqStockInfo.setSortOrder(sortOrder);
                hqStockInfo.setmSortId(sortId);
                gotoFrameAction.setParam(new EQParam(1, hqStockInfo));
                gotoFrameAction.setAddToStackDirect(true);
                HqCoreUtils.gotoAction(gotoFrameAction);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        ThemeManager.addThemeChangeListener(this);
        // Width is forced to match the parent; when no params exist, new ones use match-parent
        // width and wrap-content height.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        setLayoutParams(params);
    }

    @Override
    public void onForeground() {
        if (mConceptAnalysisMap.size() > 0) {
            mConceptAnalysisMap.clear();
        }
        applyTheme();
        if (hqStockInfo != null) {
            // The first check wins; when neither check matches, the title and dragonHeaderCbas
            // keep their previous values.
            if (CFGUtils.isSupportedTab(hqStockInfo.mMarket, hqStockInfo.mStockCode)) {
                dragonHeaderCbas = "renqilong";
                advancedText.setText(getResources().getString(R.string.hx_hangqing_dragon_head_popularity));
            } else if (CFGUtils.isBlockStock(hqStockInfo.mMarket, hqStockInfo.mStockCode)) {
                dragonHeaderCbas = "hangyelong";
                advancedText.setText(getResources().getString(R.string.hx_hangqing_dragon_head_industry));
            }
        }

        setChildRelative(this, true);
        presenter.loadDragonHeadForStock();
        // The split line shows only outside concept-analysis mode, the same rule onHeaderChange
        // applies.
        CFGUtils.setVisibilityIfChanged(stockListSplit, header.isConceptAnalysis ? GONE : VISIBLE);
    }

    @Override
    public void onHeaderChange(boolean isConceptAnalysis) {
        // The argument is not read. header.isConceptAnalysis already holds the new mode, because
        // notifyCAStatusChange sets it before calling the listener. Margins are 12dp in concept
        // mode and 14dp otherwise.
        LinearLayout.LayoutParams params = (LayoutParams) conceptRecycler.getLayoutParams();
        if (params != null) {
            int margin = header.isConceptAnalysis ? HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_12) :
                    HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_14);
            params.leftMargin = params.rightMargin = margin;
        }
        // Rows are rebound on entering and on leaving concept-analysis mode; the adapter's
        // isCollapsed reads that mode from the header.
        adapter.notifyDataSetChanged();
        CFGUtils.setVisibilityIfChanged(stockListSplit, header.isConceptAnalysis ? GONE :
                VISIBLE);
    }

    @Override
    public void onRemove() {
        // Pairs with the registration in onFinishInflate.
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void onRequestRemove() {
        presenter.cancelRequest();
        dragonHeadLayout.stopRequest();
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        int type = eqParam.getValueType();
        // Only value types 1 and 21 are handled; any other type leaves hqStockInfo, the presenter
        // and the adapter unchanged.
        if (type == 1 || type == 21) {
            Object value = eqParam.getValue();
            if (value instanceof EQHQStockInfo) {
                hqStockInfo = (EQHQStockInfo) eqParam.getValue();
            } else if (value instanceof EQBasicStockInfo) {
                EQBasicStockInfo stockInfo = (EQBasicStockInfo) value;
                // A basic stock is wrapped in an EQHQStockInfo with the same name, code and
                // market.
                hqStockInfo = new EQHQStockInfo(stockInfo.mStockName, stockInfo.mStockCode, stockInfo.mMarket);
                hqStockInfo.setCtrlID(5022);
            } else {
                // Any other value clears the stock, which makes request and the more-row click do
                // nothing.
                hqStockInfo = null;
            }
            presenter.setStockInfo(hqStockInfo);
            // The adapter is null until initViews has run, so the stock reaches it only after
            // inflation.
            if (adapter != null) {
                adapter.setStockInfo2(hqStockInfo);
            }
        }
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {

    }

    @Override
    public void request() {
        // Nothing is requested without a stock.
        if (hqStockInfo == null) {
            return;
        }
        // Uses the header's current column and order; this call passes true as the third argument,
        // while header-driven sorts pass false.
        presenter.sortStocks(header.getSortId(), header.getSortOrder(), true);
    }


    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public View getScrollChild() {
        // Null until initViews has looked it up.
        return scrollView;
    }

    @Override
    public void onTabScrollChanged(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }

    public final void setChildRelative(ViewGroup viewGroup, boolean relative) {
    }

    /**
     * Adapter bound to the enclosing layout. It shows one row per stockList entry (zero when the
     * list is null) and uses the row position directly as the stock index. Collapsed state comes
     * from the header's mode and tag data from the presenter.
     */
    public class StockListAdapter extends CFGStockAdapter {

        public StockListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemCount() {
            return stockList == null ? 0 : stockList.size();
        }

        @Override
        public int getStockIndex(int position) {
            return position;
        }

        @Override
        public boolean isCollapsed() {
            return getHeader(ComponentStockLayout.this).isConceptAnalysis;
        }

        @Override
        public HashMap<String, StockTagData> getTagDataMap() {
            return getPresenter(ComponentStockLayout.this).getStockTags();
        }
    }


}
