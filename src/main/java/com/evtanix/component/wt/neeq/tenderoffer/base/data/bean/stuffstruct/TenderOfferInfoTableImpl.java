/*
 * Turns one StuffTableStruct reply into an immutable table value. The value holds a total and a
 * position read from two typed extras, a header object with the header label for each of nine
 * column ids, and a list of row objects with each row's cell for the same ids. The raw-data
 * constructor runs four independent readers on the same struct; rows come from parseRows through
 * getCellValue, and the header comes from findTableHeadValue. Absent columns, labels or extras
 * give null or 0 instead of an exception, but a null struct throws, and so does a non-Integer
 * extra of the accepted type.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every field is public, final and set once in a constructor; the getters below only return them.
 */
public final class TenderOfferInfoTableImpl extends TenderOfferInfoTable {
    /**
     * Rows in the order parseRows walked them, row 0 first. The raw-data constructor always builds
     * a new ArrayList, while the value constructor keeps the reference it is given.
     */
    public final List<TenderOfferInfoTable.TenderOfferInfoListData> dataList;
    /**
     * Integer extra under id 34055, returned by getRowCount; it is 0 when that extra is missing or
     * its type bits do not match.
     */
    public final int pos;
    public final TenderOfferInfoTable.TenderOfferInfoListHead tableHead;
    /**
     * Integer extra under id 34056, returned by getTotalPages; it defaults to 0 under the same
     * conditions as pos.
     */
    public final int totalSize;

    /**
     * Each reader queries rawData on its own and none depends on a field set earlier, so the four
     * calls can be reordered. rawData must be non-null because every reader dereferences it.
     */
    public TenderOfferInfoTableImpl(StuffTableStruct rawData) {
        this.totalSize = readTotalSize(rawData);
        this.pos = readPos(rawData);
        this.tableHead = readTableHead(rawData);
        this.dataList = readDataList(rawData);
    }

    /**
     * Stores the arguments without checks or copies. equals calls methods on tableHead and
     * dataList, so both must be non-null wherever instances are compared.
     */
    public TenderOfferInfoTableImpl(int totalSize, int pos, TenderOfferInfoTable.TenderOfferInfoListHead tableHead,
            List<TenderOfferInfoTable.TenderOfferInfoListData> dataList) {
        this.totalSize = totalSize;
        this.pos = pos;
        this.tableHead = tableHead;
        this.dataList = dataList;
    }

    /**
     * One table row of nine string cells, each read at this row's index from the column with a
     * fixed id, or null when that column or index is absent.
     */
    public static class TenderOfferInfoListDataImpl extends TenderOfferInfoTable.TenderOfferInfoListData {
        public final String endDate;
        public final String priceTenderOffer;
        public final String startDate;
        public final String statusTenderOffer;
        public final String symbol;
        public final String symbolCompany;
        public final String symbolNameCompany;
        public final String symbolNameTenderOffer;
        public final String symbolTenderOffer;

