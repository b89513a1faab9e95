/*
 * Builds a read-only declaration table from a StuffTableStruct: two integer extras, one header
 * record and one record per data row. The struct constructor reads the extras through
 * readTotalSize and readPos, builds a DeclarationHead from the struct's parallel table-head id and
 * text arrays, and builds the row list with DeclarationRow.buildRows from per-column string arrays
 * indexed by row. Both records hold the same ten strings keyed by the same ten numeric ids and
 * expose them through getFieldNNNN overrides, which the equals methods use to compare against any
 * implementation of the parent types. A missing id, column or row index leaves that field null
 * instead of throwing.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All four fields are final and public; the list is kept as passed or as built, not copied.
 */
public final class PreferenceStockDeclarationInfoTable extends PreferenceStockDeclarationQuotationInfoTable {
    /**
     * Header texts for the ten columns; the struct constructor always sets it to a new
     * DeclarationHead.
     */
    public final PreferenceStockDeclarationQuotationInfoTable.ListHead tableHead;
    /**
     * One entry per struct row, in row order starting at index 0.
     */
    public final List<PreferenceStockDeclarationQuotationInfoTable.ListData> dataList;
    /**
     * Taken from ext key 34056; 0 when that key has a different data type or no value.
     */
    public final int totalSize;
    /**
     * Taken from ext key 34055 and returned by getRowCount; it is read independently of dataList
     * and need not equal its size.
     */
    public final int pos;

    /**
     * The four readers look only at the struct argument and no fields, so calling them while
     * fields are still unset is harmless and their order does not change the result.
     */
    public PreferenceStockDeclarationInfoTable(StuffTableStruct struct) {
        this.totalSize = this.readTotalSize(struct);
        this.pos = this.readPos(struct);
        this.tableHead = this.readTableHead(struct);
        this.dataList = this.readDataList(struct);
    }

    /**
     * Stores the arguments as given, with no copying or null checks; equals calls tableHead.equals
     * and dataList.equals, so both must be non-null for equals to work.
     */
    public PreferenceStockDeclarationInfoTable(int totalSize, int pos, PreferenceStockDeclarationQuotationInfoTable.ListHead tableHead,
                                               List<PreferenceStockDeclarationQuotationInfoTable.ListData> dataList) {
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = tableHead;
        this.dataList = dataList;
    }

    /**
     * Returns a fresh ArrayList holding one DeclarationRow per struct.getRow(), or an empty list
     * when that count is zero or negative.
     */
    public final List<PreferenceStockDeclarationQuotationInfoTable.ListData> readDataList(StuffTableStruct struct) {
        List<PreferenceStockDeclarationQuotationInfoTable.ListData> dataList = DeclarationRow.buildRows(struct);
        return dataList;
    }

    /**
     * Header values come from the struct's table-head arrays, not from its data columns.
     */
    public final PreferenceStockDeclarationQuotationInfoTable.ListHead readTableHead(StuffTableStruct struct) {
        return new PreferenceStockDeclarationInfoTable.DeclarationHead(struct);
    }

    /**
     * Masks the data type of key 34055 with 28672 and reads the extra only when the masked bits
     * equal 8192; for example a type of 8197 masks to 8192 and is read, while 4096 masks to 4096
     * and leaves the result 0.
     */
    public final int readPos(StuffTableStruct struct) {
        int posKey = 34055;
        int type = struct.getDataType(posKey) & 28672;
        int pos = 0;
        if (type == 8192) {
            Object value = struct.getExtData(posKey);
            if (value != null) {
                // The cast and unboxing throw ClassCastException if the stored extra is not an
                // Integer.
                pos = (Integer) value;
            }
        }

        return pos;
    }

    /**
     * Same check as readPos but on key 34056; a matching type with a null extra still yields 0.
     */
    public final int readTotalSize(StuffTableStruct struct) {
        int totalCount = 34056;
        int type = struct.getDataType(totalCount) & 28672;
        int count = 0;
        if (type == 8192) {
            Object value = struct.getExtData(totalCount);
            if (value != null) {
                count = (Integer) value;
            }
        }

        return count;
    }

    @Override
    public int getTotalCount() {
        return this.totalSize;
    }

    /**
     * Returns pos, not dataList.size().
     */
    @Override
    public int getRowCount() {
        return this.pos;
    }

    @Override
    public List<PreferenceStockDeclarationQuotationInfoTable.ListData> getRows() {
        return this.dataList;
    }

    @Override
    public PreferenceStockDeclarationQuotationInfoTable.ListHead getHeader() {
        return this.tableHead;
    }

