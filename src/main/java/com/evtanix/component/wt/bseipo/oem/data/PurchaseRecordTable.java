/*
 * Turns a StuffTableStruct result table into a list of purchase record rows and exposes it through
 * the PurchaseRecordTableInfo and PurchaseRecordItemInfo views. The struct constructor hands the
 * table to parseItems, which builds one PurchaseRecordItem per row. Each item reads its five
 * fields by column id through getCellValue and passes them through the normalize methods. A table
 * can also wrap an existing list, and equality for both types is by value: the table compares its
 * list, and an item compares its five fields through the interface getters.
 */
package com.evtanix.component.wt.bseipo.oem.data;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PurchaseRecordTable extends PurchaseRecordTableInfo {

    /**
     * Stored as given, with no copy. It is null when the table is built from a struct that lacks
     * header ids or header names.
     */
    public final List<PurchaseRecordItemInfo> dataList;

    public PurchaseRecordTable(List<PurchaseRecordItemInfo> dataList) {
        this.dataList = dataList;
    }

    public PurchaseRecordTable(StuffTableStruct stuffTableStruct) {
        this.dataList = parseTable(stuffTableStruct);
    }


    public final List<PurchaseRecordItemInfo> parseTable(StuffTableStruct stuffTableStruct) {
        return PurchaseRecordItem.parseItems(stuffTableStruct);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any PurchaseRecordTableInfo and compares this list with the other side's
        // getItems(), so two null lists count as equal.
        if (obj instanceof PurchaseRecordTableInfo) {
            PurchaseRecordTableInfo table = (PurchaseRecordTableInfo) obj;
            return Objects.equals(dataList, table.getItems());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the list, matching equals; a null list hashes to 0.
        return Objects.hashCode(dataList);
    }

    @Override
    public String toString() {
        return "PurchaseRecordTableInfo{" +
                "dataList=" + dataList +
                '}';
    }

    @Override
    public List<PurchaseRecordItemInfo> getItems() {
        return dataList;
    }


    public static class PurchaseRecordItem extends PurchaseRecordItemInfo {

        //股票名称,2103
        public final String stockName;

        //股票代码,2102
        public final String stockCode;

        //中签日期,2139
        public final String winningDate;

        //交易部市场,2108
        public final String tradeMarket;

        //价格,2129
        public final String price;

        /**
         * Returns null instead of an empty list when header ids or header names are missing, so
         * callers must check for null. Otherwise it returns one item per row, in row order, and
         * zero rows give an empty list.
         */
        public static final List<PurchaseRecordItemInfo> parseItems(StuffTableStruct struct) {
            List<PurchaseRecordItemInfo> list = new ArrayList<>();
            final int size = struct.getRow();

            String[] tableHeads = struct.getTableHead();
            if (struct.getTableHeadId() == null || tableHeads == null) {
                return null;
            }

            for (int i = 0; i < size; i++) {
                PurchaseRecordItem data = new PurchaseRecordItem(struct, i);
                list.add(data);
            }

            return list;
        }

        public static String getCellValue(StuffTableStruct struct, int row,
                                          int title) {
            // Finds the column by id and returns the cell at the given row. It returns null when
            // the column is absent or the row is out of range: for a column of length 3, row 2
            // gives the last cell and row 3 gives null.
            String[] column = struct.getData(title);
            if (column == null || column.length <= row || row < 0) {
                return null;
            }
            return column[row];
        }

        /**
         * Returns its argument unchanged, as the other four do, so each field holds the raw cell
         * text or null. These methods are final and read no fields, which lets the constructor
         * call them before the fields are set.
         */
        public final String normalizeStockName(String value) {
            return value;
        }

        public final String normalizeStockCode(String value) {
            return value;
        }

        public final String normalizeWinningDate(String value) {
            return value;
        }

        public final String normalizeTradeMarket(String value) {
            return value;
        }

        public final String normalizePrice(String value) {
            return value;
        }

        /**
         * Each field comes from the column id in its field comment; a missing column leaves that
         * field null instead of failing.
         */
        public PurchaseRecordItem(StuffTableStruct struct, int row) {
            this.stockName = normalizeStockName(getCellValue(struct, row, 2103));
            this.stockCode = normalizeStockCode(getCellValue(struct, row, 2102));
            this.winningDate = normalizeWinningDate(getCellValue(struct, row, 2139));
            this.tradeMarket = normalizeTradeMarket(getCellValue(struct, row, 2108));
            this.price = normalizePrice(getCellValue(struct, row, 2129));
        }

        public PurchaseRecordItem(String stockName, String stockCode, String winningDate, String tradeMarket, String price) {
            this.stockName = stockName;
            this.stockCode = stockCode;
            this.winningDate = winningDate;
            this.tradeMarket = tradeMarket;
            this.price = price;
        }

        @Override
        public String getStockName() {
            return stockName;
        }

        @Override
        public String getStockCode() {
            return stockCode;
        }

        @Override
        public String getDate() {
            return winningDate;
        }

        @Override
        public String getAmount() {
            return tradeMarket;
        }

        @Override
        public String getOrderNo() {
            return price;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Pairs winningDate with getDate, tradeMarket with getAmount and price with
            // getOrderNo, which are the same mappings the getters above use. Any
            // PurchaseRecordItemInfo whose getters return equal values is therefore equal.
            if (obj instanceof PurchaseRecordItemInfo) {
                PurchaseRecordItemInfo itemInfo = (PurchaseRecordItemInfo) obj;
                return Objects.equals(stockName, itemInfo.getStockName()) && Objects.equals(stockCode, itemInfo.getStockCode()) &&
                        Objects.equals(winningDate, itemInfo.getDate()) && Objects.equals(tradeMarket, itemInfo.getAmount()) &&
                        Objects.equals(price, itemInfo.getOrderNo());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same five fields as equals, so equal items hash alike.
            return Objects.hash(stockName, stockCode, winningDate, tradeMarket, price);
        }

        @Override
        public String toString() {
            return "PurchaseRecordItemInfo{" +
                    "stockName=" + stockName +
                    ", stockCode=" + stockCode +
                    ", winningDate=" + winningDate +
                    ", tradeMarket=" + tradeMarket +
                    ", price=" + price +
                    '}';
        }
    }
}
