/*
 * Turns a StuffTableStruct issue response into a list of issue items, one per row, or builds the
 * same objects from ready values. The table constructor calls parseRecords, which returns null
 * rather than an empty list when the response lacks head ids or head names, so dataList and
 * getItems can be null. Each IssueItemInfoImpl reads sixteen columns by numeric cell id through
 * getCell and stores them through normalizers that return their input unchanged; its getters
 * expose these fields under the base type's names, and equals, hashCode and toString all work from
 * the same sixteen fields.
 */
package com.evtanix.component.wt.bseipo.oem.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class IssueTableInfoImpl extends IssueTableInfo {
    /**
     * Null when parsing met a response without head info or when the list constructor was given
     * null; otherwise the list as parsed or passed in.
     */
    public final List<IssueItemInfo> dataList;

    /** 从表格对象转换为发行信息 */
    public IssueTableInfoImpl(StuffTableStruct responseTable) {
        // Unlike the inquiry parser, this leaves dataList null for a response without head ids or
        // head names, while a table with heads and zero rows gives an empty list.
        dataList = parseItems(responseTable);
    }

    public final List<IssueItemInfo> parseItems(StuffTableStruct responseTable) {
        return IssueItemInfoImpl.parseRecords(responseTable);
    }

    /**
     * Keeps the caller's list reference as it is, null included.
     */
    public IssueTableInfoImpl(List<IssueTableInfo.IssueItemInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public List<IssueItemInfo> getItems() {
        return dataList;
    }

    @Override
    public boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (that instanceof IssueTableInfo) {
            IssueTableInfo thatInfo = (IssueTableInfo) that;
            // Objects.equals treats two null lists as equal, so two tables parsed from responses
            // without head info compare equal; otherwise the lists compare element by element.
            return (Objects.equals(this.dataList, thatInfo.getItems()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null list, in step with equals.
        return Objects.hashCode(dataList);
    }

    @Override
    public String toString() {
        return "IssueTableInfo{"
                + "dataList=" + dataList
                + "}";
    }

    public static class IssueItemInfoImpl extends IssueItemInfo {
        public final String stockName;
        public final String issueCode;
        public final String stockCode;
        public final String lowestPrice;
        public final String highestPrice;
        public final String lowestQuantity;
        public final String highestQuantity;
        public final String issueStatusCode;
        public final String issueStatus;
        public final String priceUnit;
        public final String quantityUnit;
        public final String tradeMarket;
        public final String issueWay;
        public final String issueTotalQuantity;
        public final String startDate;
        public final String endDate;

        /**
         * Each field takes this row's cell from the column with the given id, so issueCode comes
         * from column 2102 and stockCode from column 2247; a missing or short column leaves that
         * field null.
         */
        public IssueItemInfoImpl(StuffTableStruct responseTable, int rowIndex) {
            stockName = normalizeStockName(getCell(responseTable, rowIndex, 2103));
            issueCode = normalizeIssueCode(getCell(responseTable, rowIndex, 2102));
            stockCode = normalizeStockCode(getCell(responseTable, rowIndex, 2247));
            lowestPrice = normalizeLowestPrice(getCell(responseTable, rowIndex, 2935));
            highestPrice = normalizeHighestPrice(getCell(responseTable, rowIndex, 2934));
            lowestQuantity = normalizeLowestQuantity(getCell(responseTable, rowIndex, 2224));
            highestQuantity = normalizeHighestQuantity(getCell(responseTable, rowIndex, 2223));
            issueStatusCode = normalizeIssueStatusCode(getCell(responseTable, rowIndex, 2105));
            issueStatus = normalizeIssueStatus(getCell(responseTable, rowIndex, 2946));
            priceUnit = normalizePriceUnit(getCell(responseTable, rowIndex, 2628));
            quantityUnit = normalizeQuantityUnit(getCell(responseTable, rowIndex, 2222));
            tradeMarket = normalizeTradeMarket(getCell(responseTable, rowIndex, 2108));
            issueWay = normalizeIssueWay(getCell(responseTable, rowIndex, 3990));
            issueTotalQuantity = normalizeIssueTotalQuantity(getCell(responseTable, rowIndex, 2126));
            startDate = normalizeStartDate(getCell(responseTable, rowIndex, 2922));
            endDate = normalizeEndDate(getCell(responseTable, rowIndex, 2923));
        }

        public IssueItemInfoImpl(String stockName,
                          String issueCode,
                          String stockCode,
                          String lowestPrice,
                          String highestPrice,
                          String lowestQuantity,
                          String highestQuantity,
                          String issueStatusCode,
                          String issueStatus,
                          String priceUnit,
                          String quantityUnit,
                          String tradeMarket,
                          String issueWay,
                          String issueTotalQuantity,
                          String startDate,
                          String endDate) {
            this.stockName = stockName;
            this.issueCode = issueCode;
            this.stockCode = stockCode;
            this.lowestPrice = lowestPrice;
            this.highestPrice = highestPrice;
            this.lowestQuantity = lowestQuantity;
            this.highestQuantity = highestQuantity;
            this.issueStatusCode = issueStatusCode;
            this.issueStatus = issueStatus;
            this.priceUnit = priceUnit;
            this.quantityUnit = quantityUnit;
            this.tradeMarket = tradeMarket;
            this.issueWay = issueWay;
            this.issueTotalQuantity = issueTotalQuantity;
            this.startDate = startDate;
            this.endDate = endDate;
        }

        @Override
        public String getStockName() {
            return this.stockName;
        }

        /**
         * Returns issueCode, the value from column 2102, not the stockCode field.
         */
        @Override
        public String getStockCode() {
            return this.issueCode;
        }

        /**
         * Returns the stockCode field, read from column 2247.
         */
        @Override
        public String getListingDate() {
            return this.stockCode;
        }

        /**
         * Returns lowestPrice, and getIssuePrice below returns highestPrice; equals pairs the
         * fields with these same getters.
         */
        @Override
        public String getIndustry() {
            return this.lowestPrice;
        }

        @Override
        public String getIssuePrice() {
            return this.highestPrice;
        }

        /**
         * Returns lowestQuantity, and getIssueCount below returns highestQuantity.
         */
        @Override
        public String getPurchaseDate() {
            return this.lowestQuantity;
        }

        @Override
        public String getIssueCount() {
            return this.highestQuantity;
        }

        /**
         * Returns endDate, the last field; getTotalShares below returns startDate.
         */
        @Override
        public String getSerialNo() {
            return this.endDate;
        }

        /**
         * Returns issueStatusCode from column 2105, while getMarket returns issueStatus from
         * column 2946.
         */
        @Override
        public String getQuantity() {
            return this.issueStatusCode;
        }

        @Override
        public String getMarket() {
            return this.issueStatus;
        }

        /**
         * Returns priceUnit, and getStatus below returns quantityUnit.
         */
        @Override
        public String getDecimalPattern() {
            return this.priceUnit;
        }

        @Override
        public String getStatus() {
            return this.quantityUnit;
        }

        /**
         * Returns tradeMarket; getWayCode and getLimit below return issueWay and
         * issueTotalQuantity.
         */
        @Override
        public String getAmount() {
            return this.tradeMarket;
        }

        @Override
        public String getWayCode() {
            return this.issueWay;
        }

        @Override
        public String getLimit() {
            return this.issueTotalQuantity;
        }

        @Override
        public String getTotalShares() {
            return this.startDate;
        }

        @Override
        public boolean equals(Object that) {
            if (that == this) {
                return true;
            }
            // Each field is compared with the getter that exposes it, following the pairing of the
            // getters above, so a change to any getter must be mirrored here to keep like fields
            // compared with like.
            if (that instanceof IssueItemInfo) {
                IssueItemInfo thatInfo = (IssueItemInfo) that;
                return (Objects.equals(this.stockName, thatInfo.getStockName())
                        && Objects.equals(this.issueCode, thatInfo.getStockCode())
                        && Objects.equals(this.stockCode, thatInfo.getListingDate())
                        && Objects.equals(this.lowestPrice, thatInfo.getIndustry())
                        && Objects.equals(this.highestPrice, thatInfo.getIssuePrice())
                        && Objects.equals(this.lowestQuantity, thatInfo.getPurchaseDate())
                        && Objects.equals(this.highestQuantity, thatInfo.getIssueCount())
                        && Objects.equals(this.issueStatusCode, thatInfo.getQuantity())
                        && Objects.equals(this.issueStatus, thatInfo.getMarket())
                        && Objects.equals(this.priceUnit, thatInfo.getDecimalPattern())
                        && Objects.equals(this.quantityUnit, thatInfo.getStatus())
                        && Objects.equals(this.tradeMarket, thatInfo.getAmount())
                        && Objects.equals(this.issueWay, thatInfo.getWayCode())
                        && Objects.equals(this.issueTotalQuantity, thatInfo.getLimit())
                        && Objects.equals(this.startDate, thatInfo.getTotalShares())
                        && Objects.equals(this.endDate, thatInfo.getSerialNo()));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes all sixteen fields in declaration order, so instances of this class that are
            // equal hash alike.
            return Objects.hash(stockName, issueCode, stockCode, lowestPrice, highestPrice,
                    lowestQuantity, highestQuantity, issueStatusCode, issueStatus, priceUnit,
                    quantityUnit, tradeMarket, issueWay, issueTotalQuantity, startDate, endDate);
        }

        @Override
        public String toString() {
            return "IssueItemInfo{"
                    + "stockName=" + stockName + ", "
                    + "issueCode=" + issueCode + ", "
                    + "stockCode=" + stockCode + ", "
                    + "lowestPrice=" + lowestPrice + ", "
                    + "highestPrice=" + highestPrice + ", "
                    + "lowestQuantity=" + lowestQuantity + ", "
                    + "highestQuantity=" + highestQuantity + ", "
                    + "issueStatusCode=" + issueStatusCode + ", "
                    + "issueStatus=" + issueStatus + ", "
                    + "priceUnit=" + priceUnit + ", "
                    + "quantityUnit=" + quantityUnit + ", "
                    + "tradeMarket=" + tradeMarket + ", "
                    + "issueWay=" + issueWay + ", "
                    + "issueTotalQuantity=" + issueTotalQuantity + ", "
                    + "startDate=" + startDate + ", "
                    + "endDate=" + endDate
                    + "}";
        }

        @Nullable
        public static String getCell(@NonNull StuffTableStruct responseTable, int rowIndex, int cellId) {
            // getData yields the column array for cellId, or null when the response lacks that
            // column.
            String[] data = responseTable.getData(cellId);
            // A null column, a row past the column's end or a negative row gives null; for a
            // two-entry column, rowIndex 2 returns null.
            if (data == null || data.length <= rowIndex || rowIndex < 0)
                return null;
            return data[rowIndex];
        }

        @Nullable
        public static final List<IssueItemInfo> parseRecords(@NonNull StuffTableStruct responseTable) {
            List<IssueItemInfo> list = new ArrayList<>();

            // getRow alone bounds the loop; shorter columns are handled by getCell returning null.
            int rowCount = responseTable.getRow();
            String[] heads = responseTable.getTableHead();

            // Returns null here, not an empty list, so callers of parseRecords and getItems must
            // check for null before iterating.
            if (responseTable.getTableHeadId() == null || heads == null) {
                return null;
            }

            // Items follow the table's row order, row 0 first.
            for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
                IssueItemInfo item = new IssueItemInfoImpl(responseTable, rowIndex);
                list.add(item);
            }

            return list;
        }

        /**
         * Each normalizer below returns its argument unchanged, null included, so the stored
         * fields are the raw cell strings.
         */
        public final String normalizeStockName(String originalValue) {
            return originalValue;
        }

        public final String normalizeIssueCode(String originalValue) {
            return originalValue;
        }

        public final String normalizeStockCode(String originalValue) {
            return originalValue;
        }

        public final String normalizeLowestPrice(String originalValue) {
            return originalValue;
        }

        public final String normalizeHighestPrice(String originalValue) {
            return originalValue;
        }

        public final String normalizeLowestQuantity(String originalValue) {
            return originalValue;
        }

        public final String normalizeHighestQuantity(String originalValue) {
            return originalValue;
        }

        public final String normalizeIssueStatusCode(String originalValue) {
            return originalValue;
        }

        public final String normalizeIssueStatus(String originalValue) {
            return originalValue;
        }

        public final String normalizePriceUnit(String originalValue) {
            return originalValue;
        }

        public final String normalizeQuantityUnit(String originalValue) {
            return originalValue;
        }

        public final String normalizeTradeMarket(String originalValue) {
            return originalValue;
        }

        public final String normalizeIssueWay(String originalValue) {
            return originalValue;
        }

        public final String normalizeIssueTotalQuantity(String originalValue) {
            return originalValue;
        }

        public final String normalizeStartDate(String originalValue) {
            return originalValue;
        }

        public final String normalizeEndDate(String originalValue) {
            return originalValue;
        }
    }
}
