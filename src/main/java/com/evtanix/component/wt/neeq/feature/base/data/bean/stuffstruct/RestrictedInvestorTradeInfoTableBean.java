/*
 * Converts a StuffTableStruct reply into a restricted-investor trade info table with a header, a
 * list of rows and two counters. Header titles are found by searching the head id list for ids
 * 2102, 2103, 2106 and 2908, while row values come from the data column arrays for the same ids at
 * each row index. The counters come from ext ids 34056 and 34055 and fall back to 0 when their
 * type bits don't match or the value is missing. The second constructor accepts prepared parts, so
 * tables built either way compare equal when their counters, header and rows match through the
 * abstract getters.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RestrictedInvestorTradeInfoTableBean extends RestrictedInvestorTradeInfoTable {
    public final List<RestrictedInvestorTradeInfoListData> dataList;
    /**
     * Ext id 34055 value, returned by getRowCount; it is independent of how many rows dataList
     * holds.
     */
    public final int pos;
    public final RestrictedInvestorTradeInfoListHead tableHead;
    /**
     * Ext id 34056 value, returned by getTotalCount; 0 when the ext data is absent.
     */
    public final int totalSize;

    /**
     * One trade info row; each field is that row's cell from the column array for id 2102, 2103,
     * 2106 or 2908.
     */
    public static class RestrictedInvestorDataRow extends RestrictedInvestorTradeInfoListData {
        public final String fundAccount;
        public final String stockHolder;
        public final String symbol;
        public final String symbolName;

        public RestrictedInvestorDataRow(StuffTableStruct stuffTableStruct, int row) {
            // All four lookups use the same row index, and a column that is missing or too short
            // leaves only its own field null.
            this.symbol = toSymbol(findDataValue(stuffTableStruct, row, 2102));
            this.symbolName = toSymbolName(findDataValue(stuffTableStruct, row, 2103));
            this.stockHolder = toStockHolder(findDataValue(stuffTableStruct, row, 2106));
            this.fundAccount = toFundAccount(findDataValue(stuffTableStruct, row, 2908));
        }

        /**
         * Value constructor for rows built outside a struct; null fields are allowed and compare
         * equal to nulls in equals.
         */
        public RestrictedInvestorDataRow(String symbol, String symbolName, String stockHolder, String fundAccount) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.stockHolder = stockHolder;
            this.fundAccount = fundAccount;
        }

        // Returns the cell of the given column id in the given row, or null when out of range.
        public static String findDataValue(StuffTableStruct stuffTableStruct, int row, int columnId) {
            String[] data = stuffTableStruct.getData(columnId);
            // Both bounds are checked before indexing: for a 3-element column, row 3 and row -1
            // return null, while row 2 returns the last cell.
            if (data != null && data.length > row && row >= 0) {
                return data[row];
            }
            return null;
        }

        public static final List<RestrictedInvestorTradeInfoListData> readDataRows(StuffTableStruct stuffTableStruct) {
            // Every call returns a fresh mutable list; a struct whose getRow() is 0 or negative
            // yields an empty list.
            ArrayList arrayList = new ArrayList();
            // The loop bound is the struct's row count, not the length of any column, so rows
            // beyond a short column simply hold nulls there.
            int row = stuffTableStruct.getRow();
            for (int index = 0; index < row; index++) {
                arrayList.add(new RestrictedInvestorDataRow(stuffTableStruct, index));
            }
            return arrayList;
        }

        /**
         * Each to* hook passes its argument through unchanged, so nulls from the lookup reach the
         * field as null.
         */
        public final String toFundAccount(String value) {
            return value;
        }

        public final String toStockHolder(String value) {
            return value;
        }

        public final String toSymbol(String value) {
            return value;
        }

        public final String toSymbolName(String value) {
            return value;
        }

        /**
         * The getField* overrides expose each value under its column id; equals, on this side and
         * the other, reads through them.
         */
        @Override
        public String getField2102() {
            return this.symbol;
        }

        @Override
        public String getField2103() {
            return this.symbolName;
        }

        @Override
        public String getField2106() {
            return this.stockHolder;
        }

        @Override
        public String getField2908() {
            return this.fundAccount;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RestrictedInvestorTradeInfoListData) {
                RestrictedInvestorTradeInfoListData restrictedInvestorTradeInfoListData = (RestrictedInvestorTradeInfoListData) obj;
                // Accepts any RestrictedInvestorTradeInfoListData, not only this class;
                // Objects.equals treats two nulls as equal, so two rows read from empty columns
                // match.
                return Objects.equals(this.symbol, restrictedInvestorTradeInfoListData.getField2102()) && Objects.equals(this.symbolName, restrictedInvestorTradeInfoListData.getField2103()) && Objects.equals(this.stockHolder, restrictedInvestorTradeInfoListData.getField2106()) && Objects.equals(this.fundAccount, restrictedInvestorTradeInfoListData.getField2908());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same four values equals compares, in the same order.
            return Objects.hash(symbol, symbolName, stockHolder, fundAccount);
        }

        public String toString() {
            return "RestrictedInvestorTradeInfoListData{symbol=" + this.symbol + ", symbolName=" + this.symbolName + ", stockHolder=" + this.stockHolder + ", fundAccount=" + this.fundAccount + "}";
        }
    }

    /**
     * Header counterpart of the row class: each field is the column title found for id 2102, 2103,
     * 2106 or 2908.
     */
    public static class RestrictedInvestorHeadParsed extends RestrictedInvestorTradeInfoListHead {
        public final String fundAccount;
        public final String stockHolder;
        public final String symbol;
        public final String symbolName;

        public RestrictedInvestorHeadParsed(StuffTableStruct stuffTableStruct) {
            // Each of the four calls repeats the full search, so a missing id costs one complete
            // scan of the head id list.
            this.symbol = toSymbol(findHeadValue(stuffTableStruct, 2102));
            this.symbolName = toSymbolName(findHeadValue(stuffTableStruct, 2103));
            this.stockHolder = toStockHolder(findHeadValue(stuffTableStruct, 2106));
            this.fundAccount = toFundAccount(findHeadValue(stuffTableStruct, 2908));
        }

        public RestrictedInvestorHeadParsed(String symbol, String symbolName, String stockHolder, String fundAccount) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.stockHolder = stockHolder;
            this.fundAccount = fundAccount;
        }

        // Returns the header text of the given column id, or null when ids and texts don't line up.
        public static String findHeadValue(StuffTableStruct stuffTableStruct, int columnId) {
            int[] tableHeadId = stuffTableStruct.getTableHeadId();
            if (tableHeadId == null) {
                return null;
            }
            String[] tableHead = stuffTableStruct.getTableHead();
            if (tableHead == null) {
                return null;
            }
            // Titles are matched to ids by position, so lists of unequal length make every lookup
            // return null.
            if (tableHeadId.length != tableHead.length) {
                return null;
            }
            int found = -1;
            int index = 0;
            // Stops at the first matching id: with ids [2106, 2908, 2106] a search for 2106
            // returns the title at index 0, and one for 2103 runs to the end and returns null.
            while (true) {
                if (index >= tableHeadId.length) {
                    break;
                } else if (tableHeadId[index] == columnId) {
                    found = index;
                    break;
                } else {
                    index++;
                }
            }
            if (found == -1) {
                return null;
            }
            return tableHead[found];
        }

        public final String toFundAccount(String value) {
            return value;
        }

        public final String toStockHolder(String value) {
            return value;
        }

        public final String toSymbol(String value) {
            return value;
        }

        public final String toSymbolName(String value) {
            return value;
        }

        @Override
        public String getField2102() {
            return this.symbol;
        }

        @Override
        public String getField2103() {
            return this.symbolName;
        }

        @Override
        public String getField2106() {
            return this.stockHolder;
        }

        @Override
        public String getField2908() {
            return this.fundAccount;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Matches any RestrictedInvestorTradeInfoListHead whose four getters return equal
            // values, whatever its concrete class.
            if (obj instanceof RestrictedInvestorTradeInfoListHead) {
                RestrictedInvestorTradeInfoListHead restrictedInvestorTradeInfoListHead = (RestrictedInvestorTradeInfoListHead) obj;
                return Objects.equals(this.symbol, restrictedInvestorTradeInfoListHead.getField2102()) && Objects.equals(this.symbolName, restrictedInvestorTradeInfoListHead.getField2103()) && Objects.equals(this.stockHolder, restrictedInvestorTradeInfoListHead.getField2106()) && Objects.equals(this.fundAccount, restrictedInvestorTradeInfoListHead.getField2908());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, stockHolder, fundAccount);
        }

        public String toString() {
            return "RestrictedInvestorTradeInfoListHead{symbol=" + this.symbol + ", symbolName=" + this.symbolName + ", stockHolder=" + this.stockHolder + ", fundAccount=" + this.fundAccount + "}";
        }
    }

    public RestrictedInvestorTradeInfoTableBean(StuffTableStruct stuffTableStruct) {
        // Counters come first, then header and rows; each read goes straight to the struct, so the
        // order has no effect on the result.
        this.totalSize = readTotalSize(stuffTableStruct);
        this.pos = readPos(stuffTableStruct);
        this.tableHead = readTableHead(stuffTableStruct);
        this.dataList = readDataList(stuffTableStruct);
    }

    public final List<RestrictedInvestorTradeInfoListData> readDataList(StuffTableStruct stuffTableStruct) {
        // Delegates row building to the nested row class, which yields one row per struct row.
        return RestrictedInvestorDataRow.readDataRows(stuffTableStruct);
    }

    // The ext data is read only when its type bits (mask 0x7000) equal 8192.
    public final int readPos(StuffTableStruct stuffTableStruct) {
        Object extData;
        // Worked case: a data type of 0x2010 keeps 0x2000 (8192) after masking and the ext value
        // is read, while 0x1000 gives 0. A value that is not an Integer makes the cast throw
        // ClassCastException.
        if ((stuffTableStruct.getDataType(34055) & 28672) != 8192 || (extData = stuffTableStruct.getExtData(34055)) == null) {
            return 0;
        }
        return ((Integer) extData).intValue();
    }

    public final RestrictedInvestorTradeInfoListHead readTableHead(StuffTableStruct stuffTableStruct) {
        // A header object is always built, even when no titles match; its fields are then all
        // null.
        return new RestrictedInvestorHeadParsed(stuffTableStruct);
    }

    public final int readTotalSize(StuffTableStruct stuffTableStruct) {
        Object extData;
        // Same masked type test as readPos, on ext id 34056.
        if ((stuffTableStruct.getDataType(34056) & 28672) != 8192 || (extData = stuffTableStruct.getExtData(34056)) == null) {
            return 0;
        }
        return ((Integer) extData).intValue();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof RestrictedInvestorTradeInfoTable) {
            RestrictedInvestorTradeInfoTable restrictedInvestorTradeInfoTable = (RestrictedInvestorTradeInfoTable) obj;
            // Cheap integer comparisons run before the header and row comparisons; tableHead and
            // dataList must be non-null here because their equals is invoked directly.
            return this.totalSize == restrictedInvestorTradeInfoTable.getTotalCount() && this.pos == restrictedInvestorTradeInfoTable.getRowCount() && this.tableHead.equals(restrictedInvestorTradeInfoTable.getHeader()) && this.dataList.equals(restrictedInvestorTradeInfoTable.getRows());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(totalSize, pos, tableHead, dataList);
    }

    @Override
    public RestrictedInvestorTradeInfoListHead getHeader() {
        return this.tableHead;
    }

    @Override
    public int getRowCount() {
        return this.pos;
    }

    @Override
    public List<RestrictedInvestorTradeInfoListData> getRows() {
        return this.dataList;
    }

    @Override
    public int getTotalCount() {
        return this.totalSize;
    }

    public String toString() {
        return "RestrictedInvestorTradeInfoTable{totalSize=" + this.totalSize + ", pos=" + this.pos + ", tableHead=" + this.tableHead + ", dataList=" + this.dataList + "}";
    }

    /**
     * Keeps the given header and list references as they are; no copy is made, so changes to the
     * caller's list are visible through getRows.
     */
    public RestrictedInvestorTradeInfoTableBean(int totalSize, int pos, RestrictedInvestorTradeInfoListHead restrictedInvestorTradeInfoListHead, List<RestrictedInvestorTradeInfoListData> list) {
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = restrictedInvestorTradeInfoListHead;
        this.dataList = list;
    }
}
