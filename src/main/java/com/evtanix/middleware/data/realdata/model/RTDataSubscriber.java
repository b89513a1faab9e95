/*
 * Holds one page instance's real-time subscription and turns each refresh into the table the page
 * shows. update sets the followed stocks, data ids and callback rate, and setTable stores a reply
 * table as the base. createUpdate then merges each refresh into that base, or builds a new table
 * from the registered stocks when there is no base, and makes the result the new base. When no
 * stocks were registered, the stock list is read from the code and market columns of the base, and
 * accepts uses that list to decide whether a refresh concerns this subscriber.
 */
package com.evtanix.middleware.data.realdata.model;

import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.MobileDataProcessor;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.realdata.RTStockInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * One instance's real-time subscription: the stocks and data ids it shows, and the last table it
 * received. A refresh is merged into that table and the merged table is what the page gets.
 */
public class RTDataSubscriber {

    /** Column of the stock codes in a quote table. */
    public static final int ID_STOCK_CODE = 4;
    /** Column of the market ids in a quote table. */
    public static final int ID_MARKET = 34338;

    private final int instanceId;
    /**
     * Null means the stocks are taken from the rows of the kept table, not from registration.
     */
    private List<RTStockInfo> stocks;
    /**
     * Null or empty means every data id in a refresh is wanted (see wants).
     */
    private int[] dataIds;
    /**
     * Kept at 1 or more by update, so the modulo in createUpdate never divides by zero.
     */
    private int callbackRate = 1;
    /**
     * Counts refreshes merged since the last update and is checked against callbackRate.
     */
    private int refreshCount;
    /**
     * The base that refreshes are merged into; createUpdate replaces it with each successful
     * merge.
     */
    private StuffTableStruct table;

    public RTDataSubscriber(int instanceId) {
        this.instanceId = instanceId;
    }

    public int getInstanceId() {
        return instanceId;
    }

    /** Sets what is subscribed; null stocks mean "the rows of the table the page receives". */
    public synchronized void update(List<RTStockInfo> stocks, int[] dataIds, int callbackRate) {
        // The list and the array are copied, so later changes to the caller's objects do not
        // change the subscription; the refresh count restarts with each new subscription.
        this.stocks = stocks == null ? null : new ArrayList<>(stocks);
        this.dataIds = dataIds == null ? null : dataIds.clone();
        // A zero or negative rate becomes 1, which means every refresh is delivered.
        this.callbackRate = Math.max(1, callbackRate);
        this.refreshCount = 0;
    }

    public synchronized int[] getDataIds() {
        // A clone is returned, so a caller cannot change the filter that wants reads.
        return dataIds == null ? null : dataIds.clone();
    }

    public synchronized int getCallbackRate() {
        return callbackRate;
    }

    /** Keeps the table a reply brought, the base later refreshes are merged into. */
    public synchronized void setTable(StuffTableStruct table) {
        // Keeps the result of table.copy() rather than the caller's object, so merges work on the
        // subscriber's own instance.
        this.table = table == null ? null : (StuffTableStruct) table.copy();
    }

    public synchronized StuffTableStruct getTable() {
        // Returns the kept base itself, not a copy, so changes made to it carry into the next
        // merge.
        return table;
    }

    /** The stocks followed: those registered, else those in the rows of the last table. */
    public synchronized List<RTStockInfo> getStocks() {
        if (stocks != null) {
            return new ArrayList<>(stocks);
        }
        List<RTStockInfo> out = new ArrayList<>();
        if (table != null) {
            // A missing or shorter market column leaves a null market, which findStock treats as
            // matching any market. For example, with 3 codes and 2 markets the third stock gets a
            // null market.
            String[] codes = table.getData(ID_STOCK_CODE);
            String[] markets = table.getData(ID_MARKET);
            if (codes != null) {
                for (int i = 0; i < codes.length; i++) {
                    out.add(new RTStockInfo(codes[i], markets != null && i < markets.length ? markets[i] : null));
                }
            }
        }
        return out;
    }

    /** True when the refresh carries one of the followed stocks. */
    public boolean accepts(RTDataStruct refresh) {
        if (refresh == null) {
            return false;
        }
        // With no followed stocks the loop does not run and the result is false.
        for (RTStockInfo stock : getStocks()) {
            if (refresh.findStock(stock.mStockCode, stock.mMarket) != null) {
                return true;
            }
        }
        return false;
    }

