/*
 * Shows a stock's related-stock list as a table of up to 20 rows, fetched from the network and
 * sorted by the sort id and order of the selected tab in a nearby NavigationTab. parseRuntimeParam
 * sets stockInfo, onForeground picks the request id, column set and tab, request() sends a query
 * built by getRequestText, and receive() turns the returned StuffTableStruct into a TableModel2
 * that TableAdapter2 renders row by row. Tab switches arrive through onTabChange, which saves the
 * tab, swaps the column ids and requests again. Clicking a row saves the loaded list as a title
 * label list and opens the clicked stock.
 */
package com.evtanix.android.component.fenshitab.component.cfg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.ListStateStruct;
import com.evtanix.android.component.fenshitab.FenshiFrameLayout;
import com.evtanix.android.component.fenshitab.TabLayout;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.framework.provider.ui.ISavePageState;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.SimpleTable;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.EQHQStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

/**
 * 个股表格
 */
public class HangQingCFGGGTable extends SimpleTable implements Component, TabNetWorkClient, AdapterView.OnItemClickListener,
        ISavePageState,INaviTabPresent {

    /**
     *  特殊要展示的tab，成交额tab
     */
    public static final int SPECIAL_TAB_INDEX = 2;
    /**
     * Two newline-separated key=value lines; the first %s takes the sort id and the second takes
     * the sort order.
     */
    public static final String SORT_QUERY_FORMAT = "sortid=%s\nsortorder=%s";
    /**
     * Sort part of the request text; it keeps its last value when no navigation tab is found, and
     * starts as sort id 34818 with sortOrder from setupScrollbar.
     */
    public String sortParam;

    /**
     * 最大数据条数
     */
    public static final int MAX_ROW_COUNT = 20;
    /** 默认显示的列 */
    public static final int[] DEFAULT_COLUMN_IDS = { 
        55, 10, 34818, 4, 34312, 34338, 34393
    };
    /** 新三板成交额显示的列 */
    public static final int[] XINSANBAN_CFG_CJE_SHOW_IDS = { 
        55, 10, 34818, 4, 19, 34338, 34393
    };
    // 对应的要展示的数据
    public int[] columnIds = DEFAULT_COLUMN_IDS;
    /**
     * onForeground switches this between 1208 and 1539 depending on whether the stock's market is
     * in the P0 list.
     */
    public int requestId = 1208;
    /**
     * onForeground replaces this with the current page id whenever HqCoreUtils reports one other
     * than -1.
     */
    public int requestPageId = 2210;
    /**
     * Read only once, when setupScrollbar builds the initial sortParam; later requests take the
     * order from the navigation tab.
     */
    public int sortOrder = 0;
    /**
     * Found in onAttachedToWindow by walking up to the nearest TabLayout; it stays null when none
     * is found, and every tab-related call checks for that.
     */
    public NavigationTab navigationTab = null;
    public TableAdapter2 adapter;
    public int tabIndex = 0;
    public int lastFirstVisiblePosition;
    // 是否是新三板成交额显示
    public boolean specialColumns = false;
    /**
     * Stock whose list is shown; while it is null, request() and resetScrollState do nothing.
     */
    public EQHQStockInfo stockInfo;
    /**
     * Bound to the main looper so that adapter and layout changes made from request and receive
     * run on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public HangQingCFGGGTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingCFGGGTable(Context context) {
        super(context);
    }

    public HangQingCFGGGTable(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
    }

    /**
     * 得到当前tab的sortid
     */
    public int getSortId() {
        // Falls back to 0 when no navigation tab has been found.
        if (navigationTab != null) {
            return navigationTab.getTabSortid(tabIndex);
        }
        return 0;
    }

    public int getSortOrder() {
        if (navigationTab != null) {
            return navigationTab.getSortOrder(tabIndex);
        }
        return 0;
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrSet) {
        super.readAttributes(context, attrSet);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupScrollbar();
        setDividerHeight(1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // 滚动停止时记录第一个可见位置
        if (scrollState == 0 && lastFirstVisiblePosition != getFirstVisiblePosition()) {
            lastFirstVisiblePosition = getFirstVisiblePosition();
        }
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Only value types 1 and 21 carry a stock; a param of any other type leaves the current
        // stock and rows untouched.
        int valueType = param.getValueType();
        if (valueType == 1 || valueType == 21) {
            Object value = param.getValue();
            if (value instanceof EQHQStockInfo) {
                stockInfo = (EQHQStockInfo) param.getValue();
            } else if (value instanceof EQBasicStockInfo) {
                EQBasicStockInfo basicStockInfo = (EQBasicStockInfo) value;
                // A basic stock info is wrapped into an EQHQStockInfo, and its ctrl id depends on
                // both the core property flag and the P0 market list.
                stockInfo = new EQHQStockInfo(basicStockInfo.mStockName, basicStockInfo.mStockCode, basicStockInfo.mMarket);
                if (HqCoreUtils.isCorePropertyFlagA() && StockMarketUtils.isMarketInP0List(basicStockInfo.mMarket)) {
                    //新三板请求ctrlid控制3板、4版
                    stockInfo.setCtrlID(5023);
                } else {
                    stockInfo.setCtrlID(5022);
                }
            } else {
                // Any other value clears the stock, so request() and resetScrollState stop until a
                // new stock arrives.
                stockInfo = null;
            }
            // Rows of the previous stock are dropped at once, so they are not shown while the new
            // stock's data is loading.
            clearData();
        }
    }

    private void clearData() {
        if (null == adapter) {
            return;
        }
        // Hides the parent layout's more-data row and empties the adapter; this does nothing
        // before setupScrollbar has created the adapter.
        setMoreDataVisible(View.GONE);
        adapter.setModel(null);
        adapter.notifyDataSetChanged();
    }

    private String getRequestText() {

        // Rebuilt on every call, so each request uses the sort id and order of the tab that is
        // selected at that moment.
        if (navigationTab != null) {
            sortParam = String.format(SORT_QUERY_FORMAT, navigationTab.getTabSortid(tabIndex),
                    navigationTab.getSortOrder(tabIndex));
        }
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("stockcode=");
        // 取得当前stockcode
        String stockcode = stockInfo.mStockCode;
        // 请求类型
        int marketId = -1;
        // A code missing from the shared marketMap is sent with marketid=-1.
        if (HangQingCFGTableLayout.marketMap.containsKey(stockcode)) {
            marketId = HangQingCFGTableLayout.marketMap
                    .get(stockcode).intValue();
        }
        paramsBuilder.append(stockcode);
        paramsBuilder.append("\nmarketid=");
        paramsBuilder.append(marketId);
        paramsBuilder.append("\nrowcount=");
        paramsBuilder.append(MAX_ROW_COUNT);
        paramsBuilder.append("\nstartrow=");
        paramsBuilder.append(0);
        paramsBuilder.append('\n');
        // The result is six lines: stockcode, marketid, rowcount=20, startrow=0, then the sortid
        // and sortorder lines from sortParam. The stock code is read from stockInfo without a
        // check, so callers must make sure it is non-null.
        paramsBuilder.append(sortParam);
        return paramsBuilder.toString();
    }

    @Override
    public void request() {
        // With no stock there is nothing to query.
        if (null == stockInfo) {
            return;
        }
        // 这里post runnable来延迟一个tick来发送请求，让界面状态在切换不同股票后先刷新再请求
        if (null != mainHandler) {
            // Posting defers the send until the current UI pass ends.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because parseRuntimeParam may have cleared the stock between
                    // the post and the run.
                    if (null == stockInfo) {
                        return;
                    }
                    RequestUtils.sendRequest(requestPageId, requestId,
                            QueueManagement.getInstance().getInstanceId(HangQingCFGGGTable.this),
                            getRequestText());
                    // Sent right after the page request, using the same call onTabChange makes
                    // after requesting.
                    RequestUtils.sendBackgroundRequest(true);
                }
            });
        }
    }

    @Override
    public void onRequestRemove() {
        // Sends an instance request for this client's instance id with the same page and request
        // ids.
        RequestUtils.sendInstanceRequest(requestPageId, requestId, QueueManagement.getInstance().getInstanceId(this));
    }

    @Override
    public void resetScrollState() {

        if (null == adapter) {
            return;
        }
        TableModel2 model = adapter.getModel();
        if (null == model || null == stockInfo) {
            return;
        }
        super.resetScrollState();
        int first = this.getFirstVisiblePosition();
        int last = this.getLastVisiblePosition();
        int start = model.startRow;
        // Asks again when the visible range leaves the loaded rows [start, start+rowCount). With
        // start 0 and rowCount 20, a last visible position of 20 triggers a request, while 19 does
        // not.
        if (first < start || (last >= start + model.rowCount && model.rowCount > 0)) {
            RequestUtils.sendDefaultRequest(requestPageId, requestId,
                    QueueManagement.getInstance().getInstanceId(this), getRequestText());
        }
    }

    @Override
    public void receive(StuffBaseStruct revData) {

        if (revData == null) {
            return;
        }
        // The server table is column-major and keyed by data id. Only the ids in columnIds are
        // copied, into row-major arrays whose column index i matches columnIds[i].
        if (revData instanceof StuffTableStruct && columnIds != null) {
            TableModel2 model = new TableModel2();
            StuffTableStruct tableStruct = (StuffTableStruct) revData;
            int rowCount = tableStruct.getRow();
            int colCount = tableStruct.getCol();
            // The arrays are sized by columnIds, not by the server's column count, so getCellText
            // and getCellColor look cells up by position in columnIds.
            int[][] cellColors = new int[rowCount][columnIds.length];
            String[][] cellData = new String[rowCount][columnIds.length];
            String[] tableHead = tableStruct.getTableHead();
            for (int i = 0; i < columnIds.length; i++) {
                if (i >= columnIds.length) {
                    break;
                }
                int id = columnIds[i];
                String[] tempData = tableStruct.getData(id);
                int[] tempDataColor = tableStruct.getDataColor(id);
                // A column that lacks either its data or its colors is skipped. Its cells stay
                // null with color 0, so getCellText returns null for them.
                if (tempData != null && tempDataColor != null) {
                    for (int j = 0; j < rowCount; j++) {
                        cellData[j][i] = tempData[j];
                        cellColors[j][i] = tempDataColor[j];
                    }
                }
            }
            // 赋值给表格模型
            model.columnIds = columnIds;
            if (cellData.length < rowCount) {
                model.rowCount = cellData.length;
            } else {
                model.rowCount = rowCount;
            }
            // This is the server's column count. getCellText and getCellColor use it only as a
            // greater-than-zero guard, not as a bound on the arrays.
            model.columnCount = colCount;
            model.cellData = cellData;
            model.cellColors = cellColors;
            model.tableHead = tableHead;
            // The total row count is read from id 34056's extra data only when the type bits
            // masked by 0x7000 equal 0x2000; otherwise it stays 0.
            int dataType = tableStruct.getDataType(34056);
            int totalRow = 0;
            if ((dataType & 0x7000) == 0x2000) {
                Object object = tableStruct.getExtData(34056);
                if (object != null) {
                    totalRow = (Integer) object;
                }
            }
            // Capped at the 20 rows requested. A total of 35 becomes 20, and a total of 12 stays
            // 12.
            model.totalRowCount = totalRow > MAX_ROW_COUNT ? MAX_ROW_COUNT : totalRow;
            if (adapter != null) {
                // Set here, outside the posted runnable, so the flag already matches tabIndex when
                // the new model is rendered.
                if (tabIndex == SPECIAL_TAB_INDEX) {
                    adapter.isSpecialTab = true;
                } else {
                    adapter.isSpecialTab = false;
                }
            }
            // The model is swapped in on the main thread. The adapter is checked again because
            // onRemove may have cleared it before the runnable runs.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null == adapter) {
                        return;
                    }
                    setMoreDataVisible(View.VISIBLE);
                    // 调整listview高度
                    setListViewHeight(model.totalRowCount > 0 ? model.totalRowCount : model.rowCount);
                    adapter.setModel(model);
                    adapter.notifyDataSetChanged();
                    // A list position saved by savePageState is applied once, after the first data
                    // arrives, and is then cleared so later updates keep the user's scroll.
                    ListStateStruct stateStruct = HQRuntimeData.getInstance().getGeGuListState();
                    if (stateStruct != null) {
                        int index = stateStruct.index;
                        if (index != -1) {
                            HangQingCFGGGTable.this.setSelection(index);
                            HQRuntimeData.getInstance().setGeGuListState(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取指定行的股票code
     * 
     * @param index
     * @return
     */
    @Override
    public String getItemText(final int index) {
        if (null == adapter) {
            return null;
        }
        final TableModel2 model = adapter.getModel();
        if (null == model) {
            return "";
        }
        // Converts the list position into a model row and reads column id 4, the same column
        // getView shows in the code view. This returns null without an adapter, "" without a
        // model, and "--" for rows outside the loaded range.
        return model.getCellText(index - model.startRow, 4);
    }

    /**
     * 获取指定行的股票名称
     * 
     * @param index
     * @return
     */
    @Override
    public String getItemTag(final int index) {
        if (null == adapter) {
            return null;
        }
        final TableModel2 model = adapter.getModel();
        if (null == model) {
            return "";
        }
        // Reads column id 55, the column getView shows in the name view, with the same offset and
        // fallbacks as getItemText.
        return model.getCellText(index - model.startRow, 55);
    }

    @Override
    public void onRemove() {
        // Drops the adapter so that pending posted runnables find it null and return. It also
        // detaches from the navigation tab and the request queue.
        if (adapter != null) {
            adapter = null;
        }
        if (navigationTab != null) {
            navigationTab.removePresent();
        }

        QueueManagement.getInstance().removeClient(this);
    }

    /**
     * 初始化排序参数、适配器和点击监听
     */
    private void setupScrollbar() {
        // The initial sort is id 34818 with sortOrder. getRequestText replaces it as soon as a
        // navigation tab is present.
        sortParam = String
                .format("sortid=%s\nsortorder=%s", 34818, sortOrder);
        adapter = new TableAdapter2();
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    private HangQingCFGTableLayout getLayoutParent() {
        // Searches by id from the root view rather than from the parent chain, so the result may
        // be null when that layout is not in the tree.
        return (HangQingCFGTableLayout) getRootView().findViewById(R.id.hangqi_cfg_tablelayout);
    }

    private void setMoreDataVisible(final int visible) {
        HangQingCFGTableLayout parent = getLayoutParent();
        if (parent != null) {
            parent.setMoreDataVisible(visible);
        }
    }

    private void setListViewHeight(final int model) {
        if (model > 0) {
            int cell = getResources().getDimensionPixelSize(R.dimen.dragablelist_cell_height);
            // n rows of cell height plus n-1 dividers. With a 60px cell, 20 rows and divider
            // height 1, this gives 60*20 + 19*1 = 1219px. A row count of 0 leaves the layout
            // height unchanged.
            int height = cell*model+(model-1)*getDividerHeight();
            getLayoutParams().height = height;
        }
    }

    public class TableAdapter2 extends BaseAdapter {

        /**
         * Used for the price and change cells when no model row exists; getCellColor also returns
         * opaque white for unknown ids.
         */
        public int defaultValueColor = 0xffffffff;// 默认数据的颜色为白色

        public String emptyText = "--";

        public TableModel2 model;
        /**
         * 当前tab是否是成交额
         */
        public boolean isSpecialTab = false;

        /**
         * 设置用哪个item布局
         */
        public int itemLayoutRes = R.layout.view_bankuai_gg_list_item_2;
        // 默认加载数据的文本
        public String loadingText = getResources().getString(R.string.list_loading);

        @Override
        public int getCount() {
            int count = 0;
            if (null != model) {
                // 有上拉则数据显示总条数
                if (model.totalRowCount > 0) {
                    // A positive total row count wins over the received row count, so the list can
                    // hold up to 20 items.
                    count = model.totalRowCount;
                } else {
                    count = model.rowCount;
                }
            }
            return count;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Subtracts startRow only when it is positive; models built in receive leave startRow at
         * 0, so the position is used unchanged.
         */
        private int getRealRow(final int position) {
            int row = 0;
            if (model != null) {
                row = position;
                if (model.startRow > 0) {
                    row = position - model.startRow;
                }
            } else {
                return row;
            }
            return row;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // Every cell below is filled only for rows inside [0, rowCount). Positions beyond the
            // loaded rows show the loading text for the name and "--" for the code, price and
            // change.
            int position = getRealRow(pos);
            int dataId;
            if (null == convertView) {
                convertView = View.inflate(getContext(), itemLayoutRes, null);
            }
            // ---名称
            TextView nameView = (TextView) convertView.findViewById(R.id.name);
            String stockname = loadingText;
            // If the row exists but its name is null or "--", the loading text is shown instead of
            // a dash.
            if (model != null && position >= 0 && position < model.rowCount) {
                stockname = model.getCellText(position, 55);
                // 由于刚进入页面取值太快，而此时还没有请求到数据，所以为了防止"--"的出现
                if (stockname == null || stockname.equals("--")) {
                    stockname = loadingText;
                }
            }
            if (null != stockname) {
                // Spaces are removed before truncating, so they do not count toward the
                // 5-character name limit.
                stockname = stockname.replaceAll(" ", "");
            }

            // 设置股票名称

            if (nameView != null) {
                nameView.setText(StockUtils.truncateName(stockname, 5));
                nameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
            }
            TextView marketLogoView = (TextView) convertView.findViewById(R.id.stock_market_logo);
            // 代码
            dataId = 4;
            TextView codeView = (HXUIDigitalTextView) convertView.findViewById(R.id.code);
            int codecolor = 0xFFFFFFFF;
            if (model != null && position >= 0 && position < model.rowCount) {
                codecolor = model.getCellColor(position, dataId);
            }
            String codeContent = emptyText;
            if (model != null && position >= 0 && position < model.rowCount) {
                codeContent = model.getCellText(position, dataId);
            }
            if (codeView != null) {
                codeView.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_table_stockcode_color));
                codeView.setText(codeContent);
            }
            // 股票市场标签
            if (marketLogoView != null) {
                // Reads the two flag columns through the model directly. When either flag is
                // empty, the tag view is hidden.
                String flag1 = model.getCellText(position, 34393);
                String flag2 = model.getCellText(position, 34338);
                // The market tag is set only when both flag columns are non-empty. Otherwise the
                // tag view is hidden.
                if (!TextUtils.isEmpty(flag1) && !TextUtils.isEmpty(flag2)) {
                    marketLogoView.setVisibility(View.VISIBLE);
                    TagTextViewHelper.setTagByFlag(getContext(), marketLogoView,
                            TagTextViewHelper.parseFlagToTagTypeBasic(flag1, flag2));
                } else {
                    marketLogoView.setVisibility(View.GONE);
                }
            }
            // 现价
            dataId = 10;
            HXUIDigitalTextView priceView = (HXUIDigitalTextView) convertView.findViewById(R.id.new_price);
            int textColor = defaultValueColor;
            if (model != null && position >= 0 && position < model.rowCount) {
                textColor = model.getCellColor(position, dataId);
            }
            String priceText = emptyText;
            if (model != null && position >= 0 && position < model.rowCount) {
                priceText = model.getCellText(position, dataId);
            }
            if (priceView != null) {
                // The cell color from getCellColor is passed through HexinUtils.getThemeColor so
                // that it matches the current theme.
                priceView.setTextColor(HexinUtils.getThemeColor(textColor, getContext()));
                priceView.setText(priceText);
            }

            // 涨幅
            dataId = 34818;
            TextView changeView = (HXUIDigitalTextView) convertView.findViewById(R.id.zhangfu);
            // 特殊的成交额
            if (specialColumns) {
                dataId = 19;
            } else if (isSpecialTab) {
                // 特殊的tab：成交额，取34312列
                dataId = 34312;
            }
            int changeColor = defaultValueColor;
            if (model != null && position >= 0 && position < model.rowCount) {
                changeColor = model.getCellColor(position, dataId);
            }
            String changeContent = emptyText;
            if (model != null && position >= 0 && position < model.rowCount) {
                if (specialColumns) {
                    changeContent = model.getCellText(position, dataId);
                } else {
                    // Without the special column set, the text is read by its fixed id, so it uses
                    // the same column as the color chosen above.
                    changeContent = isSpecialTab ? model.getCellText(position, 34312) : model
                            .getCellText(position, 34818);
                }
            }
            if (changeView != null) {
                changeView.setTextColor(HexinUtils.getThemeColor(changeColor, getContext()));
                changeView.setText(changeContent);
            }
            return convertView;
        }

        public TableModel2 getModel() {
            return model;
        }

        public void setModel(TableModel2 model) {
            this.model = model;
        }

        /**
         * 当为涨幅类的数据时，进行数据来判断此单元格是否需要添加边框背景
         * @param type ：数据id
         * @param data ：单元格数据
         * @return 背景资源id
         */
        public int getBackgroundFor(int type, String data) {
            // Only ids accepted by isChangeColumn get a rise or fall background; all other ids get
            // the plain background.
            if (isChangeColumn(type)) {
                return getBackgroundForChange(data);
            } else {
                return R.drawable.data_normal_bac;
            }
        }

        /**
         * 涨幅类数据是否需要边框背景的判断
         * @param data
         * @return 背景资源id
         */
        public int getBackgroundForChange(String data) {
            int background = R.drawable.data_normal_bac;// 默认为不带边框
            try {
                // The trailing percent sign is cut off before parsing. "1.25%" parses to 1.25 and
                // gets the rise background, "-0.5%" gets the fall background, and values within
                // 1e-7 of zero keep the plain one.
                if (data != null && data.endsWith("%")) {
                    data = data.split("%")[0];
                }
                // Text that cannot be parsed, such as "--" or null, throws here, and the plain
                // background is returned instead.
                float value = Float.parseFloat(data);
                if (value > 0.0000001F) {
                    background = R.drawable.data_raise_unsign_bac; // 存在前景时显示红色边框
                } else if (value < -0.0000001F) {
                    background = R.drawable.data_fall_unsign_bac; // 存在前景时显示绿色边框
                }
            } catch (Throwable e) {
            }
            return background;
        }

        /**
         * 判断当前这列数据是否属于涨幅类的列
         * @param type
         * @return
         */
        public boolean isChangeColumn(int type) {
            // Returns true only for the listed data ids; 34818, the default change column, is one
            // of them.
            boolean isInArray = false;
            switch (type) {
                case 48:
                case 49:
                case 34311:
                case 34818:
                case 34821:
                case 34387:
                case 34313:
                case 34370:
                case 34371:
                case 34372:
                case 3240:
                case 3241:
                case 3243:
                case 3244:
                case 34379:
                case 34376:
                case 550043:
                case 3252:
                    isInArray = true;
                    break;
                default:
                    break;
            }
            return isInArray;
        }

    }

    /**
     * Snapshot of one response. Cells are indexed by [row][position of the data id in columnIds],
     * and the model is replaced whole on each receive rather than updated in place.
     */
    public class TableModel2 {
        /**
         * 数据作为推送出去的行数
         */
        public int rowCount;
        /**
         * 真实的表格的总列数
         */
        public int columnCount;
        /**
         * 表头
         */
        public String[] tableHead;
        /**
         * 作为推送出去的数据
         */
        public String[][] cellData;
        public int[][] cellColors;
        /**
         * 真实的表格的总行数
         */
        public int totalRowCount;

        /**
         * Offset of the first loaded row within the list positions; the list and click code
         * subtract it to get a model row.
         */
        public int startRow;
        // 前端id
        public int[] columnIds;

        public String getCellText(int row, int id) {
            // Finds the position of id in columnIds and returns that cell. With
            // DEFAULT_COLUMN_IDS, id 4 maps to index 3. An id that is not present, such as 19 in
            // the default set, or a row out of range returns "--".
            if (rowCount > 0 && columnCount > 0 && row >= 0 && row < rowCount) {
                int realId = 0;
                for (realId = 0; realId < columnIds.length; realId++) {
                    if (columnIds[realId] == id) {
                        break;
                    }
                }
                // 如果没找到
                if (realId == columnIds.length) {
                    realId = -1;
                }
                if (realId != -1) {
                    return cellData[row][realId];
                }
            }
            return "--";
        }

        public int getCellColor(int row, int id) {
            if (rowCount > 0 && columnCount > 0 && row >= 0 && row < rowCount) {
                int realId = 0;
                for (realId = 0; realId < columnIds.length; realId++) {
                    if (columnIds[realId] == id) {
                        break;
                    }
                }
                // 如果没找到
                if (realId == columnIds.length) {
                    realId = -1;
                }
                // Sets the alpha byte to fully opaque, so a server color of 0x00FF0000 becomes
                // 0xFFFF0000. Unknown ids and rows out of range give opaque white.
                return (realId != -1) ? (0xff000000 | cellColors[row][realId]) : 0xffffffff;
            }
            return 0xffffffff;

        }

    }

    @Override
    public int OnNotifyProcess(String content) {

        return 0;
    }

    @Override
    public void onPageFinishInflate(HXUIController pageContainer) {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void onForeground() {
        // Links this view's tab to related tabs up the view tree before the tab and column state
        // is set up below.
        updateRelativedTabs(this, true);
        // The tab last chosen by the user is read from preferences, defaulting to 0; onTabChange
        // saves it.
        int lastSelectTabIndex = HQSPConfig.getInt("_sp_hexin_hangqing",
                "sp_key_compositestock_lasttab", 0);
        if (navigationTab != null) {
            // For P0-list markets, the tab gets the stock, request id 1539 is used and the columns
            // follow the saved tab. Other markets use 1208 and reset the tab view.
            if (stockInfo != null && StockMarketUtils.isMarketInP0List(stockInfo.mMarket)) {
                navigationTab.setStockInfo(stockInfo);
                requestId = 1539;
                updateRelativedTabs(this, true);
                // update columnIds by currentIndex
                updateColumnsForTab(lastSelectTabIndex);
            } else {
                requestId = 1208;
                navigationTab.resetView();
            }
            // Keeps the index the tab reports back, not the saved one. setPresent then registers
            // this view so that tab switches reach onTabChange.
            tabIndex = navigationTab.setTabIndex(lastSelectTabIndex);
            navigationTab.setPresent(this);
        }
        if (HqCoreUtils.getCurPageId() != -1) {
            requestPageId = HqCoreUtils.getCurPageId();
        }
        setTheme();
    }

    /**
     * 切换tab的时候需要调用更新
     */
    public final void updateColumnsForTab(int tabIndex) {
        // The alternate column set is used only when the core flag is set, the market is in the P0
        // list and the tab is SPECIAL_TAB_INDEX (2). For example, tab 2 selects the set with id 19
        // in place of 34312 and sets specialColumns. Every other case uses the default set.
        if (stockInfo != null && HqCoreUtils.isCorePropertyFlagA()
                && StockMarketUtils.isMarketInP0List(stockInfo.mMarket)) {
            // 成交额
            if (tabIndex == SPECIAL_TAB_INDEX) {
                columnIds = XINSANBAN_CFG_CJE_SHOW_IDS;
                specialColumns = true;
            }
            // 其他
            else {
                columnIds = DEFAULT_COLUMN_IDS;
                specialColumns = false;
            }
        }
        // 不是三板股
        else {
            columnIds = DEFAULT_COLUMN_IDS;
            specialColumns = false;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null) {
            return;
        }

        TableModel2 tableModel = adapter.getModel();
        // Only positions inside the loaded rows react, and they are shifted by startRow to get the
        // model row.
        if (null != tableModel && position >= tableModel.startRow && position < tableModel.rowCount + tableModel.startRow) {
            String stockName = tableModel.getCellText(position - tableModel.startRow, 55);
            String stockCode = tableModel.getCellText(position - tableModel.startRow, 4);
            String marketId = tableModel.getCellText(position - tableModel.startRow, 34338);

            // A market id that StringUtils.isNullOrDash reports is replaced by an empty string
            // before it is used.
            if (StringUtils.isNullOrDash(marketId)) {
                marketId = "";
            }
            TitleLabelListStruct titeleLable = new TitleLabelListStruct();
            List stocknameList = new List();
            List stockcodeList = new List();
            List marketidList = new List();
            // The whole loaded list, not just the clicked row, is saved so the opened page can
            // move through these stocks. The click offset is saved as the list index.
            for (int index = 0; index < tableModel.rowCount; index++) {
                stocknameList.add(tableModel.getCellText(index, 55));
                stockcodeList.add(tableModel.getCellText(index, 4));
                marketidList.add(tableModel.getCellText(index, 34338));
            }
            titeleLable.setStockListIndex(position - tableModel.startRow);
            titeleLable.setStockNameList(stocknameList);
            titeleLable.setStockCodeList(stockcodeList);
            titeleLable.setStockMarketIdList(marketidList);
            // The list is marked as same-market when StockUtils.isAllAdjacentEqual holds for the
            // collected market ids.
            titeleLable.setSameMarket(StockUtils.isAllAdjacentEqual(marketidList));
            HqCoreUtils.refreshTitleLabelList();
            HqCoreUtils.saveTitleLabelList(titeleLable);

            // Builds a goto action for frame 2205 with the row's market id, carrying the clicked
            // stock as a param dispatched to the current frame.
            EQAction eqaction = EQGotoUnknownFrameAction.createForMarket(2205, marketId);
            EQBasicStockInfo stockInfo = new EQBasicStockInfo(stockName, stockCode, marketId);
            EQGotoParam gotoParam = new EQGotoParam(1, stockInfo);
            gotoParam.setDispatchType(EQGotoParam.DISPATCH_TYPE_FOR_CURRENT);
            eqaction.setParam(gotoParam);
            HqCoreUtils.gotoAction(eqaction);
        }
    }


    public EQHQStockInfo getHqStockInfo() {
        return stockInfo;
    }

    @Override
    public void onTabChange(int oldTabIndex, int newTabIndex) {
        // Re-selecting the same tab does nothing. A real switch saves the tab, swaps the column
        // ids before request() builds the new query, and then requests again.
        if (oldTabIndex != newTabIndex) {
            this.tabIndex = newTabIndex;
            HQSPConfig.saveInt("_sp_hexin_hangqing", "sp_key_compositestock_lasttab", newTabIndex);
            updateColumnsForTab(newTabIndex);
            request();
            RequestUtils.sendBackgroundRequest(true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // navigationTab stays unset until the view is attached, so it is null during
        // onFinishInflate.
        super.onAttachedToWindow();
        // 首次关联ViewTree，查找和保存最近的行情Tab
        navigationTab = findNavigationTab(this);
    }

    /**
     * 向上查找最近的TabLayout中的行情Tab
     * 
     * @param vg
     * @return
     */
    public final NavigationTab findNavigationTab(ViewGroup vg) {
        // Walks up the parent chain. The first TabLayout found is searched for the composite stock
        // tab, and that result, which may be null, ends the walk.
        if (vg == null) {
            return null;
        }
        if (vg instanceof TabLayout) {
            return (NavigationTab) vg.findViewById(R.id.composite_stock_tab);
        }
        return findNavigationTab((ViewGroup) vg.getParent());
    }

    @Override
    public void onBackground() {
        // Unlinks the related tabs, because showMe false passes null on both sides.
        updateRelativedTabs(this, false);
    }

    /**
     * 更新关联的tab
     * 
     * @param vg
     *            当前查找的容器
     * @param showMe
     *            false无条件给当前tab置空
     */
    private void updateRelativedTabs(ViewGroup vg, boolean showMe) {
        // Walks up the parents together with linkNavigationTab. When it reaches a
        // FenshiFrameLayout, that layout's tab and this view's tab are linked to each other, or
        // both are cleared when showMe is false.
        if (vg == null) {
            return;
        }
        if (vg instanceof FenshiFrameLayout) {
            // 从FenshiFrameLayout取得股指Tab
            NavigationTab hangQingTab = ((FenshiFrameLayout) vg).getCompositeStockTab();
            if (hangQingTab != null) {
                hangQingTab.setRelativedTab(showMe ? navigationTab : null);
            }
            if (navigationTab != null) {
                navigationTab.setRelativedTab(!showMe ? null : hangQingTab);
            }
        }
        else {
            linkNavigationTab(vg, showMe);
        }
    }

    /**
     * When compositeStockTabEnabled is set, the walk stops here and this view's own tab is shown
     * with the current stock, whatever showMe is. When it is not set, the walk continues with the
     * parent.
     */
    public final void linkNavigationTab(ViewGroup vg, boolean showMe) {
        if (HqCorePropertyUtils.getProperty().compositeStockTabEnabled) {
            if (navigationTab != null) {
                navigationTab.setStockInfo(stockInfo);
                navigationTab.setVisibility(View.VISIBLE);
            }
        } else {
            updateRelativedTabs((ViewGroup) vg.getParent(), showMe);
        }
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void savePageState() {
        // Only the first visible position is saved; receive reads it back after the next data
        // arrives.
        ListStateStruct structListSelected = new ListStateStruct();
        int first = this.getFirstVisiblePosition();
        structListSelected.index = first;
        // An empty list saves nothing, so a position saved earlier is kept.
        if (getCount() > 0) {
            HQRuntimeData.getInstance().setGeGuListState(structListSelected);
        }
    }

    public void setTheme() {
        // Reapplies the selector, the divider color and the theme of the parent layout and the
        // navigation tab, so this is called on each onForeground.
        setSelector(ThemeManager.getDrawableRes(getContext(), R.drawable.bg_common_list_item));
        setDivider(new ColorDrawable(ThemeManager.getColor(getContext(), R.color.list_divide_color)));
        getLayoutParent().initTheme();
        if (navigationTab!= null) {
            navigationTab.initTheme();
        }
    }

    public String getMarketAt(int index){
        if (null == adapter) {
            return null;
        }
        final TableModel2 model = adapter.getModel();
        if (null == model) {
            return "";
        }
        // Reads column 34338, the column onItemClick passes on as the market id, with the same
        // offset and fallbacks as getItemText.
        return model.getCellText(index - model.startRow, 34338);
    }
}
