package com.drateto.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Trading sessions by market key (market, or market + subtype, as the chart parsers look them
 * up). Holds the exchanges' published sessions: SH/SZ/BJ stocks and the plate indexes (bk)
 * 09:30-11:30 and 13:00-15:00, with the SH/SZ after-hours fixed-price session 15:05-15:30; CFFEX
 * 09:30-11:30 and 13:00-15:00; HK 09:30-12:00 and 13:00-16:00.
 */
public class MarketInfo {

    private static final String[][] A_SHARE = {{"0930", "1130"}, {"1300", "1500"}};
    private static final String[][] A_SHARE_AFTER_HOURS = {{"1505", "1530"}};
    private static final String[][] HK = {{"0930", "1200"}, {"1300", "1600"}};

    private static final ConcurrentHashMap<String, MarketInfoItem> ITEMS = new ConcurrentHashMap<>();

    static {
        ITEMS.put("sh", new MarketInfoItem(A_SHARE, A_SHARE_AFTER_HOURS));
        ITEMS.put("sz", new MarketInfoItem(A_SHARE, A_SHARE_AFTER_HOURS));
        ITEMS.put("bj", new MarketInfoItem(A_SHARE, null));
        ITEMS.put("bk", new MarketInfoItem(A_SHARE, null));
        ITEMS.put("cff", new MarketInfoItem(A_SHARE, null));
        ITEMS.put("hk", new MarketInfoItem(HK, null));
    }

    /** The sessions of the key, or null for an unknown key. */
    public static MarketInfoItem get(String key) {
        return key == null ? null : ITEMS.get(key);
    }

    /**
     * Minutes of the after-hours session of market + subtype (else of the market), 0 when it has
     * none.
     */
    public static int getAfterHoursTotalTimes(String market, String subtype) {
        MarketInfoItem item = get(market + subtype);
        if (item == null || item.afterTrading == null) {
            item = get(market);
        }
        if (item == null || item.afterTrading == null) {
            return 0;
        }
        int total = 0;
        for (String[] session : item.afterTrading) {
            total += minutes(session[1]) - minutes(session[0]);
        }
        return total;
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(2, 4));
    }
}
