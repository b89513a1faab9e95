/*
 * Keeps a table pairing bonds that can be converted into shares with their underlying stocks, plus
 * a static set of those bond codes. request registers the singleton with QueueManagement once.
 * receive unregisters it and hands the JSON text to parseData, which rebuilds the entries, the
 * market set and the code set. containsBond, getStockInfo and setStockName share the instance lock
 * with parseData. The static code set is guarded by the class lock, which isTransferBond also
 * takes.
 */
package com.evtanix.android.component.hangqing.cbond;

import android.text.TextUtils;

import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可转股转债工具类
 */
public class ConvertibleShareTransferBondsUtils implements NetWorkClinet {



    public static final String CON_CODE_KEY = "CONCODE";
    public static final String STOCK_CODE_KEY = "STOCKCODE";
    public static final String BOND_MARKET_KEY = "BONDMARKET";
    public static final String MARKET_CODE_KEY = "MARKETCODE";


    /**
     * Holds bond codes only, without markets, and is read and written under the class lock.
     */
    public static Set<String> transferCodes = new HashSet<>();

    /**
     * Rebuilt by parseData, and holds only rows whose four fields are all non-empty.
     */
    public List<TransferBondEntry> entries = new ArrayList<>();
    public Set<String> markets = new HashSet<>();
    /**
     * -1 means no registration is pending. request sets it to the id returned by register, and
     * receive resets it.
     */
    public int queueId = -1;

    /**
     * Checks the code alone, ignoring market.
     */
    public static synchronized boolean isTransferBond(String code) {
        return transferCodes != null && transferCodes.contains(code);
    }

    public static ConvertibleShareTransferBondsUtils getInstance() {
        return TransferUtilsHolder.getInstance();
    }

    /**
     * Registering only while queueId is -1 keeps repeated calls from adding the client to the
     * queue again before an answer arrives.
     */
    @Override
    public void request() {
        if (queueId == -1)
            queueId = QueueManagement.getInstance().register(getInstance());
    }

    public static class TransferUtilsHolder {
        public static ConvertibleShareTransferBondsUtils instance = new ConvertibleShareTransferBondsUtils();

        public static ConvertibleShareTransferBondsUtils getInstance() {
            return instance;
        }
    }

    /**
     * The queue registration is dropped and queueId reset before the payload is examined, so a
     * later request can register again even when this payload is discarded. The bytes are decoded
     * with the platform default charset, and nothing is stored.
     */
    @Override
    public void receive(StuffBaseStruct stuffTableStruct) {
        QueueManagement.getInstance().unregister(getInstance());
        queueId = -1;
        if (stuffTableStruct instanceof StuffResourceStruct) {
            byte[] buffer = ((StuffResourceStruct) stuffTableStruct).getBuffer();
            String data = new String(buffer);
            if (TextUtils.isEmpty(data)) {
                return;
            }
            parseData(data);
        }
    }

