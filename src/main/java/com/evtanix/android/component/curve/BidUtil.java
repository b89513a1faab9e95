/*
 * Decides whether the call-auction display is enabled from a build property, a stored switch
 * state, and the current time or market. State 0, the default, follows isBidTime. State 1 turns it
 * on, in isBidEnabled only for markets in SUPPORTED_MARKETS, and state 2 turns it off. The market
 * list is filled once by the static initializer.
 */
package com.evtanix.android.component.curve;

import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BidUtil {

    public static final String TAG = "BidUtil";

    public static final int BID_START_HOUR = 9;
    public static final int CALL_AUCTION_START_MINUTE = 15;
    public static final int OPEN_HOUR = 9;
    public static final int OPEN_MINUTE = 30;
    public static final int END_SECOND = 59;

    /**
     * Markets are matched as exact strings against stockInfo.mMarket; calling initSupportedMarkets
     * again appends duplicates, which contains is unaffected by.
     */
    public static List<String> SUPPORTED_MARKETS = new ArrayList<>();
    public static int getBidSwitchState() {
        return HQSPConfig.getInt(Utils.getContext(), "sp_name_bid_switch_statu",
                "sp_key_bid_switch_setting", 0);
    }

    static {
        initSupportedMarkets();
    }

    public static void initSupportedMarkets() {
        SUPPORTED_MARKETS.add("17");
        SUPPORTED_MARKETS.add("18");
        SUPPORTED_MARKETS.add("21");
        SUPPORTED_MARKETS.add("22");
        SUPPORTED_MARKETS.add("33");
        SUPPORTED_MARKETS.add("34");
        SUPPORTED_MARKETS.add("37");
        SUPPORTED_MARKETS.add("19");
        SUPPORTED_MARKETS.add("35");
        SUPPORTED_MARKETS.add("147");
    }

    /**
     * True only on a trade day and inside the window that isInTradeDay builds from these hour,
     * minute and second arguments.
     */
    public static boolean isBidTime() {
        return WeituoDateTimeManager.getInstance().isTradeDay(true) &&
                WeituoDateTimeManager.getInstance().isInTradeDay(true, BID_START_HOUR, 14,
                OPEN_HOUR, OPEN_MINUTE, END_SECOND, 0);

    }

    /**
     * Unlike isBidEnabled, this ignores the build property and the market, and any state other
     * than 0 or 1 gives false.
     */
    public static boolean isBidActive() {
        int state = getBidSwitchState();
        if (state == 0) {
            return isBidTime();
        }
        return state == 1 ? true : false;
    }

    public static void setBidSwitchState(int state) {
        HQSPConfig.saveInt(Utils.getContext(), "sp_name_bid_switch_statu",
                "sp_key_bid_switch_setting", state);
    }

    /**
     * 集合竞价是否可用
     */
    public static boolean isBidEnabled(EQBasicStockInfo stockInfo) {

        if (!HqCorePropertyUtils.getProperty().supportBid) {
            return false;
        }

        if (getBidSwitchState() == 2) {
            return false;
        } else if (getBidSwitchState() == 0) {
            if (isBidTime()) {
                return true;
            }
        } else if (getBidSwitchState() == 1) {
            if (isMarketBidSupported(stockInfo)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 市场是否支持集合竞价
     */
    public static boolean isMarketBidSupported(EQBasicStockInfo stockInfo) {

        if (stockInfo == null) {
            return false;
        }

        // 总开关支持，则支持，否则不支持。
        if (!HqCorePropertyUtils.getProperty().supportBid) {
            return false;
        }

        Logger.tag(TAG).info(" isSupportBid market:  " + stockInfo.mMarket, new Object[0]);

        if (SUPPORTED_MARKETS.contains(stockInfo.mMarket)) {
            return true;
        }
        return false;
    }

}
