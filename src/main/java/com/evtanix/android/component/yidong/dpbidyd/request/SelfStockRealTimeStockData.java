/*
 * Subscribes to live quote rows for a set of watch-list stocks and pushes each parsed reply to
 * stockDataSubject. requestIfChanged or requestStocks records the stocks in selectedStocks, builds
 * a key=value request body from them and sends it through HqCoreUtils under this object's queue
 * instance id; replies arrive in receive, which parses the table with parseData and emits the map
 * or an error. stopRealData clears the recorded stocks and drops the instance's data, so the next
 * requestIfChanged sends afresh. Subscribers to the PublishSubject see only replies emitted after
 * they subscribe.
 */
package com.evtanix.android.component.yidong.dpbidyd.request;

import android.app.Application;
import android.text.TextUtils;

import com.evtanix.android.component.yidong.SelfStockYidongStockInfo;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelfStockRealTimeStockData  implements NetWorkClinet {

    /**
     * Instantiates a new Real time stock data request.
     *
     */
    public SelfStockRealTimeStockData() {
    }

    /**
     * Instantiates a new Real time stock data request.
     *
     * @param frameId the frame id
     */
    public SelfStockRealTimeStockData(int frameId) {
        // Any value other than -1 is sent as the frame id; -1 falls back to 2201 in
        // getFrameIdOrDefault.
        this.frameId = frameId;
    }



    public static final int COLUMN_STOCK_NAME = 55;
    public static final int COLUMN_LAST_PRICE = 4;
    public static final int COLUMN_SORT_VALUE = 34338;
    public static final int COLUMN_SORT_ID = 34818;
    public static final int COLUMN_EXTRA = 34393;
    public static final int COLUMN_MARKET = 10;

    /**
     * Only these four columns are passed with the request, while the columnorder line in
     * buildRequestBody and parseData also cover COLUMN_EXTRA and COLUMN_MARKET.
     */
    public static final int[] COLUMN_IDS = new int[]{
            COLUMN_STOCK_NAME,
            COLUMN_LAST_PRICE,
            COLUMN_SORT_VALUE,
            COLUMN_SORT_ID,
    };

    /**
     * Mirrors the list from the latest requestStocks call; as a HashSet it merges entries equal
     * under the stock class's equals and hashCode, and requestIfChanged compares new lists against
     * it.
     */
    public Set<SelfStockYidongStockInfo> selectedStocks = new HashSet<>();


    /**
     * The Frame id.
     */
    public int frameId = -1;

    public PublishSubject<Map<String, SelfStockYidongStockInfo>> stockDataSubject = PublishSubject.create();


    /**
     * Stop.
     */
    public void stop() {
        // Passes true so the current page request is stopped too, not only this instance's data.
        stopRealData(true);
    }



    /**
     * Request stocks.
     *
     * @param selectedStocks the selected stocks
     */
    public void requestStocks (List<SelfStockYidongStockInfo> selectedStocks) {
        // A null or empty list leaves selectedStocks and the live subscription as they were.
        if (selectedStocks == null || selectedStocks.size() <= 0) {
            return;
        }
        // Clearing first makes the set equal the new list instead of a union with older stocks.
        if (this.selectedStocks.size() > 0) {
            this.selectedStocks.clear();
        }
        this.selectedStocks.addAll(selectedStocks);
        String requestBody = buildRequestBody(this.selectedStocks);
        if (TextUtils.isEmpty(requestBody)) {
            return;
        }
        int frameId = getFrameIdOrDefault();
        boolean enableCache = true;
        boolean onlyRealData = false;
        // Both sends use the fixed id 1264 and this object's queue instance id, which routes
        // replies back to receive; the first sets caching on and onlyRealData off explicitly, the
        // second uses the shorter overload.
        HqCoreUtils.sendStockRequest(frameId, 1264, QueueManagement.getInstance().getInstanceId(this),
                requestBody, enableCache, onlyRealData, COLUMN_IDS, null, 1);
        HqCoreUtils.sendStockRequest(getFrameIdOrDefault(), 1264, QueueManagement.getInstance().getInstanceId(this),
                requestBody, COLUMN_IDS, null, 1);
    }

    @Override
    public void request() {

    }

    @Override
    public void receive(StuffBaseStruct struct) {
        // Structs of any other type are ignored; a table that yields no rows is reported through
        // onError rather than onNext.
        if (struct instanceof StuffTableStruct) {

            Map<String, SelfStockYidongStockInfo> stocks = parseData(struct);
            if (stocks == null ) {
                stockDataSubject.onError(new Throwable("mStockData is null "));
            } else {
                stockDataSubject.onNext(stocks);
            }
        }
    }

    /**
     * Build request body.
     *
     * @param selectedStocks the selected stocks
     * @return the request body
     */
    public String buildRequestBody(Set<SelfStockYidongStockInfo> selectedStocks) {
        // Header lines come first and appendStockLists adds the stock lines; startrow has no
        // trailing newline because appendStockLists opens with one. With two stocks the line reads
        // rowcount=2. columnorder lists the six COLUMN_ ids and ends in \r\n, the other lines in
        // \n.
        StringBuilder builder = new StringBuilder();

        String columnorder = "columnorder=55|4|34338|34818|34393|10" + "\r\n";
        String sortid = "sortid=34818" + "\n";
        String newrealtime = "newrealtime=0" + "\n";
        String sortorder = "sortorder=0" + "\n";
        String rowcount = "rowcount=" + selectedStocks.size() + "\n";
        String startrow = "startrow=0";

        builder.append(columnorder);
        builder.append(sortid);
        builder.append(newrealtime);
        builder.append(sortorder);
        builder.append(rowcount);
        builder.append(startrow);

        appendStockLists(builder, selectedStocks);
        return builder.toString();
    }



    /**
     * Requests the given stocks unless they are already subscribed.
     *
     * @param codeList the code list
     * @return the stock data subject
     */
    public PublishSubject<Map<String, SelfStockYidongStockInfo>> requestIfChanged (List<SelfStockYidongStockInfo> codeList) {
        // The same subject is returned whether or not a request went out, so callers can subscribe
        // either way.
        if (codeList == null || codeList.size() == 0) {
            return stockDataSubject;
        }
        // A request goes out only when codeList holds a stock not in selectedStocks. Example: with
        // {A, B, C} subscribed, asking for {A, B} sends nothing, while {A, D} replaces the
        // subscription with exactly A and D.
        boolean ifChanged = !isSubscribed(codeList);
        if (ifChanged) {
            requestStocks(codeList);
        }
        return stockDataSubject;
    }

    /**
     * 判断当前的是否订阅了给定的行情
     *
     * @param codeList 待订阅的股票信息
     * @return 是否已经订阅
     */
    private boolean isSubscribed(List<SelfStockYidongStockInfo> codeList) {
        // An empty subscription counts as not subscribed, so the first non-empty call always
        // requests.
        if (selectedStocks == null || selectedStocks.size() == 0) {
            return false;
        }
        Set<SelfStockYidongStockInfo> copyStocks = new HashSet<>(selectedStocks);
        return copyStocks.containsAll(codeList);
    }

    /**
     * Append stock lists. Appends nothing if a stock has no market.
     *
     * @param builder      the builder
     * @param selectedList the selected list
     */
    public void appendStockLists(StringBuilder builder, Set<SelfStockYidongStockInfo> selectedList) {
        // Codes and markets are gathered in one pass, so position k of stocklist and of marketlist
        // describe the same stock whatever order the HashSet yields. Stocks with codes C1, C2 and
        // markets M1, M2 give stocklist=C1|C2| and marketlist=M1|M2|, each with a trailing
        // separator.
        StringBuilder stockBuilder = new StringBuilder();
        StringBuilder marketBuilder = new StringBuilder();
        for (EQBasicStockInfo stockInfo : selectedList) {
            if (stockInfo != null) {
                String stockCode = stockInfo.mStockCode;
                String market = stockInfo.mMarket;
                // An empty market ends the method at once, so no stock lines are appended and the
                // body stops at startrow=0.
                if (TextUtils.isEmpty(market)) {
                    return;
                }
                stockBuilder.append(stockCode).append('|');
                marketBuilder.append(market).append('|');
            }

        }
        builder.append('\n');
        builder.append("selfstockcustom=1").append('\n');
        builder.append("stocklist=").append(stockBuilder).append('\n');
        builder.append("marketlist=").append(marketBuilder).append('\n');
        builder.append("update=1");
    }

    /**
     * Parse data map.
     *
     * @param stuffBaseStruct the stuff base struct
     * @return the stocks keyed by code and market, or null if empty
     */
    public Map<String, SelfStockYidongStockInfo> parseData(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct == null || !(stuffBaseStruct instanceof StuffTableStruct)) {
            return null;
        }
        StuffTableStruct tableStruct = (StuffTableStruct) stuffBaseStruct;

        // COLUMN_SORT_ID supplies both the change text and the per-row color code.
        String[] stockNames = tableStruct.getData(COLUMN_STOCK_NAME);
        String[] happenPrice = tableStruct.getData(COLUMN_LAST_PRICE);
        String[] sortValue = tableStruct.getData(COLUMN_SORT_VALUE);
        String[] stkExtra = tableStruct.getData(COLUMN_EXTRA);
        String[] changePercent = tableStruct.getData(COLUMN_SORT_ID);
        String[] markets = tableStruct.getData(COLUMN_MARKET);
        int[] colors = tableStruct.getDataColor(COLUMN_SORT_ID);

        stockNames = SelfStockHelper.orDefaultStrings(stockNames);
        happenPrice = SelfStockHelper.orDefaultStrings(happenPrice);
        stkExtra = SelfStockHelper.orDefaultStrings(stkExtra);
        markets = SelfStockHelper.orDefaultStrings(markets);
        sortValue = SelfStockHelper.orDefaultStrings(sortValue);
        changePercent = SelfStockHelper.orDefaultStrings(changePercent);
        colors = SelfStockHelper.orDefaultInts(colors);

        Map<String, SelfStockYidongStockInfo> stockList = new HashMap<>();
        Application context = Utils.getApplication();
        try {
            // Row count follows stockNames; if another column is shorter, the index exception is
            // caught and logged and the rows built before it are kept.
            for (int i = 0; i < stockNames.length; i++) {
                SelfStockYidongStockInfo stockInfo;
                StringBuffer extra = new StringBuffer();
                String percent = SelfStockHelper.formatChange(changePercent[i], extra);
                int currentTheme = colors[i];
                // A color code of -1 falls back to the gray text color; other codes go through
                // HexinUtils.getThemeColor for the current theme.
                if (currentTheme == -1) {
                    currentTheme = ThemeManager.getColor(context, R.color.hx_base_text_gray_color);
                } else {
                    currentTheme = HexinUtils.getThemeColor(currentTheme, context);
                }
                // The key joins the COLUMN_LAST_PRICE and COLUMN_SORT_VALUE strings, so a later
                // row with the same pair replaces the earlier one in the map. Row index i is
                // passed to the constructor.
                String key = happenPrice[i] + sortValue[i];
                stockInfo = new SelfStockYidongStockInfo(stockNames[i], happenPrice[i], sortValue[i], stkExtra[i], percent, currentTheme, i, markets[i]);
                stockList.put(key, stockInfo);
            }
        } catch (IndexOutOfBoundsException e) {
            Logger.e(e);
        }
        // An empty map becomes null, which receive reports as an error.
        if (stockList.size() <= 0) {
            return null;
        }
        return stockList;
    }

    /**
     * Stop real data.
     *
     * @param clean whether to also stop the current page request
     */
    public void stopRealData(boolean clean) {
        // Clearing makes the next requestIfChanged see nothing subscribed and send again.
        if (selectedStocks != null) {
            selectedStocks.clear();
        }
        HqCoreUtils.removeInstanceData(QueueManagement.getInstance().getInstanceId(this));
        // Only with clean set is the page-wide request stopped as well.
        if (clean) {
            HqCoreUtils.stopCurrentPageRequest();
        }
    }

    private int getFrameIdOrDefault() {
        // -1 is the unset value left by the no-argument constructor; 2201 is used in its place.
        if (frameId == -1) {
            return 2201;
        }
        return frameId;
    }

}
