/*
 * Turns a StuffTableStruct reply into a snapshot of a quoted-share table: a header, one row object
 * per data row, and two counters taken from ext data. The main constructor reads the counters from
 * ext ids 34056 and 34055. It builds the header by matching column ids 2102, 2103 and 2108 against
 * the head id list, and builds each row by indexing the column arrays for those same ids. Header
 * and rows read the struct separately, so missing pieces become null and missing counters become
 * 0. Every equals compares through the abstract getters, so instances match any implementation
 * that holds the same values.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class QuotedShareInfoTableBean extends QuotedShareInfoTable {
    public final List<QuotedSharedInfoListData> dataList;
    /**
     * Read from ext id 34055 and returned by getRowCount; it is not derived from dataList, so it
     * can differ from dataList.size().
     */
    public final int pos;
    public final QuotedShareInfoListHead tableHead;
    /**
     * Read from ext id 34056 and returned by getTotalCount; 0 when that ext value is absent or
     * carries other type bits.
     */
    public final int totalSize;

    /**
     * One data row; each field is the cell at the same row index in the column array for id 2102,
     * 2103 or 2108.
     */
    public static class QuotedShareInfoDataRow extends QuotedSharedInfoListData {
        public final String exchangedName;
        public final String symbol;
        public final String symbolName;

        public QuotedShareInfoDataRow(StuffTableStruct stuffTableStruct, int row) {
            // Each column is looked up on its own, so a column array shorter than the row index
            // yields null for just that field.
            this.symbol = toSymbol(findDataValue(stuffTableStruct, row, 2102));
            this.symbolName = toSymbolName(findDataValue(stuffTableStruct, row, 2103));
            this.exchangedName = toExchangedName(findDataValue(stuffTableStruct, row, 2108));
        }

        /**
         * Builds a row from plain values without a struct; null fields are allowed and count as
         * equal to other nulls in equals.
         */
        public QuotedShareInfoDataRow(String symbol, String symbolName, String exchangedName) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.exchangedName = exchangedName;
        }

        // Returns the cell of the given column id in the given row, or null when out of range.
        public static String findDataValue(StuffTableStruct stuffTableStruct, int row, int columnId) {
            String[] data = stuffTableStruct.getData(columnId);
            // The row >= 0 test keeps a negative index from throwing; for a 2-element array, row 2
            // or row -1 both give null instead of an exception.
            if (data != null && data.length > row && row >= 0) {
                return data[row];
            }
            return null;
        }

        public static final List<QuotedSharedInfoListData> readDataRows(StuffTableStruct stuffTableStruct) {
            // A new mutable list is built on every call; a getRow() of 0 or less gives an empty
            // list, never null.
            ArrayList arrayList = new ArrayList();
            // The row count comes from the struct, not from any column length: with getRow() of 3
            // and a 2103 array of length 2, the third row gets a null symbolName.
            int row = stuffTableStruct.getRow();
            for (int index = 0; index < row; index++) {
                arrayList.add(new QuotedShareInfoDataRow(stuffTableStruct, index));
            }
            return arrayList;
        }

        /**
         * Each to* hook returns its argument unchanged, nulls included, so a stored field is
         * exactly the raw cell text.
         */
        public final String toExchangedName(String value) {
            return value;
        }

        public final String toSymbol(String value) {
            return value;
        }

        public final String toSymbolName(String value) {
            return value;
        }

        /**
         * The getField* overrides expose the fields under their column ids, and equals on both
         * sides compares through them.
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
        public String getField2108() {
            return this.exchangedName;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Accepts any QuotedSharedInfoListData, not only this class, and compares the three
            // values through its getters with the outer sameValue.
            if (obj instanceof QuotedSharedInfoListData) {
                QuotedSharedInfoListData quotedSharedInfoListData = (QuotedSharedInfoListData) obj;
                return sameValue(this.symbol, quotedSharedInfoListData.getField2102()) && sameValue(this.symbolName, quotedSharedInfoListData.getField2103()) && sameValue(this.exchangedName, quotedSharedInfoListData.getField2108());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, exchangedName);
        }

        public String toString() {
            return "QuotedSharedInfoListData{symbol=" + this.symbol + ", symbolName=" + this.symbolName + ", exchangedName=" + this.exchangedName + "}";
        }
    }

    /**
     * Header counterpart of the row class: each field holds the column title whose head id is
     * 2102, 2103 or 2108, or null when none is found.
     */
    public static class QuotedShareInfoHeadParsed extends QuotedShareInfoListHead {
        public final String exchangedName;
        public final String symbol;
        public final String symbolName;

        public QuotedShareInfoHeadParsed(StuffTableStruct stuffTableStruct) {
            // Each of the three lookups rescans the whole head id array on its own.
            this.symbol = toSymbol(findHeadValue(stuffTableStruct, 2102));
            this.symbolName = toSymbolName(findHeadValue(stuffTableStruct, 2103));
            this.exchangedName = toExchangedName(findHeadValue(stuffTableStruct, 2108));
        }

        public QuotedShareInfoHeadParsed(String symbol, String symbolName, String exchangedName) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.exchangedName = exchangedName;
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
            // Ids and titles are paired by index, so unequal lengths make every lookup return null
            // instead of a title from the wrong column.
            if (tableHeadId.length != tableHead.length) {
                return null;
            }
            int found = -1;
            int index = 0;
            // Linear scan that stops at the first match: with ids [2102, 2103] and titles [A, B],
            // columnId 2103 stops at index 1 and returns B, and a repeated id always resolves to
            // its first position.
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

        public final String toExchangedName(String value) {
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
        public String getField2108() {
            return this.exchangedName;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Like the row equals, this matches any QuotedShareInfoListHead whose three getters
            // return equal values.
            if (obj instanceof QuotedShareInfoListHead) {
                QuotedShareInfoListHead quotedShareInfoListHead = (QuotedShareInfoListHead) obj;
                return sameValue(this.symbol, quotedShareInfoListHead.getField2102()) && sameValue(this.symbolName, quotedShareInfoListHead.getField2103()) && sameValue(this.exchangedName, quotedShareInfoListHead.getField2108());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, exchangedName);
        }

        public String toString() {
            return "QuotedShareInfoListHead{symbol=" + this.symbol + ", symbolName=" + this.symbolName + ", exchangedName=" + this.exchangedName + "}";
        }
    }

    public QuotedShareInfoTableBean(StuffTableStruct stuffTableStruct) {
        // None of the four reads depends on a field set before it; each goes to the struct
        // directly.
        this.totalSize = readTotalSize(stuffTableStruct);
        this.pos = readPos(stuffTableStruct);
        this.tableHead = readTableHead(stuffTableStruct);
        this.dataList = readDataList(stuffTableStruct);
    }

    public final List<QuotedSharedInfoListData> readDataList(StuffTableStruct stuffTableStruct) {
        return QuotedShareInfoDataRow.readDataRows(stuffTableStruct);
    }

    // The ext data is read only when its type bits (mask 0x7000) equal 8192.
    public final int readPos(StuffTableStruct stuffTableStruct) {
        Object extData;
        // Worked case: a data type of 0x2005 masks to 0x2000 (8192), so the ext value is read;
        // 0x3000 masks to 0x3000 and gives 0. A non-null value must be an Integer, or the cast
        // throws ClassCastException.
        if ((stuffTableStruct.getDataType(34055) & 28672) != 8192 || (extData = stuffTableStruct.getExtData(34055)) == null) {
            return 0;
        }
        return ((Integer) extData).intValue();
    }

    public final QuotedShareInfoListHead readTableHead(StuffTableStruct stuffTableStruct) {
        return new QuotedShareInfoHeadParsed(stuffTableStruct);
    }

    public final int readTotalSize(StuffTableStruct stuffTableStruct) {
        Object extData;
        // Same test as readPos, applied to ext id 34056.
        if ((stuffTableStruct.getDataType(34056) & 28672) != 8192 || (extData = stuffTableStruct.getExtData(34056)) == null) {
            return 0;
        }
        return ((Integer) extData).intValue();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof QuotedShareInfoTable) {
            QuotedShareInfoTable quotedShareInfoTable = (QuotedShareInfoTable) obj;
            // The counters are compared first; tableHead and dataList must be non-null because
            // their own equals is called, and List.equals compares rows pairwise in order.
            return this.totalSize == quotedShareInfoTable.getTotalCount() && this.pos == quotedShareInfoTable.getRowCount() && this.tableHead.equals(quotedShareInfoTable.getHeader()) && this.dataList.equals(quotedShareInfoTable.getRows());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(totalSize, pos, tableHead, dataList);
    }

    // Null-safe comparison of two field values.
    private static boolean sameValue(String a, String b) {
        // Two nulls count as equal, and a null never equals a non-null value.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public QuotedShareInfoListHead getHeader() {
        return this.tableHead;
    }

    @Override
    public int getRowCount() {
        return this.pos;
    }

    @Override
    public List<QuotedSharedInfoListData> getRows() {
        return this.dataList;
    }

    @Override
    public int getTotalCount() {
        return this.totalSize;
    }

    public String toString() {
        return "QuotedShareInfoTable{totalSize=" + this.totalSize + ", pos=" + this.pos + ", tableHead=" + this.tableHead + ", dataList=" + this.dataList + "}";
    }

    /**
     * Stores the given header and list as passed, without copying, so later changes to the
     * caller's list show up in dataList and getRows.
     */
    public QuotedShareInfoTableBean(int totalSize, int pos, QuotedShareInfoListHead quotedShareInfoListHead, List<QuotedSharedInfoListData> list) {
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = quotedShareInfoListHead;
        this.dataList = list;
    }
}