    /**
     * Accepts any PreferenceStockDeclarationQuotationInfoTable and compares through its getters,
     * so another implementation holding the same values is equal; the two int checks run before
     * the header and list comparisons.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof PreferenceStockDeclarationQuotationInfoTable)) {
            return false;
        } else {
            PreferenceStockDeclarationQuotationInfoTable other = (PreferenceStockDeclarationQuotationInfoTable) obj;
            // List.equals compares element by element in order, so rows are matched with
            // DeclarationRow.equals and a reordered list is not equal.
            return this.totalSize == other.getTotalCount() && this.pos == other.getRowCount() && this.tableHead.equals
                    (other.getHeader()) && this.dataList.equals(other.getRows());
        }
    }

    /**
     * Hashes the same four values equals compares, so equal instances of this class hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(totalSize, pos, tableHead, dataList);
    }

    /**
     * The label printed is the parent type's name, not this class's.
     */
    @Override
    public String toString() {
        return "PreferenceStockDeclarationQuotationInfoTable{totalSize=" + this.totalSize + ", pos=" + this.pos + ", " +
                "tableHead=" + this.tableHead + ", dataList=" + this.dataList + "}";
    }

    /**
     * Header record: each field is the table-head text whose id matches that field's id, or null
     * when the id is absent.
     */
    public static class DeclarationHead extends PreferenceStockDeclarationQuotationInfoTable.ListHead {
        public final String symbol;
        public final String symbolName;
        public final String insertTime;
        public final String seatNo;
        public final String actionName;
        public final String quantity;
        public final String price;
        public final String appointmentNumber;
        public final String holderStatus;
        public final String remarks;

        /**
         * Each field is looked up on its own, so a struct lacking one id gives null for that field
         * only; every xOf call returns its argument unchanged.
         */
        public DeclarationHead(StuffTableStruct struct) {
            this.symbol = this.symbolOf(findTableHeadValue(struct, 2102));
            this.symbolName = this.symbolNameOf(findTableHeadValue(struct, 2103));
            this.insertTime = this.insertTimeOf(findTableHeadValue(struct, 2140));
            this.seatNo = this.seatNoOf(findTableHeadValue(struct, 3812));
            this.actionName = this.actionNameOf(findTableHeadValue(struct, 2109));
            this.quantity = this.quantityOf(findTableHeadValue(struct, 2126));
            this.price = this.priceOf(findTableHeadValue(struct, 2127));
            this.appointmentNumber = this.appointmentNumberOf(findTableHeadValue(struct, 3813));
            this.holderStatus = this.holderStatusOf(findTableHeadValue(struct, 2946));
            this.remarks = this.remarksOf(findTableHeadValue(struct, 2105));
        }

        /**
         * Stores values directly; nulls are allowed because equals and hashCode handle them.
         */
        public DeclarationHead(String symbol, String symbolName, String insertTime, String seatNo, String actionName,
                               String quantity, String price, String appointmentNumber, String holderStatus,
                               String remarks) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.insertTime = insertTime;
            this.seatNo = seatNo;
            this.actionName = actionName;
            this.quantity = quantity;
            this.price = price;
            this.appointmentNumber = appointmentNumber;
            this.holderStatus = holderStatus;
            this.remarks = remarks;
        }

        /**
         * Each getFieldNNNN returns the field the struct constructor filled from id NNNN; equals
         * depends on this pairing, so changing a mapping changes equality.
         */
        @Override
        public String getField2102() {
            return this.symbol;
        }

        @Override
        public String getField2946() {
            return this.holderStatus;
        }

        @Override
        public String getField2127() {
            return this.price;
        }

        @Override
        public String getField2109() {
            return this.actionName;
        }

        @Override
        public String getField2103() {
            return this.symbolName;
        }

        @Override
        public String getField2140() {
            return this.insertTime;
        }

        @Override
        public String getField2105() {
            return this.remarks;
        }

        @Override
        public String getField3812() {
            return this.seatNo;
        }

        @Override
        public String getField3813() {
            return this.appointmentNumber;
        }

        @Override
        public String getField2126() {
            return this.quantity;
        }

