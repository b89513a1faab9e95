package com.evtanix.android.weituo.flashorder;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQProtocalDef;

/**
 * Which kind of flash (quick) order a stock takes. The stock type is the market group of the
 * HQProtocalDef STOCK_TYPE_n_MARKETS lists (1 A-share, 2 B-share/fund, 3 index, 4 HK, 5 US and
 * other overseas, 6 bond, 7 option/futures, 0 none); the support type routes the order panel:
 * 6 treasury reverse repo (股通), 5 HK stocks (港股通), otherwise the stock type.
 */
public final class FlashOrderUtils {

    public static final int SUPPORT_TYPE_HK = 5;
    public static final int SUPPORT_TYPE_REPO = 6;

    /** Lists in the order they are tried: a market in two lists takes the first. */
    private static final int[][] TYPE_LISTS = {
            HQProtocalDef.STOCK_TYPE_1_MARKETS, HQProtocalDef.STOCK_TYPE_2_MARKETS,
            HQProtocalDef.STOCK_TYPE_2_EXTRA_MARKETS, HQProtocalDef.STOCK_TYPE_4_MARKETS,
            HQProtocalDef.STOCK_TYPE_3_MARKETS, HQProtocalDef.STOCK_TYPE_5_MARKETS,
            HQProtocalDef.STOCK_TYPE_6_MARKETS, HQProtocalDef.STOCK_TYPE_7_MARKETS};
    private static final int[] TYPE_OF_LIST = {1, 2, 2, 4, 3, 5, 6, 7};

    private FlashOrderUtils() {
    }

    /** Market group of the stock, 0 for none or a non-numeric market. */
    public static int getStockType(EQBasicStockInfo stockInfo) {
        if (stockInfo == null || stockInfo.mMarket == null) {
            return 0;
        }
        int market;
        try {
            market = Integer.parseInt(stockInfo.mMarket.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        for (int i = 0; i < TYPE_LISTS.length; i++) {
            for (int m : TYPE_LISTS[i]) {
                if (m == market) {
                    return TYPE_OF_LIST[i];
                }
            }
        }
        return market == 147 ? 8 : 0;
    }

    public static int getMarketType(EQBasicStockInfo stockInfo) {
        return getStockType(stockInfo);
    }

    /** Order panel the stock opens: reverse repo, HK connect or its stock type. */
    public static int getSupportType(EQBasicStockInfo stockInfo) {
        int stockType = getStockType(stockInfo);
        if (stockType == 6 && stockInfo.mStockCode != null
                && (stockInfo.mStockCode.startsWith("204") || stockInfo.mStockCode.startsWith("1318"))) {
            return SUPPORT_TYPE_REPO;
        }
        if (stockType == 4) {
            return SUPPORT_TYPE_HK;
        }
        return stockType;
    }

    public static int getFlashOrderType(EQBasicStockInfo stockInfo) {
        return getSupportType(stockInfo);
    }

    public static int getFlashOrderState(EQBasicStockInfo stockInfo) {
        return getSupportType(stockInfo);
    }
}
