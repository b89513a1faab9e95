/*
 * Static market checks for the history feature. Each check compares the market code string of an
 * EQBasicStockInfo with fixed codes, and any null info gives false. supportedMarkets is filled
 * once from SUPPORTED_MARKET_IDS by the static initializer, and the on/off switch is read from the
 * core properties.
 */
package com.evtanix.android.component.curve.view.historycurve;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * description：历史分时的工具类
 */

public class HistoryFenshiUtil {
    public static final String TAG = "HistoryFenshi";

    /**
     * description ：
     * 支持历史分时的市场
     */
    public static List<String> supportedMarkets = new ArrayList<>();

    /**
     * Thirty-six market ids, turned into strings by initSupportedMarkets.
     */
    public static int[] SUPPORTED_MARKET_IDS = {16, 17, 18, 19, 20, 21, 22, 32, 33, 34, 35, 36, 37, 38, 73, 144, 145, 152, 153, 169, 170, 171, 172,
            176, 177, 178, 179, 180, 181, 182, 184, 185, 186, 187, 188, 189};

    static {
        initSupportedMarkets();
    }

    /**
     * Each id becomes a decimal string, e.g. 16 becomes "16", so only codes written exactly that
     * way match. Calling this again appends duplicates; contains() answers the same, but the list
     * grows.
     */
    public static void initSupportedMarkets() {
        for (int i : SUPPORTED_MARKET_IDS) {
            supportedMarkets.add(String.valueOf(i));
        }
    }

    /**
     * description :判断是否是市场 176 的品种
     *
     * @param info     股票品种的 EQ 对象
     */
    public static boolean isMarket176(EQBasicStockInfo info) {
        if (null == info) {
            return false;
        }
        if (TextUtils.equals(info.mMarket, "176")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否属于市场 177、178、73、180、181、182、153 之一
     *
     * @param info
     * @return
     */
    public static boolean isOtherMarket(EQBasicStockInfo info) {
        if (null == info) {
            return false;
        }
        String market = info.mMarket;
        if (TextUtils.equals(market, "177")
                || TextUtils.equals(market, "178")
                || TextUtils.equals(market, "73")
                || TextUtils.equals(market, "180")
                || TextUtils.equals(market, "181")
                || TextUtils.equals(market, "182")
                || TextUtils.equals(market, "153")) {
            return true;
        }
        return false;
    }


    /**
     * description 判断当前市场是否支持历史分时功能
     */
    public static boolean isSupportHistoryFenshi(EQBasicStockInfo info) {

        if (null == info) {
            return false;
        }
        Logger.tag(TAG).i(" isSupportHistoryFenshi market:  " + info.mMarket, new Object[0]);
        // A linear scan by String equality over the list.
        if (supportedMarkets.contains(info.mMarket)) {
            return true;
        }
        return false;
    }

    /**
     * description 是否是需要特殊判断的市场
     *
     * @param info
     * @return true: 是需要特殊处理的市场
     * false: 不是需要特殊处理的市场
     */
    public static boolean isSpecialMarket(EQBasicStockInfo info) {
        if (null == info) {
            return false;
        }
        String market = info.mMarket;
        // Markets 32 and 16 are checked here, and the rest is left to
        // StockMarketUtils.isSpecialMarket.
        if (TextUtils.equals(market, "32")
                || TextUtils.equals(market, "16")
                || StockMarketUtils.isSpecialMarket(market)) {
            return true;
        }

        return false;
    }

    /**
     * description 历史分时 是否开启
     * true : 开启
     * false : 关闭
     */
    public static boolean isHistoryFenshiEnabled() {

        // Reads historyFenshiShow from the current property object on each call, so later changes
        // to it are seen.
        return HqCorePropertyUtils.getProperty().historyFenshiShow;
    }

}
