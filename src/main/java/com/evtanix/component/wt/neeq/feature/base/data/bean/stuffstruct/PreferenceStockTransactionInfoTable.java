/*
 * Builds a read-only transaction table from a StuffTableStruct in the same way: two integer
 * extras, one header record and a list of row records. The struct constructor reads total size and
 * pos from ext keys, builds a DeclarationHead from the struct's parallel table-head id and text
 * arrays, and builds one DeclarationRow per struct row from per-column string arrays. Both records
 * carry ten strings keyed by ten numeric ids that differ in part from the declaration table,
 * exposed through getFieldNNNN overrides. Equality of the records goes through bothNullOrEqual and
 * the other object's getters, so any ListHead or ListData implementation can compare equal. A
 * missing id, column or index yields a null field.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All fields are final and public; lists are stored as passed or as built.
 */
public final class PreferenceStockTransactionInfoTable extends PreferenceStockTransactionQuotationInfoTable {
    /**
     * Non-null whenever built from a struct.
     */
    public final ListHead tableHead;
    /**
     * One record per struct row, in row order.
     */
    public final List<ListData> dataList;
    /**
     * From ext key 34056, or 0 when absent or of another type.
     */
    public final int totalSize;
    /**
     * From ext key 34055; returned by getRowCount and independent of dataList's size.
     */
    public final int pos;

    /**
     * The reader methods depend only on the struct, so calling them before all fields are set is
     * harmless.
     */
    public PreferenceStockTransactionInfoTable(StuffTableStruct struct) {
        this.totalSize = this.readTotalSize(struct);
        this.pos = this.readPos(struct);
        this.tableHead = this.readTableHead(struct);
        this.dataList = this.readDataList(struct);
    }

    /**
     * No copying or null checks; equals dereferences tableHead and dataList, so both must be
     * non-null for equals to work.
     */
    public PreferenceStockTransactionInfoTable(int totalSize, int pos, ListHead tableHead, List<ListData> dataList) {
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = tableHead;
        this.dataList = dataList;
    }

    /**
     * Fresh list from DeclarationRow.buildRows; empty when struct.getRow() is zero or negative.
     */
    public final List<ListData> readDataList(StuffTableStruct struct) {
        List<ListData> dataList = DeclarationRow.buildRows(struct);
        return dataList;
    }

    /**
     * Header values come from the table-head arrays, not data columns.
     */
    public final ListHead readTableHead(StuffTableStruct struct) {
        return new DeclarationHead(struct);
    }

    /**
     * Reads the extra only when the data type masked with 28672 equals 8192; e.g. type 8200 masks
     * to 8192 and is read, type 12288 masks to 12288 and gives 0.
     */
    public final int readPos(StuffTableStruct struct) {
        int posKey = 34055;
        int type = struct.getDataType(posKey) & 28672;
        int pos = 0;
        if (type == 8192) {
            Object value = struct.getExtData(posKey);
            if (value != null) {
                // A non-Integer extra makes this cast throw ClassCastException.
                pos = (Integer) value;
            }
        }

        return pos;
    }

    /**
     * Same rule as readPos on key 34056; a null extra of the right type still gives 0.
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
     * Returns pos, not the number of built rows.
     */
    @Override
    public int getRowCount() {
        return this.pos;
    }

    @Override
    public List<ListData> getRows() {
        return this.dataList;
    }

    @Override
    public ListHead getHeader() {
        return this.tableHead;
    }

    /**
     * Compares with any PreferenceStockTransactionQuotationInfoTable via its getters; int values
     * first, then header, then the row list element by element in order.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof PreferenceStockTransactionQuotationInfoTable)) {
            return false;
        } else {
            PreferenceStockTransactionQuotationInfoTable other = (PreferenceStockTransactionQuotationInfoTable) obj;
            return this.totalSize == other.getTotalCount() && this.pos == other.getRowCount() && this.tableHead.equals
                    (other.getHeader()) && this.dataList.equals(other.getRows());
        }
    }

    /**
     * Uses the same four values as equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(totalSize, pos, tableHead, dataList);
    }

    /**
     * Prints under the parent type's name.
     */
    @Override
    public String toString() {
        return "PreferenceStockTransactionQuotationInfoTable{totalSize=" + this.totalSize + ", pos=" + this.pos + "," +
                " tableHead=" + this.tableHead + ", dataList=" + this.dataList + "}";
    }

