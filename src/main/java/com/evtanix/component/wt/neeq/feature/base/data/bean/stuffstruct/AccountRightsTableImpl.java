/*
 * Builds a table object from a StuffTableStruct reply: two integers from the struct's extra
 * values, one header of column titles and one row object per struct row. The struct constructor
 * runs parseTotalSize, parsePos, parseTableHead and parseDataList on the same struct. The header
 * and the rows both use column ids 2106, 2108 and 2933: the header looks them up in the parallel
 * title arrays, and each row reads them from per-column data arrays. A missing id or short column
 * leaves a null string, and a non-matching type leaves a count at 0.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AccountRightsTableImpl extends AccountRightsTable
{
    /**
     * totalSize holds the extra value under id 34056 and is what getExtraCount returns. It is 0
     * when the masked type differs from 8192 or the value is null.
     */
    public final int totalSize;
    /**
     * pos holds the extra value under id 34055 and is what getRecordCount returns, with the same 0
     * fallback. It is not derived from the size of dataList.
     */
    public final int pos;
    public final AccountRightsListHead tableHead;
    public final List<AccountRightsListData> dataList;
    
    /**
     * The header is built from title arrays and the rows from column arrays, so a reply without
     * titles still yields rows, with every header field null.
     */
    public AccountRightsTableImpl(StuffTableStruct stuffTableStruct) {
        super();
        this.totalSize = parseTotalSize(stuffTableStruct);
        this.pos = parsePos(stuffTableStruct);
        this.tableHead = parseTableHead(stuffTableStruct);
        this.dataList = parseDataList(stuffTableStruct);
    }

    /**
     * Stores the values without checks. equals later calls tableHead.equals and dataList.equals,
     * so both must be non-null.
     */
    public AccountRightsTableImpl(int totalSize, int pos, AccountRightsListHead tableHead, List<AccountRightsListData> dataList) {
        super();
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = tableHead;
        this.dataList = dataList;
    }
    
    public final int parsePos(StuffTableStruct stuffTableStruct) {
        // the ext value is only read when the masked data type is 8192
        final int posType = stuffTableStruct.getDataType(34055) & 0x7000;
        // Masking with 0x7000 keeps only bits 12 to 14 of the type. A type of 0x2003 becomes
        // 0x2000, which is 8192, so the extra value is read; 0x3000 stays 12288 and the method
        // returns 0.
        int pos = 0;
        if (posType == 8192) {
            final Object extData = stuffTableStruct.getExtData(34055);
            if (extData != null) {
                // The cast unboxes, so the extra value must be an Integer; any other object throws
                // ClassCastException.
                pos = (int)extData;
            }
            return pos;
        }
        return 0;
    }
    
    public final int parseTotalSize(StuffTableStruct stuffTableStruct) {
        // Same rule as parsePos, applied to id 34056: only a masked type of 8192 lets the value
        // through, and a null value under that type still gives 0.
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
        if (!(o instanceof AccountRightsTable)) {
            return false;
        }
        // totalSize is matched to the other table's getExtraCount and pos to its getRecordCount.
        // Because the comparison goes through getters, another AccountRightsTable implementation
        // with the same values compares equal.
        final AccountRightsTable table = (AccountRightsTable) o;
        return this.totalSize == table.getExtraCount() && this.pos == table.getRecordCount() && this.tableHead.equals(table.getListHead()) && this.dataList.equals(table.getListData());
    }

    @Override
    public int hashCode() {
        return Objects.hash(totalSize, pos, tableHead, dataList);
    }

    @Override
    public String toString() {
        return "AccountRightsTable{totalSize=" + totalSize + ", pos=" + pos + ", tableHead=" + tableHead + ", dataList=" + dataList + "}";
    }

    public final List<AccountRightsListData> parseDataList(final StuffTableStruct stuffTableStruct) {
        return AccountRightsListDataImpl.parseRows(stuffTableStruct);
    }
    
    public final AccountRightsListHead parseTableHead(final StuffTableStruct stuffTableStruct) {
        return new AccountRightsListHeadImpl(stuffTableStruct);
    }
    
    @Override
    public int getExtraCount() {
        return this.totalSize;
    }
    
    @Override
    public int getRecordCount() {
        // Returns pos, the value read under id 34055, not the number of rows in dataList.
        return this.pos;
    }
    
    @Override
    public AccountRightsListHead getListHead() {
        return this.tableHead;
    }
    
    @Override
    public List<AccountRightsListData> getListData() {
        return this.dataList;
    }
    
    /**
     * Holds one row as three strings read at one row index. Each field stays null when its column
     * is absent or too short for that index.
     */
    public static class AccountRightsListDataImpl extends AccountRightsListData
    {
        public final String stockHolder;
        public final String exchangeName;
        public final String rightTypeName;

        public AccountRightsListDataImpl(StuffTableStruct stuffTableStruct, int row) {
            // The header class reads titles under the same three ids, so a title and the cells
            // below it pair up by id, not by position.
            this.stockHolder = cleanStockHolder(readCell(stuffTableStruct, row, 2106));
            this.exchangeName = cleanExchangeName(readCell(stuffTableStruct, row, 2108));
            this.rightTypeName = cleanRightTypeName(readCell(stuffTableStruct, row, 2933));
        }

        public AccountRightsListDataImpl(String stockHolder, String exchangeName, String rightTypeName) {
            this.stockHolder = stockHolder;
            this.exchangeName = exchangeName;
            this.rightTypeName = rightTypeName;
        }

        /**
         * The count comes from getRow(); zero or a negative count skips the loop and returns an
         * empty list. The ArrayList is returned unwrapped, so whoever holds the table can change
         * its rows.
         */
        public static final List<AccountRightsListData> parseRows(final StuffTableStruct stuffTableStruct) {
            final ArrayList<AccountRightsListData> list = new ArrayList<AccountRightsListData>();
            // Each row fetches every column again through getData, so n rows mean 3n column
            // lookups.
            for (int rowCount = stuffTableStruct.getRow(), i = 0; i < rowCount; ++i) {
                list.add(new AccountRightsListDataImpl(stuffTableStruct, i));
            }
            return list;
        }

        /**
         * fieldId is the column id. It returns null when the column is missing or the row lies
         * outside 0 to length-1; with three values, rows 0 to 2 are read and 3 or -1 give null.
         */
        public static String readCell(final StuffTableStruct stuffTableStruct, final int row, final int fieldId) {
            final String[] data = stuffTableStruct.getData(fieldId);
            String cell = null;
            if (data != null) {
                boolean inRange = false;
                // Only the path that reaches break check keeps inRange true. That path needs a row
                // below data.length and not negative. A negative row passes the first test but is
                // reset, and a row equal to the length goes straight to the reset.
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
            return "AccountRightsListData{stockHolder=" + stockHolder + ", exchangeName=" + exchangeName + ", rightTypeName=" + rightTypeName + "}";
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof AccountRightsListData)) {
                return false;
            }
            // stockHolder is matched to getCapitalCode, exchangeName to getMarket and
            // rightTypeName to getCapitalType. Objects.equals counts two null cells as equal.
            final AccountRightsListData data = (AccountRightsListData) o;
            return Objects.equals(this.stockHolder, data.getCapitalCode()) && Objects.equals(this.exchangeName, data.getMarket()) && Objects.equals(this.rightTypeName, data.getCapitalType());
        }

        @Override
        public int hashCode() {
            return Objects.hash(stockHolder, exchangeName, rightTypeName);
        }

        @Override
        public String getMarket() {
            return this.exchangeName;
        }
        
        @Override
        public String getCapitalType() {
            return this.rightTypeName;
        }
        
        @Override
        public String getCapitalCode() {
            return this.stockHolder;
        }

        /**
         * Returns its input unchanged, so null cells stay null. The constructor passes every cell
         * through one of these three methods before storing it.
         */
        public final String cleanExchangeName(final String s) {
            return s;
        }
        
        public final String cleanRightTypeName(final String s) {
            return s;
        }

        public final String cleanStockHolder(final String s) {
            return s;
        }

    }
    
    public static class AccountRightsListHeadImpl extends AccountRightsListHead
    {

        public final String stockHolder;

        public final String exchangeName;
        public final String rightTypeName;
        public AccountRightsListHeadImpl(StuffTableStruct stuffTableStruct) {
            super();
            // Each lookup rescans the header id array from the start. An id missing from that
            // array nulls only its own title.
            this.stockHolder = cleanStockHolder(findHeadValue(stuffTableStruct, 2106));
            this.exchangeName = cleanExchangeName(findHeadValue(stuffTableStruct, 2108));
            this.rightTypeName = cleanRightTypeName(findHeadValue(stuffTableStruct, 2933));
        }

        public AccountRightsListHeadImpl(String stockHolder, String exchangeName, String rightTypeName) {
            super();
            this.stockHolder = stockHolder;
            this.exchangeName = exchangeName;
            this.rightTypeName = rightTypeName;
        }

        /**
         * tableHeadId and tableHead are read as parallel arrays. Null comes back when either is
         * null, their lengths differ, or fieldId is absent. With duplicate ids the first match
         * wins.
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
            // The lengths matched above and index comes from a loop bounded by tableHeadId.length,
            // so tableHead[index] stays in bounds.
            return tableHead[index];
        }

        @Override
        public String toString() {
            return "AccountRightsListHead{stockHolder=" + stockHolder + ", exchangeName=" + exchangeName + ", rightTypeName=" + rightTypeName + "}";
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof AccountRightsListHead)) {
                return false;
            }
            // getCapitalCodeName is matched to stockHolder, getMarketName to exchangeName and
            // getCapitalTypeName to rightTypeName, with null equal to null.
            final AccountRightsListHead head = (AccountRightsListHead) o;
            return Objects.equals(this.stockHolder, head.getCapitalCodeName()) && Objects.equals(this.exchangeName, head.getMarketName()) && Objects.equals(this.rightTypeName, head.getCapitalTypeName());
        }

        @Override
        public int hashCode() {
            return Objects.hash(stockHolder, exchangeName, rightTypeName);
        }

        @Override
        public String getMarketName() {
            return this.exchangeName;
        }
        
        @Override
        public String getCapitalTypeName() {
            return this.rightTypeName;
        }
        
        @Override
        public String getCapitalCodeName() {
            return this.stockHolder;
        }

        public final String cleanExchangeName(final String s) {
            return s;
        }
        
        public final String cleanRightTypeName(final String s) {
            return s;
        }

        public final String cleanStockHolder(final String s) {
            return s;
        }

    }
}
