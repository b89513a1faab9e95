/*
 * Decides whether a stock is restricted for a given condition type, passed as logicLevel. It
 * combines a fixed set of market ids with two code-based checks, and the condition type can exempt
 * the stock from those checks.
 */
package com.evtanix.hq.android.weituo.conditionorder.utils;

import android.util.SparseIntArray;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.utils.RegexUtils;

/**
 * 市场工具类
 */
public class ConditionOrderMarketUtils {
    public static final int CONDITION_TYPE_100101 = 100101;
    public static final int CONDITION_TYPE_100102 = 100102;
    public static final int CONDITION_TYPE_100103 = 100103;
    public static final int CONDITION_TYPE_100201 = 100201;
    public static final int CONDITION_TYPE_100202 = 100202;
    public static final int CONDITION_TYPE_100203 = 100203;
    public static final int CONDITION_TYPE_100301 = 100301;
    public static final int CONDITION_TYPE_100302 = 100302;
    public static final int CONDITION_TYPE_100401 = 100401;
    public static final int CONDITION_TYPE_100402 = 100402;
    public static final int CONDITION_TYPE_100403 = 100403;
    public static final int CONDITION_TYPE_100404 = 100404;
    public static final int CONDITION_TYPE_100405 = 100405;
    public static final int CONDITION_TYPE_100600 = 100600;
    public static final int CONDITION_TYPE_100800 = 100800;
    public static final int CONDITION_TYPE_100700 = 100700;
    public static final int CONDITION_TYPE_100901 = 100901;


    /**
     * Used as a set: each key maps to itself, and SparseIntArray.get returns 0 for a missing key,
     * so a nonzero result means the market is listed. A key stored with value 0 would read as
     * missing.
     */
    public static SparseIntArray supportedMarkets = new SparseIntArray();

    static {
        supportedMarkets.put(17, 17);
        supportedMarkets.put(20, 20);
        supportedMarkets.put(22, 22);
        supportedMarkets.put(33, 33);
        supportedMarkets.put(36, 36);
    }

    public static boolean isStockRestricted(EQBasicStockInfo data, int logicLevel) {
        if (data == null) {
            return false;
        }
        // True when any of three holds: the market is numeric and listed, whatever the type;
        // isBoard204Or1318 matches and the type is not 100901 or 100404; or the code is a
        // convertible bond and the type is not 100901, 100700, 100102 or 100103. For example,
        // market "20" gives true for any logicLevel. The isNumeric check guards parseInt.
        return (RegexUtils.isNumeric(data.mMarket) && supportedMarkets.get(Integer.parseInt(data.mMarket)) != 0)
                || (StockMarketUtils.isBoard204Or1318(data.mMarket, data.mStockCode) && !isRestrictedConditionType(logicLevel))
                || (StockMarketUtils.isConvertibleBond(data.mStockCode) && !isSpecialConditionType(logicLevel));
    }

    /**
     * These four types exempt convertible bonds from the restriction.
     */
    public static boolean isSpecialConditionType(int logicLevel) {
        return logicLevel == CONDITION_TYPE_100901 || logicLevel == CONDITION_TYPE_100700 || logicLevel == CONDITION_TYPE_100102 || logicLevel == CONDITION_TYPE_100103;
    }

    /**
     * These two types exempt codes matched by isBoard204Or1318. 100901 is also in
     * isSpecialConditionType.
     */
    public static boolean isRestrictedConditionType(int logicLevel) {
        return logicLevel == CONDITION_TYPE_100901 || logicLevel == CONDITION_TYPE_100404;
    }
}
