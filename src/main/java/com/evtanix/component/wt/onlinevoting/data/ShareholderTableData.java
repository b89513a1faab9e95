/*
 * Turns a table struct into a list of shareholder holding rows, each carrying ten strings read
 * from fixed column ids. The table constructor calls parseItems, which uses the nested item's
 * buildItems, and that creates each row item through the row constructor and readCell. The item's
 * interface getters map onto its fields under different names, and equals compares each field
 * against the getter that returns it. The outer object keeps the list in a final field, and its
 * equality and hash depend only on that list.
 */
package com.evtanix.component.wt.onlinevoting.data;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 股东信息表数据
 */
public final class ShareholderTableData extends ShareholderTableInfo {

    /**
     * Null when the source table had no head or no head ids; otherwise one item per table row, in
     * row order.
     */
    public final List<ShareholderTableInfo.ShareholderInfo> dataList;

    public static class ShareholderInfoItem extends ShareholderTableInfo.ShareholderInfo {

        public final String stockName;
        public final String voteCode;
        public final String shareholderName;
        public final String shareholderDate;
        public final String lastDate;
        public final String shareholderCode;
        public final String equityDate;
        public final String stockCode;
        public final String stockMarketCode;
        public final String stockMarketName;

        /**
         * Gets the column by id and returns this row's cell, or null when the column is missing or
         * the row lies outside it; e.g. a 5-value column read at row 5 gives null.
         */
        public static String readCell(StuffTableStruct data, int row, int column) {
            String[] cmodity = data.getData(column);
            if (cmodity == null || cmodity.length <= row || row < 0) {
                return null;
            }
            return cmodity[row];
        }

        /**
         * Arguments are stored in field declaration order, whatever the parameter names say: the
         * fourth argument, marketCode, becomes shareholderDate, which getMarketCode returns, and
         * the fifth, accountNo, becomes lastDate, which getShareholderName returns.
         */
        public ShareholderInfoItem(String operateCodeValue, String operateNameValue, String shareholderName, String marketCode, String accountNo, String shareholderCode, String equityDate, String stockName, String tradeMarketValue, String stockCodeValue) {
            this.stockName = operateCodeValue;
            this.voteCode = operateNameValue;
            this.shareholderName = shareholderName;
            this.shareholderDate = marketCode;
            this.lastDate = accountNo;
            this.shareholderCode = shareholderCode;
            this.equityDate = equityDate;
            this.stockCode = stockName;
            this.stockMarketCode = tradeMarketValue;
            this.stockMarketName = stockCodeValue;
        }

        /**
         * Returns null instead of an empty list when the head or head ids are missing; a present
         * head with getRow of 0 yields an empty list.
         */
        public final static List<ShareholderTableInfo.ShareholderInfo> buildItems(StuffTableStruct tableData) {
            List<ShareholderTableInfo.ShareholderInfo> itemList = new ArrayList<>();
            int row = tableData.getRow();
            String[] columns = tableData.getTableHead();
            if (tableData.getTableHeadId() == null || columns == null) {
                return null;
            }
            for (int i = 0; i < row; i++) {
                ShareholderInfoItem info = new ShareholderInfoItem(tableData, i);
                itemList.add(info);
            }
            return itemList;
        }

        /**
         * Each of the ten fields reads its own column id, so one absent column only nulls that
         * field; the 2167 and 2108 columns are the same ids the market table reads.
         */
        public ShareholderInfoItem(StuffTableStruct data, int row) {
            this.stockName = normalizeStockName(readCell(data, row, 2103));
            this.voteCode = normalizeVoteCode(readCell(data, row, 2102));
            this.shareholderName = normalizeShareholderName(readCell(data, row, 2321));
            this.shareholderDate = normalizeShareholderDate(readCell(data, row, 2104));
            this.lastDate = normalizeLastDate(readCell(data, row, 2305));
            this.shareholderCode = normalizeShareholderCode(readCell(data, row, 3001));
            this.equityDate = normalizeEquityDate(readCell(data, row, 2304));
            this.stockCode = normalizeStockCode(readCell(data, row, 2101));
            this.stockMarketCode = normalizeStockMarketCode(readCell(data, row, 2167));
            this.stockMarketName = normalizeStockMarketName(readCell(data, row, 2108));
        }

        /**
         * All ten normalize methods return their argument unchanged, null included, and are final,
         * so subclasses cannot change what the row constructor stores.
         */
        public final String normalizeStockMarketName(String stockMarketName) {
            return stockMarketName;
        }

        public final String normalizeStockMarketCode(String stockMarketCode) {
            return stockMarketCode;
        }

        public final String normalizeStockCode(String stockCode) {
            return stockCode;
        }

