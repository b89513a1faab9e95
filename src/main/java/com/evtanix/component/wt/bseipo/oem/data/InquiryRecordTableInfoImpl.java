/*
 * Turns a StuffTableStruct query response into a list of record items, one per table row, and can
 * also build the same objects from ready values. The table constructor hands the table to
 * parseRecords, which creates one InquiryRecordItemInfoImpl per row; each item reads five columns
 * by numeric cell id through getCell and stores them through normalizers that return their input
 * unchanged. Both the table class and the item class compare by value against any object of their
 * base type, using that object's getters.
 */
package com.evtanix.component.wt.bseipo.oem.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InquiryRecordTableInfoImpl extends InquiryRecordTableInfo {
    /**
     * Either the parsed list or the reference the list constructor was given; a null list passed
     * in stays null.
     */
    public final List<InquiryRecordItemInfo> dataList;

    /** 从表格对象转换为投资者交易查询信息 */
    public InquiryRecordTableInfoImpl(StuffTableStruct responseTable) {
        // dataList is empty when the response lacks head ids or head names. Otherwise it holds one
        // item per row.
        dataList = parseItems(responseTable);
    }

    /**
     * Called from the constructor while dataList is still unset; it reads nothing from this
     * object, so that order is harmless.
     */
    public final List<InquiryRecordItemInfo> parseItems(StuffTableStruct responseTable) {
        return InquiryRecordItemInfoImpl.parseRecords(responseTable);
    }

    public InquiryRecordTableInfoImpl(List<InquiryRecordTableInfo.InquiryRecordItemInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public List<InquiryRecordItemInfo> getItems() {
        return dataList;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        // Any InquiryRecordTableInfo qualifies, not only this class, so two objects match when
        // their item lists are equal element by element through each item's equals.
        if (that instanceof InquiryRecordTableInfo) {
            InquiryRecordTableInfo thatInfo = (InquiryRecordTableInfo) that;
            return (Objects.equals(this.dataList, thatInfo.getItems()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null list, in step with equals, which treats two null
        // lists as equal.
        return Objects.hashCode(dataList);
    }

    @Override
    public String toString() {
        return "InquiryRecordTableInfo{"
                + "dataList=" + dataList
                + "}";
    }

    public static class InquiryRecordItemInfoImpl extends InquiryRecordItemInfo {
        public final String stockName;
        public final String stockCode;
        public final String tradeDate;
        public final String tradeMarket;
        public final String result;

        /**
         * Each field takes this row's cell from the column with the given id; a column that is
         * absent or shorter than the row count leaves that field null.
         */
        public InquiryRecordItemInfoImpl(StuffTableStruct responseTable, int rowIndex) {
            stockName = normalizeStockName(getCell(responseTable, rowIndex, 2103));
            stockCode = normalizeStockCode(getCell(responseTable, rowIndex, 2102));
            tradeDate = normalizeTradeDate(getCell(responseTable, rowIndex, 2139));
            tradeMarket = normalizeTradeMarket(getCell(responseTable, rowIndex, 2108));
            result = normalizeResult(getCell(responseTable, rowIndex, 2105));
        }

        public InquiryRecordItemInfoImpl(String stockName,
                                  String stockCode,
                                  String tradeDate,
                                  String tradeMarket,
                                  String result) {
            this.stockName = stockName;
            this.stockCode = stockCode;
            this.tradeDate = tradeDate;
            this.tradeMarket = tradeMarket;
            this.result = result;
        }

        @Override
        public String getStockName() {
            return this.stockName;
        }

        @Override
        public String getStockCode() {
            return this.stockCode;
        }

        @Override
        public String getDate() {
            return this.tradeDate;
        }

        /**
         * Exposes tradeMarket under the base type's getAmount; equals pairs the two the same way,
         * so a change here must be mirrored there.
         */
        @Override
        public String getAmount() {
            return this.tradeMarket;
        }

        /**
         * Exposes result under getQuantity, a pairing equals relies on as well.
         */
        @Override
        public String getQuantity() {
            return this.result;
        }

        @Override
        public boolean equals(Object that) {
            if (that == this) {
                return true;
            }
            // Compares each field with the other object's getter that exposes the same field in
            // this class, so an item parsed from a table equals one built from the same five
            // strings.
            if (that instanceof InquiryRecordItemInfo) {
                InquiryRecordItemInfo thatInfo = (InquiryRecordItemInfo) that;
                return (Objects.equals(this.stockName, thatInfo.getStockName())
                        && Objects.equals(this.stockCode, thatInfo.getStockCode())
                        && Objects.equals(this.tradeDate, thatInfo.getDate())
                        && Objects.equals(this.tradeMarket, thatInfo.getAmount())
                        && Objects.equals(this.result, thatInfo.getQuantity()));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the five fields in field order, so instances of this class that are equal
            // hash alike.
            return Objects.hash(stockName, stockCode, tradeDate, tradeMarket, result);
        }

        @Override
        public String toString() {
            return "InquiryRecordItemInfo{"
                    + "stockName=" + stockName + ", "
                    + "stockCode=" + stockCode + ", "
                    + "tradeDate=" + tradeDate + ", "
                    + "tradeMarket=" + tradeMarket + ", "
                    + "result=" + result
                    + "}";
        }

        @Nullable
        public static String getCell(@NonNull StuffTableStruct responseTable, int rowIndex, int cellId) {
            // getData yields the column array for cellId, or null when the response lacks that
            // column.
            String[] data = responseTable.getData(cellId);
            // Guards against absent columns and out-of-range rows: with a three-entry column,
            // rowIndex 3 or -1 both give null instead of an exception.
            if (data == null || data.length <= rowIndex || rowIndex < 0)
                return null;
            return data[rowIndex];
        }

        @NonNull
        public static final List<InquiryRecordItemInfo> parseRecords(@NonNull StuffTableStruct responseTable) {
            List<InquiryRecordItemInfo> list = new ArrayList<>();

            // getRow alone bounds the loop below; columns are not checked against it here, since
            // getCell turns any shortfall into null.
            int rowCount = responseTable.getRow();
            String[] heads = responseTable.getTableHead();

            // Without head ids or head names the whole result is empty, even when rows exist. A
            // table with zero rows gives an empty list too.
            if (responseTable.getTableHeadId() == null || heads == null) {
                return list;
            }

            // Items keep the table's row order, row 0 first.
            for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
                InquiryRecordItemInfo item = new InquiryRecordItemInfoImpl(responseTable, rowIndex);
                list.add(item);
            }

            return list;
        }

        /**
         * Each normalizer returns its argument unchanged, null included, so the stored fields are
         * the raw cell strings.
         */
        public final String normalizeStockName(String originalValue) {
            return originalValue;
        }

        public final String normalizeStockCode(String originalValue) {
            return originalValue;
        }

        public final String normalizeTradeDate(String originalValue) {
            return originalValue;
        }

        public final String normalizeTradeMarket(String originalValue) {
            return originalValue;
        }

        public final String normalizeResult(String originalValue) {
            return originalValue;
        }
    }
}
