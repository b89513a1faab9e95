/*
 * Shows up to one page (twenty rows) of stocks in the current board, each row with its name, code,
 * market tag, price and change. parseRuntimeParam sets stockInfo and its ctrl id, updateRequestId
 * turns that ctrl id into a request id, and request or requestDataChanged send the text built by
 * getRequestText. receive turns the StuffTableStruct reply into an AndroidBankuaiOrderTableModel
 * on the thread that delivers it. It then posts to the handler to size the list, swap in the model
 * and restore a saved scroll position. Tapping a row copies every loaded row into a shared
 * title-label list and opens that stock.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.ListStateStruct;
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
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hangqing.data.HQRuntimeData;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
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
 * 板块个股列表控件
 */

public class HangQingBankuaiGGTable extends SimpleTable implements Component,
        TabNetWorkClient, AdapterView.OnItemClickListener, ISavePageState {

    /**
     * 当前股票信息
     */
    public EQHQStockInfo stockInfo;

    /**
     * 行情请求ctrlId
     */
    public int ctrlId = 2210;

    /**
     * hq command
     */
    public int requestId = 1244;

    /**
     * 每页请求行数
     */
    public static final int pageRowCount = 20;

    /**
     * 排序请求参数格式
     */
    public static final String sortRequestFormat = "sortid=34818\nsortorder=%s";

    /**
     * 当前排序请求参数
     */
    public String sortParam;

    /**
     * 排序方向，取自布局属性 sortType
     */
    public int sortType;

    // 请求的列id
    public static final int[] columnIds = new int[] { 55, 10 ,34818, 4, 34338, 34393};

    /**
     * Index of the first visible row, refreshed in onScrollStateChanged each time scrolling
     * settles at a different position.
     */
    public int lastFirstVisiblePosition = 0;

    /**
     * Created in setupScrollbar after inflation and set to null in onRemove; the callbacks here
     * check it for null, so runnables posted before removal return early.
     */
    public AndroidBankuaiOrderAdapter adapter;

    /**
     * Last sort id read from preferences in receive; customSort is recomputed only when the stored
     * id differs. It starts at 0, so the first reply recomputes unless the stored id is itself 0.
     */
    public int lastSortId;

    /**
     * A Handler built with no arguments binds to the looper of the constructing thread, so posted
     * model updates run there even when receive is called from another thread.
     */
    public Handler handler = new Handler();

    /**
     * Every constructor only delegates; adapter and listener setup wait for onFinishInflate.
     */
    public HangQingBankuaiGGTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HangQingBankuaiGGTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HangQingBankuaiGGTable(Context context) {
        super(context);
    }

    /**
     * Builds the initial sort parameter from whatever sortType holds now, creates the adapter and
     * registers this view as its own item-click listener. Example: sortType 1 gives
     * "sortid=34818\nsortorder=1".
     */
    private void setupScrollbar() {
        sortParam = String.format(sortRequestFormat, sortType);

        adapter = new AndroidBankuaiOrderAdapter();
        this.setAdapter(adapter);
        this.setOnItemClickListener(this);
    }

    /**
     * Finds the parent by id from the root view, so it is null when no view with that id exists in
     * the current tree.
     */
    private HangQingBankuaiGGTableLayout getLayoutParent() {
        HangQingBankuaiGGTableLayout parent = (HangQingBankuaiGGTableLayout) getRootView().findViewById(R.id.hangqing_bankuai_gg_tablelayout);
        return parent;
    }

    /**
     * Holds one reply. values and colors are indexed [row][i], where i is the position of a column
     * id in dataIds, not a screen column. rowOffset maps list positions to model rows; receive
     * does not set it, so it stays 0.
     */
    public class AndroidBankuaiOrderTableModel {
        public String[] tableHead;
        public String[][] values;
        public int rowCount;
        public int colCount;
        public int[][] colors;
        /** 总条数，最多一页 */
        public int totalCount;
        /** 第一行数据在列表中的位置 */
        public int rowOffset;
        public int[] dataIds;

        /**
         * 得到前景色(原始色)
         */
        public int getColor(int row, int id) {
            // Returns -1 for a bad row or an id not in dataIds; otherwise it forces the alpha byte
            // to fully opaque, e.g. a stored 0x00FF0000 becomes 0xFFFF0000.
            int color = -1;
            // colCount is the reply's own column count, not dataIds.length, so a reply reporting
            // zero columns makes every lookup fall back.
            if (rowCount <= 0 || colCount <= 0 || row < 0 || row >= rowCount)
                return color;
            int index = -1;
            // Linear search for the id's position in dataIds; the first match wins.
            for (int i = 0; i < dataIds.length; i++)
                if (dataIds[i] == id) {
                    index = i;
                    break;
                }
            if (index != -1) {
                color = colors[row][index];
                color |= 0xFF000000;
            }
            return color;
        }

        /**
         * 得到单元格数据，无数据时返回"--"
         */
        public String getValue(int row, int id) {
            // Same lookup as getColor. A bad row or unknown id yields "--", but a known column
            // that the reply lacked yields null, because receive leaves those cells unset.
            String value = "--";

            if (rowCount <= 0 || colCount <= 0 || row < 0 || row >= rowCount)
                return value;
            int index = -1;
            for (int i = 0; i < dataIds.length; i++)
                if (dataIds[i] == id) {
                    index = i;
                    break;
                }
            if (index != -1) {
                value = values[row][index];
            }
            return value;
        }
    }

    /**
     * 按行数设置列表高度
     */
    private void setListViewHeight(int rowcount) {
        // A count of zero or less leaves the current height untouched.
        if (rowcount > 0) {
            // Sizes the list to show every row at once: cell height times rows plus one divider
            // between each pair. Example: 20 rows of 44px with 1px dividers give 20*44 + 19*1 =
            // 899px.
            this.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dragablelist_cell_height) * rowcount + (rowcount - 1) * getDividerHeight();
        }
    }
    
    /**
     * 设置加载更多可见性
     */
    private void setMoreDataVisible(final int visible){
        // Delegates only when the parent layout is found.
        HangQingBankuaiGGTableLayout layout = getLayoutParent();
        if (layout != null) {
            layout.setMoreDataVisible(visible);
        }
    }

    public final void clearAdapterModel() {
        // Posting keeps the clear on the handler's thread and after any model update posted
        // earlier; with a null model getCount returns 0, so the list empties.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }
                adapter.setModel((AndroidBankuaiOrderTableModel) null);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds newline-separated key=value pairs for the first page only (startrow=0, rowcount=20),
     * then the current sortParam. Example for code abc and sortType 0:
     * "stockcode=abc\nrowcount=20\nstartrow=0\nsortid=34818\nsortorder=0". stockInfo must be
     * non-null; its callers here check that first.
     */
    private String getRequestText() {
        StringBuilder sb = new StringBuilder();
        sb.append("stockcode=");
        sb.append((stockInfo.mStockCode == null ? "" : stockInfo.mStockCode));
        sb.append("\nrowcount=");
        sb.append(pageRowCount);
        sb.append("\nstartrow=0\n");
        sb.append(sortParam);
        return sb.toString();
    }

    /**
     * 获取实例id
     */
    public int getInstanceId() {
        // On QueueFullException the trace is printed and -1 is returned, and that value is passed
        // on into the request unchanged.
        int insid = -1;
        try {
            insid = QueueManagement.getInstance().allocateInstanceId(this);
        } catch (QueueFullException e) {
            e.printStackTrace();
        }
        return insid;
    }
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setupScrollbar();
        this.setDividerHeight(1);
    }
    
    @Override
    public void onForeground() {
        if (HqCoreUtils.getCurrentCtrlId() != -1) {
            ctrlId = HqCoreUtils.getCurrentCtrlId();
        }
        updateRequestId();
        setSelector(ThemeManager.getDrawableRes(getContext(),
                R.drawable.bg_common_list_item));
        setDivider(new ColorDrawable(ThemeManager.getColor(getContext(),
                R.color.list_divide_color)));
        getLayoutParent().initTheme();
    }
    

    @Override
    public void onRemove() {
        if (adapter != null) {
            adapter = null;
        }
        QueueManagement.getInstance().releaseInstanceId(this);
    }

    @Override
    public int OnNotifyProcess(String arg0) {
        return 0;
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onBackground() {
    }
    
    @Override
    public void onRequestRemove() {
        RequestUtils.removeRequest(ctrlId, requestId, getInstanceId());
    }

    @Override
    public void receive(StuffBaseStruct arg0) {
        if (arg0 == null || !(arg0 instanceof StuffTableStruct)
                || columnIds == null) {
            return;
        }
        StuffTableStruct stuffStruct = (StuffTableStruct) arg0;
        final int trow = stuffStruct.getRow();
        // Model width follows columnIds, not the reply; the reply's column count is kept
        // separately as colCount.
        final int tcol = columnIds.length;
        final int col = stuffStruct.getCol();
        final String[][] contents = new String[trow][tcol];
        final int[][] cellColors = new int[trow][tcol];
        final String[] tableHead = stuffStruct.getTableHead();

        for (int i = 0; i < tcol; i++) {
            if (i >= columnIds.length) {
                break;
            }
            int tkey = columnIds[i];
            String[] cellDataArray = stuffStruct.getData(tkey);
            int[] cellDataColorArray = stuffStruct.getDataColor(tkey);
            // A column absent from the reply leaves its cells null with color 0.
            if (cellDataArray == null || cellDataColorArray == null) {
                continue;
            }
            // Each column array is expected to hold at least trow entries.
            for (int j = 0; j < trow; j++) {
                contents[j][i] = cellDataArray[j];
                cellColors[j][i] = cellDataColorArray[j];
            }
        }
        // 表格模型
        final AndroidBankuaiOrderTableModel model = new AndroidBankuaiOrderTableModel();
        model.dataIds = columnIds;
        // contents was created with exactly trow rows, so this is trow.
        model.rowCount = contents.length < trow ? contents.length : trow;
        model.colCount = col;
        model.values = contents;
        model.colors = cellColors;
        model.tableHead = tableHead;
        // The total is read only when the type bits under mask 0x7000 equal 8192 (0x2000): a type
        // of 0x2005 passes, 0x1000 does not; otherwise rowTotal stays 0.
        int type = 8192;
        int rowTotal = 0;

        if ((stuffStruct.getDataType(34056) & 0x7000) == type) {// 总条数
            Object data = stuffStruct.getExtData(34056);
            if (data != null) {
                rowTotal = (Integer) data;
            }
        }
        // Caps the total at one page: a reported 57 becomes 20 and 12 stays 12. getCount and the
        // list height use this value.
        model.totalCount = rowTotal > pageRowCount ? pageRowCount : rowTotal;
        
        // This local shadows the sortType field; the sort id comes from saved preferences (default
        // 34818), not from sortParam. customSort becomes false for 10 or 34818 and true for any
        // other id.
        int sortType = HQSPConfig.getInt(getContext(), "_sp_hexin_table","bankuai_order_by_id", 34818);
        
        if (adapter != null && sortType != lastSortId) {
            lastSortId = sortType;
            if (sortType == 10 || sortType == 34818) {
                adapter.customSort = false;
            } else {
                adapter.customSort = true;
            }
        }
  
        // Order matters: the height is set before notifyDataSetChanged so the relayout uses it,
        // and the saved position is applied only after the new data is in.
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }
                // A total of 0 hides the more-data control; getCount then falls back to rowCount.
                if (model.totalCount == 0){
                    setMoreDataVisible(GONE); 
                } else{
                    setMoreDataVisible(VISIBLE);
                }
                setListViewHeight(model.totalCount);
                adapter.setModel(model);
                adapter.notifyDataSetChanged();
                // 还原列表位置
                ListStateStruct listStateStruct = HQRuntimeData.getInstance().getBankuaiGeGuListState();
                // State saved by savePageState is applied once and then cleared, so later replies
                // keep the user's scroll position.
                if (listStateStruct != null) {
                    final int lastFirstPoint = listStateStruct.firstVisiblePosition;
                    if (lastFirstPoint != -1) {
                        setSelection(lastFirstPoint);
                        HQRuntimeData.getInstance().setBankuaiGeGuListState((ListStateStruct) null);
                    }
                }
            }
        });
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
        if (context == null || attrs == null) {
            return;
        }
        final int[] viewAttr = R.styleable.SimpleTable;
        TypedArray array = context.obtainStyledAttributes(attrs, viewAttr);
        sortType = array.getInt(R.styleable.SimpleTable_sortType, 0);
        array.recycle();
    }

    @Override
    public String getItemTag(int index) {
        if (adapter == null) {
            return null;
        }
        AndroidBankuaiOrderTableModel model = adapter.getModel();
        if (model == null) {
            return "";
        }
        return model.getValue(index - model.rowOffset, 55);
    }

    @Override
    public String getItemSubtext(int index) {
        if (adapter == null) {
            return null;
        }
        AndroidBankuaiOrderTableModel model = adapter.getModel();
        if (model == null) {
            return "";
        }
        return model.getValue(index - model.rowOffset, 34338);
    }

    @Override
    public String getItemText(int index) {
        if (adapter == null) {
            return null;
        }
        AndroidBankuaiOrderTableModel model = adapter.getModel();
        if (model == null) {
            return "";
        }
        return model.getValue(index - model.rowOffset, 4);
    }

    @Override
    public void request() {
        if (stockInfo == null) {
            return;
        }
        RequestUtils.request(ctrlId, requestId, getInstanceId(), getRequestText());
    }

    /**
     * 订阅排序系列回包
     */
    public void requestDataChanged() {
        if (stockInfo == null) {
            return;
        }
        sortParam = String.format(sortRequestFormat, sortType);
        RequestUtils.requestRefresh(ctrlId, requestId, getInstanceId(), getRequestText());
    }

    @Override
    public void parseRuntimeParam(EQParam eQParam) {
        final int type = eQParam.getValueType();
        if (type == 1
                || type == 21) {
            Object obj = eQParam.getValue();
            if (obj instanceof EQHQStockInfo) {
                stockInfo = (EQHQStockInfo) eQParam.getValue();
            } else if (obj instanceof EQBasicStockInfo) {
                EQBasicStockInfo basicStockInfo = (EQBasicStockInfo) obj;
                stockInfo = new EQHQStockInfo(basicStockInfo.mStockName,
                        basicStockInfo.mStockCode,
                        basicStockInfo.mMarket);
                if (String.valueOf(266).equals(basicStockInfo.mMarket)
                        || String.valueOf(89).equals(basicStockInfo.mMarket)) {
                    stockInfo.setCtrlID(4099);
                } else if (String.valueOf(267).equals(basicStockInfo.mMarket)
                        || String.valueOf(90).equals(basicStockInfo.mMarket)) {
                    stockInfo.setCtrlID(4098);
                } else {
                    stockInfo.setCtrlID(4081);
                }
            } else {
                // Any other value drops the stock, so request and requestDataChanged then send
                // nothing.
                stockInfo = null;
            }
            clearAdapterModel();
        }
        if (stockInfo != null) {
            updateRequestId();
            // For ctrl ids in this group the parent's minimum height is dropped and overscroll is
            // turned off.
            if (HqCoreUtils.isCtrlIdPairThree(stockInfo.getCtrlID())) {
                View parentView = getLayoutParent();
                if (parentView != null) {
                    parentView.setMinimumHeight(0);
                }
                setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
    }

    /**
     * 根据ctrlId，确认hq command
     */
    public final void updateRequestId() {
        if (stockInfo != null) {
            // This local shadows the field: the stock's ctrl id picks the command, but the ctrlId
            // used when sending is not changed here.
            int ctrlId = stockInfo.getCtrlID();
            if (ctrlId == -1) {
                return;
            }
            if (ctrlId == 4082) {
                requestId = 1341;
            } else if (ctrlId == 4081) {
                requestId = 1244;
            } else if (HqCoreUtils.isCtrlIdPairTwo(ctrlId)) {
                requestId = 1357;
            } else if (HqCoreUtils.isCtrlIdPairFour(ctrlId)) {
                requestId = 1354;
            }
        }
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    public EQHQStockInfo getHqStockInfo() {
        return stockInfo;
    }

    @Override
    public void resetScrollState() {
        if (adapter == null) {
            return;
        }
        AndroidBankuaiOrderTableModel model = adapter.getModel();
        if (model == null || stockInfo == null) {
            return;
        }
        super.resetScrollState();
        int first = getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        if (first >= model.rowOffset
                && (last < (model.rowOffset + model.rowCount) || model.rowCount <= 0)) {
            return;
        }
        RequestUtils.requestRefresh(ctrlId, requestId, getInstanceId(), getRequestText());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (adapter == null) {
            return;
        }
        final AndroidBankuaiOrderTableModel model = adapter.getModel();
        if (model == null || position < model.rowOffset
                || position >= model.rowOffset + model.rowCount) {
            return;
        }
        String name = model.getValue(position - model.rowOffset, 55);
        String code = model.getValue(position - model.rowOffset, 4);
        String marketId = model.getValue(position - model.rowOffset, 34338);
        // This local shadows the field and holds a tracking key: sortType 0 gives "gg_1_3_1_3",
        // any other value "gg_1_3_1_4".
        String sortType = this.sortType == 0 ? "gg_1_3_1_3" : "gg_1_3_1_4";
        HqCollectUtils.INSTANCE.trackButtonClick(sortType, name);
        // A null or dash market id is sent as an empty string.
        if (StringUtils.isNullOrDash(marketId)) {
            marketId = "";
        }
        TitleLabelListStruct titleLabelListStruct = new TitleLabelListStruct();
        List allStockName = new List();
        List allStockCode = new List();
        List allStockMarketid = new List();
        for (int i = 0; i < model.rowCount; i++) {
            allStockName.add(model.getValue(i, 55));
            allStockCode.add(model.getValue(i, 4));
            allStockMarketid.add(model.getValue(i, 34338));
        }
        titleLabelListStruct.setStockListIndex(position - model.rowOffset);
        titleLabelListStruct.setStockNameList(allStockName);
        titleLabelListStruct.setStockCodeList(allStockCode);
        titleLabelListStruct.setStockMarketIdList(allStockMarketid);
        // Flags whether all adjacent market ids in the list are equal.
        titleLabelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(allStockMarketid));
        // Clears the previous shared list before storing the new one.
        HqCoreUtils.resetTitleLabelList();
        HqCoreUtils.setTitleLabelList(titleLabelListStruct);
        // The goto action to frame 2205 carries the market id, and its stock param is marked for
        // dispatch to all receivers.
        EQAction action = new EQGotoUnknownFrameAction(1,
                2205, (byte) 0x01,  marketId);
        EQBasicStockInfo stockInfo = new EQBasicStockInfo(name, code, marketId);
        EQGotoParam ngotoparam = new EQGotoParam(1, stockInfo);
        ngotoparam.dispatchToAll();
        action.setParam(ngotoparam);
        HqCoreUtils.executeAction(action);
    }
    
    @Override
    public void savePageState() {
    	ListStateStruct listStateStruct = new ListStateStruct();
    	listStateStruct.firstVisiblePosition = getFirstVisiblePosition();
        if (getCount() > 0) {
            HQRuntimeData.getInstance().setBankuaiGeGuListState(listStateStruct);
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            if (lastFirstVisiblePosition != getFirstVisiblePosition()) {
                lastFirstVisiblePosition = getFirstVisiblePosition();
            }
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController paramHXUIController) {
    }

    /**
     * Can report more rows than are loaded: positions past rowCount show the loading text and "--"
     * placeholders until data arrives.
     */
    public class AndroidBankuaiOrderAdapter extends BaseAdapter {

        /**
         * 数据model
         */
        public AndroidBankuaiOrderTableModel model;

        /**
         * 排序字段是否既不是现价也不是涨幅
         */
        public boolean customSort = false;

        /**
         * 空数据显示值
         */
        public String emptyValue = "--";

        /**
         * 加载中提示文字
         */
        public String loadingText;

        /**
         * 默认颜色
         */
        public int defaultColor = -1;

        public int itemLayoutId = R.layout.view_bankuai_gg_list_item;

        public AndroidBankuaiOrderAdapter() {
            loadingText = getResources().getString(R.string.list_loading);
        }

        @Override
        public int getCount() {
            int count = 0;
            if (model != null && (count = model.totalCount) <= 0) {
                count = model.rowCount;
            }
            return count;
        }

        @Override
        public Object getItem(int index) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int pos = 0;
            if (model != null && model.rowOffset > 0) {
                pos = position - model.rowOffset;
            } else {
                pos = position;
            }
            View v;
            if (convertView == null) {
                v = View.inflate(getContext(), itemLayoutId, null);
            } else {
                v = convertView;
            }
            final TextView tv_name = (TextView) v.findViewById(R.id.name);

            // Starts from the loading text; "--" and null count as missing, so the loading text
            // stays for them.
            String name = loadingText;

            if (model != null && pos >= 0 && pos < model.rowCount) {
                String s = model.getValue(pos, 55);
                if (s != null && !s.equals("--")) {
                    name = s;
                }
            }
            // Removes every space character, e.g. "A B" becomes "AB".
            if (name != null) {
                name = name.replaceAll(" ", "");
            }

            if (tv_name != null) {
                tv_name.setText(name);
                tv_name.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
            }

            final TextView tv_stockMarketLogo = (TextView) v.findViewById(R.id.stock_market_logo);
            final TextView tv_code = (HXUIDigitalTextView) v.findViewById(R.id.code);
            if (model != null && pos >= 0 && pos < model.rowCount) {
				model.getColor(pos, 4);
			}
            String code = emptyValue;
            if (model != null && pos >= 0 && pos < model.rowCount) {
                code = model.getValue(pos, 4);
            }

            if (tv_code != null) {
                tv_code.setTextColor(ThemeManager.getColor(
                        getContext(),
                        R.color.hangqing_table_stockcode_color));
                tv_code.setText(code);
            }
            // The market tag is set only when both values are non-empty; otherwise the view keeps
            // whatever tag it already had.
            if (null != tv_stockMarketLogo) {
                String stockCcbi = model.getValue(pos, 34393);
                String marketid = model.getValue(pos, 34338);
                if (!TextUtils.isEmpty(stockCcbi) && !TextUtils.isEmpty(marketid)) {
                    TagTextViewHelper.setTagByFlags(getContext(), tv_stockMarketLogo, TagTextViewHelper.parseFlagToTagType(stockCcbi, marketid));
                }
            }
            TextView tv_latestPrice = (HXUIDigitalTextView) v.findViewById(R.id.new_price);
            
            // Colors default to -1 outside the loaded rows and are passed through
            // HexinUtils.getThemeColor before use.
            int latestPriceColor = defaultColor;
            if (model != null && pos >= 0 && pos < model.rowCount) {
            	latestPriceColor = model.getColor(pos, 10);
            }
            int zhangfuColor = defaultColor;
            if (model != null && pos >= 0 && pos < model.rowCount) {
            	zhangfuColor = model.getColor(pos, 34818);
            }
            String latestPrice = emptyValue;
            if (model != null && pos >= 0 && pos < model.rowCount) {
                latestPrice = model.getValue(pos, 10);
            }
            
            String zhangfu = emptyValue;
            if (model != null && pos >= 0 && pos < model.rowCount) {
                zhangfu = model.getValue(pos,34818);
            }

            if (tv_latestPrice != null) {
            	tv_latestPrice.setTextColor(HexinUtils.getThemeColor(latestPriceColor, getContext()));
            	tv_latestPrice.setText(latestPrice);
            }
            
            TextView tv_zhangfu = (HXUIDigitalTextView) v.findViewById(R.id.zhangfu);

            if (tv_zhangfu != null) {
            	tv_zhangfu.setTextColor(HexinUtils.getThemeColor(zhangfuColor, getContext()));
            	tv_zhangfu.setText(zhangfu);
            }
            // The content description uses the list position, not the model row.
            v.setContentDescription(String.format(getContext().getString(R.string.list_description), position));

            return v;
        }

        /**
         * Percent columns get a background from the sign of their value, and every other column
         * the normal one.
         */
        public int getBackgroundRes(int colId, String val) {
            if (isPercentColumn(colId)) {
                return getBackgroundByValue(val);
            } else {
                return R.drawable.data_normal_bac;
            }
        }

        /**
         * 根据值，返回背景
         */
        public int getBackgroundByValue(String p_val) {
            // Keeps the text before the first % and parses it. Above 1e-7 gives the rise
            // background, below -1e-7 the fall one, and the band in between or any parse failure
            // (null or "--" included) the normal one. Examples: "2.35%" gives rise, "-0.00%"
            // normal.
            try {
                if (p_val != null && p_val.endsWith("%")) {
                    p_val = p_val.split("%")[0];
                }
                float val = Float.parseFloat(p_val);
                if (val > 1e-7f) {

                    return R.drawable.data_raise_unsign_bac;
                } else if (val < -1e-7f) {

                    return R.drawable.data_fall_unsign_bac;
                } else {

                    return R.drawable.data_normal_bac;
                }
            } catch (Throwable e) {
                return R.drawable.data_normal_bac;
            }
        }

        /**
         * Membership test against a fixed set of column ids; 34818, the id in the sort request, is
         * among them.
         */
        public boolean isPercentColumn(int colId) {
            if (colId == 48
                    || colId == 49
                    || colId == 34311
                    || colId == 34818
                    || colId == 34821
                    || colId == 34387
                    || colId == 34313
                    || colId == 34370
                    || colId == 34371
                    || colId == 34372
                    || colId == 3240
                    || colId == 3241
                    || colId == 3243
                    || colId == 3244
                    || colId == 34379
                    || colId == 34376
                    || colId == 550043
                    || colId == 3252
            ) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * 得到数据模型
         */
        public AndroidBankuaiOrderTableModel getModel() {
            return model;
        }

        /**
         * 设置数据模型
         */
        public void setModel(AndroidBankuaiOrderTableModel model) {
            this.model = model;
        }

    }
}
