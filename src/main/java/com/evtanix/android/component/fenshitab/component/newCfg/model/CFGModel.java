/*
 * Requests a sorted page of constituent stocks over the quote connection and turns the table reply
 * into ComponentStockInfo rows. requestSortedStocks picks a request id from the market and code,
 * builds newline-separated key=value parameters, and sends them under this client's queue instance
 * id. receive parses the table, then on the GlobalHandler stores the code column in stockCodes and
 * hands the rows to the listener. refresh reuses the last request id and removes this client from
 * QueueManagement.
 */
package com.evtanix.android.component.fenshitab.component.newCfg.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.evtanix.android.component.fenshitab.component.newCfg.data.ComponentStockInfo;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 成分股列表数据请求
 */
public class CFGModel implements NetWorkClinet {
    public interface OnDataReceiveListener {
        void onReceive(List<ComponentStockInfo> data);
    }

    public static final String TAG = "CFGModel";

    /**
     * 每页请求的行数
     */
    public static final int ROW_COUNT = 20;

    /**
     * Each request parameter is one key=value line; SORT_PARAMS_FORMAT supplies the last two lines
     * with no trailing newline.
     */
    public static final char NEWLINE = '\n';
    public static final String SORT_PARAMS_FORMAT = "sortid=%s\nsortorder=%s";

    /**
     * Codes from the latest reply, stored only when a listener is registered; ModelProvider uses
     * them as the default list for concept analysis.
     */
    public String[] stockCodes;

    /**
     * Stays 0 until requestSortedStocks runs, and refresh does nothing while it is 0.
     */
    public int requestId;

    public OnDataReceiveListener listener;

