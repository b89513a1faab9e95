/*
 * Reads the channel type and sort settings for the fund tab from a string parameter map and
 * bundles them with the stock.
 */
package com.evtanix.android.component.fenshitab.fund;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.utils.ConvertUtils;

import java.util.HashMap;

public class FundTabJumpModel {

    public static final String KEY_CHANNEL_TYPE = "channelType";
    public static final String KEY_SORT_ORDER = "sortOrder";
    public static final String KEY_SORT_ID = "sortId";

    public int sortOrder;
    public int sortId;

    //1 内部，2 外部
    public int fundTabType;

    public EQBasicStockInfo stockInfo;

    /**
     * Missing or unparsable values fall back to channelType 1, sortId -1 and sortOrder 0. An
     * innerSortId other than -1 overrides sortId, e.g. sortId=5 with innerSortId=8 gives 8.
     */
    public static FundTabJumpModel parse(HashMap<String, String> moreParams, EQBasicStockInfo stockInfo) {
        int channelType = ConvertUtils.parseInt(moreParams.get(KEY_CHANNEL_TYPE), 1);
        int sortId = ConvertUtils.parseInt(moreParams.get(KEY_SORT_ID), -1);
        int sortOrder = ConvertUtils.parseInt(moreParams.get(KEY_SORT_ORDER), 0);
        FundTabJumpModel model = new FundTabJumpModel(sortId, sortOrder, channelType, stockInfo);
        int innerSortId = ConvertUtils.parseInt(moreParams.get("innerSortId"), -1);
        if (innerSortId != -1) {
            model.sortId = innerSortId;
        }
        return model;
    }

    public FundTabJumpModel(int sortId, int sortOrder, int fundTabType, EQBasicStockInfo stockInfo) {
        this.sortId = sortId;
        this.sortOrder = sortOrder;
        this.fundTabType = fundTabType;
        this.stockInfo = stockInfo;
    }
}
