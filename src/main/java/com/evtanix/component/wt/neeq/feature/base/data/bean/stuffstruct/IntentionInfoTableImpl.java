/*
 * Builds a seven-column table object from a StuffTableStruct: two integers from the struct's extra
 * values, one header of column titles and one row object per struct row. The struct constructor
 * runs parseTotalSize, parsePos, parseTableHead and parseDataList on the same struct.
 * IntentionListHeadImpl looks up the seven column ids in the parallel title arrays, and
 * IntentionListDataImpl reads the same ids from per-column data arrays at its row index. A missing
 * id or short column leaves a null string, and a non-matching type leaves a count at 0. Equality
 * in all three classes goes through the parent types' getters.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class IntentionInfoTableImpl extends IntentionInfoTable
{
    /**
     * totalSize holds the extra value under id 34056 and backs getExtraCount. It is 0 when the
     * masked type is not 8192 or the value is null.
     */
    public final int totalSize;
    /**
     * pos holds the extra value under id 34055 and backs getRecordCount; it is not the length of
     * dataList.
     */
    public final int pos;
    public final ListHead tableHead;
    public final List<ListData> dataList;
    
    /**
     * Header and rows are parsed from different parts of the struct, so a reply with no title
     * arrays still yields rows, with every header field null.
     */
    public IntentionInfoTableImpl(StuffTableStruct stuffTableStruct) {
        super();
        this.totalSize = parseTotalSize(stuffTableStruct);
        this.pos = parsePos(stuffTableStruct);
        this.tableHead = parseTableHead(stuffTableStruct);
        this.dataList = parseDataList(stuffTableStruct);
    }

    /**
     * Stores the values unchecked. equals calls tableHead.equals and dataList.equals, so both must
     * be non-null.
     */
    public IntentionInfoTableImpl(int totalSize, int pos, ListHead tableHead, List<ListData> dataList) {
        super();
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = tableHead;
        this.dataList = dataList;
    }
    
    public final int parsePos(StuffTableStruct stuffTableStruct) {
        // the ext value is only read when the masked data type is 8192
        final int posType = stuffTableStruct.getDataType(34055) & 0x7000;
        // Worked cases for the 0x7000 mask: a type of 0x2FFF keeps 0x2000, which is 8192, so the
        // extra value is read. A type of 0x6000 keeps 24576, and the method returns 0 without
        // reading it.
        int pos = 0;
        if (posType == 8192) {
            final Object extData = stuffTableStruct.getExtData(34055);
            if (extData != null) {
                // This is an unboxing cast, so the extra value must be an Integer; otherwise
                // ClassCastException is thrown.
                pos = (int)extData;
            }
            return pos;
        }
        return 0;
    }
    
    public final int parseTotalSize(StuffTableStruct stuffTableStruct) {
        // Same masking rule as parsePos, but for id 34056.
        final int totalSizeType = stuffTableStruct.getDataType(34056) & 0x7000;
        int totalSize = 0;
        if (totalSizeType == 8192) {
            final Object extData = stuffTableStruct.getExtData(34056);
            if (extData != null) {
                totalSize = (int)extData;
            }
            return totalSize;
        }
        return 0;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IntentionInfoTable)) {
            return false;
        }
        // totalSize is matched to the other table's getExtraCount and pos to its getRecordCount.
        // Any IntentionInfoTable implementation returning the same values therefore compares
        // equal.
        final IntentionInfoTable table = (IntentionInfoTable) o;
        return this.totalSize == table.getExtraCount() && this.pos == table.getRecordCount() && this.tableHead.equals(table.getListHead()) && this.dataList.equals(table.getListData());
    }

    @Override
    public int hashCode() {
        // Hashes the four values that equals compares.
        return Objects.hash(totalSize, pos, tableHead, dataList);
    }

    @Override
    public String toString() {
        return "IntentionInfoTable{totalSize=" + totalSize + ", pos=" + pos + ", tableHead=" + tableHead + ", dataList=" + dataList + "}";
    }

    public final List<ListData> parseDataList(final StuffTableStruct stuffTableStruct) {
        // Creates one IntentionListDataImpl per struct row, kept in row order.
        return IntentionListDataImpl.parseRows(stuffTableStruct);
    }
    
    public final ListHead parseTableHead(final StuffTableStruct stuffTableStruct) {
        return new IntentionListHeadImpl(stuffTableStruct);
    }
    
    @Override
    public int getExtraCount() {
        return this.totalSize;
    }
    
    @Override
    public int getRecordCount() {
        return this.pos;
    }
    
    @Override
    public ListHead getListHead() {
        return this.tableHead;
    }
    
    @Override
    public List<ListData> getListData() {
        return this.dataList;
    }
    
    /**
     * Holds one row of seven strings read at the same row index. Each field is null when its
     * column is missing or too short for the row.
     */
    public static class IntentionListDataImpl extends ListData
    {
        public final String symbol;
        
        public final String symbolName;
        
        public final String appointmentNumber;
        
        public final String seatNo;
        
        public final String actionName;
        
        public final String quantity;
        
        public final String price;
        
        /**
         * The ids match those in IntentionListHeadImpl, so a title and the cells below it pair up
         * by id rather than by position.
         */
        public IntentionListDataImpl(StuffTableStruct stuffTableStruct, int row) {
            this.symbol = cleanSymbol(readCell(stuffTableStruct, row, 2102));
            this.symbolName = cleanSymbolName(readCell(stuffTableStruct, row, 2103));
            // The ids are adjacent: 3813 feeds appointmentNumber and 3812 feeds seatNo, matching
            // the header class.
            this.appointmentNumber = cleanAppointmentNumber(readCell(stuffTableStruct, row, 3813));
            this.seatNo = cleanSeatNo(readCell(stuffTableStruct, row, 3812));
            this.actionName = cleanActionName(readCell(stuffTableStruct, row, 2109));
            this.quantity = cleanQuantity(readCell(stuffTableStruct, row, 2126));
            this.price = cleanPrice(readCell(stuffTableStruct, row, 2127));
        }

        public IntentionListDataImpl(String symbol, String symbolName, String appointmentNumber, String seatNo, String actionName, String quantity, String price) {
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.appointmentNumber = appointmentNumber;
            this.seatNo = seatNo;
            this.actionName = actionName;
            this.quantity = quantity;
            this.price = price;
        }

        /**
         * getRow() gives the count; zero or a negative count returns an empty list. The ArrayList
         * is returned unwrapped, so whoever holds the table can change its rows.
         */
        public static final List<ListData> parseRows(final StuffTableStruct stuffTableStruct) {
            final ArrayList<ListData> list = new ArrayList<ListData>();
            // Each constructed row calls getData once per column, so n rows make 7n column
            // lookups.
            for (int rowCount = stuffTableStruct.getRow(), i = 0; i < rowCount; ++i) {
                list.add(new IntentionListDataImpl(stuffTableStruct, i));
            }
            return list;
        }

        /**
         * fieldId is the column id. The result is null when the column is absent or row falls
         * outside 0 to length-1; with five values, rows 0 to 4 are read and 5 or -1 give null.
         */
        public static String readCell(final StuffTableStruct stuffTableStruct, final int row, final int fieldId) {
            final String[] data = stuffTableStruct.getData(fieldId);
            String cell = null;
            if (data != null) {
                boolean inRange = false;
                // The labelled block keeps inRange true only when row is below data.length and not
                // negative. A negative row passes the first test but falls through to the reset,
                // and a row equal to the length skips straight to it.
                check: {
                    if (data.length > row) {
                        inRange = true;
                        if (row >= 0) {
                            break check;
                        }
                    }
                    inRange = false;
                }
                if (inRange) {
                    cell = data[row];
                }
            }
            return cell;
        }

        @Override
        public String toString() {
            return "ListData{symbol=" + symbol + ", symbolName=" + symbolName + ", appointmentNumber=" + appointmentNumber + ", seatNo=" + seatNo + ", actionName=" + actionName + ", quantity=" + quantity + ", price=" + price + "}";
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ListData)) {
                return false;
            }
            final ListData data = (ListData) o;
            // Fields pair with getters: symbol with getCode, symbolName with getName,
            // appointmentNumber with getContractId, seatNo with getSeatId, actionName with
            // getAction, quantity with getQuantity and price with getPrice. Objects.equals treats
            // two nulls as equal.
            return Objects.equals(this.symbol, data.getCode()) && Objects.equals(this.symbolName, data.getName()) && Objects.equals(this.appointmentNumber, data.getContractId()) && Objects.equals(this.seatNo, data.getSeatId()) && Objects.equals(this.actionName, data.getAction()) && Objects.equals(this.quantity, data.getQuantity()) && Objects.equals(this.price, data.getPrice());
        }

        @Override
        public int hashCode() {
            // Uses the same seven fields that equals compares.
            return Objects.hash(symbol, symbolName, appointmentNumber, seatNo, actionName, quantity, price);
        }

        @Override
        public String getAction() {
            return this.actionName;
        }
        
        @Override
        public String getContractId() {
            return this.appointmentNumber;
        }
        
        @Override
        public String getPrice() {
            return this.price;
        }
        
        @Override
        public String getQuantity() {
            return this.quantity;
        }
        
        @Override
        public String getSeatId() {
            return this.seatNo;
        }
        
        @Override
        public String getCode() {
            return this.symbol;
        }
        
        @Override
        public String getName() {
            return this.symbolName;
        }

        /**
         * Each clean method returns its input unchanged, so cells keep their text and nulls stay
         * null. The constructor sends every cell through one of them.
         */
        public final String cleanSymbol(String value) {
            return value;
        }

        public final String cleanSymbolName(final String s) {
            return s;
        }
        
        public final String cleanAppointmentNumber(final String s) {
            return s;
        }

        public final String cleanSeatNo(final String s) {
            return s;
        }
        
        public final String cleanActionName(final String s) {
            return s;
        }
        
        public final String cleanQuantity(final String s) {
            return s;
        }
        
        public final String cleanPrice(final String s) {
            return s;
        }
    }
    
    /**
     * Holds the column titles for the seven row fields, found under the same ids the row class
     * reads.
     */
    public static class IntentionListHeadImpl extends ListHead
    {
        public final String symbol;
        
        public final String symbolName;
        
        public final String appointmentNumber;
        
        public final String seatNo;
        
        public final String actionName;
        
        public final String quantity;
        
        public final String price;
        
        public IntentionListHeadImpl(StuffTableStruct stuffTableStruct) {
            super();
            // Each lookup rescans the header arrays from the start, so building one header takes
            // seven scans. An id missing from the header nulls only its own field.
            this.symbol = cleanSymbol(findHeadValue(stuffTableStruct, 2102));
            this.symbolName = cleanSymbolName(findHeadValue(stuffTableStruct, 2103));
            this.appointmentNumber = cleanAppointmentNumber(findHeadValue(stuffTableStruct, 3813));
            this.seatNo = cleanSeatNo(findHeadValue(stuffTableStruct, 3812));
            this.actionName = cleanActionName(findHeadValue(stuffTableStruct, 2109));
            this.quantity = cleanQuantity(findHeadValue(stuffTableStruct, 2126));
            this.price = cleanPrice(findHeadValue(stuffTableStruct, 2127));
        }

        public IntentionListHeadImpl(String symbol, String symbolName, String appointmentNumber, String seatNo, String actionName, String quantity, String price) {
            super();
            this.symbol = symbol;
            this.symbolName = symbolName;
            this.appointmentNumber = appointmentNumber;
            this.seatNo = seatNo;
            this.actionName = actionName;
            this.quantity = quantity;
            this.price = price;
        }

        /**
         * treats tableHeadId and tableHead as parallel arrays. It returns null when either is
         * null, their lengths differ, or fieldId is not present. If fieldId appears twice, the
         * first position is used.
         */
        public static String findHeadValue(final StuffTableStruct stuffTableStruct, final int fieldId) {
            final int[] tableHeadId = stuffTableStruct.getTableHeadId();
            if (tableHeadId == null) {
                return null;
            }
            final String[] tableHead = stuffTableStruct.getTableHead();
            if (tableHead == null) {
                return null;
            }
            // A length mismatch nulls every field at once: seven ids against six titles gives a
            // header whose seven values are all null.
            if (tableHeadId.length != tableHead.length) {
                return null;
            }
            int index = -1;
            for (int i = 0; i < tableHeadId.length; i++) {
                if (tableHeadId[i] == fieldId) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return null;
            }
            // index comes from a loop bounded by tableHeadId.length, and the lengths matched
            // above, so tableHead[index] stays in bounds.
            return tableHead[index];
        }

        @Override
        public String toString() {
            return "ListHead{symbol=" + symbol + ", symbolName=" + symbolName + ", appointmentNumber=" + appointmentNumber + ", seatNo=" + seatNo + ", actionName=" + actionName + ", quantity=" + quantity + ", price=" + price + "}";
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ListHead)) {
                return false;
            }
            final ListHead head = (ListHead) o;
            // Uses the same pairing as the row class's equals, applied to the ListHead getters,
            // with null matching null.
            return Objects.equals(this.symbol, head.getCode()) && Objects.equals(this.symbolName, head.getName()) && Objects.equals(this.appointmentNumber, head.getContractId()) && Objects.equals(this.seatNo, head.getSeatId()) && Objects.equals(this.actionName, head.getAction()) && Objects.equals(this.quantity, head.getQuantity()) && Objects.equals(this.price, head.getPrice());
        }

        @Override
        public int hashCode() {
            return Objects.hash(symbol, symbolName, appointmentNumber, seatNo, actionName, quantity, price);
        }

        @Override
        public String getAction() {
            return this.actionName;
        }
        
        @Override
        public String getContractId() {
            return this.appointmentNumber;
        }
        
        @Override
        public String getPrice() {
            return this.price;
        }
        
        @Override
        public String getQuantity() {
            return this.quantity;
        }
        
        @Override
        public String getSeatId() {
            return this.seatNo;
        }
        
        @Override
        public String getCode() {
            return this.symbol;
        }
        
        @Override
        public String getName() {
            return this.symbolName;
        }

        /**
         * Returns each title unchanged; a null title stays null.
         */
        public final String cleanSymbol(final String s) {
            return s;
        }

        public final String cleanSymbolName(final String s) {
            return s;
        }
        
        public final String cleanAppointmentNumber(final String s) {
            return s;
        }

        public final String cleanSeatNo(final String s) {
            return s;
        }
        
        public final String cleanActionName(final String s) {
            return s;
        }
        
        public final String cleanQuantity(final String s) {
            return s;
        }
        
        public final String cleanPrice(final String s) {
            return s;
        }
    }
    
}
