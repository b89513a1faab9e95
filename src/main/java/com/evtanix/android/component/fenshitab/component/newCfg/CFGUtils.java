/*
 * Static helpers shared by the stock-list screen. They provide string constants for types, sort
 * directions, expand states and tab keys, plus market and support checks and display fallbacks.
 * There is also a lookup of a stock's StockTagData by code, and pushStockList, which turns a list
 * of stocks into a TitleLabelListStruct and saves it through HqCoreUtils.
 */
package com.evtanix.android.component.fenshitab.component.newCfg;

import android.text.TextUtils;
import android.view.View;

import com.evtanix.android.component.fenshitab.TabConfig;
import com.evtanix.android.component.fenshitab.component.newCfg.data.StockTagData;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.HashMap;
import java.util.List;

public final class CFGUtils {

    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";

    public static final String SORT_ASC = "asc";
    public static final String SORT_DESC = "desc";

    public static final String STATE_OPEN = "open";
    public static final String STATE_CLOSE = "close";
    public static final String STATE_MORE = "more";

    public static final String TAB_POPULARITY = "renqilong";
    public static final String TAB_INDUSTRY = "hangyelong";
    public static final String TAB_CHANGE = "zhangfu";
    public static final String TAB_FLOAT_VALUE = "liutong";

    //当前股票是否支持
    public static boolean isSupportedTab(String market, String stockCode) {
        // Arguments are handed to TabConfig in reverse order, code first and market second.
        return TabConfig.isCfgSupported(stockCode, market);
    }

    public static boolean isBlockStock(String market, String stockCode) {
        // False for a null code or any market where isMarketG2 is false; only the code prefix is
        // checked, not its length.
        return StockMarketUtils.isMarketG2(market) && stockCode != null && stockCode.startsWith("881");
    }


    public static String valueOrDash(String fs) {
        // Null and empty both become "--"; any other text, even a single space, is returned as is.
        return TextUtils.isEmpty(fs) ? "--" : fs;
    }

    public static void setVisibilityIfChanged(View view, int visibility) {
        // Skips null views and calls setVisibility only when the value differs, so repeated calls
        // with the same value do nothing.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 连板信息
     */
    public static StockTagData getStockTag(HashMap model, String stockCode) {
        // Returns null when the map is null, the code is empty, or no entry exists for the code; a
        // found value is cast from the raw map to StockTagData.
        StockTagData tagData = null;
        if (model != null && !TextUtils.isEmpty(stockCode)) {
            tagData = (StockTagData) model.get(stockCode);
        }
        return tagData;
    }

    /**
     * 推送当前直板列表
     */
    public static void pushStockList(List<EQBasicStockInfo> list, int currentPosition) {
        // A null or empty list builds and saves nothing.
        if (list != null && list.size() > 0) {
            TitleLabelListStruct stockList = new TitleLabelListStruct();
            com.evtanix.lib.utils.data.List nameList = new com.evtanix.lib.utils.data.List();
            com.evtanix.lib.utils.data.List codeList = new com.evtanix.lib.utils.data.List();
            com.evtanix.lib.utils.data.List marketIdList = new com.evtanix.lib.utils.data.List();
            int count = list.size();
            // The three lists are filled in one pass, so index i names the same stock in each.
            for (EQBasicStockInfo stockHqModel : list) {
                nameList.add(stockHqModel.mStockName);
                codeList.add(stockHqModel.mStockCode);
                marketIdList.add(stockHqModel.mMarket);
            }
            // The index is clamped into the list: with 5 stocks, -3 becomes 0, 9 becomes 4, and 2
            // stays 2.
            stockList.setStockListIndex(Math.min(Math.max(currentPosition, 0), count - 1));
            stockList.setStockNameList(nameList);
            stockList.setStockCodeList(codeList);
            stockList.setStockMarketIdList(marketIdList);
            stockList.setSameMarket(StockUtils.isAllAdjacentEqual(marketIdList));
            HqCoreUtils.refreshTitleLabelList();
            HqCoreUtils.saveTitleLabelList(stockList);
        }
    }


}