    /**
     * Null matches only null; otherwise String.equals decides, so ("x", null) is false and (null,
     * null) is true.
     */
    private static boolean bothNullOrEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Header record holding the table-head text for each of ten ids, or null per missing id.
     */
    public static class DeclarationHead extends ListHead {
        public final String symbol;
        public final String symbolName;
        public final String tradeTime;
        public final String seatNo;
        public final String propSeatNo;
        public final String price;
        public final String quantity;
        public final String businessDepartmentBuy;
        public final String businessDepartmentSale;
        public final String remarks;

        /**
         * Each lookup is independent; the xOf calls pass values through unchanged.
         */
        public DeclarationHead(StuffTableStruct struct) {
            this.symbol = this.symbolOf(findTableHeadValue(struct, 2102));
            this.symbolName = this.symbolNameOf(findTableHeadValue(struct, 2103));
            this.tradeTime = this.tradeTimeOf(findTableHeadValue(struct, 2142));
            this.seatNo = this.seatNoOf(findTableHeadValue(struct, 3812));
            this.propSeatNo = this.propSeatNoOf(findTableHeadValue(struct, 2001));
            this.price = this.priceOf(findTableHeadValue(struct, 2129));
            this.quantity = this.quantityOf(findTableHeadValue(struct, 2128));
            this.businessDepartmentBuy = this.businessDepartmentBuyOf(findTableHeadValue(struct, 2002));
            this.businessDepartmentSale = this.businessDepartmentSaleOf(findTableHeadValue(struct, 2003));
            this.remarks = this.remarksOf(findTableHeadValue(struct, 2105));
        }

        /**
         * Direct values; nulls are fine since equals and hashCode accept them.
         */
        public DeclarationHead(String symbol, String symbolName, String tradeTime, String seatNo, String propSeatNo,
                               String price, String quantity, String businessDepartmentBuy,
                               String businessDepartmentSale, String remarks) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.tradeTime = tradeTime;
            this.seatNo = seatNo;
            this.propSeatNo = propSeatNo;
            this.price = price;
            this.quantity = quantity;
            this.businessDepartmentBuy = businessDepartmentBuy;
            this.businessDepartmentSale = businessDepartmentSale;
            this.remarks = remarks;
        }

        /**
         * Each getFieldNNNN returns the field the struct constructor read from id NNNN; equals
         * relies on that pairing.
         */
        @Override
        public String getField2102() {
            return this.symbol;
        }

        @Override
        public String getField2128() {
            return this.quantity;
        }

        @Override
        public String getField2103() {
            return this.symbolName;
        }

