/*
 * Shows a ranked table of stock rows with three value columns. It requests the rows from the
 * network under request type 2210 and the current page id, and turns the reply into a model for
 * the inner adapter. It also sizes itself to fit the rows and opens a detail or time-share frame
 * when a row is tapped. The order matters: pageId must be set before request does anything, and
 * stockInfo (via parseRuntimeParam) before requestData sends anything. columnIds must be set
 * before receive keeps any reply. The order of columnIds fixes the row array positions the adapter
 * reads: 0–2 are shown values, 3 is the name, 4 the code, and 5 and 6 the type pair, with 6 also
 * used as the market.
 */
package com.evtanix.android.component.fenshitab.component.contribution;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.view.SimpleTable;
import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

public class ContributionTable extends SimpleTable implements Component, TabNetWorkClient {
    public static final String TAG = "ContributionTable";

    /**
     * Each key=value pair of the request text ends with this CRLF pair.
     */
    public static final String LINE_SEPARATOR = "\r\n";
    /**
     * Market ids sent as marketid on page 4009, picked by the index stock code in getRequestText.
     */
    public static final String SH_INDEX_MARKET_ID = "1";
    public static final String SZ_INDEX_MARKET_ID = "54";
    /**
     * Sentinel meaning no page is chosen yet; request returns early and setPageId has nothing to
     * cancel while pageId holds it.
     */
    public static final int INVALID_PAGE_ID = -1;

    public LinearLayout footerView;
    public TextView footerNumView;

    public EQBasicStockInfo stockInfo;
    public ContributionTableAdapter adapter;

    /**
     * Data ids of the reply columns, in the order the adapter reads them; receive drops every
     * reply while this is null.
     */
    public int[] columnIds;
    public int sortId;
    public int sortOrder;
    /**
     * Sent as rowcount; receive also compares the returned row count with it to decide whether the
     * footer shows.
     */
    public int maxRows;
    public boolean showStockType;
    public int pageId = INVALID_PAGE_ID;

    /**
     * Builds the request body. For example, maxRows 20, sortId 7 and sortOrder 0 on page 4009 with
     * code 1A0001 give the lines startrow=0, rowcount=20, sortid=7, sortorder=0 and marketid=1,
     * each ending in CRLF. Page 4102 sends stockcode and marketcode instead, and any other page
     * sends only the first four lines. Both branches read stockInfo, so callers must ensure it is
     * non-null, as requestData does.
     */
    private String getRequestText() {
        StringBuilder builder = new StringBuilder();
        builder.append("startrow=0").append(LINE_SEPARATOR);
        builder.append("rowcount=").append(maxRows).append(LINE_SEPARATOR);
        builder.append("sortid=").append(sortId).append(LINE_SEPARATOR);
        builder.append("sortorder=").append(sortOrder).append(LINE_SEPARATOR);
        if(pageId == 4102){
            builder.append("stockcode=").append(stockInfo.mStockCode).append(LINE_SEPARATOR);
            builder.append("marketcode=").append(stockInfo.mMarket).append(LINE_SEPARATOR);
        }else if (pageId == 4009){
            // Any other stock code leaves this empty, so the line is sent as a bare marketid=.
            String marketId = "";
            if ("1A0001".equals(stockInfo.mStockCode)) {
                marketId = SH_INDEX_MARKET_ID;
            } else if ("399001".equals(stockInfo.mStockCode)){
                marketId = SZ_INDEX_MARKET_ID;
            }
            builder.append("marketid=").append(marketId).append(LINE_SEPARATOR);
        }
        return builder.toString();
    }

