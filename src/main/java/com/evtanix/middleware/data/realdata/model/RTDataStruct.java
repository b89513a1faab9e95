package com.evtanix.middleware.data.realdata.model;

import com.evtanix.middleware.data.StuffBaseStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A real-time refresh pushed by the quote server (package id -3): for each stock in it, the new
 * values (and colours) of some data ids. Subscribers merge it into the tables they show.
 */
public class RTDataStruct extends StuffBaseStruct {

    private static final long serialVersionUID = 1L;

    public static final String REPLY_DATA_TYPE_REALDATA = "realdata";

    /** The new values of one stock. */
    public static class StockData implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        public final String stockCode;
        public final String market;
        public final Map<Integer, String> values = new LinkedHashMap<>();
        public final Map<Integer, Integer> colors = new LinkedHashMap<>();

        public StockData(String stockCode, String market) {
            this.stockCode = stockCode;
            this.market = market;
        }

        public String getValue(int dataId) {
            return values.get(dataId);
        }

        public Integer getColor(int dataId) {
            return colors.get(dataId);
        }
    }

    private final List<StockData> stocks = new ArrayList<>();

    public void addStock(StockData data) {
        if (data != null) {
            stocks.add(data);
        }
    }

    public List<StockData> getStocks() {
        return Collections.unmodifiableList(stocks);
    }

    public int getStockCount() {
        return stocks.size();
    }

    /** The entry of a stock, or null; an empty market on either side matches any market. */
    public StockData findStock(String stockCode, String market) {
        if (stockCode == null) {
            return null;
        }
        for (StockData data : stocks) {
            if (stockCode.equals(data.stockCode)
                    && (market == null || market.isEmpty() || data.market == null
                    || data.market.isEmpty() || market.equals(data.market))) {
                return data;
            }
        }
        return null;
    }

    @Override
    public StuffBaseStruct copy() {
        RTDataStruct out = new RTDataStruct();
        copyHead(out);
        for (StockData data : stocks) {
            StockData c = new StockData(data.stockCode, data.market);
            c.values.putAll(data.values);
            c.colors.putAll(data.colors);
            out.stocks.add(c);
        }
        return out;
    }

    @Override
    public String getDataType() {
        return REPLY_DATA_TYPE_REALDATA;
    }
}
