/*
 * Keeps an in-memory table pairing each convertible bond with its underlying stock. The table is
 * filled from a JSON array that is either fetched with request 4110 or read back from the
 * sp_name_hangqing_data store. loadFromCache chooses between the two: a stored copy younger than
 * two hours is parsed at once, and an older one triggers the request. The answer to that request
 * arrives in receive, which stores the text with a timestamp and then parses it. parseData,
 * containsBond and getStockInfo all synchronize on the instance, so a lookup never sees a
 * half-built list.
 */
package com.evtanix.android.component.hangqing.cbond;

import android.text.TextUtils;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.net.Request9001Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConvertibleBondStockUtils implements NetWorkClinet {

    public static final String CON_CODE_KEY = "CONCODE";
    public static final String STOCK_CODE_KEY = "STOCKCODE";
    public static final String BOND_MARKET_KEY = "BONDMARKET";
    public static final String MARKET_CODE_KEY = "MARKETCODE";
    /**
     * Two hours in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000. A stored copy older than this is
     * fetched again.
     */
    public static final long CACHE_EXPIRE_MS = 2 * 60 * 60 * 1000L;

    /**
     * Rebuilt by parseData, and holds only rows whose four fields are all non-empty.
     */
    public List<StockBondEntry> entries = new ArrayList<>();
    /**
     * Every bond market and stock market seen in entries. The lookups use it to reject an unknown
     * market before scanning the list.
     */
    public Set<String> markets = new HashSet<>();

    /**
     * Returns the single instance that is created when StockUtilsHolder is first loaded.
     */
    public static ConvertibleBondStockUtils getInstance() {
        return StockUtilsHolder.getInstance();
    }

    /**
     * Left empty, because loadFromCache sends the fetch when the stored copy is stale.
     */
    @Override
    public void request() {
    }

    public static class StockUtilsHolder {
        public static ConvertibleBondStockUtils instance = new ConvertibleBondStockUtils();

        public static ConvertibleBondStockUtils getInstance() {
            return instance;
        }
    }

    /**
     * Handles the answer to request 4110. Only a StuffResourceStruct with non-empty text is kept.
     * It is saved with the current time and then parsed, so a loadFromCache call within the next
     * two hours reads it from storage instead of the network.
     */
    @Override
    public void receive(StuffBaseStruct stuffTableStruct) {
        // Unregisters this client before anything else, so this happens even when the payload is
        // dropped below.
        Request9001Util.INSTANCE.removeTcpClient(this);
        if (stuffTableStruct instanceof StuffResourceStruct) {
            byte[] buffer = ((StuffResourceStruct) stuffTableStruct).getBuffer();
            // Decoded with the platform default charset.
            String data = new String(buffer);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // loadFromCache reads this timestamp to judge whether the stored text is still within
            // CACHE_EXPIRE_MS.
            SPUtils.getInstance("sp_name_hangqing_data").putLong(
                    "sp_key_hangqing_bondstocks_t",
                    System.currentTimeMillis()
            );
            SPUtils.getInstance("sp_name_hangqing_data").putString3(
                    "sp_key_hangqing_bondstocks",
                    data
            );
            parseData(data);
        }
    }

    /**
     * With a stored time t, a call at t + 3 hours exceeds the two-hour limit and sends request
     * 4110, whose result arrives later through receive. A call at t + 1 hour parses the stored
     * text right away. Until that parse or response, entries keep their previous contents.
     */
    public void loadFromCache() {
        long t = SPUtils.getInstance("sp_name_hangqing_data").getLong(
                "sp_key_hangqing_bondstocks_t"
        );
        if (System.currentTimeMillis() - t > CACHE_EXPIRE_MS) {
            //重新请求
            Request9001Util.INSTANCE.send9001RequestForClient(4110, this, "", true);
        } else {
            //重新解析
            String data = SPUtils.getInstance("sp_name_hangqing_data").getString(
                    "sp_key_hangqing_bondstocks"
            );
            parseData(data);
        }
    }

    /**
     * Replaces entries and markets with the rows of the JSON array. The array is built before
     * anything is cleared, so text that is not a JSON array throws into the catch and leaves the
     * previous table in place.
     */
    public final synchronized void parseData(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            int len = jsonArray.length();
            markets.clear();
            entries.clear();
            for (int i = 0; i < len; ++i) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                StockBondEntry entry = new StockBondEntry();
                entry.bondCode = jsonObject.optString(CON_CODE_KEY);
                entry.stockCode = jsonObject.optString(STOCK_CODE_KEY);
                entry.bondMarket = jsonObject.optString(BOND_MARKET_KEY);
                entry.stockMarket = jsonObject.optString(MARKET_CODE_KEY);
                // A row lacking any of the four values is dropped rather than stored half-filled.
                if (TextUtils.isEmpty(entry.bondCode)
                        || TextUtils.isEmpty(entry.bondMarket)
                        || TextUtils.isEmpty(entry.stockCode)
                        || TextUtils.isEmpty(entry.stockMarket)) {
                    continue;
                }
                // Both markets go into the set, so a lookup by either the bond side or the stock
                // side passes the market pre-check.
                markets.add(entry.bondMarket);
                markets.add(entry.stockMarket);
                entries.add(entry);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * True when some entry has this bond code in this bond market. An empty code, or a market
     * absent from markets, returns false without a scan.
     */
    public synchronized boolean containsBond(String bondCode, String bondlMarket) {
        if (TextUtils.isEmpty(bondCode) || !markets.contains(bondlMarket)) {
            return false;
        }
        for (StockBondEntry entry : entries) {
            if (StockBondEntry.isBondMatch(entry, bondCode, bondlMarket)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a code to its counterpart. The first entry whose toStockInfo returns non-null wins, and
     * null comes back when nothing matches or the pre-check fails.
     */
    public synchronized StockInfo getStockInfo(String code, String market) {
        if (TextUtils.isEmpty(code) || !markets.contains(market)) {
            return null;
        }
        StockInfo ret = null;
        for (StockBondEntry entry : entries) {
            ret = StockBondEntry.findStockInfo(entry, code, market);
            if (ret != null) {
                break;
            }
        }
        return ret;
    }


    public static class StockBondEntry {
        public String bondCode;
        public String bondMarket;
        public String stockCode;
        public String stockMarket;


        /**
         * Static wrappers used by the lookup loops; each one delegates to the instance method on
         * entry.
         */
        public static boolean isBondMatch(
                StockBondEntry entry, String bondCode, String bondMarket) {
            return entry.matchesBond(bondCode, bondMarket);
        }

        public static StockInfo findStockInfo(StockBondEntry entry, String code, String market) {
            return entry.toStockInfo(code, market);
        }

        public final boolean matchesStock(String code, String market) {
            return stockCode.equals(code) && stockMarket.equals(market);
        }

        public final boolean matchesBond(String code, String market) {
            return bondCode.equals(code) && bondMarket.equals(market);
        }

        /**
         * The market decides which side code is read as. For a market accepted by isMarketInYList
         * or isMarket147, code must equal this bond's code and market, and the stock is returned.
         * For any other market, code must equal the stock's code and market, and the bond is
         * returned. Example: with bond 123 in market A and stock 456 in market B, where B is in
         * neither list, toStockInfo("456", "B") gives StockInfo("123", "", "A"). The name is
         * always empty.
         */
        public final StockInfo toStockInfo(String code, String market) {
            StockInfo stockInfo = null;
            if (StockMarketUtils.isMarketInYList(market) || StockMarketUtils.isMarket147(market)) {
                if (bondCode.equals(code) && bondMarket.equals(market)) {
                    stockInfo = new StockInfo(stockCode, "", stockMarket);
                }
            } else if (stockCode.equals(code) && stockMarket.equals(market)) {
                stockInfo = new StockInfo(bondCode, "", bondMarket);
            }
            return stockInfo;
        }

    }
}