        @Override
        public String getField2129() {
            return this.price;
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
        public String getField2003() {
            return this.businessDepartmentSale;
        }

        @Override
        public String getField2002() {
            return this.businessDepartmentBuy;
        }

        @Override
        public String getField2001() {
            return this.propSeatNo;
        }

        @Override
        public String getField2142() {
            return this.tradeTime;
        }

        /**
         * Accepts any ListHead and checks all ten values with bothNullOrEqual, stopping at the
         * first mismatch.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ListHead)) {
                return false;
            } else {
                ListHead other = (ListHead) obj;
                return bothNullOrEqual(this.symbol, other.getField2102())
                        && bothNullOrEqual(this.symbolName, other.getField2103())
                        && bothNullOrEqual(this.tradeTime, other.getField2142())
                        && bothNullOrEqual(this.seatNo, other.getField3812())
                        && bothNullOrEqual(this.propSeatNo, other.getField2001())
                        && bothNullOrEqual(this.price, other.getField2129())
                        && bothNullOrEqual(this.quantity, other.getField2128())
                        && bothNullOrEqual(this.businessDepartmentBuy, other.getField2002())
                        && bothNullOrEqual(this.businessDepartmentSale, other.getField2003())
                        && bothNullOrEqual(this.remarks, other.getField2105());
            }
        }

        /**
         * Same ten fields as equals, so equal heads of this class hash alike.
         */
        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, tradeTime, seatNo, propSeatNo, price, quantity, businessDepartmentBuy, businessDepartmentSale, remarks);
        }

        @Override
        public String toString() {
            return "ListHead{symbol=" + this.symbol + ", symbolName=" + this.symbolName + ", tradeTime=" + this
                    .tradeTime + ", seatNo=" + this.seatNo + ", propSeatNo=" + this.propSeatNo + ", price=" + this
                    .price + ", quantity=" + this.quantity + ", businessDepartmentBuy=" + this.businessDepartmentBuy +
                    ", businessDepartmentSale=" + this.businessDepartmentSale + ", remarks=" + this.remarks + "}";
        }

        /**
         * Returns null if either array is null or the lengths differ, since ids and texts pair by
         * index; the first matching index wins for a repeated id.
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
                    boolean found = false;

                    int i;
                    // Example: ids {2102, 2142} and heads {"S", "T"} with id 2142 stops at i = 1
                    // and returns "T"; an absent id returns null.
                    for (i = 0; i < headIdr.length; ++i) {
                        if (headIdr[i] == id) {
                            found = true;
                            break;
                        }
                    }

                    // Without the flag, an unmatched scan leaves i at headIdr.length, which is out
                    // of bounds for heads.
                    i = !found ? -1 : i;
                    return i == -1 ? null : heads[i];
                }
            }
        }

        /**
         * This and the following nine xOf methods return their argument unchanged.
         */
        public final String symbolOf(String symbol) {
            return symbol;
        }

        public final String symbolNameOf(String symbolName) {
            return symbolName;
        }

        public final String tradeTimeOf(String tradeTime) {
            return tradeTime;
        }

        public final String seatNoOf(String seatNo) {
            return seatNo;
        }

        public final String propSeatNoOf(String propSeatNo) {
            return propSeatNo;
        }

        public final String priceOf(String price) {
            return price;
        }

        public final String quantityOf(String quantity) {
            return quantity;
        }

        public final String businessDepartmentBuyOf(String buy) {
            return buy;
        }

        public final String businessDepartmentSaleOf(String sale) {
            return sale;
        }

        public final String remarksOf(String remarks) {
            return remarks;
        }
    }

    /**
     * Data row with the same ten ids as DeclarationHead, read from the struct's data columns at
     * one row index.
     */
    public static class DeclarationRow extends ListData {
        public final String symbol;
        public final String symbolName;
        public final String tradeTime;
        public final String seatNo;
        public final String propSeatNo;
        public final String price;
        public final String quantity;
        public final String businessDepartmentBuy;
        public final String businessDepartmentSale;
        public final String remarks;

        /**
         * A missing column or a column too short for rowIndex gives null for that cell only.
         */
        public DeclarationRow(StuffTableStruct struct, int rowIndex) {
            this.symbol = this.symbolOf(getCellValue(struct, rowIndex, 2102));
            this.symbolName = this.symbolNameOf(getCellValue(struct, rowIndex, 2103));
            this.tradeTime = this.tradeTimeOf(getCellValue(struct, rowIndex, 2142));
            this.seatNo = this.seatNoOf(getCellValue(struct, rowIndex, 3812));
            this.propSeatNo = this.propSeatNoOf(getCellValue(struct, rowIndex, 2001));
            this.price = this.priceOf(getCellValue(struct, rowIndex, 2129));
            this.quantity = this.quantityOf(getCellValue(struct, rowIndex, 2128));
            this.businessDepartmentBuy = this.businessDepartmentBuyOf(getCellValue(struct, rowIndex, 2002));
            this.businessDepartmentSale = this.businessDepartmentSaleOf(getCellValue(struct, rowIndex, 2003));
            this.remarks = this.remarksOf(getCellValue(struct, rowIndex, 2105));
        }

        /**
         * Values stored as given.
         */
        public DeclarationRow(String symbol, String symbolName, String tradeTime, String seatNo, String propSeatNo,
                              String price, String quantity, String businessDepartmentBuy,
                              String businessDepartmentSale, String remarks) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.tradeTime = tradeTime;
            this.seatNo = seatNo;
            this.propSeatNo = propSeatNo;
            this.price = price;
            this.quantity = quantity;
            this.businessDepartmentBuy = businessDepartmentBuy;
            this.businessDepartmentSale = businessDepartmentSale;
            this.remarks = remarks;
        }

        /**
         * Getter ids match the column ids used in the struct constructor; equals compares through
         * them.
         */
        @Override
        public String getField2102() {
            return this.symbol;
        }

        @Override
        public String getField2128() {
            return this.quantity;
        }

        @Override
        public String getField2103() {
            return this.symbolName;
        }

        @Override
        public String getField2129() {
            return this.price;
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
        public String getField2003() {
            return this.businessDepartmentSale;
        }

        @Override
        public String getField2002() {
            return this.businessDepartmentBuy;
        }

        @Override
        public String getField2001() {
            return this.propSeatNo;
        }

        @Override
        public String getField2142() {
            return this.tradeTime;
        }

        /**
         * Any ListData with the same ten values, nulls included, compares equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ListData)) {
                return false;
            } else {
                ListData other = (ListData) obj;
                return bothNullOrEqual(this.symbol, other.getField2102())
                        && bothNullOrEqual(this.symbolName, other.getField2103())
                        && bothNullOrEqual(this.tradeTime, other.getField2142())
                        && bothNullOrEqual(this.seatNo, other.getField3812())
                        && bothNullOrEqual(this.propSeatNo, other.getField2001())
                        && bothNullOrEqual(this.price, other.getField2129())
                        && bothNullOrEqual(this.quantity, other.getField2128())
                        && bothNullOrEqual(this.businessDepartmentBuy, other.getField2002())
                        && bothNullOrEqual(this.businessDepartmentSale, other.getField2003())
                        && bothNullOrEqual(this.remarks, other.getField2105());

            }
        }

        /**
         * Hashes the ten fields equals compares.
         */
        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, tradeTime, seatNo, propSeatNo, price, quantity, businessDepartmentBuy, businessDepartmentSale, remarks);
        }

        @Override
        public String toString() {
            return "ListData{symbol=" + this.symbol + ", symbolName=" + this.symbolName + ", tradeTime=" + this
                    .tradeTime + ", seatNo=" + this.seatNo + ", propSeatNo=" + this.propSeatNo + ", price=" + this
                    .price + ", quantity=" + this.quantity + ", businessDepartmentBuy=" + this.businessDepartmentBuy +
                    ", businessDepartmentSale=" + this.businessDepartmentSale + ", remarks=" + this.remarks + "}";
        }

        /**
         * Null for a missing column, a negative index or an index at or past the column length;
         * e.g. a column of length 3 gives values for rows 0 to 2 and null for row 3.
         */
        public static String getCellValue(StuffTableStruct struct, int rowIndex, int x) {
            String[] values = struct.getData(x);
            return values != null && values.length > rowIndex && rowIndex >= 0 ? values[rowIndex] : null;
        }

        /**
         * Count comes from struct.getRow() rather than column lengths, so short columns produce
         * null cells, not exceptions; a new ArrayList on each call.
         */
        public static final List<ListData> buildRows(StuffTableStruct struct) {
            List<ListData> rows = new ArrayList<>();
            final int count = struct.getRow();

            // Row i is created from data index i, keeping struct order.
            for (int i = 0; i < count; ++i) {
                rows.add(new DeclarationRow(struct, i));
            }

            return rows;
        }

        /**
         * This and the following nine xOf methods return their input unchanged, so fields hold the
         * raw column text.
         */
        public final String symbolOf(String symbol) {
            return symbol;
        }

        public final String symbolNameOf(String symbolName) {
            return symbolName;
        }

        public final String tradeTimeOf(String tradeTime) {
            return tradeTime;
        }

        public final String seatNoOf(String seatNo) {
            return seatNo;
        }

        public final String propSeatNoOf(String propSeatNo) {
            return propSeatNo;
        }

        public final String priceOf(String price) {
            return price;
        }

        public final String quantityOf(String quantity) {
            return quantity;
        }

        public final String businessDepartmentBuyOf(String buy) {
            return buy;
        }

        public final String businessDepartmentSaleOf(String sale) {
            return sale;
        }

        public final String remarksOf(String remarks) {
            return remarks;
        }
    }
}