    /**
     * The JSON array is built before any clearing, so text that fails to parse leaves the previous
     * entries, markets and codes in place and only logs a fixed message. transferCodes is cleared
     * and filled under the class lock because isTransferBond reads it under that lock rather than
     * the instance lock.
     */
    private synchronized void parseData(String json) {
        try {
            JSONArray jsonArray = new JSONArray(json);
            int len = jsonArray.length();
            markets.clear();
            entries.clear();
            synchronized (ConvertibleShareTransferBondsUtils.class) {
                transferCodes.clear();
            }
            for (int i = 0; i < len; ++i) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                TransferBondEntry entry = new TransferBondEntry();
                entry.bondCode = jsonObject.optString(CON_CODE_KEY);
                entry.stockCode = jsonObject.optString(STOCK_CODE_KEY);
                entry.bondMarket = jsonObject.optString(BOND_MARKET_KEY);
                entry.stockMarket = jsonObject.optString(MARKET_CODE_KEY);
                // Names start empty: bondName is never filled, and stockName is filled only by
                // setStockName.
                entry.bondName = "";
                entry.stockName = "";
                if (TextUtils.isEmpty(entry.bondCode)
                        || TextUtils.isEmpty(entry.bondMarket)
                        || TextUtils.isEmpty(entry.stockCode)
                        || TextUtils.isEmpty(entry.stockMarket)) {
                    continue;
                }
                // Both markets are recorded, so either side of a pair passes the market pre-check
                // in the lookups.
                markets.add(entry.bondMarket);
                markets.add(entry.stockMarket);
                synchronized (ConvertibleShareTransferBondsUtils.class) {
                    transferCodes.add(entry.bondCode);
                }
                entries.add(entry);
            }
        } catch (Exception e) {
            Logger.error("ConvertibleShareTransferBondsUtils", "parseData_Json parse error!");
        }
    }

    public synchronized boolean containsBond(String bondCode, String bondlMarket) {
        if (TextUtils.isEmpty(bondCode) || !markets.contains(bondlMarket)) {
            return false;
        }
        for (TransferBondEntry entry : entries) {
            if (TransferBondEntry.isBondMatch(entry, bondCode, bondlMarket)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the name on the first entry whose stock code and market match; a null name is ignored.
     * The name then appears in the StockInfo that toStockInfo builds for a bond lookup.
     */
    public synchronized void setStockName(String code, String market, String name) {
        if (name == null) {
            return;
        }
        for (TransferBondEntry entry : entries) {
            if (TransferBondEntry.isStockMatch(entry, code, market)) {
                entry.stockName = name;
                break;
            }
        }
    }

    /**
     * Returns the counterpart of code from the first entry that yields one. It returns null for an
     * empty code, a market never seen, or no match.
     */
    public synchronized StockInfo getStockInfo(String code, String market) {
        if (TextUtils.isEmpty(code) || !markets.contains(market)) {
            return null;
        }
        StockInfo ret = null;
        for (TransferBondEntry entry : entries) {
            ret = TransferBondEntry.findStockInfo(entry, code, market);
            if (ret != null) {
                break;
            }
        }
        return ret;
    }

    public static class TransferBondEntry {
        public String bondCode;
        public String bondName;
        public String bondMarket;
        public String stockCode;
        public String stockName;
        public String stockMarket;

        public static boolean isBondMatch(TransferBondEntry entry, String bondCode,
                                              String bondMarket) {
            return entry.matchesBondCode(bondCode, bondMarket);
        }

        public static boolean isStockMatch(TransferBondEntry entry, String stockCode,
                                              String market) {
            return entry.matchesStockCode(stockCode, market);
        }

        public static StockInfo findStockInfo(TransferBondEntry entry, String code, String market) {
            return entry.toStockInfo(code, market);
        }

        /**
         * Only isMarketInYList decides the direction here. In such a market, code is read as a
         * bond code and the stock is returned with its stored name. Otherwise code is read as a
         * stock code and the bond is returned with bondName, which parseData leaves empty.
         * Example: with stock 456 named N through setStockName and bond 123 in a listed market A,
         * toStockInfo("123", "A") gives StockInfo("456", "N", stockMarket).
         */
        public final StockInfo toStockInfo(String code, String market) {
            StockInfo stockInfo = null;
            if (StockMarketUtils.isMarketInYList(market)) {
                if (bondCode.equals(code)
                        && bondMarket.equals(market)) {
                    stockInfo = new StockInfo(stockCode, stockName, stockMarket);
                }
            } else if (stockCode.equals(code)
                    && stockMarket.equals(market)) {
                stockInfo = new StockInfo(bondCode, bondName, bondMarket);
            }
            return stockInfo;
        }

        public final boolean matchesBondCode(String bondCode, String bondMarket) {
            return this.bondCode.equals(bondCode) && this.bondMarket.equals(bondMarket);
        }

        public final boolean matchesStockCode(String stockCode, String stockMarket) {
            return this.stockCode.equals(stockCode) && this.stockMarket.equals(stockMarket);
        }

    }

}