    @Override
    public void request() {

    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct baseTable = (StuffTableStruct) stuffBaseStruct;
            // Column 4 is the same column parseStockList reads as stockCode, so stockCodes matches
            // the order of the delivered rows.
            String[] codes = baseTable.getData(4);
            List<ComponentStockInfo> data = parseStockList(baseTable);
            GlobalHandler.post(() -> {
                if (listener != null) {
                    stockCodes = codes;
                    listener.onReceive(data);
                }
            });
        }
    }

    public void setListener(OnDataReceiveListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        // The instance id is looked up in QueueManagement before this client is removed from it.
        if (this.requestId != 0) {
            ConnectionHelper.getRequestEmitter2().build().sendInstance(HqCoreUtils.getCurPageId(),
                    requestId, QueueManagement.getInstance().getInstanceId(this));
            QueueManagement.getInstance().removeClient(this);
        }
    }

    public void requestSortedStocks(EQBasicStockInfo basicStockInfo,
                                    int sortColId,
                                    int sortColOrderFlag,
                                    boolean isBackground) {

        // 输入参数合法检查
        if (basicStockInfo == null || !basicStockInfo.isStockCodeValiable()) {
            Log.e(TAG, "return cause stock info is invalid.");
            return;
        }

        // 选择网络请求的ID，分指数和个股
        int _requestId;
        // The Hong Kong check comes before the special-index check; the chosen id is also stored
        // for refresh.
        if (!TextUtils.isEmpty(basicStockInfo.mMarket) && StockMarketUtils.isHkMarket(basicStockInfo.mMarket)) {
            _requestId = 1244;
        } else if (isSpecialIndexStock(basicStockInfo.mMarket, basicStockInfo.mStockCode)) {
            // 特殊指数
            _requestId = 1539;
        } else {
            _requestId = 1221;
        }
        this.requestId = _requestId;

        // 组装请求参数
         String params = buildRequestParams(basicStockInfo, sortColId, sortColOrderFlag);
        // 发送请求
        HqCoreUtils.sendRequest(HqCoreUtils.getCurPageId(), _requestId,
                QueueManagement.getInstance().getInstanceId(this), params);

        // A foreground request is followed by sendBackgroundRequest(false).
        if (!isBackground) {
            // 不是后台更新数据
            HqCoreUtils.sendBackgroundRequest(false);
        }
    }

    /**
     * Example: market "144", code "899050", valid market id, sortColId 10, flag 1 gives
     * "stockcode=899050\nmarketid=<lookup>\nrowcount=20\nstartrow=0\nsortid=10\nsortorder=1". Hong
     * Kong stocks get stockcode but no marketid, and other stocks get marketid only. An invalid
     * market id leaves just the paging and sort lines. The first page is always requested, and
     * there is no result without a stock code.
     */
    public final String buildRequestParams(EQBasicStockInfo basicStockInfo, int sortColId, int sortColOrderFlag) {
        if (basicStockInfo == null || TextUtils.isEmpty(basicStockInfo.mStockCode)) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        if (basicStockInfo.isMarketIdValiable()) {
            boolean isHkMarket = StockMarketUtils.isHkMarket(basicStockInfo.mMarket);
            String stockCode = basicStockInfo.mStockCode;
            if (isSpecialIndexStock(basicStockInfo.mMarket, stockCode) || isHkMarket) {
                builder.append("stockcode=").append(stockCode).append(NEWLINE);
            }

            if (!isHkMarket) {
                // marketid 取自本地映射表
                String marketId = lookupMarketId(basicStockInfo.mStockCode);
                builder.append("marketid=").append(marketId).append(NEWLINE);
            }
        }

        builder.append("rowcount=").append(ROW_COUNT).append(NEWLINE)
                .append("startrow=").append(0).append(NEWLINE)
                .append(String.format(SORT_PARAMS_FORMAT, sortColId, sortColOrderFlag));

        return builder.toString();
    }

    /**
     * <p>
     * [静态工具函数] 解析 TableStruct 数据，获取股票列表数据
     *
     * @param stuffTableStruct TableStruct
     * @return List<ComponentStockInfo>
     */
    public static List<ComponentStockInfo> parseStockList(StuffTableStruct stuffTableStruct) {
        if (stuffTableStruct == null) {
            return null;
        }

        List<ComponentStockInfo> data = new ArrayList<>();
        // The loop runs to the table's row count even if a column is missing or shorter, so each
        // row still yields one item with "" or Color.BLACK in the gaps.
        int rowCount = stuffTableStruct.getRow();

        /*
         * 解析网络直接获取到的数据
         */
        String[] codeData = stuffTableStruct.getData(4);
        String[] nameData = stuffTableStruct.getData(55);
        String[] cxjgData = stuffTableStruct.getData(34338);
        String[] cdzb = stuffTableStruct.getData(10);
        int[] cdzbColor = stuffTableStruct.getDataColor(10);
        String[] lxjg = stuffTableStruct.getData(34818);
        int[] lxjgColor = stuffTableStruct.getDataColor(34818);
        String[] zdf = stuffTableStruct.getData(34306);
        String[] hsl = stuffTableStruct.getData(34393);
        int[] zdfColor = stuffTableStruct.getDataColor(34306);

        for (int i = 0; i < rowCount; i ++) {
            ComponentStockInfo stockInfo = new ComponentStockInfo();
            stockInfo.stockCode = stringAt(i, codeData);
            stockInfo.stockName = stringAt(i, nameData);
            stockInfo.cxjg = stringAt(i, cxjgData);
            stockInfo.cdzb = stringAt(i, cdzb);
            stockInfo.cdzbColor = colorAt(i, cdzbColor);
            stockInfo.lxjg = stringAt(i, lxjg);
            stockInfo.lxjgColor = colorAt(i, lxjgColor);
            stockInfo.hsl = stringAt(i, hsl);
            stockInfo.zdf = stringAt(i, zdf);
            stockInfo.zdfColor = colorAt(i, zdfColor);
            data.add(stockInfo);
        }

        return data;
    }

    /**
     * Null entries, a null array or an index past the end all give "".
     */
    private static String stringAt(int index, String[] data) {
        if (data == null || data.length <= index) {
            return "";
        }
        String n = data[index];
        if (n == null) {
            n = "";
        }
        return n;
    }

    /**
     * A stored 0 is treated as no colour and replaced by Color.BLACK.
     */
    private static int colorAt(int index, int[] data) {
        if (data == null || data.length <= index) {
            return Color.BLACK;
        }
        int n = data[index];
        if (n == 0) {
            n = Color.BLACK;
        }
        return n;
    }

    /**
     * Each resource entry is split on "|" and counts only with exactly three fields. Field 1 must
     * equal stockCode and field 2 must be non-empty; the first match wins, otherwise the result is
     * "-1".
     */
    public static String lookupMarketId(String stockCode) {
        String[] requestTypes = Utils.getContext().getResources().getStringArray(R.array.hx_hangqing_index_request_map);
        for (int i = 0; i < requestTypes.length; i ++) {
            String[] pairs = requestTypes[i].split("\\|");
            if (pairs.length == 3) {
                String code = pairs[1];
                String marketId = pairs[2];
                if (code.equals(stockCode) && !TextUtils.isEmpty(marketId)) {
                    return marketId;
                }
            }
        }
        return String.valueOf(-1);
    }

    /**
     * Both values must match exactly; a null marketId or stockCode gives false.
     */
    public static boolean isSpecialIndexStock(String marketId, String stockCode) {
        return "144".equals(marketId) && "899050".equals(stockCode);
    }
}