    private boolean wants(int dataId) {
        if (dataIds == null || dataIds.length == 0) {
            return true;
        }
        for (int id : dataIds) {
            if (id == dataId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Merges the refresh into the kept table and returns a copy for the page, or null when nothing
     * of this subscription changed (or the callback rate skips this refresh).
     */
    public synchronized StuffBaseStruct createUpdate(RTDataStruct refresh) {
        if (refresh == null) {
            return null;
        }
        StuffTableStruct updated;
        // With a base the refresh is merged into a copy of it; without one a table is built only
        // from registered stocks; otherwise there is nothing to update.
        if (table != null) {
            updated = (StuffTableStruct) table.copy();
            if (!mergeInto(updated, refresh)) {
                return null;
            }
        } else if (stocks != null && !stocks.isEmpty()) {
            updated = buildTable(refresh);
            if (updated == null) {
                return null;
            }
        } else {
            return null;
        }
        // The base is replaced before the rate check, so refreshes that are skipped still build up
        // into the next table that is delivered.
        updated.setInstanceId(instanceId);
        table = updated;
        refreshCount++;
        // With a rate of 3, refreshes 1 and 2 return null, 3 returns the table, and so on at 6, 9
        // and later multiples.
        if (callbackRate > 1 && refreshCount % callbackRate != 0) {
            return null;
        }
        // The page gets a separate copy stamped with the refresh's package id and time, and the
        // kept base stays apart from it.
        StuffTableStruct out = (StuffTableStruct) updated.copy();
        out.setPackageId(refresh.getPackageId());
        out.setUpdateTime(refresh.getUpdateTime());
        return out;
    }

    private boolean mergeInto(StuffTableStruct target, RTDataStruct refresh) {
        String[] codes = target.getData(ID_STOCK_CODE);
        String[] markets = target.getData(ID_MARKET);
        // Without a code column the row count comes from getRow, and the codes come from the
        // registered stocks by row index.
        int rows = codes != null ? codes.length : target.getRow();
        Hashtable<Integer, String[]> changedCols = new Hashtable<>();
        Hashtable<Integer, int[]> changedColors = new Hashtable<>();
        for (int row = 0; row < rows; row++) {
            String code;
            String market;
            if (codes != null) {
                code = codes[row];
                market = markets != null && row < markets.length ? markets[row] : null;
            } else if (stocks != null && row < stocks.size()) {
                code = stocks.get(row).mStockCode;
                market = stocks.get(row).mMarket;
            } else {
                // Rows beyond the registered stocks cannot be matched, so the scan stops there.
                break;
            }
            RTDataStruct.StockData data = refresh.findStock(code, market);
            if (data == null) {
                continue;
            }
            for (java.util.Map.Entry<Integer, String> e : data.values.entrySet()) {
                int id = e.getKey();
                if (!wants(id)) {
                    continue;
                }
                // The first change to a column clones the existing column. Ids the table lacks, or
                // columns too short for this row, are skipped, so a merge never adds new columns.
                String[] col = changedCols.get(id);
                if (col == null) {
                    String[] old = target.getData(id);
                    if (old == null || row >= old.length) {
                        continue;
                    }
                    col = old.clone();
                    changedCols.put(id, col);
                }
                if (row < col.length) {
                    col[row] = e.getValue();
                }
                // A colour is stored only when the table already has a colour column for that id.
                Integer color = data.colors.get(id);
                if (color != null) {
                    int[] colors = changedColors.get(id);
                    if (colors == null) {
                        int[] old = target.getDataColor(id);
                        colors = old == null ? null : old.clone();
                        if (colors != null) {
                            changedColors.put(id, colors);
                        }
                    }
                    if (colors != null && row < colors.length) {
                        colors[row] = color;
                    }
                }
            }
        }
        // Each changed column is written back once, after all rows are done.
        for (java.util.Map.Entry<Integer, String[]> e : changedCols.entrySet()) {
            target.putDataTable(e.getKey(), e.getValue());
        }
        for (java.util.Map.Entry<Integer, int[]> e : changedColors.entrySet()) {
            target.putDataColorTable(e.getKey(), e.getValue());
        }
        // False when no existing value column changed; createUpdate then returns null.
        return !changedCols.isEmpty();
    }

    /** A table of the registered stocks (code and market columns, then the data ids). */
    private StuffTableStruct buildTable(RTDataStruct refresh) {
        // The columns are code and market first, then the subscribed ids, or every id carried in
        // the refresh when there is no filter, without duplicates and in the order first seen. For
        // example, dataIds {10, 4, 10} gives [4, 34338, 10].
        List<Integer> ids = new ArrayList<>();
        ids.add(ID_STOCK_CODE);
        ids.add(ID_MARKET);
        if (dataIds != null && dataIds.length > 0) {
            for (int id : dataIds) {
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        } else {
            for (RTDataStruct.StockData data : refresh.getStocks()) {
                for (Integer id : data.values.keySet()) {
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        }
        // There is one row per registered stock, in registration order. A stock absent from the
        // refresh keeps its code and market with null values and colours of 0.
        int rows = stocks.size();
        Hashtable<Integer, String[]> cols = new Hashtable<>();
        Hashtable<Integer, int[]> colors = new Hashtable<>();
        for (Integer id : ids) {
            cols.put(id, new String[rows]);
            colors.put(id, new int[rows]);
        }
        boolean any = false;
        for (int row = 0; row < rows; row++) {
            RTStockInfo stock = stocks.get(row);
            cols.get(ID_STOCK_CODE)[row] = stock.mStockCode;
            cols.get(ID_MARKET)[row] = stock.mMarket;
            RTDataStruct.StockData data = refresh.findStock(stock.mStockCode, stock.mMarket);
            if (data == null) {
                continue;
            }
            for (Integer id : ids) {
                String value = data.values.get(id);
                // Code and market values from the refresh neither overwrite the registered ones
                // nor count toward any.
                if (value != null && id != ID_STOCK_CODE && id != ID_MARKET) {
                    cols.get(id)[row] = value;
                    any = true;
                }
                Integer color = data.colors.get(id);
                if (color != null) {
                    colors.get(id)[row] = color;
                }
            }
        }
        // When no stock got a value, null is returned and createUpdate delivers nothing.
        if (!any) {
            return null;
        }
        int[] idArray = new int[ids.size()];
        for (int i = 0; i < idArray.length; i++) {
            idArray[i] = ids.get(i);
        }
        StuffTableStruct out = MobileDataProcessor.newTable(rows, idArray, null, cols, colors);
        // The header fields of the new table are copied from the refresh.
        refresh.copyHead(out);
        return out;
    }
}
