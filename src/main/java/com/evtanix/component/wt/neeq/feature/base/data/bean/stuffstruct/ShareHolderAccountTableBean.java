/*
 * Builds a shareholder account table from a StuffTableStruct reply: a header object, one row
 * object per struct row, and two counters. Six column ids (2107, 2106, 2176, 2108, 3812 and 2946)
 * drive both sides: the header searches the head id list for each id to find its title, and each
 * row reads that id's data column at its own index. The counters come from ext ids 34056 and 34055
 * under a masked type check and otherwise default to 0. Header, rows and table compare by value
 * through the abstract getters, so a struct-built table can equal one assembled with the value
 * constructors.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ShareHolderAccountTableBean extends ShareHolderAccountTable {
    public final List<ShareHolderAccountListData> dataList;
    /**
     * Ext id 34055 value, returned by getRowCount; it is read separately from the rows and need
     * not match dataList.size().
     */
    public final int pos;
    public final ShareHolderAccountListHead tableHead;
    /**
     * Ext id 34056 value, returned by getTotalCount; 0 when that ext value is absent or has other
     * type bits.
     */
    public final int totalSize;

    /**
     * One account row; each of the six fields is that row's cell from the column array of its id.
     */
    public static class ShareHolderDataRow extends ShareHolderAccountListData {
        public final String clientName;
        public final String exchangeName;
        public final String holderStatus;
        public final String isMainAccount;
        public final String seatNo;
        public final String stockHolder;

        public ShareHolderDataRow(StuffTableStruct stuffTableStruct, int row) {
            // The fields are filled in the order 2107, 2106, 2176, 2108, 3812, 2946; each lookup
            // stands alone, so the order does not change the result, and a short column nulls only
            // its own field.
            this.clientName = toClientName(findDataValue(stuffTableStruct, row, 2107));
            this.stockHolder = toStockHolder(findDataValue(stuffTableStruct, row, 2106));
            this.isMainAccount = toMainAccountFlag(findDataValue(stuffTableStruct, row, 2176));
            this.exchangeName = toExchangeName(findDataValue(stuffTableStruct, row, 2108));
            this.seatNo = toSeatNo(findDataValue(stuffTableStruct, row, 3812));
            this.holderStatus = toHolderStatus(findDataValue(stuffTableStruct, row, 2946));
        }

        /**
         * The parameter order follows the field order above, not the numeric order of the ids;
         * swapping two String arguments compiles but misplaces values.
         */
        public ShareHolderDataRow(String clientName, String stockHolder, String isMainAccount, String exchangeName, String seatNo, String holderStatus) {
            this.clientName = clientName;
            this.stockHolder = stockHolder;
            this.isMainAccount = isMainAccount;
            this.exchangeName = exchangeName;
            this.seatNo = seatNo;
            this.holderStatus = holderStatus;
        }

        // Returns the cell of the given column id in the given row, or null when out of range.
        public static String findDataValue(StuffTableStruct stuffTableStruct, int row, int columnId) {
            String[] data = stuffTableStruct.getData(columnId);
            // Guards both ends of the index: for a column of 4 cells, rows 0 to 3 return a cell,
            // while 4 or -1 return null.
            if (data != null && data.length > row && row >= 0) {
                return data[row];
            }
            return null;
        }

        public static final List<ShareHolderAccountListData> readDataRows(StuffTableStruct stuffTableStruct) {
            // Each call creates a new mutable list; a getRow() of 0 or less yields an empty list,
            // never null.
            ArrayList arrayList = new ArrayList();
            // The struct's row count sets how many rows are built; with getRow() of 5 and a 3812
            // array of length 4, the fifth row has a null seatNo and its other fields are read
            // normally.
            int row = stuffTableStruct.getRow();
            for (int index = 0; index < row; index++) {
                arrayList.add(new ShareHolderDataRow(stuffTableStruct, index));
            }
            return arrayList;
        }

        /**
         * All six to* hooks return their argument unchanged, so each field holds exactly what the
         * lookup returned, null included.
         */
        public final String toClientName(String value) {
            return value;
        }

        public final String toExchangeName(String value) {
            return value;
        }

        public final String toHolderStatus(String value) {
            return value;
        }

        public final String toMainAccountFlag(String value) {
            return value;
        }

        public final String toSeatNo(String value) {
            return value;
        }

        public final String toStockHolder(String value) {
            return value;
        }

        /**
         * The getField* overrides publish each value under its column id, and equals reads both
         * sides through them.
         */
        @Override
        public String getField2107() {
            return this.clientName;
        }

        @Override
        public String getField2106() {
            return this.stockHolder;
        }

        @Override
        public String getField2176() {
            return this.isMainAccount;
        }

        @Override
        public String getField2108() {
            return this.exchangeName;
        }

        @Override
        public String getField3812() {
            return this.seatNo;
        }

        @Override
        public String getField2946() {
            return this.holderStatus;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof ShareHolderAccountListData) {
                ShareHolderAccountListData shareHolderAccountListData = (ShareHolderAccountListData) obj;
                // Accepts any ShareHolderAccountListData, not only this class, and needs all six
                // values to match; Objects.equals counts two nulls as equal.
                return Objects.equals(this.clientName, shareHolderAccountListData.getField2107()) && Objects.equals(this.stockHolder, shareHolderAccountListData.getField2106()) && Objects.equals(this.isMainAccount, shareHolderAccountListData.getField2176()) && Objects.equals(this.exchangeName, shareHolderAccountListData.getField2108()) && Objects.equals(this.seatNo, shareHolderAccountListData.getField3812()) && Objects.equals(this.holderStatus, shareHolderAccountListData.getField2946());
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the six values in the same order equals compares them.
            return Objects.hash(clientName, stockHolder, isMainAccount, exchangeName, seatNo, holderStatus);
        }

        public String toString() {
            return "ShareHolderAccountListData{clientName=" + this.clientName + ", stockHolder=" + this.stockHolder + ", isMainAccount=" + this.isMainAccount + ", exchangeName=" + this.exchangeName + ", seatNo=" + this.seatNo + ", holderStatus=" + this.holderStatus + "}";
        }
    }

    /**
     * Header counterpart of the row class: each field holds the column title for its id, or null
     * when the id is absent from the head list.
     */
    public static class ShareHolderHeadParsed extends ShareHolderAccountListHead {
        public final String clientName;
        public final String exchangeName;
        public final String holderStatus;
        public final String isMainAccount;
        public final String seatNo;
        public final String stockHolder;

        public ShareHolderHeadParsed(StuffTableStruct stuffTableStruct) {
            // Six lookups mean six scans of the head id array, and every scan follows the same
            // rules.
            this.clientName = toClientName(findHeadValue(stuffTableStruct, 2107));
            this.stockHolder = toStockHolder(findHeadValue(stuffTableStruct, 2106));
            this.isMainAccount = toMainAccountFlag(findHeadValue(stuffTableStruct, 2176));
            this.exchangeName = toExchangeName(findHeadValue(stuffTableStruct, 2108));
            this.seatNo = toSeatNo(findHeadValue(stuffTableStruct, 3812));
            this.holderStatus = toHolderStatus(findHeadValue(stuffTableStruct, 2946));
        }

        public ShareHolderHeadParsed(String clientName, String stockHolder, String isMainAccount, String exchangeName, String seatNo, String holderStatus) {
            this.clientName = clientName;
            this.stockHolder = stockHolder;
            this.isMainAccount = isMainAccount;
            this.exchangeName = exchangeName;
            this.seatNo = seatNo;
            this.holderStatus = holderStatus;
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
            // Ids and titles are paired by index, so arrays of different lengths make every lookup
            // return null instead of a title from the wrong column.
            if (tableHeadId.length != tableHead.length) {
                return null;
            }
            int found = -1;
            int index = 0;
            // Returns at the first match: with ids [2107, 2176, 2946] and titles [A, B, C],
            // columnId 2946 is found at index 2 and returns C, while 3812 scans all three, finds
            // nothing and returns null.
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

        public final String toClientName(String value) {
            return value;
        }

        public final String toExchangeName(String value) {
            return value;
        }

        public final String toHolderStatus(String value) {
            return value;
        }

        public final String toMainAccountFlag(String value) {
            return value;
        }

        public final String toSeatNo(String value) {
            return value;
        }

        public final String toStockHolder(String value) {
            return value;
        }

        @Override
        public String getField2107() {
            return this.clientName;
        }

        @Override
        public String getField2106() {
            return this.stockHolder;
        }

        @Override
        public String getField2176() {
            return this.isMainAccount;
        }

        @Override
        public String getField2108() {
            return this.exchangeName;
        }

        @Override
        public String getField3812() {
            return this.seatNo;
        }

        @Override
        public String getField2946() {
            return this.holderStatus;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Matches any ShareHolderAccountListHead whose six getters return equal values.
            if (obj instanceof ShareHolderAccountListHead) {
                ShareHolderAccountListHead shareHolderAccountListHead = (ShareHolderAccountListHead) obj;
                return Objects.equals(this.clientName, shareHolderAccountListHead.getField2107()) && Objects.equals(this.stockHolder, shareHolderAccountListHead.getField2106()) && Objects.equals(this.isMainAccount, shareHolderAccountListHead.getField2176()) && Objects.equals(this.exchangeName, shareHolderAccountListHead.getField2108()) && Objects.equals(this.seatNo, shareHolderAccountListHead.getField3812()) && Objects.equals(this.holderStatus, shareHolderAccountListHead.getField2946());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(clientName, stockHolder, isMainAccount, exchangeName, seatNo, holderStatus);
        }

        public String toString() {
            return "ShareHolderAccountListHead{clientName=" + this.clientName + ", stockHolder=" + this.stockHolder + ", isMainAccount=" + this.isMainAccount + ", exchangeName=" + this.exchangeName + ", seatNo=" + this.seatNo + ", holderStatus=" + this.holderStatus + "}";
        }
    }

    public ShareHolderAccountTableBean(StuffTableStruct stuffTableStruct) {
        // Each of the four reads goes to the struct directly and does not use a field set before
        // it.
        this.totalSize = readTotalSize(stuffTableStruct);
        this.pos = readPos(stuffTableStruct);
        this.tableHead = readTableHead(stuffTableStruct);
        this.dataList = readDataList(stuffTableStruct);
    }

    public final List<ShareHolderAccountListData> readDataList(StuffTableStruct stuffTableStruct) {
        return ShareHolderDataRow.readDataRows(stuffTableStruct);
    }

    // The ext data is read only when its type bits (mask 0x7000) equal 8192.
    public final int readPos(StuffTableStruct stuffTableStruct) {
        Object extData;
        // Worked case: a data type of 0x2100 masks to 0x2000 (8192), so the ext value is used;
        // 0x6000 masks to 0x6000 and gives 0. A non-Integer value makes the cast throw
        // ClassCastException.
        if ((stuffTableStruct.getDataType(34055) & 28672) != 8192 || (extData = stuffTableStruct.getExtData(34055)) == null) {
            return 0;
        }
        return ((Integer) extData).intValue();
    }

    public final ShareHolderAccountListHead readTableHead(StuffTableStruct stuffTableStruct) {
        // Always returns a header object; when the struct has no matching head ids, all its fields
        // are null rather than the header being null.
        return new ShareHolderHeadParsed(stuffTableStruct);
    }

    public final int readTotalSize(StuffTableStruct stuffTableStruct) {
        Object extData;
        // Same check as readPos, on ext id 34056; a mismatch or a null value gives 0.
        if ((stuffTableStruct.getDataType(34056) & 28672) != 8192 || (extData = stuffTableStruct.getExtData(34056)) == null) {
            return 0;
        }
        return ((Integer) extData).intValue();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ShareHolderAccountTable) {
            ShareHolderAccountTable shareHolderAccountTable = (ShareHolderAccountTable) obj;
            // The integer counters are compared first and stop the check early on a mismatch;
            // tableHead and dataList must be non-null here since their equals is called directly.
            return this.totalSize == shareHolderAccountTable.getTotalCount() && this.pos == shareHolderAccountTable.getRowCount() && this.tableHead.equals(shareHolderAccountTable.getHeader()) && this.dataList.equals(shareHolderAccountTable.getRows());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the two ints and combines them with the header and list hashes,
        // matching the four values equals compares.
        return Objects.hash(totalSize, pos, tableHead, dataList);
    }

    @Override
    public ShareHolderAccountListHead getHeader() {
        return this.tableHead;
    }

    @Override
    public int getRowCount() {
        // Returns the ext id 34055 value, not the number of rows in getRows.
        return this.pos;
    }

    @Override
    public List<ShareHolderAccountListData> getRows() {
        return this.dataList;
    }

    @Override
    public int getTotalCount() {
        return this.totalSize;
    }

    public String toString() {
        return "ShareHolderAccountTable{totalSize=" + this.totalSize + ", pos=" + this.pos + ", tableHead=" + this.tableHead + ", dataList=" + this.dataList + "}";
    }

    /**
     * Stores the given header and list without copying, so later edits to the caller's list show
     * through getRows and change equals and hashCode results.
     */
    public ShareHolderAccountTableBean(int totalSize, int pos, ShareHolderAccountListHead shareHolderAccountListHead, List<ShareHolderAccountListData> list) {
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = shareHolderAccountListHead;
        this.dataList = list;
    }
}