        public final String normalizeEquityDate(String equityDate) {
            return equityDate;
        }

        public final String normalizeShareholderCode(String shareholderCode) {
            return shareholderCode;
        }

        public final String normalizeLastDate(String lastDate) {
            return lastDate;
        }

        public final String normalizeShareholderDate(String shareholderDate) {
            return shareholderDate;
        }

        public final String normalizeShareholderName(String shareholderName) {
            return shareholderName;
        }

        public final String normalizeVoteCode(String voteCode) {
            return voteCode;
        }

        public final String normalizeStockName(String stockName) {
            return stockName;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Any ShareholderInfo can match; each field is checked against the getter that returns
            // it here, for instance stockName against getOperateCodeValue and equityDate against
            // getShareholderCode, so all ten getter values must agree.
            if (obj instanceof ShareholderTableInfo.ShareholderInfo) {
                ShareholderTableInfo.ShareholderInfo info = (ShareholderTableInfo.ShareholderInfo) obj;
                if (Objects.equals(stockName, info.getOperateCodeValue())
                        && Objects.equals(voteCode, info.getOperateNameValue())
                        && Objects.equals(shareholderName, info.getHoldingAmount())
                        && Objects.equals(shareholderDate, info.getMarketCode())
                        && Objects.equals(lastDate, info.getShareholderName())
                        && Objects.equals(shareholderCode, info.getAccountNo())
                        && Objects.equals(equityDate, info.getShareholderCode())
                        && Objects.equals(stockCode, info.getStockName())
                        && Objects.equals(stockMarketCode, info.getStockCodeValue())
                        && Objects.equals(stockMarketName, info.getTradeMarketValue())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields equals looks at, in declaration order.
            return Objects.hash(stockName, voteCode, shareholderName, shareholderDate, lastDate,
                    shareholderCode, equityDate, stockCode, stockMarketCode, stockMarketName);
        }

        @Override
        public String toString() {
            return "ShareholderInfo{" +
                    "stockName=" + stockName +
                    ", voteCode=" + voteCode +
                    ", shareholderName=" + shareholderName +
                    ", shareholderDate=" + shareholderDate +
                    ", lastDate=" + lastDate +
                    ", shareholderCode=" + shareholderCode +
                    ", equityDate=" + equityDate +
                    ", stockCode=" + stockCode +
                    ", stockMarketCode=" + stockMarketCode +
                    ", stockMarketName=" + stockMarketName +
                    '}';
        }

        /**
         * Getter to field pairing: shareholder code returns equityDate, shareholder name lastDate,
         * account number shareholderCode, market code shareholderDate, holding amount
         * shareholderName, stock name stockCode, stock code value stockMarketCode, trade market
         * value stockMarketName, operate code value stockName, operate name value voteCode.
         */
        @Override
        public String getShareholderCode() {
            return equityDate;
        }

        @Override
        public String getShareholderName() {
            return lastDate;
        }

        @Override
        public String getAccountNo() {
            return shareholderCode;
        }

        @Override
        public String getMarketCode() {
            return shareholderDate;
        }

        @Override
        public String getHoldingAmount() {
            return shareholderName;
        }

        @Override
        public String getStockName() {
            return stockCode;
        }

        @Override
        public String getStockCodeValue() {
            return stockMarketCode;
        }

        @Override
        public String getTradeMarketValue() {
            return stockMarketName;
        }

        @Override
        public String getOperateCodeValue() {
            return stockName;
        }

        @Override
        public String getOperateNameValue() {
            return voteCode;
        }
    }

    /**
     * Stores the caller's list reference unchanged; getShareholderInfos hands back that same
     * reference.
     */
    public ShareholderTableData(List<ShareholderInfo> list) {
        this.dataList = list;
    }

    /**
     * dataList ends up null when buildItems finds no head or head ids.
     */
    public ShareholderTableData(StuffTableStruct tableData) {
        this.dataList = parseItems(tableData);
    }

    public final List<ShareholderTableInfo.ShareholderInfo> parseItems(StuffTableStruct tableData) {
        return ShareholderInfoItem.buildItems(tableData);
    }

    @Override
    public List<ShareholderInfo> getShareholderInfos() {
        return dataList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares with getShareholderInfos of any ShareholderTableInfo, element by element
        // through item equals; two null lists compare equal.
        if (obj instanceof ShareholderTableInfo) {
            ShareholderTableInfo shareholderTableInfo = (ShareholderTableInfo) obj;
            if (Objects.equals(dataList, shareholderTableInfo.getShareholderInfos())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(dataList);
    }

    @Override
    public String toString() {
        return "ShareholderTableInfo{" +
                "dataList=" + dataList +
                '}';
    }

}