    /**
     * Posted to the global handler so the view changes run there. Setting a null model makes
     * getCount return 0, which empties the list. The adapter only exists after onFinishInflate.
     */
    public void clearData() {
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (footerView != null) {
                    footerView.setVisibility(View.GONE);
                }
                adapter.setModel(null);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 打开某只股票的详情
     */
    public final void openStockDetail(int position) {
        // Null for any position outside the model rows, such as a tap on the footer, whose
        // position equals the row count; such taps do nothing.
        EQBasicStockInfo stockInfo = adapter.getStockInfo(position);
        if ( stockInfo == null) {
            return;
        }

        // 跳转到个股详情
        EQGotoFrameAction action = new EQGotoFrameAction(1, 2452);
        action.setParam(new EQGotoParam(1, stockInfo));
        action.setAddToStackDirect(true);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * 打开一只股票的分时图
     */
    public final void openStockFrameAt(int index) {
        EQBasicStockInfo stockInfo = adapter.getStockInfo(index);
        if (stockInfo == null) {
            return;
        }

        // Saves the names, codes and markets of all rows plus the tapped index, so the opened
        // frame gets the whole list and the tapped row's place in it. Rows that yield null are
        // skipped, so the stored index counts from the full adapter while the lists do not hold
        // the skipped rows.
        TitleLabelListStruct titleListStruct = new TitleLabelListStruct();
        List stockNameList = new List();
        List stockCodeList = new List();
        List stockMarketList = new List();
        for (int i = 0; i < adapter.getCount(); i++) {
            EQBasicStockInfo info = adapter.getStockInfo(i);
            if (info != null) {
                stockNameList.add(info.mStockName);
                stockCodeList.add(info.mStockCode);
                stockMarketList.add(info.mMarket);
            }
        }
        titleListStruct.setStockListIndex(index);
        titleListStruct.setStockNameList(stockNameList);
        titleListStruct.setStockCodeList(stockCodeList);
        titleListStruct.setStockMarketIdList(stockMarketList);
        // Marks the list as single-market when StockUtils.isAllAdjacentEqual holds for the market
        // ids.
        titleListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(stockMarketList));
        HqCoreUtils.refreshTitleLabelList();
        HqCoreUtils.saveTitleLabelList(titleListStruct);

        // 跳转到个股分时
        EQAction action = new EQGotoUnknownFrameAction(
        		                                        1,
        		                                        2205,
        		                                        (byte)1,
        		                                        stockInfo.mMarket);
        // The tapped row's own info is passed as the parameter of the jump.
        EQGotoParam param = new EQGotoParam(1, stockInfo);
        param.dispatchToAll();
        action.setParam(param);
        HqCoreUtils.gotoAction(action);
    }

    /**
     * Page 4009 opens the time-share frame with the list context and page 4102 the detail page;
     * taps on any other page are ignored.
     */
    public final void dispatchItemClick(int position) {
        if (pageId == 4009) {
            openStockFrameAt(position);
        } else if (pageId == 4102){
            openStockDetail(position);
        }
    }

    public ContributionTable(Context context) {
        super(context);
    }

    public ContributionTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContributionTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The footer is built once here, added to the table and hidden. Only receive shows it,
        // when a reply fills maxRows.
        footerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.contribution_table_footer, null);
        footerNumView = (TextView)footerView.findViewById(R.id.contribution_num_text);
        footerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gnqh_allfutures_bg_color));
        footerNumView.setTextColor(ThemeManager.getColor(getContext(), R.color.fenshi_pop_text));
        addFooterView(footerView);
        footerView.setVisibility(GONE);
        // The adapter is created here, so clearData, receive and the click paths depend on
        // inflation having happened first.
        adapter = new ContributionTableAdapter();
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                dispatchItemClick(position);
            }
        });
    }

    public void setIds(int[] ids) {
        columnIds = ids;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public void setShowStockType(boolean showStockType) {
        this.showStockType = showStockType;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    /**
     * Maps a header column index to its data id. A null columnIds or an index at or past its
     * length leaves sortId unchanged.
     */
    public void setSortIdByIndex(int index) {
        if (columnIds != null && index < columnIds.length) {
            int id = columnIds[index];
            setSortId(id);
        }
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Serves rows from an HQDataModel held in model. A null model means zero rows.
     */
    public class ContributionTableAdapter extends BaseAdapter {
        public HQDataModel model;

        public void setModel(HQDataModel model) {
            this.model = model;
        }

        /**
         * Builds a fresh info object from the row's code (4), market (6) and name (3) fields. It
         * returns null when there is no model or the index is negative or not below rows.
         */
        public EQBasicStockInfo getStockInfo(int index){
            if(model!=null && index>=0 && index<model.rows){
                EQBasicStockInfo info = new EQBasicStockInfo();
                String[][] strs = model.values;
                String[] array = strs[index];
                info.mStockCode = array[4];
                info.mMarket = array[6];
                info.mStockName = array[3];
                return info;
            }
            return null;
        }

        @Override
        public int getCount() {
            return model==null? 0: model.rows;
        }

        @Override
        public Object getItem(int i) {
            return model==null? null:model.values[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Returns null instead of a view when there is no row at this position.
            if(model==null || i>= model.rows){
                return null;
            }

            ViewHolder holder;
            // Recycled views keep their looked-up child views in a ViewHolder tag, so findViewById
            // runs only when a row view is first inflated.
            if(convertView==null){
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.contribution_table_item, null);
                holder = new ViewHolder();
                holder.stockNameView = (TextView) convertView.findViewById(R.id.stock_name);
                holder.stockCodeView = (HXUIDigitalTextView) convertView.findViewById(R.id.stock_code);
                holder.stockFlagView = (TextView)convertView.findViewById(R.id.stock_flag);
                holder.firstColumnView = (HXUIDigitalTextView) convertView.findViewById(R.id.first_column);
                holder.secondColumnView = (HXUIDigitalTextView) convertView.findViewById(R.id.second_column);
                holder.thirdColumnView = (HXUIDigitalTextView) convertView.findViewById(R.id.third_column);
                holder.dividerView = convertView.findViewById(R.id.divide);

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            String[] array = model.values[i];
            int[] colorArray = model.colors[i];
            holder.stockNameView.setText(array[3]);
            holder.stockNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
            holder.stockCodeView.setText(array[4]);
            holder.stockCodeView.setTextColor(ThemeManager.getColor(getContext(), R.color.common_notice_text));
            // Every branch sets the flag view's visibility, so a recycled row never keeps a flag
            // left over from an earlier row.
            if (showStockType) {
                String typeNum = array[5];
                String typeValue = array[6];
                // The tag is set only when both type strings are non-empty. Otherwise the flag
                // view is hidden.
                if (!TextUtils.isEmpty(typeNum) && !TextUtils.isEmpty(typeValue)) {
                    holder.stockFlagView.setVisibility(VISIBLE);
                    TagTextViewHelper.setTagByFlag(getContext(), holder.stockFlagView,
                            TagTextViewHelper.parseFlagToTagType(typeNum, typeValue));
                } else {
                    holder.stockFlagView.setVisibility(GONE);
                }
            } else {
                holder.stockFlagView.setVisibility(GONE);
            }
            // Columns 0–2 carry the shown values, each colored from the model's matching color
            // code through HexinUtils.getThemeColor.
            holder.firstColumnView.setText(array[0]);
            holder.firstColumnView.setTextColor(HexinUtils.getThemeColor(colorArray[0], getContext()));
            holder.secondColumnView.setText(array[1]);
            holder.secondColumnView.setTextColor(HexinUtils.getThemeColor(colorArray[1], getContext()));
            holder.thirdColumnView.setText(array[2]);
            holder.thirdColumnView.setTextColor(HexinUtils.getThemeColor(colorArray[2], getContext()));

            // Only the last row hides its divider; with 5 rows, rows 0–3 draw one and row 4 does
            // not.
            if(i< model.rows -1){
                holder.dividerView.setVisibility(VISIBLE);
                holder.dividerView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.fenshi_tab_border_color));
            }else{
                holder.dividerView.setVisibility(GONE);
            }
            return convertView;
        }
    }

    public class ViewHolder {
        public TextView stockNameView;
        public HXUIDigitalTextView stockCodeView;
        public TextView stockFlagView;
        public HXUIDigitalTextView firstColumnView;
        public HXUIDigitalTextView secondColumnView;
        public HXUIDigitalTextView thirdColumnView;
        public View dividerView;
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
       	// Only a value of type 1 holding an EQBasicStockInfo replaces stockInfo; any other
       	// parameter keeps the previous one.
       	if(param.getValueType() == 1) {
			Object obj = param.getValue();
			if(obj instanceof EQBasicStockInfo) {
				stockInfo = (EQBasicStockInfo)obj;
			}
        }
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        QueueManagement.getInstance().removeNetWorkClient(this);
    }

    @Override
    public void onRequestRemove() {
        // Cancels this client's pending 2210 request for the current page before leaving the
        // queue, unlike onRemove, which only leaves it.
        RequestUtils.cancelRequest( 2210, pageId, QueueManagement.getInstance().getInstanceId(this));
        QueueManagement.getInstance().removeNetWorkClient(this);
    }

    @Override
    public void request() {
        // No request is sent until setPageId has set a real page.
        if (pageId == INVALID_PAGE_ID) {
            return;
        }
        requestData(false);
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Replies that are null, not tables, or arrive before columnIds is set are dropped without
        // touching the current rows.
        if (stuffBaseStruct == null || !(stuffBaseStruct instanceof StuffTableStruct) || columnIds == null) {
            return;
        }
        StuffTableStruct stuffTableStruct = (StuffTableStruct) stuffBaseStruct;
        int row = stuffTableStruct.getRow();
        int col = stuffTableStruct.getCol();
        // The arrays are sized by the reply's row count and by columnIds, not by the reply's own
        // column count. A column id with no data or no colors is skipped, so its cells stay null
        // and color 0.
        String[][] values = new String[row][columnIds.length];
        int[][] colors = new int[row][columnIds.length];
        for (int funIndex = 0; funIndex < columnIds.length; funIndex++) {
            if (funIndex >= columnIds.length) {
                break;
            }
            int sortId = columnIds[funIndex];
            // Data and colors are looked up by the column's data id, then copied row by row into
            // that column's slot in each row.
            String[] fun = stuffTableStruct.getData(sortId);
            int[] funColors = stuffTableStruct.getDataColor(sortId);
            if (fun == null || funColors == null) {
                continue;
            }
            for (int kx = 0; kx < row; kx++) {
                values[kx][funIndex] = fun[kx];
                colors[kx][funIndex] = funColors[kx];
            }
        }
        final HQDataModel model = new HQDataModel();
        model.rows = row;
        // cols records the reply's column count, which can differ from the width of values.
        model.cols = col;
        model.values = values;
        model.colors = colors;

        Logger.tag(TAG).log(TAG + " receive : model.row = " + row + ",model.values.length = " + values.length, new Object[0]);
        // The model is built on the calling thread, and only the adapter and layout updates are
        // posted to the global handler.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if ( adapter != null ) {
                	// A full page shows the footer with the limit appended to its text; for
                	// example, with maxRows 10, a reply of 10 rows shows it and a reply of 9 hides
                	// it.
                	if(model.rows>=maxRows){
                		footerNumView.setText(getResources().getString(R.string.fenshi_contribution_num_text)+maxRows);
                		footerView.setVisibility(VISIBLE);
                		adjustHeight(model.rows,true);
					}else{
						footerView.setVisibility(GONE);
						adjustHeight(model.rows,false);
					}

                    adapter.setModel(model);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 如果返回的个股数量小于最大行数，不显示更多，并重新设置控件高度
     */
    public final void adjustHeight(int rows, boolean showFooter){
    	// An empty reply keeps the previous height.
    	if(rows<=0){
    		return;
    	}
    	// The layout params are edited in place, so the view must already have them, which it does
    	// once placed in a parent.
    	ViewGroup.LayoutParams params = getLayoutParams();
    	int dpHeightPerRow =getResources().getDimensionPixelSize(R.dimen.hxui_dp_48);//每行的高度
    	// Each divider between rows counts as one pixel. For example, 3 rows at a density where
    	// 48dp is 144px give 3*144 + 2 = 434, and the footer, 180px for 60dp at that density,
    	// makes 614.
    	int divideHeight = rows-1;//分隔线高度
    	int totalHeight = divideHeight+dpHeightPerRow*rows;//列表总高度
    	if (showFooter) {
            int footHeight = getResources().getDimensionPixelSize(R.dimen.hxui_dp_60);
            params.height = totalHeight + footHeight;
        } else {
            params.height = totalHeight;
        }
    	setLayoutParams(params);//设置控件最新的参数
    }

    /**
     * Sends nothing until stockInfo is known. When isFlush is true, the same text also goes
     * through requestNow after the queued request.
     */
    public void requestData(boolean isFlush) {
        if (stockInfo == null) {
            return;
        }
        // The id QueueManagement holds for this client tags the request, and the same id is used
        // to cancel it.
        int eqid = QueueManagement.getInstance().getInstanceId(this);
        RequestUtils.request(2210, pageId, eqid, getRequestText());
        if (isFlush) {
            RequestUtils.requestNow(2210 ,
                                    pageId,
                                    eqid,
                                    getRequestText());
        }
        Logger.tag("ContributionTable").log("ContributionTable request : pageId = " + pageId, new Object[0]);
    }

    public void setPageId(int pageId) {
        // Cancels the request registered under the old page before switching; while the id is
        // still the invalid one, there is nothing to cancel.
        if (this.pageId != INVALID_PAGE_ID) {
            RequestUtils.cancelRequest( 2210, this.pageId, QueueManagement.getInstance().getInstanceId(this));
        }
        this.pageId = pageId;
    }

    public int getCurrentLable() {
        // Returns 1 only on page 4009 and 0 for every other page id.
        return pageId == 4009 ? 1 : 0;
    }

    public NetWorkClinet getNetWorkClient() {
        return this;
    }

    @Override
    public int OnNotifyProcess(String command) {
        return 0;
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    public void removeClient() {
        QueueManagement.getInstance().removeNetWorkClient(this);
    }

}
