/*
 * Turns one StuffTableStruct response into an order table made of two integer counters from extra
 * data, a header of column titles and one row object per data row. The chunk constructor fills
 * totalSize, pos, tableHead and dataList in that order, each through its own read method, and a
 * second constructor takes ready-made values. The two nested classes use the same twelve field
 * ids. The header looks each id up in the table-head arrays, and a row reads the data column for
 * that id at its own row index. Every parse step returns its input, so the stored strings are the
 * raw chunk strings or null.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements OrderInfoTable. The getters map fields to the base type's names: pos is returned by
 * getRecordCount, totalSize by getExtraCount and dataList by getListData.
 */
public final class OrderInfoTableImpl extends OrderInfoTable{

    /**
     * Read by readTotalSize from extra-data id 34056. It is 0 when that value is absent or its
     * masked type is not 0x2000.
     */
    public final int totalSize;

    /**
     * Read by readPos from extra-data id 34055, with the same fallback to 0.
     */
    public final int pos;

    public final OrderInfoListHead tableHead;

    /**
     * Holds one entry per chunk row, in row order. It is empty when the chunk reports zero rows.
     */
    public final List<OrderInfoListData> dataList;

    /**
     * Builds every field from the same chunk. A missing counter becomes 0, and a missing title or
     * cell becomes null instead of failing construction.
     */
    public OrderInfoTableImpl(final StuffTableStruct chunk){
        totalSize = readTotalSize(chunk);
        pos = readPos(chunk);
        tableHead = readTableHead(chunk);
        dataList = readDataList(chunk);
    }

    public final int readPos(final StuffTableStruct chunk) {
        int result;
        // Only the bits under 0x7000 are compared. For example, a type of 0x2003 masks to 0x2000
        // and is read, while 0x1000 or 0x3000 falls through to 0.
        int posType = chunk.getDataType(34055) & 0x7000;
        if (posType == 0x2000) {
            // The cast to Integer happens only after the masked type check has passed. A null
            // value then still yields 0, so the field never needs a null check.
            Integer tmp = (Integer) chunk.getExtData(34055);
            if (tmp == null) {

                result = 0;
            } else {
                result = tmp.intValue();
            }
        } else {
            result = 0;
        }
        return result;
    }