        /**
         * Compares with Objects.equals, so null fields match only null fields and two heads with
         * all fields null are equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof PreferenceStockDeclarationQuotationInfoTable.ListHead)) {
                return false;
            } else {
                PreferenceStockDeclarationQuotationInfoTable.ListHead other = (PreferenceStockDeclarationQuotationInfoTable.ListHead) obj;
                return Objects.equals(this.symbol, other.getField2102()) && Objects.equals(this.symbolName, other.getField2103())
                        && Objects.equals(this.insertTime, other.getField2140()) && Objects.equals(this.seatNo, other.getField3812())
                        && Objects.equals(this.actionName, other.getField2109()) && Objects.equals(this.quantity, other.getField2126())
                        && Objects.equals(this.price, other.getField2127()) && Objects.equals(this.appointmentNumber, other.getField3813())
                        && Objects.equals(this.holderStatus, other.getField2946()) && Objects.equals(this.remarks, other.getField2105());
            }
        }

        @Override
        public int hashCode() {
            // Uses the same ten fields as equals, in a fixed order.
            return Objects.hash(symbol, symbolName, insertTime, seatNo, actionName, quantity, price, appointmentNumber, holderStatus, remarks);
        }

        @Override
        public String toString() {
            return "ListHead{symbol=" + this.symbol + ", symbolName=" + this.symbolName + ", insertTime=" + this.insertTime + ", " +
                    "seatNo=" + this.seatNo + ", actionName=" + this.actionName + ", quantity=" + this.quantity + ", price=" + this.price + ", " +
                    "appointmentNumber=" + this.appointmentNumber + ", holderStatus=" + this.holderStatus + ", remarks=" + this.remarks + "}";
        }

        /**
         * Returns null when either array is missing or their lengths differ, since the id at index
         * i is paired with the text at index i; otherwise scans linearly and the first matching
         * index wins if an id repeats.
         */
        public static String findTableHeadValue(StuffTableStruct struct, int id) {
            int[] headIdr = struct.getTableHeadId();
            if (headIdr == null) {
                return null;
            } else {
                String[] heads = struct.getTableHead();
                if (heads == null) {
                    return null;
                } else if (headIdr.length != heads.length) {
                    return null;
                } else {
                    boolean index = false;

                    int i;
                    // Example: ids {2102, 2103} and heads {"A", "B"} with id 2103 stops at i = 1
                    // and returns "B"; id 3812 never matches and returns null.
                    for (i = 0; i < headIdr.length; ++i) {
                        if (headIdr[i] == id) {
                            index = true;
                            break;
                        }
                    }

                    // The flag is needed because a scan with no match leaves i equal to
                    // headIdr.length, which would index past the end of heads.
                    i = !index ? -1 : i;
                    return i == -1 ? null : heads[i];
                }
            }
        }

        /**
         * This and the following nine xOf methods return their input unchanged, so stored fields
         * equal the raw struct text.
         */
        public final String symbolOf(String symbol) {
            return symbol;
        }

        public final String symbolNameOf(String symbolName) {
            return symbolName;
        }

        public final String insertTimeOf(String insertTime) {
            return insertTime;
        }

        public final String seatNoOf(String seatNo) {
            return seatNo;
        }

        public final String actionNameOf(String actionName) {
            return actionName;
        }

        public final String quantityOf(String quantity) {
            return quantity;
        }

        public final String priceOf(String price) {
            return price;
        }

        public final String appointmentNumberOf(String appointmentNumber) {
            return appointmentNumber;
        }

        public final String holderStatusOf(String holderStatus) {
            return holderStatus;
        }

