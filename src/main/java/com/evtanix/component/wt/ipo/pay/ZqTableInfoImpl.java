/*
 * Turns a StuffTableStruct result table into a list of ZqItemInfo rows and holds that list behind
 * the ZqTableInfo type. The table constructor calls parseItems, which defers to
 * ZqItemInfoImpl.buildItems; buildItems creates one item per row, and each item pulls its cells
 * out of the table by fixed column id through getCellValue, which returns null for a missing
 * column or an out-of-range row. Items can also be built directly from strings. Both classes
 * compare by value against any object of their base type, using its getters rather than its
 * fields.
 */
package com.evtanix.component.wt.ipo.pay;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ZqTableInfoImpl extends ZqTableInfo {
    /**
     * May be null: buildItems returns null when the table lacks header names or header ids, and
     * the second constructor stores whatever list it is given.
     */
    public final List<ZqItemInfo> items;

    public ZqTableInfoImpl(StuffTableStruct data) {
        // The table is parsed once, here; later reads of items never go back to data.
        this.items = parseItems(data);
    }

    public ZqTableInfoImpl(List<ZqItemInfo> items) {
        this.items = items;
    }

    @Override
    public List<ZqItemInfo> getItems() {
        return items;
    }

    /**
     * Returns whatever buildItems gives, including null for a table without header data.
     */
    public final List<ZqItemInfo> parseItems(StuffTableStruct data) {
        return ZqItemInfoImpl.buildItems(data);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any ZqTableInfo, not only this class, and compares through getItems, so another
        // implementation with an equal list is equal; two null lists also count as equal under
        // Objects.equals.
        if (o instanceof ZqTableInfo) {
            ZqTableInfo that = (ZqTableInfo) o;
            return Objects.equals(this.items, that.getItems());
        }
        return false;
    }

    @Override
    public String toString() {
        // The list prints through List.toString, so each item contributes its own ZqItemInfo text.
        return "ZqTableInfo{"
                + "dataList=" + this.items
                + "}";
    }

    /**
     * One table row kept as raw strings read straight from the cells; any field may be null when
     * its column or row is absent.
     */
    public static class ZqItemInfoImpl extends ZqItemInfo {

        public final String stockName;
        public final String stockCode;
        public final String marketName;
        public final String marketNumber;
        public final String stockFlag;
        public final String zQVolumn;
        public final String fQVolumn;
        public final String zqDate;
        public final String zqPrice;
        public final String zqPrice2;
        public final String zqMoney;
        public final String wtxh;
        public final String orderId;

        /**
         * Each cell passes through its as method, and each as method returns its argument
         * unchanged, so a field holds the raw cell text.
         */
        public ZqItemInfoImpl(StuffTableStruct data, int row) {
            // the numbers are the column ids of the table data
            stockName = asStockName(getCellValue(data, row, 2103));
            stockCode = asStockCode(getCellValue(data, row, 2102));
            marketName = asMarketName(getCellValue(data, row, 2108));
            marketNumber = asMarketNumber(getCellValue(data, row, 2108));
            stockFlag = asStockFlag(getCellValue(data, row, 3000));
            zQVolumn = asZQVolumn(getCellValue(data, row, 2199));
            fQVolumn = asFQVolumn(getCellValue(data, row, 2118));
            zqDate = asZqDate(getCellValue(data, row, 2198));
            zqPrice = asZqPrice(getCellValue(data, row, 2122));
            zqPrice2 = asZqPrice2(getCellValue(data, row, 2129));
            zqMoney = asZqMoney(getCellValue(data, row, 2110));
            wtxh = asWtxh(getCellValue(data, row, 2945));
            orderId = asOrderId(getCellValue(data, row, 3712));
        }

        /**
         * Builds an item from values already in hand with no table lookup; arguments are stored as
         * given, nulls included.
         */
        public ZqItemInfoImpl(String stockName, String stockCode, String marketName, String marketNumber,
                       String stockFlag, String zQVolumn, String fQVolumn, String zqDate, String zqPrice,
                       String zqPrice2, String zqMoney, String wtxh, String orderId) {
            this.stockName = stockName;
            this.stockCode = stockCode;
            this.marketName = marketName;
            this.marketNumber = marketNumber;
            this.stockFlag = stockFlag;
            this.zQVolumn = zQVolumn;
            this.fQVolumn = fQVolumn;
            this.zqDate = zqDate;
            this.zqPrice = zqPrice;
            this.zqPrice2 = zqPrice2;
            this.zqMoney = zqMoney;
            this.wtxh = wtxh;
            this.orderId = orderId;
        }

        /**
         * Each getter below returns one stored field, and equals pairs fields with these same
         * getters, so a getter and its field must be changed together or equality breaks.
         */
        @Override
        public String getBusinessCode() {
            return fQVolumn;
        }

        /**
         * The as methods are applied to every cell in the table constructor; changing one alters
         * how that column is stored for all rows.
         */
        public final String asFQVolumn(String fQVolumn) {
            return fQVolumn;
        }

        @Override
        public String getQuantityText() {
            return marketName;
        }

        public final String asMarketName(String marketName) {
            return marketName;
        }

        @Override
        public String getQuantity() {
            return marketNumber;
        }

        public final String asMarketNumber(String marketNumber) {
            return marketNumber;
        }

        @Override
        public String getSortOrder() {
            return orderId;
        }

        public final String asOrderId(String orderId) {
            return orderId;
        }

        @Override
        public String getStockCode() {
            return stockCode;
        }

        public final String asStockCode(String stockCode) {
            return stockCode;
        }

        @Override
        public String getOrderPrice() {
            return stockFlag;
        }

        public final String asStockFlag(String stockFlag) {
            return stockFlag;
        }

        @Override
        public String getStockName() {
            return stockName;
        }

        public final String asStockName(String stockName) {
            return stockName;
        }

        @Override
        public String getExchangeName() {
            return wtxh;
        }

        public final String asWtxh(String wtxh) {
            return wtxh;
        }

        @Override
        public String getNum() {
            return zQVolumn;
        }

        public final String asZQVolumn(String zQVolumn) {
            return zQVolumn;
        }

        @Override
        public String getAvailable() {
            return zqDate;
        }

        public final String asZqDate(String zqDate) {
            return zqDate;
        }

        @Override
        public String getMoney() {
            return zqMoney;
        }

        public final String asZqMoney(String zqMoney) {
            return zqMoney;
        }

        @Override
        public String getPrice() {
            return zqPrice;
        }

        public final String asZqPrice(String zqPrice) {
            return zqPrice;
        }

        @Override
        public String getPriceAlt() {
            return zqPrice2;
        }

        public final String asZqPrice2(String zqPrice2) {
            return zqPrice2;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Any ZqItemInfo can equal this item, compared through its getters, so equality holds
            // across implementations when all thirteen values match, with null matching null.
            if (!(obj instanceof ZqItemInfo)) {
                return false;
            }
            ZqItemInfo that = (ZqItemInfo) obj;
            return Objects.equals(this.stockName, that.getStockName())
                    && Objects.equals(this.stockCode, that.getStockCode())
                    && Objects.equals(this.marketName, that.getQuantityText())
                    && Objects.equals(this.marketNumber, that.getQuantity())
                    && Objects.equals(this.stockFlag, that.getOrderPrice())
                    && Objects.equals(this.zQVolumn, that.getNum())
                    && Objects.equals(this.fQVolumn, that.getBusinessCode())
                    && Objects.equals(this.zqDate, that.getAvailable())
                    && Objects.equals(this.zqPrice, that.getPrice())
                    && Objects.equals(this.zqPrice2, that.getPriceAlt())
                    && Objects.equals(this.zqMoney, that.getMoney())
                    && Objects.equals(this.wtxh, that.getExchangeName())
                    && Objects.equals(this.orderId, that.getSortOrder());
        }

        @Override
        public String toString() {
            // Lists every field under its own name, in declaration order.
            return "ZqItemInfo{"
                    + "stockName=" + this.stockName + ", "
                    + "stockCode=" + this.stockCode + ", "
                    + "marketName=" + this.marketName + ", "
                    + "marketNumber=" + this.marketNumber + ", "
                    + "stockFlag=" + this.stockFlag + ", "
                    + "zQVolumn=" + this.zQVolumn + ", "
                    + "fQVolumn=" + this.fQVolumn + ", "
                    + "zqDate=" + this.zqDate + ", "
                    + "zqPrice=" + this.zqPrice + ", "
                    + "zqPrice2=" + this.zqPrice2 + ", "
                    + "zqMoney=" + this.zqMoney + ", "
                    + "wtxh=" + this.wtxh + ", "
                    + "orderId=" + this.orderId
                    + "}";
        }

        /**
         * Example: a table with getRow() of 3 and both header arrays present yields three items
         * for rows 0, 1 and 2; with either header array null the result is null, and with getRow()
         * of 0 it is an empty list. data itself must not be null, since getRow is called before
         * any check.
         */
        public static final List<ZqItemInfo> buildItems(StuffTableStruct data) {
            List<ZqItemInfo> itemList = new ArrayList<>();
            int row = data.getRow();
            String[] head = data.getTableHead();
            int[] caption = data.getTableHeadId();

            if (caption == null || head == null) {
                return null;
            }
            // Rows are taken in index order, so list position i matches table row i.
            for (int i = 0; i < row; ++i) {
                itemList.add(new ZqItemInfoImpl(data, i));
            }
            return itemList;
        }

        /**
         * Reads one cell by column id and row index. Example: if data.getData(2102) returns an
         * array of length 2, row 1 gives its second entry while row 2 and row -1 give null, and a
         * column whose getData returns null also gives null instead of throwing.
         */
        public static String getCellValue(StuffTableStruct data, int row, int col) {
            String[] cells = data.getData(col);
            if (cells == null || cells.length <= row || row < 0) {
                return null;
            }
            return cells[row];
        }
    }
}
