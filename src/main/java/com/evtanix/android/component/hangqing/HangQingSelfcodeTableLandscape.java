/*
 * Shows the user's self-selected stocks as a column-draggable quote table, filling each row from
 * the latest table data or, when a row has none, from a local copy of the self-stock list and a
 * per-stock row cache. Requests are built from the active field ids held by SelfCodeSyncPCManager,
 * a column order string and, when enabled, explicit code and market lists. Replies pass through
 * doAfterReceiveData, which rebuilds the cache and may show a one-time guide popup. onForeground
 * recomputes the column indexes that name lookups depend on, while onBackground and onRemove save
 * the last top-of-list table on a worker thread. Long-pressing a row opens a popup that deletes
 * the stock or moves it to the top or bottom by sending a rebuilt order string.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.SelfCodeHeader;
import com.evtanix.android.component.draggablelist.ColumnDraggableListView;
import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.DraggableListViewItem;
import com.evtanix.android.component.draggablelist.SortItemDataState;
import com.evtanix.android.component.draggablelist.model.AndroidColumnDraggableTableModel;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.selfstock.HxSelfStockPropertyUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.android.service.SelfCodeSyncPCManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.widget.viewscroller.HXUIViewScroller;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.SelfStockGuideManager;
import com.evtanix.util.StockUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 自选股行情表格
 */
public class HangQingSelfcodeTableLandscape extends ColumnDraggableTable implements SelfStockChangeListener, HXUIViewScroller.InterceptTouchListener {

    public static final String TAG = "HangQingSelfcodeTableLandscape";

    /** 自选股 */
    public static final int SORT_FRAME_ID = 4052;

    /** 自选股 */
    public static final int REQUEST_FRAME_ID = 1264;

    /** 用于设置默认排序顺序 */
    public static final String DEFAULT_SORT_PARAM = "sortorder=0\nsortid=-1";

    /** 移到顶部 */
    public static final int MOVE_TO_TOP = 1;
    /** 移到底部 */
    public static final int MOVE_TO_BOTTOM = 2;
    public static final String LOGIN_SUFFIX = ".login";
    public static final int ROW_LIMIT = 10;
    /**
     * Threshold for the persisted guide counter: showGuidePopWindow returns early once the stored
     * count reaches this value, so with 1 the guide appears at most once across launches.
     */
    public static final int POP_UP_NOTICE_FLAG = 1;
    public static final String TIP = "landscape_tip";
    public static final int SHOW_POP_UP_NOTICE = 1;
    public static final int DISMISS_POP_UP_NOTICE = 2;
    /**
     * Delay after which PopDismissCallback closes the guide popup on its own if the user has not
     * tapped it.
     */
    public static final long POP_DISMISS_DELAY_MS = 4000;
    /** 涨跌幅所在列 */
    public static final int PERCENT_TYPE = 3;
    /** 代码 */
    public static final int CODE_FIELD_ID = 4;
    /**
     * Field id whose position in the active ids becomes priceColumnIndex; lookupStockName returns
     * the cell at that index.
     */
    public static final int PRICE_FIELD_ID = 55;
    /** 是否需要恢复到初始列表页面 */
    public static boolean needRestore = false;
    /** 是否显示引导弹窗 */
    public static boolean guideShown = false;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; the guide popup is only shown
     * while this is true.
     */
    public boolean attached = false;
    /**
     * True between onBackground and the next onForeground; it suppresses guide popups for data
     * that arrives while the page is hidden.
     */
    public boolean inBackground = false;
    public SelfCodeHeader header;
    /** 关联的滚动View */
    public HXUIViewScroller scroller;
    /** 编辑弹窗 */
    public PopupWindow editPopWindow;
    /**
     * Created anew by each showGuidePopWindow call, dismissed on tap, by PopDismissCallback, or in
     * onBackground.
     */
    public PopupWindow guidePopWindow;
    /** 数据的filed id */
    public int[] dataIds;
    /** 数据的展示字段名 */
    public String[] tableNames = null;
    /* 数据字段 */
    public StringBuilder columnOrder = new StringBuilder();
    /* 未排序状态 */
    public int unsortedState = -1;
    /**
     * Source of the active field ids and table names; onForeground compares its ids with dataIds
     * to decide whether cached rows are still valid.
     */
    public SelfCodeSyncPCManager selfCodeSyncPcManager;

    /* 缓存行数据 */
    public Map<String, CachedRow> rowCache = new HashMap<String, CachedRow>();
    /* 当前tab */
    public int currentFrameId;
    /* 当前tradeMode */
    public int tradeMode;
    /** 是否使用新版自选股UI */
    public boolean useNewUi = true;
    /** 最近一次返回的table数据 */
    public StuffTableStruct lastStuffTable;
    /**
     * Snapshot of the self-stock list copied under its lock by copyStockList, so row rendering and
     * sendStockListStruct work on a stable order.
     */
    public Vector<StockInfo> stockList = new Vector<>();
    public LayoutInflater inflater;

    /**
     * While true and no custom sort is active, onForeground feeds the saved table back through
     * receive; it stays true when stock groups are enabled, so that reload then repeats on every
     * foreground.
     */
    public boolean firstLoad = true;

    /**
     * Last touch X in this view, recorded by onTouch; -1 means no touch yet and makes the edit
     * popup centre on the screen instead.
     */
    public float lastTouchX = -1;

    /* 引导界面消失回调 */
    public PopDismissCallback dismissCallback;
    /** 底部登陆界面 */
    public View footerView;
    /**
     * Button inside footerView; it opens the self-stock page and is themed by applyLoginViewTheme.
     */
    public Button loginButton;
    /**
     * Captured in getFooterView and used by initView, onBackground and the footer handling; it
     * must be set before initView runs.
     */
    public ColumnDraggableListView listView;

