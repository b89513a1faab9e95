package com.evtanix.hq.util;

import android.text.TextUtils;

import com.evtanix.base.StockMarketUtils;
import com.evtanix.router.Router;
import com.evtanix.selfstock.service.ISelfStockOperation;

import java.util.Locale;

/**
 * Access for the stock search pages to the self-stock operations, plus the search-key and market
 * matching rules they share.
 */
public final class StockSearchHelper {

    private StockSearchHelper() {
    }

    /** The self-stock operation service. */
    public static ISelfStockOperation getInstance() {
        return getSelfStockOperation();
    }

    /** Same as {@link #getInstance()}. */
    public static ISelfStockOperation a() {
        return getSelfStockOperation();
    }

    public static ISelfStockOperation getSelfStockOperation() {
        return Router.getService(ISelfStockOperation.class);
    }

    /**
     * The search key as it is sent: spaces removed, full-width letters and digits made half-width,
     * letters upper case. Null gives "".
     */
    public static String normalizeSearchKey(String key) {
        if (key == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(key.length());
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '\u3000') {
                continue;
            }
            if (c >= '\uFF01' && c <= '\uFF5E') {
                c = (char) (c - 0xFEE0);
            }
            if (Character.isWhitespace(c)) {
                continue;
            }
            sb.append(c);
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }

    /**
     * True when the quote market id belongs to the trading market named (a trading market code or
     * the quote market id itself).
     */
    public static boolean isMarketNameMatch(int hqMarket, String tradeMarketName) {
        if (TextUtils.isEmpty(tradeMarketName)) {
            return false;
        }
        String hq = String.valueOf(hqMarket);
        return tradeMarketName.equals(hq) || StockMarketUtils.isTradeHqMarketMatch(tradeMarketName, hq);
    }

    public static boolean isSameMarket(int hqMarket, String tradeMarketName) {
        return isMarketNameMatch(hqMarket, tradeMarketName);
    }
}