    public final int readTotalSize(final StuffTableStruct chunk) {
        int result;
        // Works the same way as readPos, using id 34056: a masked type of 0x2000 and a non-null
        // Integer give its value, and anything else gives 0.
        int totalSizeType = chunk.getDataType(34056) & 0x7000;
        if (totalSizeType == 0x2000) {
            Integer tmp = (Integer) chunk.getExtData(34056);
            if (tmp == null) {

                result = 0;
            } else {
                result = tmp.intValue();
            }
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public boolean equals(final Object that) {
        if (that == this) {
            return true;
        }
        // Compares through the OrderInfoTable getters rather than fields, so any OrderInfoTable
        // subclass with equal counters, an equal header and equal rows in the same order counts as
        // equal.
        if (that instanceof OrderInfoTable) {
            return totalSize == ((OrderInfoTable) that).getExtraCount()
                    && pos == ((OrderInfoTable) that).getRecordCount()
                    && tableHead.equals(((OrderInfoTable) that).getListHead())
                    && dataList.equals(((OrderInfoTable) that).getListData());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, so equal OrderInfoTableImpl instances
        // hash alike.
        return Objects.hash(totalSize, pos, tableHead, dataList);
    }

    @Override
    public String toString() {
        return "OrderInfoTable{" +
                "totalSize=" + totalSize +
                ", pos=" + pos +
                ", tableHead=" + tableHead +
                ", dataList=" + dataList +
                '}';
    }

    /**
     * Delegates to buildRows, which creates one row object per chunk row.
     */
    public final List<OrderInfoListData> readDataList(final StuffTableStruct chunk) {
        return OrderInfoListDataImpl.buildRows(chunk);
    }

    /**
     * The header takes its column titles from the chunk's table-head arrays, not from the data
     * columns used by the rows.
     */
    public final OrderInfoListHead readTableHead(final StuffTableStruct chunk) {
        return new OrderInfoListHeadImpl(chunk);
    }

    /**
     * Stores the arguments as given, without reading a chunk. The list is kept by reference, so
     * later changes to it show through getListData.
     */
    public OrderInfoTableImpl(final int totalSize, final int pos, final OrderInfoListHead tableHead, final List<OrderInfoListData> dataList) {
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = tableHead;
        this.dataList = dataList;
    }

    @Override
    public List<OrderInfoListData> getListData() {
        return dataList;
    }

    @Override
    public int getRecordCount() {
        return pos;
    }

    @Override
    public OrderInfoListHead getListHead() {
        return tableHead;
    }

    @Override
    public int getExtraCount() {
        return totalSize;
    }

    /**
     * Null-tolerant string comparison used by both nested equals methods. Two nulls match, a null
     * and a non-null do not, and otherwise String.equals decides.
     */
    private static boolean sameValue(final String a, final String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * One order row. Each field holds the raw string from the data column of its field id at this
     * row's index.
     */
    public static class OrderInfoListDataImpl extends OrderInfoListData{

        public final String symbol;

        public final String symbolName;

        public final String insertDate;

        public final String insertTime;

        public final String price;

        public final String avgPrice;

        public final String quantity;

        public final String quantityTraded;

        public final String actionName;

        public final String statusName;

        public final String orderNo;

        public final String stockHolder;

        /**
         * Reads each of the twelve columns at this row with readCell. A column that is missing or
         * shorter than the row index leaves only that field null, while the others are still
         * filled.
         */
        public OrderInfoListDataImpl(final StuffTableStruct chunk, final int row){
            symbol = parseSymbol(readCell(chunk, row, 2102));
            symbolName = parseSymbolName(readCell(chunk, row, 2103));
            insertDate = parseInsertDate(readCell(chunk, row, 2139));
            insertTime = parseInsertTime(readCell(chunk, row, 2140));
            price = parsePrice(readCell(chunk, row, 2127));
            avgPrice = parseAvgPrice(readCell(chunk, row, 2129));
            quantity = parseQuantity(readCell(chunk, row, 2126));
            quantityTraded = parseQuantityTraded(readCell(chunk, row, 2128));
            actionName = parseActionName(readCell(chunk, row, 2109));
            statusName = parseStatusName(readCell(chunk, row, 2105));
            orderNo = parseOrderNo(readCell(chunk, row, 2135));
            stockHolder = parseStockHolder(readCell(chunk, row, 2106));
        }

        @Override
        public boolean equals(final Object that) {
            if (that == this) {
                return true;
            }
            if (that instanceof OrderInfoListData) {
                // Each field is paired with the letter getter that returns it below, for example
                // actionName with getValueA and symbol with getValueK. Any change to that pairing
                // must be made in the getters and here together.
                return sameValue(symbol, ((OrderInfoListData) that).getValueK())
                        && sameValue(symbolName, ((OrderInfoListData) that).getValueL())
                        && sameValue(insertDate, ((OrderInfoListData) that).getValueC())
                        && sameValue(insertTime, ((OrderInfoListData) that).getValueD())
                        && sameValue(price, ((OrderInfoListData) that).getValueF())
                        && sameValue(avgPrice, ((OrderInfoListData) that).getValueB())
                        && sameValue(quantity, ((OrderInfoListData) that).getValueG())
                        && sameValue(quantityTraded, ((OrderInfoListData) that).getValueH())
                        && sameValue(actionName, ((OrderInfoListData) that).getValueA())
                        && sameValue(statusName, ((OrderInfoListData) that).getValueI())
                        && sameValue(orderNo, ((OrderInfoListData) that).getValueE())
                        && sameValue(stockHolder, ((OrderInfoListData) that).getValueJ());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same twelve fields that equals compares. Objects.hash accepts the null
            // values that readCell can produce.
            return Objects.hash(symbol, symbolName, insertDate, insertTime, price, avgPrice, quantity, quantityTraded, actionName, statusName, orderNo, stockHolder);
        }

        @Override
        public String toString() {
            return "OrderInfoListData{" +
                    "symbol=" + symbol +
                    ", symbolName=" + symbolName +
                    ", insertDate=" + insertDate +
                    ", insertTime=" + insertTime +
                    ", price=" + price +
                    ", avgPrice=" + avgPrice +
                    ", quantity=" + quantity +
                    ", quantityTraded=" + quantityTraded +
                    ", actionName=" + actionName +
                    ", statusName=" + statusName +
                    ", orderNo=" + orderNo +
                    ", stockHolder=" + stockHolder +
                    '}';
        }

        /**
         * Takes the row count from chunk.getRow(). A count of 0 or less yields an empty list,
         * while a count of 3 yields rows 0, 1 and 2 in that order.
         */
        public static final List<OrderInfoListData> buildRows(final StuffTableStruct chunk) {
            List<OrderInfoListData> list = new ArrayList<>();
            final int rowCount = chunk.getRow();
            for (int row = 0; row < rowCount; ++row) {
                list.add(new OrderInfoListDataImpl(chunk, row));
            }
            return list;
        }

        /**
         * Returns null instead of throwing for a missing column or an out-of-range row. For a
         * column of length 3, row 2 returns the third entry, while row 3 or row -1 returns null.
         */
        public static String readCell(final StuffTableStruct chunk, final int row, final int fieldId) {
            String[] fieldData = chunk.getData(fieldId);
            if ((null == fieldData) || (fieldData.length <= row) || (row < 0)) {
                return null;
            } else {
                return fieldData[row];
            }
        }

        /**
         * Builds a row from the given strings without reading a chunk. Each value is kept as
         * passed, including null.
         */
        public OrderInfoListDataImpl(final String symbol, final String symbolName, final String insertDate, final String insertTime, final String price, final String avgPrice, final String quantity, final String quantityTraded, final String actionName, final String statusName, final String orderNo, final String stockHolder) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.insertDate = insertDate;
            this.insertTime = insertTime;
            this.price = price;
            this.avgPrice = avgPrice;
            this.quantity = quantity;
            this.quantityTraded = quantityTraded;
            this.actionName = actionName;
            this.statusName = statusName;
            this.orderNo = orderNo;
            this.stockHolder = stockHolder;
        }

        /**
         * Each parse method here returns its argument unchanged, null included. The stored value
         * is therefore exactly the cell string read for that field.
         */
        public final String parseSymbol(final String value) {
            return value;
        }

        public final String parseSymbolName(final String value) {
            return value;
        }

        public final String parseInsertDate(final String value) {
            return value;
        }

        public final String parseInsertTime(final String value) {
            return value;
        }

        public final String parsePrice(final String value) {
            return value;
        }

        public final String parseAvgPrice(final String value) {
            return value;
        }

        public final String parseQuantity(final String value) {
            return value;
        }

        public final String parseQuantityTraded(final String value) {
            return value;
        }

        public final String parseActionName(final String value) {
            return value;
        }

        public final String parseStatusName(final String value) {
            return value;
        }

        public final String parseOrderNo(final String value) {
            return value;
        }

        public final String parseStockHolder(final String value) {
            return value;
        }

        /**
         * The twelve letter getters return fields in a fixed pairing that does not follow the
         * field order. equals in this class and in the header class relies on the same pairing.
         */
        @Override
        public String getValueA() {
            return actionName;
        }

        @Override
        public String getValueB() {
            return avgPrice;
        }

        @Override
        public String getValueC() {
            return insertDate;
        }

        @Override
        public String getValueD() {
            return insertTime;
        }

        @Override
        public String getValueE() {
            return orderNo;
        }

        @Override
        public String getValueF() {
            return price;
        }

        @Override
        public String getValueG() {
            return quantity;
        }

        @Override
        public String getValueH() {
            return quantityTraded;
        }

        @Override
        public String getValueI() {
            return statusName;
        }

        @Override
        public String getValueJ() {
            return stockHolder;
        }

        @Override
        public String getValueK() {
            return symbol;
        }

        @Override
        public String getValueL() {
            return symbolName;
        }

    }
    
    /**
     * Header of the order table. Each field holds the column title whose id matches the id the row
     * class reads for the same field.
     */
    public static class OrderInfoListHeadImpl extends OrderInfoListHead{

        public final String symbol;

        public final String symbolName;

        public final String insertDate;

        public final String insertTime;

        public final String price;

        public final String avgPrice;

        public final String quantity;

        public final String quantityTraded;

        public final String actionName;

        public final String statusName;

        public final String orderNo;

        public final String stockHolder;

        /**
         * Looks up each of the twelve field ids in the header arrays. An id that is absent, or
         * header arrays that cannot be used, leave that title null.
         */
        public OrderInfoListHeadImpl(final StuffTableStruct chunk){
            symbol = parseSymbol(findTableHeadValue(chunk, 2102));
            symbolName = parseSymbolName(findTableHeadValue(chunk, 2103));
            insertDate = parseInsertDate(findTableHeadValue(chunk, 2139));
            insertTime = parseInsertTime(findTableHeadValue(chunk, 2140));
            price = parsePrice(findTableHeadValue(chunk, 2127));
            avgPrice = parseAvgPrice(findTableHeadValue(chunk, 2129));
            quantity = parseQuantity(findTableHeadValue(chunk, 2126));
            quantityTraded = parseQuantityTraded(findTableHeadValue(chunk, 2128));
            actionName = parseActionName(findTableHeadValue(chunk, 2109));
            statusName = parseStatusName(findTableHeadValue(chunk, 2105));
            orderNo = parseOrderNo(findTableHeadValue(chunk, 2135));
            stockHolder = parseStockHolder(findTableHeadValue(chunk, 2106));
        }

        @Override
        public boolean equals(final Object that) {
            if (that == this) {
                return true;
            }
            if (that instanceof OrderInfoListHead) {
                // Uses the same field-to-letter pairing as the row's equals, compared with the
                // null-tolerant sameValue.
                return sameValue(symbol, ((OrderInfoListHead) that).getValueK())
                        && sameValue(symbolName, ((OrderInfoListHead) that).getValueL())
                        && sameValue(insertDate, ((OrderInfoListHead) that).getValueC())
                        && sameValue(insertTime, ((OrderInfoListHead) that).getValueD())
                        && sameValue(price, ((OrderInfoListHead) that).getValueF())
                        && sameValue(avgPrice, ((OrderInfoListHead) that).getValueB())
                        && sameValue(quantity, ((OrderInfoListHead) that).getValueG())
                        && sameValue(quantityTraded, ((OrderInfoListHead) that).getValueH())
                        && sameValue(actionName, ((OrderInfoListHead) that).getValueA())
                        && sameValue(statusName, ((OrderInfoListHead) that).getValueI())
                        && sameValue(orderNo, ((OrderInfoListHead) that).getValueE())
                        && sameValue(stockHolder, ((OrderInfoListHead) that).getValueJ());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, insertDate, insertTime, price, avgPrice, quantity, quantityTraded, actionName, statusName, orderNo, stockHolder);
        }

        @Override
        public String toString() {
            return "OrderInfoListHead{" +
                    "symbol=" + symbol +
                    ", symbolName=" + symbolName +
                    ", insertDate=" + insertDate +
                    ", insertTime=" + insertTime +
                    ", price=" + price +
                    ", avgPrice=" + avgPrice +
                    ", quantity=" + quantity +
                    ", quantityTraded=" + quantityTraded +
                    ", actionName=" + actionName +
                    ", statusName=" + statusName +
                    ", orderNo=" + orderNo +
                    ", stockHolder=" + stockHolder +
                    '}';
        }

        /**
         * Scans ids for the first entry equal to fieldId and returns the title at the same index
         * in names. For example, ids {2102, 2105} with names {"Code", "Status"} and fieldId 2105
         * give index 1 and "Status"; a repeated id returns its first title. Null arrays, or arrays
         * of different lengths, return null so that a title is never taken from an index that does
         * not match.
         */
        public static String findTableHeadValue(final StuffTableStruct chunk, final int fieldId) {
            final int[] ids = chunk.getTableHeadId();
            if (null == ids) { return null; }
            final String[] names = chunk.getTableHead();
            if (null == names) { return null; }
            if (ids.length != names.length) { return null; }
            int pos = -1;
            for (int testIndex = 0, len = ids.length; testIndex < len; ++testIndex) {
                if (ids[testIndex] == fieldId) {
                    pos = testIndex;
                    break;
                }
            }
            if (pos == -1) {
                // not found
                return null;
            }
            return names[pos];
        }

        /**
         * Builds a header from the given titles without reading a chunk.
         */
        public OrderInfoListHeadImpl(final String symbol, final String symbolName, final String insertDate, final String insertTime, final String price, final String avgPrice, final String quantity, final String quantityTraded, final String actionName, final String statusName, final String orderNo, final String stockHolder) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.insertDate = insertDate;
            this.insertTime = insertTime;
            this.price = price;
            this.avgPrice = avgPrice;
            this.quantity = quantity;
            this.quantityTraded = quantityTraded;
            this.actionName = actionName;
            this.statusName = statusName;
            this.orderNo = orderNo;
            this.stockHolder = stockHolder;
        }

        /**
         * Identity parse, as in the row class. The stored title is the raw header string or null.
         */
        public final String parseSymbol(final String value) {
            return value;
        }

        public final String parseSymbolName(final String value) {
            return value;
        }

        public final String parseInsertDate(final String value) {
            return value;
        }

        public final String parseInsertTime(final String value) {
            return value;
        }

        public final String parsePrice(final String value) {
            return value;
        }

        public final String parseAvgPrice(final String value) {
            return value;
        }

        public final String parseQuantity(final String value) {
            return value;
        }

        public final String parseQuantityTraded(final String value) {
            return value;
        }

        public final String parseActionName(final String value) {
            return value;
        }

        public final String parseStatusName(final String value) {
            return value;
        }

        public final String parseOrderNo(final String value) {
            return value;
        }

        public final String parseStockHolder(final String value) {
            return value;
        }

        /**
         * The letter getters use the same pairing as the row class, so a header and a row can be
         * read column by column through the same letters.
         */
        @Override
        public String getValueA() {
            return actionName;
        }

        @Override
        public String getValueB() {
            return avgPrice;
        }

        @Override
        public String getValueC() {
            return insertDate;
        }

        @Override
        public String getValueD() {
            return insertTime;
        }

        @Override
        public String getValueE() {
            return orderNo;
        }

        @Override
        public String getValueF() {
            return price;
        }

        @Override
        public String getValueG() {
            return quantity;
        }

        @Override
        public String getValueH() {
            return quantityTraded;
        }

        @Override
        public String getValueI() {
            return statusName;
        }

        @Override
        public String getValueJ() {
            return stockHolder;
        }

        @Override
        public String getValueK() {
            return symbol;
        }

        @Override
        public String getValueL() {
            return symbolName;
        }

    }
}