        public final String remarksOf(String remarks) {
            return remarks;
        }
    }

    /**
     * One data row; it holds the same ten ids as DeclarationHead, read from data columns instead
     * of the table head.
     */
    public static class DeclarationRow extends PreferenceStockDeclarationQuotationInfoTable.ListData {
        public final String symbol;
        public final String symbolName;
        public final String insertTime;
        public final String seatNo;
        public final String actionName;
        public final String quantity;
        public final String price;
        public final String appointmentNumber;
        public final String holderStatus;
        public final String remarks;

        /**
         * Every cell is read from the column for its id at rowIndex; a missing or short column
         * gives null for that cell only.
         */
        public DeclarationRow(StuffTableStruct struct, int rowIndex) {
            this.symbol = symbolOf(getCellValue(struct, rowIndex, 2102));
            this.symbolName = symbolNameOf(getCellValue(struct, rowIndex, 2103));
            this.insertTime = insertTimeOf(getCellValue(struct, rowIndex, 2140));
            this.seatNo = seatNoOf(getCellValue(struct, rowIndex, 3812));
            this.actionName = actionNameOf(getCellValue(struct, rowIndex, 2109));
            this.quantity = quantityOf(getCellValue(struct, rowIndex, 2126));
            this.price = priceOf(getCellValue(struct, rowIndex, 2127));
            this.appointmentNumber = appointmentNumberOf(getCellValue(struct, rowIndex, 3813));
            this.holderStatus = holderStatusOf(getCellValue(struct, rowIndex, 2946));
            this.remarks = remarksOf(getCellValue(struct, rowIndex, 2105));
        }

        /**
         * Takes values directly with no checks; nulls are allowed.
         */
        public DeclarationRow(String symbol, String symbolName, String insertTime, String seatNo, String actionName,
                              String quantity, String price, String appointmentNumber, String holderStatus,
                              String remarks) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.insertTime = insertTime;
            this.seatNo = seatNo;
            this.actionName = actionName;
            this.quantity = quantity;
            this.price = price;
            this.appointmentNumber = appointmentNumber;
            this.holderStatus = holderStatus;
            this.remarks = remarks;
        }

        /**
         * Each getter pairs id NNNN with the field filled from column NNNN; equals compares rows
         * through these getters.
         */
        @Override
        public String getField2102() {
            return this.symbol;
        }

        @Override
        public String getField2946() {
            return this.holderStatus;
        }

        @Override
        public String getField2127() {
            return this.price;
        }

        @Override
        public String getField2109() {
            return this.actionName;
        }

        @Override
        public String getField2103() {
            return this.symbolName;
        }

        @Override
        public String getField2140() {
            return this.insertTime;
        }

        @Override
        public String getField2105() {
            return this.remarks;
        }

        @Override
        public String getField3812() {
            return this.seatNo;
        }

        @Override
        public String getField3813() {
            return this.appointmentNumber;
        }

        @Override
        public String getField2126() {
            return this.quantity;
        }

        /**
         * Accepts any ListData and compares all ten values null-safely through the other object's
         * getters.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof PreferenceStockDeclarationQuotationInfoTable.ListData)) {
                return false;
            } else {
                PreferenceStockDeclarationQuotationInfoTable.ListData other = (PreferenceStockDeclarationQuotationInfoTable.ListData) obj;
                return Objects.equals(this.symbol, other.getField2102()) && Objects.equals(this.symbolName, other.getField2103())
                        && Objects.equals(this.insertTime, other.getField2140()) && Objects.equals(this.seatNo, other.getField3812())
                        && Objects.equals(this.actionName, other.getField2109()) && Objects.equals(this.quantity, other.getField2126())
                        && Objects.equals(this.price, other.getField2127()) && Objects.equals(this.appointmentNumber, other.getField3813())
                        && Objects.equals(this.holderStatus, other.getField2946()) && Objects.equals(this.remarks, other.getField2105());
            }

        }

        /**
         * Hashes the same ten fields equals compares.
         */
        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, insertTime, seatNo, actionName, quantity, price, appointmentNumber, holderStatus, remarks);
        }

        @Override
        public String toString() {
            return "ListData{symbol=" + this.symbol + ", symbolName=" + this.symbolName + ", insertTime=" + this.insertTime + ", " +
                    "seatNo=" + this.seatNo + ", actionName=" + this.actionName + ", quantity=" + this.quantity + ", price=" + this.price + ", " +
                    "appointmentNumber=" + this.appointmentNumber + ", holderStatus=" + this.holderStatus + ", remarks=" + this.remarks + "}";
        }

        /**
         * Returns null when column x is missing or rowIndex falls outside it; for a column of
         * length 2, rowIndex 2 or -1 gives null and rowIndex 1 gives the second value.
         */
        public static String getCellValue(StuffTableStruct struct, int rowIndex, int x) {
            String[] values = struct.getData(x);
            return values != null && values.length > rowIndex && rowIndex >= 0 ? values[rowIndex] : null;
        }

        /**
         * Row count comes from struct.getRow(), not from column lengths, so columns shorter than
         * that count give null cells rather than an exception; the returned ArrayList is new on
         * each call.
         */
        public static final List<PreferenceStockDeclarationQuotationInfoTable.ListData> buildRows(StuffTableStruct struct) {
            List<PreferenceStockDeclarationQuotationInfoTable.ListData> rows = new ArrayList<>();
            final int count = struct.getRow();

            // Rows are created in index order, so list position i holds data row i.
            for (int i = 0; i < count; ++i) {
                rows.add(new DeclarationRow(struct, i));
            }

            return rows;
        }

        /**
         * This and the following nine xOf methods return their input unchanged.
         */
        public final String symbolOf(String symbol) {
            return symbol;
        }

        public final String symbolNameOf(String symbolName) {
            return symbolName;
        }

        public final String insertTimeOf(String insertTime) {
            return insertTime;
        }

        public final String seatNoOf(String seatNo) {
            return seatNo;
        }

        public final String actionNameOf(String actionName) {
            return actionName;
        }

        public final String quantityOf(String quantity) {
            return quantity;
        }

        public final String priceOf(String price) {
            return price;
        }

        public final String appointmentNumberOf(String appointmentNumber) {
            return appointmentNumber;
        }

        public final String holderStatusOf(String holderStatus) {
            return holderStatus;
        }

        public final String remarksOf(String remarks) {
            return remarks;
        }
    }
}