        public TenderOfferInfoListDataImpl(String symbolTenderOffer, String symbolNameTenderOffer, String symbol, String priceTenderOffer, String symbolCompany, String symbolNameCompany, String statusTenderOffer, String startDate, String endDate) {
            this.symbolTenderOffer = symbolTenderOffer;
            this.symbolNameTenderOffer = symbolNameTenderOffer;
            this.symbol = symbol;
            this.priceTenderOffer = priceTenderOffer;
            this.symbolCompany = symbolCompany;
            this.symbolNameCompany = symbolNameCompany;
            this.statusTenderOffer = statusTenderOffer;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * row is a zero-based index into every column array. A column shorter than row+1 gives
         * null for just that field, so a row can be partly filled.
         */
        public TenderOfferInfoListDataImpl(StuffTableStruct rawData, int row) {
            this.symbolTenderOffer = normalizeSymbolTenderOffer(getCellValue(rawData, row, 2194));
            this.symbolNameTenderOffer = normalizeSymbolNameTenderOffer(getCellValue(rawData, row, 2193));
            this.symbol = normalizeSymbol(getCellValue(rawData, row, 2102));
            this.priceTenderOffer = normalizePriceTenderOffer(getCellValue(rawData, row, 2197));
            this.symbolCompany = normalizeSymbolCompany(getCellValue(rawData, row, 2134));
            this.symbolNameCompany = normalizeSymbolNameCompany(getCellValue(rawData, row, 2135));
            this.statusTenderOffer = normalizeStatusTenderOffer(getCellValue(rawData, row, 2946));
            this.startDate = normalizeStartDate(getCellValue(rawData, row, 2195));
            this.endDate = normalizeEndDate(getCellValue(rawData, row, 2196));
        }

        /**
         * Each normalize method in this type returns its argument unchanged, so the fields hold
         * the raw cell text, null included.
         */
        public final String normalizeEndDate(String rawEndDate) {
            return rawEndDate;
        }

        public final String normalizePriceTenderOffer(String rawPriceTenderOffer) {
            return rawPriceTenderOffer;
        }

        public final String normalizeStartDate(String rawStartDate) {
            return rawStartDate;
        }

        public final String normalizeStatusTenderOffer(String rawStatusTenderOffer) {
            return rawStatusTenderOffer;
        }

        public final String normalizeSymbol(String rawSymbol) {
            return rawSymbol;
        }

        public final String normalizeSymbolCompany(String rawSymbolCompany) {
            return rawSymbolCompany;
        }

        public final String normalizeSymbolNameCompany(String rawSymbolNameCompany) {
            return rawSymbolNameCompany;
        }

        public final String normalizeSymbolNameTenderOffer(String rawSymbolNameTenderOffer) {
            return rawSymbolNameTenderOffer;
        }

        public final String normalizeSymbolTenderOffer(String rawSymbolTenderOffer) {
            return rawSymbolTenderOffer;
        }

        /**
         * Getters map to fields in constructor order: this one returns the cell of id 2194, then
         * getActionName 2193, getPrice 2102, getInsertTime 2197, getAvgPrice 2134, getQuantity
         * 2135, getInsertDate 2946, getSymbolName 2195 and getSymbol 2196. equals uses the same
         * pairing.
         */
        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListData
        public String getStatusName() {
            return this.symbolTenderOffer;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListData
        public String getActionName() {
            return this.symbolNameTenderOffer;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListData
        public String getPrice() {
            return this.symbol;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListData
        public String getInsertTime() {
            return this.priceTenderOffer;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListData
        public String getAvgPrice() {
            return this.symbolCompany;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListData
        public String getQuantity() {
            return this.symbolNameCompany;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListData
        public String getInsertDate() {
            return this.statusTenderOffer;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListData
        public String getSymbolName() {
            return this.startDate;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListData
        public String getSymbol() {
            return this.endDate;
        }

        /**
         * Accepts any TenderOfferInfoListData, not just this class, and compares each field with
         * the getter that returns the matching field here. Objects.equals makes two nulls equal
         * and makes null against text unequal.
         */
        @Override
        public boolean equals(Object target) {
            if (target != this) {
                if (!(target instanceof TenderOfferInfoTable.TenderOfferInfoListData)) {
                    return false;
                }
                TenderOfferInfoTable.TenderOfferInfoListData other = (TenderOfferInfoTable.TenderOfferInfoListData) target;
                return Objects.equals(this.symbolTenderOffer, other.getStatusName()) && Objects.equals(this.symbolNameTenderOffer, other.getActionName()) && Objects.equals(this.symbol, other.getPrice()) && Objects.equals(this.priceTenderOffer, other.getInsertTime()) && Objects.equals(this.symbolCompany, other.getAvgPrice()) && Objects.equals(this.symbolNameCompany, other.getQuantity()) && Objects.equals(this.statusTenderOffer, other.getInsertDate()) && Objects.equals(this.startDate, other.getSymbolName()) && Objects.equals(this.endDate, other.getSymbol());
            }
            return true;
        }

        @Override
        public String toString() {
            return "TenderOfferInfoListData{symbolTenderOffer=" + this.symbolTenderOffer + ", symbolNameTenderOffer=" + this.symbolNameTenderOffer + ", symbol=" + this.symbol + ", priceTenderOffer=" + this.priceTenderOffer + ", symbolCompany=" + this.symbolCompany + ", symbolNameCompany=" + this.symbolNameCompany + ", statusTenderOffer=" + this.statusTenderOffer + ", startDate=" + this.startDate + ", endDate=" + this.endDate + '}';
        }

        /**
         * Fetches the column array for the id and indexes it. It returns null for a missing
         * column, a negative row, or a row at or past the column length; for example, row 3 in a
         * column of 3 values gives null.
         */
        public static String getCellValue(StuffTableStruct rawData, int row, int tableValueDataId) {
            String[] valueColumn = rawData.getData(tableValueDataId);
            if (valueColumn == null || valueColumn.length <= row || row < 0) {
                return null;
            }
            return valueColumn[row];
        }

        /**
         * Builds one row object per index from 0 to getRow()-1. A row count of 0 or less gives an
         * empty list, and a column with fewer entries than the row count only leaves those cells
         * null.
         */
        public static final List<TenderOfferInfoTable.TenderOfferInfoListData> parseRows(StuffTableStruct rawData) {
            List<TenderOfferInfoTable.TenderOfferInfoListData> result = new ArrayList<>();
            int rowSize = rawData.getRow();
            for (int row = 0; row < rowSize; row++) {
                result.add(new TenderOfferInfoListDataImpl(rawData, row));
            }
            return result;
        }
    }

    /**
     * Header counterpart of the row type: it uses the same nine ids, but each field holds the
     * header label for that id rather than a cell value.
     */
    public static class TenderOfferInfoListHeadImpl extends TenderOfferInfoTable.TenderOfferInfoListHead {
        public final String endDate;
        public final String priceTenderOffer;
        public final String startDate;
        public final String statusTenderOffer;
        public final String symbol;
        public final String symbolCompany;
        public final String symbolNameCompany;
        public final String symbolNameTenderOffer;
        public final String symbolTenderOffer;

        public TenderOfferInfoListHeadImpl(String symbolTenderOffer, String symbolNameTenderOffer, String symbol, String priceTenderOffer, String symbolCompany, String symbolNameCompany, String statusTenderOffer, String startDate, String endDate) {
            this.symbolTenderOffer = symbolTenderOffer;
            this.symbolNameTenderOffer = symbolNameTenderOffer;
            this.symbol = symbol;
            this.priceTenderOffer = priceTenderOffer;
            this.symbolCompany = symbolCompany;
            this.symbolNameCompany = symbolNameCompany;
            this.statusTenderOffer = statusTenderOffer;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * Each field is resolved with findTableHeadValue, so an id that does not appear in the
         * header id list leaves that field null.
         */
        public TenderOfferInfoListHeadImpl(StuffTableStruct rawData) {
            this.symbolTenderOffer = normalizeSymbolTenderOffer(findTableHeadValue(rawData, 2194));
            this.symbolNameTenderOffer = normalizeSymbolNameTenderOffer(findTableHeadValue(rawData, 2193));
            this.symbol = normalizeSymbol(findTableHeadValue(rawData, 2102));
            this.priceTenderOffer = normalizePriceTenderOffer(findTableHeadValue(rawData, 2197));
            this.symbolCompany = normalizeSymbolCompany(findTableHeadValue(rawData, 2134));
            this.symbolNameCompany = normalizeSymbolNameCompany(findTableHeadValue(rawData, 2135));
            this.statusTenderOffer = normalizeStatusTenderOffer(findTableHeadValue(rawData, 2946));
            this.startDate = normalizeStartDate(findTableHeadValue(rawData, 2195));
            this.endDate = normalizeEndDate(findTableHeadValue(rawData, 2196));
        }

        /**
         * As in the row type, each normalize method here is an identity pass, so the header label
         * is stored exactly as found.
         */
        public final String normalizeEndDate(String endDate) {
            return endDate;
        }

        public final String normalizePriceTenderOffer(String priceTenderOffer) {
            return priceTenderOffer;
        }

        public final String normalizeStartDate(String startDate) {
            return startDate;
        }

        public final String normalizeStatusTenderOffer(String statusTenderOffer) {
            return statusTenderOffer;
        }

        public final String normalizeSymbol(String symbol) {
            return symbol;
        }

        public final String normalizeSymbolCompany(String symbolCompany) {
            return symbolCompany;
        }

        public final String normalizeSymbolNameCompany(String symbolNameCompany) {
            return symbolNameCompany;
        }

        public final String normalizeSymbolNameTenderOffer(String symbolNameTenderOffer) {
            return symbolNameTenderOffer;
        }

        public final String normalizeSymbolTenderOffer(String symbolTenderOffer) {
            return symbolTenderOffer;
        }

        /**
         * Same getter-to-id pairing as the row type, from getStatusName reading id 2194 through
         * getSymbol reading id 2196; equals compares on that pairing.
         */
        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListHead
        public String getStatusName() {
            return this.symbolTenderOffer;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListHead
        public String getActionName() {
            return this.symbolNameTenderOffer;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListHead
        public String getPrice() {
            return this.symbol;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListHead
        public String getInsertTime() {
            return this.priceTenderOffer;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListHead
        public String getAvgPrice() {
            return this.symbolCompany;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListHead
        public String getQuantity() {
            return this.symbolNameCompany;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListHead
        public String getInsertDate() {
            return this.statusTenderOffer;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListHead
        public String getSymbolName() {
            return this.startDate;
        }

        @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable.TenderOfferInfoListHead
        public String getSymbol() {
            return this.endDate;
        }

        /**
         * Equal to any TenderOfferInfoListHead whose getters return the same nine values, with
         * nulls matching nulls.
         */
        @Override
        public boolean equals(Object target) {
            if (target != this) {
                if (!(target instanceof TenderOfferInfoTable.TenderOfferInfoListHead)) {
                    return false;
                }
                TenderOfferInfoTable.TenderOfferInfoListHead other = (TenderOfferInfoTable.TenderOfferInfoListHead) target;
                return Objects.equals(this.symbolTenderOffer, other.getStatusName()) && Objects.equals(this.symbolNameTenderOffer, other.getActionName()) && Objects.equals(this.symbol, other.getPrice()) && Objects.equals(this.priceTenderOffer, other.getInsertTime()) && Objects.equals(this.symbolCompany, other.getAvgPrice()) && Objects.equals(this.symbolNameCompany, other.getQuantity()) && Objects.equals(this.statusTenderOffer, other.getInsertDate()) && Objects.equals(this.startDate, other.getSymbolName()) && Objects.equals(this.endDate, other.getSymbol());
            }
            return true;
        }

        @Override
        public String toString() {
            return "TenderOfferInfoListHead{symbolTenderOffer=" + this.symbolTenderOffer + ", symbolNameTenderOffer=" + this.symbolNameTenderOffer + ", symbol=" + this.symbol + ", priceTenderOffer=" + this.priceTenderOffer + ", symbolCompany=" + this.symbolCompany + ", symbolNameCompany=" + this.symbolNameCompany + ", statusTenderOffer=" + this.statusTenderOffer + ", startDate=" + this.startDate + ", endDate=" + this.endDate + '}';
        }

        /**
         * Treats getTableHeadId and getTableHead as parallel arrays and returns the label at the
         * position where the id occurs. Example: ids {2102, 2194} with labels {A, B}, searched for
         * 2194, stops at index 1 and returns B.
         */
        public static String findTableHeadValue(StuffTableStruct rawData, int tableValueDataId) {
            int[] headIds = rawData.getTableHeadId();
            if (headIds == null) {
                return null;
            }
            String[] header = rawData.getTableHead();
            if (header == null) {
                return null;
            }
            // With unequal lengths the positions cannot be paired, so the lookup returns null
            // instead of indexing the labels.
            if (headIds.length != header.length) {
                return null;
            }
            int headIndex = -1;
            int size = headIds.length;
            int index = 0;
            // Linear scan that stops at the first matching id, so a repeated id resolves to its
            // earliest label; headIndex stays -1 when nothing matches.
            while (true) {
                if (index >= size) {
                    break;
                }
                int id = headIds[index];
                if (id != tableValueDataId) {
                    index++;
                } else {
                    headIndex = index;
                    break;
                }
            }
            if (headIndex == -1) {
                return null;
            }
            return header[headIndex];
        }
    }

    /**
     * Reads the Integer extra only when the type bits masked by 0x7000 equal 8192. For instance, a
     * type of 0x2005 masks to 0x2000, which is 8192, while 0x3000 fails the check and leaves 0.
     */
    public final int readPos(StuffTableStruct rawData) {
        int result = 0;
        if ((rawData.getDataType(34055) & 0x7000) == 8192) {
            Object extData = rawData.getExtData(34055);
            if (extData != null) {
                // The cast expects the accepted type to carry an Integer; another object type
                // throws ClassCastException, and a null extra keeps 0.
                result = (Integer) extData;
            }
        }
        return result;
    }

    /**
     * Same type check and fallback as readPos, applied to id 34056.
     */
    public final int readTotalSize(StuffTableStruct rawData) {
        int result = 0;
        if ((rawData.getDataType(34056) & 0x7000) == 8192) {
            Object extData = rawData.getExtData(34056);
            if (extData != null) {
                result = (Integer) extData;
            }
        }
        return result;
    }

    /**
     * Header and rows are built from the same struct with the same ids, so their fields line up
     * column by column.
     */
    public final TenderOfferInfoTable.TenderOfferInfoListHead readTableHead(StuffTableStruct rawData) {
        return new TenderOfferInfoListHeadImpl(rawData);
    }

    public final List<TenderOfferInfoTable.TenderOfferInfoListData> readDataList(StuffTableStruct rawData) {
        return TenderOfferInfoListDataImpl.parseRows(rawData);
    }

    /**
     * Returns totalSize, the id 34056 extra, as stored; nothing is computed here.
     */
    @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable
    public int getTotalPages() {
        return this.totalSize;
    }

    /**
     * Returns pos, the id 34055 extra, not the size of dataList.
     */
    @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable
    public int getRowCount() {
        return this.pos;
    }

    @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable
    public TenderOfferInfoTable.TenderOfferInfoListHead getHead() {
        return this.tableHead;
    }

    @Override // com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.stuffstruct.TenderOfferInfoTable
    public List<TenderOfferInfoTable.TenderOfferInfoListData> getDataList() {
        return this.dataList;
    }

    /**
     * Matches any TenderOfferInfoTable with the same two integers, an equal head and an equal row
     * list. List.equals requires the same length and pairwise equal rows in order.
     */
    @Override
    public boolean equals(Object target) {
        if (target != this) {
            if (!(target instanceof TenderOfferInfoTable)) {
                return false;
            }
            TenderOfferInfoTable other = (TenderOfferInfoTable) target;
            return this.totalSize == other.getTotalPages() && this.pos == other.getRowCount() && this.tableHead.equals(other.getHead()) && this.dataList.equals(other.getDataList());
        }
        return true;
    }

    @Override
    public String toString() {
        return "TenderOfferInfoTable{totalSize=" + this.totalSize + ", pos=" + this.pos + ", tableHead=" + this.tableHead + ", dataList=" + this.dataList + '}';
    }
}