    public HangQingSelfcodeTableLandscape(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers for self-stock changes; onRemove removes the same listener, so each attached
        // table receives selfStockChange and syncSelfStockSuccess callbacks until it is removed.
        SelfStockHelper.addListener(this);
        selfCodeSyncPcManager = SelfCodeSyncPCManager.getInstance(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataIds = selfCodeSyncPcManager.getActiveIds();
        tableNames = selfCodeSyncPcManager.getTableNames();
        // Field ids treated as filtered columns: the code id, 5, 34393 and 34338;
        // filterColumnIndexes then records the positions in dataIds holding any of them.
        mFilterIds = new ArrayList<>();
        mFilterIds.add(CODE_FIELD_ID);
        mFilterIds.add(5);
        mFilterIds.add(34393);
        mFilterIds.add(34338);
        // For example, if dataIds is {55, 4, 34338}, filterColumnIndexes becomes [1, 2]; a null id
        // array leaves it empty.
        if (dataIds != null) {
            int length = dataIds.length;
            for (int i = 0; i < length; i++) {
                if (mFilterIds.contains(dataIds[i])) {
                    filterColumnIndexes.add(i);
                }
            }
        }
        useNewUi = getResources().getBoolean(R.bool.selfstock_use_new_ui);
        // The overlay is enabled in landscape and whenever the old UI is in use; only the portrait
        // new-UI layout runs without it.
        if (!HqCoreUtils.isPortraitMode() || !useNewUi) {
            isShowOverlay = true;
        }
    }

    /**
     * Ensures a sort state exists for SORT_FRAME_ID so hasCustomSort and the base class always
     * find one; an existing state, including a user's chosen sort, is left untouched.
     */
    private void initSortData() {
        if (getSortStateData(SORT_FRAME_ID) == null) {
            addFrameSortData(SORT_FRAME_ID, new SortItemDataState(0, unsortedState, null, "sortid=-1\nsortorder=0"));
        }
    }

    /**
     * Reads the current page from the UI manager; when the manager or its page is missing, both
     * tradeMode and currentFrameId keep their previous values. Other page ids still update
     * currentFrameId but not tradeMode.
     */
    private void updateTradeMode() {
        IHXUiManager manager = HqCoreUtils.getCurUiManager2();
        if (manager == null || manager.getCurrentPage() == null) {
            return;
        }
        int pageId = manager.getCurrentPage().getId();
        switch (pageId) {
            case 2201:
                tradeMode = 1;
                break;
            case 2238:
                tradeMode = 3;
                break;
            default:
                break;
        }
        currentFrameId = pageId;
    }

    @Override
    public void createAndroidColumnDragableTableModel() {
        // Stays empty unless the current frame is 2201 or 2238 and the headers have changed, so in
        // every other case the new model gets no filtered column indexes.
        ArrayList<Integer> filterIndex = new ArrayList<>();
        int frameId = HqCoreUtils.getCurrentFrameId();
        if (frameId == 2201 || frameId == 2238) {
            SelfCodeSyncPCManager manager = SelfCodeSyncPCManager.getInstance(getContext());
            // Recomputing only when there is no model or its headers differ from the manager's
            // table names avoids rebuilding the filter list on every refresh of the same columns.
            if ((model == null || !Arrays.equals(model.headers, manager.getTableNames())) && mFilterIds != null) {
                int[] activeIds = manager.getActiveIds();
                for (int i = 0; i < activeIds.length; i++) {
                    if (mFilterIds.contains(activeIds[i])) {
                        filterIndex.add(i);
                    }
                }
            }
        }
        AndroidColumnDraggableTableModel newModel = new AndroidColumnDraggableTableModel(mBaseDataCollect.ctrlId, mBaseDataCollect.columnIds, mBaseDataCollect.tableHeaders, filterIndex);
        // The existing model is kept when isSameAs reports the new one equal, which preserves its
        // state such as the scroll position; otherwise the new model replaces it.
        if (model != null) {
            if (!newModel.isSameAs(model)) {
                model = newModel;
            }
        } else {
            model = newModel;
        }
    }

    /**
     * 更新数据
     *
     * @param sortId    排序字段
     * @param sortOrder 排序顺序
     */
    @Override
    public void dataSetChanged(int sortId, int sortOrder) {
        // Releases this table's self-stock helper instance before the base class re-sorts and
        // requests, the same release onBackground performs.
        SelfStockHelper.releaseInstance(getInstanceId());
        super.dataSetChanged(sortId, sortOrder);
    }

    @Override
    public void defaultRequest() {
        // Resets the horizontal column scroll and empties the adapter's model so stale rows are
        // not shown before the new reply arrives.
        setListViewXRestore();
        if (simpleListAdapter != null) {
            simpleListAdapter.clearModel();
        }
        requestData2();
    }

    @Override
    public void doAfterReceiveData(final StuffBaseStruct struct) {
        // The base class handles the reply first, so the model read below already reflects this
        // struct.
        super.doAfterReceiveData(struct);
        if (model != null) {
            if (model.getScrollPosition() == 0) {
                lastStuffTable = (StuffTableStruct) struct;
            }
            fillRowCache(model);
            // The guide is only offered when there is at least one row and the page is in the
            // foreground; with stock groups enabled the group guide manager is used instead of
            // this view's own popup.
            if (model.getRowCount() > 0 && !inBackground) {
                if (StockGroupManager.getInstance().isGroupEnabled()) {
                    SelfStockGuideManager.getInstance().showGuide();
                } else {
                    showGuidePopWindow();
                }
            }
        }
        // The empty-list layout update is posted to the global handler, so it runs after this
        // method returns rather than inside the data callback.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                setNormalAddStockLayoutVisible(struct);
            }
        });
    }

    /**
     * 初始化表格结构
     *
     * @see android.view.View#onFinishInflate()
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Keeps a typed reference to the base class header; later code assumes the inflated header
        // is a SelfCodeHeader.
        this.header = (SelfCodeHeader) super.header;
        setBackgroundColorId(R.color.hxui_color_28);
        setLongClickable(true);
        // Long presses go through ItemLongClickListener to handleItemLongClick, which opens the
        // edit popup.
        setOnDraggableListItemLongClickListener(new ItemLongClickListener());
        if (HqCoreUtils.isPortraitMode() && header != null) {
            header.setDefaultColor(
                    ThemeManager.getColor(getContext(), R.color.hxui_common_color_gray_a3a3a3));
        }
    }

    @Override
    public BaseDataCollect getBaseDataCollect() {
        // Also refreshes tradeMode and currentFrameId and ensures the default sort state, so the
        // descriptor returned below uses the current page.
        setNeedHeaderrestoreButton(true);
        updateTradeMode();
        initSortData();
        int[] dataIdList = dataIds;
        String[] tableNameList = tableNames;
        // In portrait with the new UI, the request uses the resource arrays of ids and names
        // instead of the manager's active ids; the landscape table keeps the full set.
        if (HqCoreUtils.isPortraitMode()) {
            if (useNewUi) {
                dataIdList = getContext().getResources().getIntArray(R.array.selfcode_vertical_screen_dataid_filter);
                tableNameList = getContext().getResources().getStringArray(R.array.selfcode_vertical_screen_tablenames_filter);
            }
        }
        return new BaseDataCollect(SORT_FRAME_ID, REQUEST_FRAME_ID, currentFrameId, tradeMode,
                dataIdList, tableNameList, DEFAULT_SORT_PARAM);
    }

    /**
     * 分别定制每一个item
     *
     * @param position:当前行号
     * @param convertView:当前行容器view，列表滚动时，该参数为用户需要设置数据的view，利用该view提升效率，如果为null，需要重新
     *                        inflate view，由于该类所在UI线程，改function不能嵌套进行耗时操作。
     * @param parent:当前行的父容器view。
     * @param model:当前显示的表格数据模型
     * @param defaultStrings
     * @param defaultColors
     * @return View
     */
    @Override
    public View getCustomItemView(int position, View convertView, ViewGroup parent,
                                  AndroidColumnDraggableTableModel model, String[] defaultStrings,
                                  int[] defaultColors) {
        // The model holds a window of rows starting at its scroll position, so the list position
        // is shifted into it: with scroll position 20, list position 25 maps to model row 5. With
        // no model the index stays 0.
        int modelPos = 0;
        if (model != null) {
            if (model.getScrollPosition() <= 0) {
                modelPos = position;
            } else {
                modelPos = position - model.getScrollPosition();
            }
        }
        DraggableListViewItem view;
        if (convertView == null) {
            if (inflater == null) {
                inflater = LayoutInflater.from(getContext());
            }
            view = (DraggableListViewItem) inflater.inflate(R.layout.column_draggable_list_item, null);
            // Portrait new-UI rows get custom fixed and scrolling item views, and the scrolling
            // one is told which column holds the change percentage.
            if (HqCoreUtils.isPortraitMode() && useNewUi) {
                view.setHangQingTableFixItem(new HangQingSelfCodeTableItem(getContext()));
                HangQingSelfCodeTableItem hangQingSelfCodeTableItem = new HangQingSelfCodeTableItem(getContext());
                hangQingSelfCodeTableItem.setZhangDieFuIndex(PERCENT_TYPE);
                view.setHangQingTableItem(hangQingSelfCodeTableItem);
            }
        } else {
            view = (DraggableListViewItem) convertView;
        }
        view.setFontType(mFontType);
        // A row with live data is drawn from the model; an out-of-window or missing row falls back
        // to the local stock list below.
        if (isValidRow(model, modelPos)) {
            String code = model.getCellValue(modelPos, 4);
            String marketId = model.getCellValue(modelPos, 34338);
            // When the reply has no market cell, the market is taken from the stock at the same
            // list position in stockList.
            if (TextUtils.isEmpty(marketId) && stockList.size() > position) {
                StockInfo stockInfo = stockList.get(position);
                if (stockInfo != null) {
                    if (!TextUtils.isEmpty("" + stockInfo.market)) {
                        marketId = "" + stockInfo.market;
                    }
                }
            }
            String[] values = model.getCellValues()[modelPos];
            int[] colors = model.getCellColors()[modelPos];
            // Only the percentage column is reformatted, adding a plus sign or normalising zero;
            // rows with fewer columns are left as they are.
            if (values != null && values.length > PERCENT_TYPE) {
                values[PERCENT_TYPE] = formatChangeValue(values[PERCENT_TYPE], PERCENT_TYPE);
            }
            view.setValues(values, colors, code, getColumnWidth(),
                    getFixColumnWidth(), model.getFilterIndex(),
                    model.getCellTypeAt(modelPos), marketId);
        } else {
            // Fallback path: nothing is drawn for positions beyond stockList; a null entry gets
            // the default strings with state 1.
            if (stockList != null && stockList.size() > position) {
                StockInfo stockInfo = stockList.get(position);
                if (stockInfo == null) {
                    view.setValues(defaultStrings, defaultColors, null, getColumnWidth(),
                            getFixColumnWidth(), filterColumnIndexes,
                            1, null);
                } else {
                    String code = stockInfo.code;
                    String stockName = stockInfo.name;
                    String marketId = "" + stockInfo.market;
                    // A missing name is looked up in the current model and written back to the
                    // stock entry only when the lookup found something other than "--".
                    if (TextUtils.isEmpty(stockName)) {
                        stockName = lookupStockName(this.model, code, marketId);
                        if (!"--".equals(stockName)) {
                            stockInfo.name = stockName;
                        }
                    }
                    String[] stringList = fillFirstColumn(defaultStrings, stockName);
                    String stockCodeAndMarketId = code + "_" + marketId;
                    // A cached row from an earlier reply is preferred over placeholders, so
                    // scrolling back to a row outside the current data window still shows its last
                    // values.
                    if (rowCache.get(stockCodeAndMarketId) != null) {
                        CachedRow cachedRow = rowCache.get(stockCodeAndMarketId);
                        String[] values = cachedRow.values;
                        int[] cachedColors = cachedRow.colors;
                        int stateIndex = cachedRow.stateIndex;
                        view.setValues(values, cachedColors, code, getColumnWidth(), getFixColumnWidth(),
                                filterColumnIndexes, stateIndex, marketId);
                    } else {
                        // With no cache entry, the row shows the defaults with the stock name
                        // placed in the first column.
                        view.setValues(stringList, defaultColors, code, getColumnWidth(),
                                getFixColumnWidth(), filterColumnIndexes,
                                1, marketId);
                    }
                }
            }
        }
        return view;
    }

    @Override
    public String getExtrRequestStr(boolean isDijiRefresh) {
        StringBuffer sb = new StringBuffer();
        sb.append("columnorder=");
        // Rebuilt on each call so the string matches the current dataIds; for ids {4, 55} this
        // part reads "columnorder=4|55|" followed by CRLF.
        buildColumnOrder();
        sb.append(columnOrder).append("\r\n");
        // The real-time parameter from resources is only added while no custom sort is active.
        if (!hasCustomSort()) {
            sb.append(getResources().getString(R.string.self_code_real_time_param));
        }
        if (HxSelfStockPropertyUtils.getInstance().hexinServerEnabled) {
            sb.append(getHexinServerParam());
        }
        return sb.toString();
    }

    /**
     * Builds explicit code and market lists from the self-stock list; for stocks A in market 1 and
     * B in market 2 it yields
     * "selfstockcustom=1\r\nstocklist=A|B|\r\nmarketlist=1|2|\r\nupdate=1".
     */
    public String getHexinServerParam() {
        StringBuffer sb = new StringBuffer();
        StringBuffer codes = new StringBuffer();
        StringBuffer markets = new StringBuffer();
        Vector<StockInfo> selfStocks = SelfStockHelper.getSelfStocks();
        if (selfStocks != null) {
            // Iterating a Vector is not covered by its own method locks, so the loop holds the
            // vector's monitor to keep the list from changing mid-iteration.
            synchronized (selfStocks) {
                for (StockInfo info : selfStocks) {
                    codes.append(info.code).append("|");
                    markets.append(info.market).append("|");
                }
            }
        }
        sb.append("selfstockcustom=1\r\nstocklist=").append(codes.toString()).append("\r\nmarketlist=")
                .append(markets.toString()).append("\r\nupdate=1");
        return sb.toString();
    }

    /**
     * Leaves the previous column order in place when dataIds is null or empty; otherwise it clears
     * the builder and joins each id with a trailing "|".
     */
    public final void buildColumnOrder() {
        if (dataIds != null && dataIds.length > 0) {
            columnOrder.delete(0, columnOrder.length());
            for (int i = 0; i < dataIds.length; i++) {
                columnOrder.append(dataIds[i]).append("|");
            }
        }
    }

    public void requestData2() {
        // Requests are only sent while the visible frame is the one captured by updateTradeMode,
        // so calls from callbacks that arrive after the user has left the page send nothing.
        if (HqCoreUtils.getCurrentFrameId() == currentFrameId) {
            String requestText = getRequestText(false);
            String request = HxSelfStockPropertyUtils.getInstance().hexinServerEnabled
                    ? requestText + getHexinServerParam() : requestText;
            HqCoreUtils.sendRequest(currentFrameId, REQUEST_FRAME_ID, getInstanceId(), request, true, false, dataIds, null, 1);
        }
    }

    @Override
    public void request() {
        requestData2();
    }

    /**
     * 列表条目点击事件
     *
     * @param view:点击的item view对象
     * @param position:item index
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored until both a model and a data descriptor exist.
        if (getModel() == null || getBaseBaseDataCollect() == null) {
            return;
        }
        DraggableListViewItem itemView = (DraggableListViewItem) view;
        EQBasicStockInfo stockInfo = itemView.getStockInfo();
        if (stockInfo != null) {
            String code = stockInfo.mStockCode;
            String marketId = stockInfo.mMarket;
            // Navigation only happens for rows present in the row cache, meaning the latest reply
            // contained that code and market; placeholder rows do nothing.
            if (rowCache.get(code + "_" + marketId) != null) {
                // tradeMode 1 goes to page 2205 and 3 to page 2215 through the helper for that
                // mode; any other mode does not navigate but still stores the stock.
                switch (tradeMode) {
                    case 1:
                        perforOnItemClick(position, 2205, view, stockInfo, marketId);
                        break;
                    case 3:
                        performOnItemClickGG(position, 2215, view, stockInfo);
                        break;
                    default:
                        break;
                }
                SelfStockHelper.storeStock(stockInfo);
            }
        }
    }

    public void perforOnItemClick(int position, int corePageId, View view, EQBasicStockInfo stockInfo, String marketId) {
        if (stockInfo == null) {
            return;
        }
        // The stock list is saved before the jump so the destination page receives the list and
        // the clicked row index.
        saveStockListStruct(position, getModel());
        EQAction action = new EQGotoUnknownFrameAction(1, corePageId, (byte) 1, marketId);
        EQGotoParam param = new EQGotoParam(1, stockInfo);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Without a custom sort and with a local list, the saved list follows the user's own
     * self-stock order; a custom sort or an empty local list defers to the base class, which uses
     * the model.
     */
    @Override
    public void saveStockListStruct(int position, AndroidColumnDraggableTableModel models) {
        if (!hasCustomSort() && stockList.size() > 0) {
            sendStockListStruct(position, models);
        } else {
            super.saveStockListStruct(position, models);
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        SelfStockHelper.removeListener(this);
        cacheStuffTable();
        if (HqCoreUtils.isPortraitMode()) {
            rowCache.clear();
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        super.onTouch(event);
        if (event != null) {
            // Kept for showEditPopWindow, which centres the edit popup horizontally on this X.
            lastTouchX = event.getX();
        }
    }

    /**
     * 当前帧生命周期结束
     */
    @Override
    public void onBackground() {
        super.onBackground();
        // Marking the page as background first stops later replies from opening the guide; the
        // rest closes popups, stops list scrolling and detaches from the scroller so no touches
        // are intercepted while hidden.
        inBackground = true;
        SelfStockHelper.releaseInstance(this.getInstanceId());
        cacheStuffTable();
        SimpleListAdapter adapter = getSimpleListAdapter();
        if (adapter != null) {
            adapter.resetOverlays();
        }
        if (editPopWindow != null && editPopWindow.isShowing()) {
            editPopWindow.dismiss();
        }
        if (guidePopWindow != null && guidePopWindow.isShowing()) {
            guidePopWindow.dismiss();
        }
        SelfStockGuideManager.getInstance().dismissGuide();
        if (listView != null) {
            listView.finishScroll();
        }
        if (scroller != null) {
            scroller.removeInterceptTouchListener();
        }
    }

    /**
     * 当前帧生命周期启动，foreground
     */
    @Override
    public void onForeground() {
        // Column widths and the footer state are reset before anything else, because the code
        // below and the base class draw with them.
        super.initColumnWidth();
        initView();
        if (needRestore) {
            setListViewXRestore();
            needRestore = false;
        }
        // When the active field ids differ from the ones in use, cached rows and the saved table
        // no longer match the columns, so both are dropped.
        int[] ids = selfCodeSyncPcManager.getActiveIds();
        if (!Arrays.equals(ids, dataIds)) {
            rowCache.clear();
            lastStuffTable = null;
        }
        dataIds = selfCodeSyncPcManager.getActiveIds();
        tableNames = selfCodeSyncPcManager.getTableNames();
        // Records where the price id, the code id and 34338 sit in the active ids; lookupStockName
        // needs all three indexes and returns "--" while any is still -1.
        if (dataIds != null) {
            for (int i = 0; i < dataIds.length; i++) {
                if (dataIds[i] == PRICE_FIELD_ID) {
                    priceColumnIndex = i;
                } else if (dataIds[i] == CODE_FIELD_ID) {
                    codeColumnIndex = i;
                } else if (dataIds[i] == 34338) {
                    marketColumnIndex = i;
                }
            }
        }
        // In portrait with the new UI the request uses the vertical-screen id array, so the
        // indexes are recomputed against that array and replace the ones above.
        if (HqCoreUtils.isPortraitMode() && useNewUi) {
            int [] array = getContext().getResources().getIntArray(R.array.selfcode_vertical_screen_dataid_filter);
            for (int i = 0; i < array.length; i++) {
                if (array[i] == PRICE_FIELD_ID) {
                    priceColumnIndex = i;
                } else if (array[i] == CODE_FIELD_ID) {
                    codeColumnIndex = i;
                } else if (array[i] == 34338) {
                    marketColumnIndex = i;
                }
            }
        }
        // inBackground is cleared before the base class foreground call so data arriving from it
        // may show the guide.
        inBackground = false;
        super.onForeground();
        copyStockList();
        // Without a custom sort, the saved table is replayed through receive on first load so rows
        // appear before the network reply.
        if(!hasCustomSort()) {
            if (firstLoad) {
                if (!StockGroupManager.getInstance().isGroupEnabled()) {
                    firstLoad = false;
                }
                StuffTableStruct stuffTableStruct = SelfStockHelper.loadSelfStockTable();
                if (stuffTableStruct != null) {
                    this.receive(stuffTableStruct);
                }
            }
        }
        // Theme colours are reapplied on every foreground; in portrait the top header divider is
        // hidden and the bottom one recoloured.
        if (header != null) {
            header.setBackgroundColor(
                    ThemeManager.getColor(getContext(), R.color.hxui_color_28));
            if (HqCoreUtils.isPortraitMode() ) {
                View topDivider = header.findViewById(R.id.top_divider);
                View bottomDivider = header.findViewById(R.id.bottom_divider);
                if (topDivider != null) {
                    topDivider.setVisibility(GONE);
                }
                if (bottomDivider != null) {
                    bottomDivider.setBackgroundColor(
                            ThemeManager.getColor(getContext(), R.color.hxui_color_22));
                }
            }
        }
        if (listview != null) {
            listview.setBackgroundColor(
                    ThemeManager.getColor(getContext(), R.color.hxui_color_28));
            if (HqCoreUtils.isPortraitMode() ) {
                listview.setDividerHeight(0);
            }
        }
        // Registers this table with the enclosing scroller so isNeedInterceptTouchEvent is
        // consulted; onBackground removes it again.
        if (scroller != null) {
            scroller.visibleChanged(true);
            scroller.setInterceptTouchListener(this);
        }
        View topSpace = findViewById(R.id.top_sapce);
        if (topSpace != null) {
            topSpace.setBackgroundColor(
                    ThemeManager.getColor(getContext(), R.color.hxui_color_23));
        }
    }

    /**
     * Routes list long presses to handleItemLongClick; returning true consumes the event so no
     * click follows.
     */
    public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return handleItemLongClick(view, position);
        }
    }

    /**
     * Returns true only when a model exists, the position is non-negative and the row view carries
     * stock info, in which case the edit popup is shown.
     */
    public boolean handleItemLongClick(View view, int position) {
        AndroidColumnDraggableTableModel model = getModel();
        if (model != null && position >= 0 && view instanceof DraggableListViewItem) {
            DraggableListViewItem itemView = (DraggableListViewItem) view;
            EQBasicStockInfo stockInfo = itemView.getStockInfo();
            if (stockInfo != null) {
                showEditPopWindow(view, stockInfo, position);
                return true;
            }
        }
        return false;
    }

    /**
     * True when the anchor's top on screen plus 10 pixels is at least the popup height; it reads
     * editPopWindow, so the popup must already exist.
     */
    public final boolean isAnchorNearBottom(View v) {
        int[] location = {0, 0};
        v.getLocationOnScreen(location);
        if (location[1] + 10 >= editPopWindow.getHeight()) {
            return true;
        }
        return false;
    }

    public void showEditPopWindow(View contentView, final EQBasicStockInfo stockInfo, final int position) {
        // The popup is created lazily on first use and reused afterwards; the listeners below are
        // replaced on every show so they act on the pressed stock.
        if (editPopWindow == null) {
            createEditPopWindow();
        }
        if (stockInfo == null || !stockInfo.isStockCodeValiable()) {
            Logger.withTag(TAG).log("stockInfo is null or stockcode is invaliable when showSelfcodeEditPopWindow()");
            return;
        }
        View rootView = editPopWindow.getContentView();
        if (rootView == null) {
            Logger.withTag(TAG).log("rootView is null when showSelfcodeEditPopWindow()");
            return;
        }
        rootView.setBackgroundResource(R.drawable.selfcode_edit_pop_bg);
        TextView deleteTxt = (TextView) rootView.findViewById(R.id.selfcode_edit_delete);
        TextView totopTxt = (TextView) rootView.findViewById(R.id.selfcode_edit_totop);
        TextView tobottomTxt = (TextView) rootView.findViewById(R.id.selfcode_edit_tobottom);
        deleteTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow(editPopWindow);
                // The delete entry passes frame 2201 and -1 with the stock's code and market to
                // SelfStockHelper.addStockToFrame.
                SelfStockHelper.addStockToFrame(2201, -1, stockInfo.mStockCode, stockInfo.mMarket);
            }
        });
        totopTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow(editPopWindow);
                // A null order, for example when the stock is not in the self-stock list, skips
                // the server sync, but the header sort is still reset.
                String order = buildMoveOrder(stockInfo, position, MOVE_TO_TOP);
                if (!TextUtils.isEmpty(order)) {
                    SelfStockOperationHelper.getInstance().syncCodesToServer(order);
                }
                resetHeaderOrder();
            }
        });
        tobottomTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow(editPopWindow);
                String order = buildMoveOrder(stockInfo, position, MOVE_TO_BOTTOM);
                if (!TextUtils.isEmpty(order)) {
                    SelfStockOperationHelper.getInstance().syncCodesToServer(order);
                }
                resetHeaderOrder();
            }
        });
        // Horizontal placement: with a 1080 px screen and a 300 px popup, the default x is 390; a
        // touch at x 100 gives -50, clamped to 0, and a touch at 1000 gives 850, clamped to 780.
        int center = ScreenUtils.getScreenWidth() / 2;
        int right = ScreenUtils.getScreenWidth() - editPopWindow.getWidth();
        int xAdded = center - editPopWindow.getWidth() / 2;
        if (lastTouchX != -1) {
            xAdded = (int) lastTouchX - editPopWindow.getWidth() / 2;
        }
        xAdded = Math.min(xAdded, right);
        xAdded = Math.max(xAdded, 0);
        // A negative y offset of popup height plus row height lifts the popup above the row, less
        // 20 px, or less 10 px when isAnchorNearBottom holds.
        int height = editPopWindow.getHeight() + contentView.getHeight();
        if (!isAnchorNearBottom(contentView)) {
            height = height - 20;
        } else {
            height = height - 10;
        }
        editPopWindow.showAsDropDown(contentView, xAdded, -height);
    }

    /**
     * Safe to call with a null or already closed window; only a showing window is dismissed.
     */
    public void dismissPopWindow(PopupWindow popupWindow) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * 生成移动后的排序串，格式为 代码|代码|...,市场|市场|...
     */
    public String buildMoveOrder(EQBasicStockInfo stockInfo, int index, int type) {
        // Every stock except the selected one is copied in order into a code list and a market
        // list; a market of 0 is written as an empty entry.
        if (stockInfo != null && !TextUtils.isEmpty(stockInfo.mStockCode)) {
            Vector<StockInfo> selfStocks = SelfStockHelper.getSelfStocks();
            if (selfStocks == null || selfStocks.size() <= 0) {
                return null;
            }
            StringBuffer sb = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();
            int size = selfStocks.size();
            boolean flag = false;
            for (int i = 0; i < size; i++) {
                StockInfo info = selfStocks.get(i);
                if (info == null) {
                    continue;
                }
                // A stock counts as the selected one when its code matches and either its market
                // is valid and equal, or its market is not valid and its list index equals the
                // pressed position.
                if (TextUtils.isEmpty(stockInfo.mStockCode) || !TextUtils.equals(stockInfo.mStockCode, info.code)
                        || (HqCoreUtils.isValidMarketId("" + info.market) && !TextUtils.equals(stockInfo.mMarket, "" + info.market))
                        || (!HqCoreUtils.isValidMarketId("" + info.market) && i != index)) {
                    sb.append(info.code).append("|");
                    sb2.append(info.market != 0 ? "" + info.market : "").append("|");
                } else {
                    flag = true;
                }
            }
            // Nothing is returned unless the selected stock was found and at least one other stock
            // remains. With A(1), B(2), C(3) and B chosen, top gives "B|A|C|,2|1|3|" and bottom
            // gives "A|C|B|,1|3|2".
            if (sb.length() > 0 && flag) {
                if (type == MOVE_TO_BOTTOM) {
                    sb.append(stockInfo.mStockCode).append("|");
                    sb.append(",").append(sb2).append(stockInfo.mMarket);
                } else {
                    sb.append(",").append(stockInfo.mMarket).append("|").append(sb2);
                    sb.insert(0, stockInfo.mStockCode + "|");
                }
                return sb.toString();
            }
        }
        return null;
    }

    public void setNeedHeaderreEditButton(boolean needHeaerEdit) {
        if (header != null && HqCoreUtils.isPortraitMode()) {
            header.setEditButtonVisibility(needHeaerEdit);
        }
    }

    /**
     * Has a side effect: each call turns custom item views on, and a custom sort in landscape
     * turns them off again.
     */
    public boolean hasCustomSort() {
        setNeedCustomItemView(true);
        if (getSortStateData(SORT_FRAME_ID) != null) {
            SortItemDataState stateData = getSortStateData(SORT_FRAME_ID);
            // Any stored sort id other than unsortedState counts as a custom sort.
            if (stateData.getSortId() != unsortedState) {
                if (!HqCoreUtils.isPortraitMode()) {
                    setNeedCustomItemView(false);
                }
                return true;
            }
        }
        return false;
    }

    public void createEditPopWindow() {
        editPopWindow = new PopupWindow(getContext());
        editPopWindow.setFocusable(true);
        // A PopupWindow needs a non-null background drawable for outside touches to close it, so
        // an empty bitmap drawable is set.
        editPopWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        editPopWindow.setOutsideTouchable(true);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_selfcode_edit_pop_layout, null);
        // This WRAP_CONTENT width is replaced by the dimension width set below, so the popup ends
        // up with the fixed size from resources.
        editPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = getResources().getDimensionPixelSize(R.dimen.selfcode_edit_pop_width);
        int height = getResources().getDimensionPixelSize(R.dimen.selfcode_edit_pop_height);
        editPopWindow.setHeight(height);
        editPopWindow.setWidth(width);
        editPopWindow.setContentView(contentView);
    }

    @Override
    public void selfStockChange(boolean isAddSelfStock, StockInfo stockInfo) {
        // Both self-stock callbacks post to the UI handler so the list copy and request run on
        // that thread; with no handler the change is ignored.
        if (getUIHandler() != null) {
            getUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    reloadStockList(HangQingSelfcodeTableLandscape.this);
                    requestData2();
                }
            });
        }
    }

    /**
     * Static wrapper used from the posted runnables to refresh the local stock list copy.
     */
    public static void reloadStockList(HangQingSelfcodeTableLandscape tableLandscape) {
        tableLandscape.copyStockList();
    }

    @Override
    public void syncSelfStockSuccess() {
        if (getUIHandler() != null) {
            getUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    reloadStockList(HangQingSelfcodeTableLandscape.this);
                    requestData2();
                }
            });
        }
    }

    /**
     * Clears the cache first, so it holds only rows from the latest reply; rows missing a code or
     * market are skipped and cannot be clicked through.
     */
    public final void fillRowCache(AndroidColumnDraggableTableModel model) {
        rowCache.clear();
        for (int i = 0; i < model.getRowCount(); i++) {
            String stockCode = model.getCellValue(i, 4);
            String marketId = model.getCellValue(i, 34338);
            if (stockCode == null || marketId == null) {
                continue;
            }
            CachedRow cachedRow = new CachedRow();
            cachedRow.values = model.getCellValues()[i];
            cachedRow.colors = model.getCellColors()[i];
            cachedRow.stateIndex = model.getCellTypeAt(i);
            cachedRow.marketId = marketId;
            rowCache.put(stockCode + "_" + marketId, cachedRow);
        }
    }

    /**
     * Replaces the local list under the shared vector's lock; a null source leaves the previous
     * copy unchanged.
     */
    public final void copyStockList() {
        Vector<StockInfo> selfStocks = SelfStockHelper.getSelfStocks();
        if (selfStocks != null) {
            synchronized (selfStocks) {
                stockList.clear();
                stockList.addAll(selfStocks);
            }
        }
    }

    /**
     * For logged-in users the login footer is hidden and removed; footerView and listView must
     * already be set by getFooterView.
     */
    public void initView() {
        if (!SelfStockHelper.isGuestUser()) {
            footerView.setVisibility(View.GONE);
            listView.removeFooterView(footerView);
            listView.setFooterDividersEnabled(true);
        }
    }

    public void resetHeaderOrder() {
        if (header != null) {
            header.resetOrder();
        }
    }

    /**
     * The field is read into a local before posting, so a later reassignment does not change what
     * the worker thread writes; a null table writes nothing.
     */
    public final void cacheStuffTable() {
        final StuffTableStruct table = lastStuffTable;
        HexinThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (table != null) {
                    SelfStockHelper.saveSelfStockData(table.getCacheBuffer());
                }
            }
        });
    }

    /**
     * One cached row: its cell values, colours, state index passed to the row view, and market id.
     */
    public class CachedRow {
        public String[] values;
        public int[] colors;
        public int stateIndex;
        public String marketId;
    }

    /**
     * Only the percentage type is changed: "1.23%" becomes "+1.23%", any zero value such as "0"
     * becomes "0.00%", and signed, empty or non-numeric values such as "--" are returned
     * unchanged.
     */
    public final String formatChangeValue(String value, int type) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }

        if (type == PERCENT_TYPE) {
            String percent = value;
            if (percent.endsWith("%")) {
                percent = percent.substring(0, percent.length() - 1);
            }
            if (!RegexUtils.isNumber(percent) || percent.startsWith("-") || percent.startsWith("+")) {
                return value;
            }
            if (Double.parseDouble(percent) == 0) {
                value = "0.00%";
            } else {
                value = "+" + value;
            }
        }
        return value;
    }

    /**
     * A row is drawable only when it lies inside the model's row count and the value and colour
     * arrays exist with equal lengths.
     */
    public final boolean isValidRow(AndroidColumnDraggableTableModel model, int modelPos) {
        return model != null && modelPos >= 0 && modelPos < model.getRowCount() &&
                model.getCellValues() != null && model.getCellColors() != null &&
                model.getCellValues().length == model.getCellColors().length;
    }

    /**
     * Writes the name into the caller's default array in place when it has entries; otherwise
     * builds a new array sized to dataIds with the name first and "--" in the rest.
     */
    public final String[] fillFirstColumn(String[] defaultStrings, String stockName) {
        String[] stringList;
        if (defaultStrings != null && defaultStrings.length > 0) {
            defaultStrings[0] = stockName;
            stringList = defaultStrings;
        } else {
            stringList = new String[dataIds.length];
            for (int i = 0; i < dataIds.length; i++) {
                if (i == 0) {
                    stringList[i] = stockName;
                } else {
                    stringList[i] = "--";
                }
            }
        }
        return stringList;
    }

    /**
     * Positions of the price, code and 34338 ids in the active columns, set in onForeground; -1
     * means not found and disables name lookup.
     */
    public int codeColumnIndex = -1;
    public int priceColumnIndex = -1;
    public int marketColumnIndex = -1;
    /**
     * Positions of the filtered field ids within dataIds, filled once in the constructor and
     * passed to fallback rows.
     */
    public ArrayList<Integer> filterColumnIndexes = new ArrayList<>();

    /**
     * 根据代码和市场在表格数据中查找股票名称，找不到时返回"--"
     */
    public final String lookupStockName(AndroidColumnDraggableTableModel model, String code, String marketId) {
        // Returns "--" when the model has no rows, the code is null or any of the three column
        // indexes is unknown.
        String name = "--";
        if (model == null || model.getCellValues() == null || model.getCellValues().length == 0
                || code == null || codeColumnIndex == -1 || priceColumnIndex == -1 || marketColumnIndex == -1) {
            return name;
        }
        // Rows whose length differs from dataIds are skipped; the first matching row wins and its
        // cell at priceColumnIndex is returned. A valid market id must also match, while an
        // invalid one matches by code alone.
        for (String[] tempLine : model.getCellValues()) {
            if (HqCoreUtils.isValidMarketId(marketId)) {
                if (tempLine.length == dataIds.length &&
                        code.equals(tempLine[codeColumnIndex]) &&
                        marketId.equals(tempLine[marketColumnIndex])) {
                    return tempLine[priceColumnIndex];
                }
            } else {
                if (tempLine.length == dataIds.length &&
                        code.equals(tempLine[codeColumnIndex])) {
                    return tempLine[priceColumnIndex];
                }
            }
        }
        return name;
    }

    public final void sendStockListStruct(int row, AndroidColumnDraggableTableModel model) {
        // Only builds the list without a custom sort and with a non-empty local list, so the saved
        // order is the user's own order.
        if (hasCustomSort() || stockList.size() <= 0) {
            return;
        }
        List nameList = new List();
        List codeList = new List();
        List marketIdsList = new List();
        new ArrayList<>();
        for (int i = 0; i < stockList.size(); i++) {
            StockInfo info = stockList.get(i);
            if (info == null) {
                continue;
            }
            String code = info.code;
            int marketId = info.market;
            String realTimeName = lookupStockName(model, code, "" + marketId);
            // Missing names ("--", null, empty or "null") are replaced by the looked-up name,
            // which is stored back when real; a different real name also updates the matching
            // record in SelfStockHelper.
            if ("--".equals(info.name) || info.name == null || "".equals(info.name) || "null".equals(info.name)) {
                nameList.add(realTimeName);
                if (!"--".equals(realTimeName)) {
                    info.name = realTimeName;
                }
            } else {
                if (!TextUtils.equals(info.name, realTimeName) && !TextUtils.isEmpty(realTimeName) && !"null".equals(realTimeName) && !"--".equals(realTimeName)) {
                    EQBasicStockInfo infoItem = SelfStockHelper.findStock(new EQBasicStockInfo(info.name, info.code, "" + info.market));
                    if (infoItem != null) {
                        infoItem.mStockName = realTimeName;
                    }
                    nameList.add(realTimeName);
                } else {
                    nameList.add(info.name);
                }
            }
            // Code, name and market lists are filled in step, so entry i of each describes the
            // same stock and null entries are skipped in all three.
            codeList.add(info.code);
            if (TextUtils.isEmpty("" + info.market)) {
                String marketIdTemp = SelfStockHelper.findStockCode(info.code);
                if (marketIdTemp == null) {
                    marketIdTemp = "";
                }
                marketIdsList.add(marketIdTemp);
            } else {
                marketIdsList.add("" + info.market);
            }
        }
        TitleLabelListStruct struct = new TitleLabelListStruct();
        struct.setStockListIndex(row);
        struct.setStockNameList(nameList);
        struct.setStockCodeList(codeList);
        struct.setStockMarketIdList(marketIdsList);
        // The same-market flag comes from checking that all neighbouring market ids are equal.
        struct.setSameMarket(StockUtils.isAllAdjacentEqual(marketIdsList));
        HqCoreUtils.saveTitleLabelList(struct);

    }

    /**
     * The first row of the input holds codes and the optional second holds markets, both joined
     * with "|". A null input gives two empty strings, while an empty input or empty first row
     * gives null.
     */
    public String[] getReqStr(String[][] cellValues) {
        if (cellValues == null) {
            return new String[]{"", ""};
        }
        StringBuilder stockReq = new StringBuilder();
        StringBuilder stockMarkets = new StringBuilder();
        if (cellValues.length == 0) {
            return null;
        }

        String[] valueStackCodes = cellValues[0];
        String[] valueStackMarkets = null;
        if (cellValues.length > 1) {
            valueStackMarkets = cellValues[1];
        }

        if (valueStackCodes == null || valueStackCodes.length <= 0) {
            return null;
        }
        for (int i = 0; i < valueStackCodes.length; i++) {
            stockReq.append(valueStackCodes[i]).append("|");
            if (valueStackMarkets != null) {
                stockMarkets.append(valueStackMarkets[i]).append("|");
            }
        }
        return new String[]{stockReq.toString(), stockMarkets.toString()};
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Finds the enclosing scroller once attached, since the view parents are only available at
        // this point.
        findScroller(getParent());
    }

    /**
     * Walks up the parents recursively and keeps the first HXUIViewScroller; when none exists,
     * scroller keeps its previous value.
     */
    public final void findScroller(ViewParent tempParent) {
        if (tempParent == null) {
            return;
        }
        if (tempParent instanceof HXUIViewScroller) {
            scroller = (HXUIViewScroller) tempParent;
        } else {
            findScroller(tempParent.getParent());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * During a move, a drag to the right is claimed only while the row is scrolled horizontally
     * and a drag to the left only while more can be scrolled; other actions always pass this
     * check. The touch must also fall in the hit rectangle, which getHitRect reports in the
     * parent's coordinates.
     */
    @Override
    public boolean isNeedInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        boolean interceptToLeft = true;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (getListView().isDragToRight) {
                interceptToLeft = getListView().getMoveItemScrollX() != 0;
            } else if (getListView().isDragToLeft) {
                interceptToLeft = getListView().getAvailableToScroll() != 0;
            }
        }
        Rect rect = new Rect();
        getHitRect(rect);
        boolean isContainsTouchPoint = rect.contains(x, y);
        return isContainsTouchPoint && interceptToLeft;
    }

    /**
     * True unless the parent container's multi-direction sliding drawer is open; parents of any
     * other type always allow it.
     */
    public boolean isParentAllow2Open() {
        ViewParent parent = getParent();
        if (parent instanceof HangQingSelfCodeTableContainer) {
            HangQingSelfCodeTableContainer container = (HangQingSelfCodeTableContainer) parent;
            boolean isAll2Open = !container.isMultiDirectionSlidingDrawerOpen();
            return isAll2Open;
        }
        return true;
    }

    /**
     * Posted with POP_DISMISS_DELAY_MS to close the guide automatically; the dismiss listener
     * removes it if the guide closes earlier.
     */
    public class PopDismissCallback implements Runnable {
        @Override
        public void run() {
            dismissPopWindow(guidePopWindow);
        }
    }

    public void showGuidePopWindow() {
        if (guideShown || !attached || inBackground || !isParentAllow2Open()) {
            return;
        }
        guideShown = true;
        // The counter is persisted, so the guide stops appearing once the stored count reaches
        // POP_UP_NOTICE_FLAG; it is incremented only after the popup has been shown.
        int curTime = HQSPConfig.getInt("_sp_selfstock_xw_tip", "sp_key_show_selfcode_guide", 0);
        if (curTime >= POP_UP_NOTICE_FLAG) {
            return;
        }
        if (guidePopWindow != null && guidePopWindow.isShowing()) {
            return;
        }
        int showTime = curTime + 1;
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        guidePopWindow = new PopupWindow(getContext());
        guidePopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        guidePopWindow.setWidth(width);
        guidePopWindow.setFocusable(true);
        guidePopWindow.setOutsideTouchable(true);
        guidePopWindow.setBackgroundDrawable(new BitmapDrawable());
        RelativeLayout content = new RelativeLayout(getContext());
        content.setBackgroundResource(R.drawable.ggqq_yindao_bg);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView guide = new ImageView(getContext());
        int popHeight = getResources().getDimensionPixelSize(R.dimen.selfcode_guide_pop_height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, popHeight);
        // The guide image is placed vertically at the offset from getGuidePopWindowStartOffsetY
        // inside a full-screen popup.
        guide.setY(getGuidePopWindowStartOffsetY());
        guide.setBackgroundResource(R.drawable.selfcode_edit_guide_image);
        content.addView(guide, params);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow(guidePopWindow);
            }
        });
        content.setContentDescription(getContext().getString(R.string.special_window_close));
        // Dismissing by tap or outside touch cancels the pending auto-dismiss so it does not fire
        // later on a new popup.
        guidePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                removeCallbacks(dismissCallback);
            }
        });
        guidePopWindow.setContentView(content);
        guidePopWindow.showAtLocation(this, Gravity.CENTER, 0, 0);
        HQSPConfig.putInt("_sp_selfstock_xw_tip", "sp_key_show_selfcode_guide", showTime);
        this.dismissCallback = new PopDismissCallback();
        postDelayed(this.dismissCallback, POP_DISMISS_DELAY_MS);
    }

    /**
     * Sums five dimensions: header height, one cell height, the guide offset, a 56 dp margin and a
     * 48 dp bar height.
     */
    public int getGuidePopWindowStartOffsetY() {
        int guideOffsetY = getResources().getDimensionPixelSize(R.dimen.selfcode_guide_offsety);
        int tabBarHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_48);
        int nestMarginBottom = getResources().getDimensionPixelSize(R.dimen.hxui_dp_56);
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.dragablelist_header_height);
        int minHeight = getResources().getDimensionPixelSize(R.dimen.dragablelist_cell_height);
        int currentY = headerHeight + minHeight + guideOffsetY + nestMarginBottom + tabBarHeight;
        return currentY;
    }

    /**
     * Reads footerView and loginButton, so it only works after getFooterView has built them.
     */
    public void applyLoginViewTheme() {
        View line = footerView.findViewById(R.id.login_layout_divide);
        line.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hx_base_list_divide_color));
        loginButton.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.selfcode_rect_white_bg));
        loginButton.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_dark_color));
        TextView loginTips = (TextView) footerView.findViewById(R.id.login_tips);
        loginTips.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_base_text_light_color));
    }

    @Override
    public View getFooterView() {
        // Also captures the list view for later footer removal; the footer starts hidden with
        // footer dividers off until initView decides for logged-in users.
        listView = getListView();
        footerView = View.inflate(getContext(), R.layout.selfcode_login_view, null);
        loginButton = (Button) footerView.findViewById(R.id.login_button);
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SelfStockHelper.openSelfStockPage();
            }
        });
        listView.setFooterDividersEnabled(false);
        footerView.setVisibility(View.GONE);
        return footerView;
    }

    public static boolean isNeedRestore() {
        return needRestore;
    }

    public static void setNeedRestore(boolean needRestore) {
        HangQingSelfcodeTableLandscape.needRestore = needRestore;
    }

    /**
     * Treated as empty unless the data is a table with at least one row; the result is passed to a
     * parent HangQingSelfCodeTableContainer and ignored for any other parent.
     */
    public void setNormalAddStockLayoutVisible(StuffBaseStruct data) {
        boolean isEmpty = true;
        if (data instanceof StuffTableStruct) {
            StuffTableStruct table = (StuffTableStruct) data;
            int row = table.getRow();
            isEmpty = row > 0 ? false : true;
        }
        ViewParent parent = getParent();
        if (parent instanceof HangQingSelfCodeTableContainer) {
            HangQingSelfCodeTableContainer container = (HangQingSelfCodeTableContainer) parent;
            container.setNormalAddStockLayoutVisible(isEmpty);
        }
    }
}
