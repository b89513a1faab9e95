/*
 * Turns a table struct into a list of market entries, one per row, each holding the market code,
 * market name and shareholder account read from fixed column ids. The table constructor calls
 * parseItems, which hands off to the nested item's buildItems, and that builds every entry through
 * the row constructor and readCell. The list is kept in a final field and returned as-is by
 * getItems, and equality and hashing of the outer object rest on that list alone.
 */
package com.evtanix.component.wt.onlinevoting.data;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stuff data 对应 2167-市场代码
 * 2108-市场名称
 * 2106-股东代码
 */
public final class PwdManagerMarketTableData extends PwdManagerMarketTableInfo {

    /**
     * Null when the source table had no head or no head ids; otherwise one entry per table row, in
     * row order.
     */
    public final List<PwdManagerMarketTableInfo.PwdManagerInfoItem> dataList;

    public static class MarketInfoItem2 extends PwdManagerMarketTableInfo.PwdManagerInfoItem {

        public final String marketCode;
        public final String marketName;
        public final String shareholderAccount;

        /**
         * Fetches the whole column by its id, then picks the cell for this row; gives null when
         * the column is absent or the row falls outside it, e.g. a column of 3 values with row 3
         * or row -1 yields null.
         */
        public static String readCell(StuffTableStruct data, int row, int column) {
            String[] cmodity = data.getData(column);
            if (cmodity == null || cmodity.length <= row || row < 0) {
                return null;
            }
            return cmodity[row];
        }

        public MarketInfoItem2(String marketCode, String marketName, String shareholderAccount) {
            this.marketCode = marketCode;
            this.marketName = marketName;
            this.shareholderAccount = shareholderAccount;
        }

        /**
         * Gives null, not an empty list, when the head or the head ids are missing; with a head
         * present and getRow of 0 it gives an empty list.
         */
        public final static List<PwdManagerMarketTableInfo.PwdManagerInfoItem> buildItems(StuffTableStruct tableData) {
            List<PwdManagerMarketTableInfo.PwdManagerInfoItem> itemList = new ArrayList<>();
            int row = tableData.getRow();
            String[] columns = tableData.getTableHead();
            if (tableData.getTableHeadId() == null || columns == null) {
                return null;
            }
            for (int i = 0; i < row; i++) {
                MarketInfoItem2 info = new MarketInfoItem2(tableData, i);
                itemList.add(info);
            }
            return itemList;
        }

        /**
         * Each field reads its own column id for this row, so a missing column leaves only that
         * field null while the others are still filled.
         */
        public MarketInfoItem2(StuffTableStruct data, int row) {
            this.marketCode = normalizeMarketCode(readCell(data, row, 2167));
            this.marketName = normalizeMarketName(readCell(data, row, 2108));
            this.shareholderAccount = normalizeShareholderAccount(readCell(data, row, 2106));
        }

        /**
         * Passes the cell value through unchanged, null included; the three normalize methods are
         * final, so subclasses cannot alter what the row constructor stores.
         */
        public final String normalizeShareholderAccount(String gdzh) {
            return gdzh;
        }

        public final String normalizeMarketName(String marketName) {
            return marketName;
        }

        public final String normalizeMarketCode(String marketCode) {
            return marketCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Any PwdManagerInfoItem can match, compared through its getters, so an entry from
            // another implementation is equal when its code, value and name strings agree.
            if (obj instanceof PwdManagerMarketTableInfo.PwdManagerInfoItem) {
                PwdManagerMarketTableInfo.PwdManagerInfoItem item = (PwdManagerMarketTableInfo.PwdManagerInfoItem) obj;
                if (Objects.equals(marketCode, item.getItemCode())
                        && Objects.equals(marketName, item.getItemValue())
                        && Objects.equals(shareholderAccount, item.getItemName())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hash(marketCode, marketName, shareholderAccount);
        }

        @Override
        public String toString() {
            return "PwdManagerInfoItem{" +
                    "marketCode=" + marketCode +
                    ", marketName=" + marketName +
                    ", gdzh=" + shareholderAccount +
                    '}';
        }

        /**
         * The three getters expose shareholder account as name, market code as code and market
         * name as value; equals relies on this same pairing.
         */
        @Override
        public String getItemName() {
            return shareholderAccount;
        }

        @Override
        public String getItemCode() {
            return marketCode;
        }

        @Override
        public String getItemValue() {
            return marketName;
        }
    }

    /**
     * Keeps the caller's list reference as given; getItems later returns that same reference.
     */
    public PwdManagerMarketTableData(List<PwdManagerMarketTableInfo.PwdManagerInfoItem> list) {
        this.dataList = list;
    }

    public PwdManagerMarketTableData(StuffTableStruct tableData) {
        this.dataList = parseItems(tableData);
    }

    public final List<PwdManagerMarketTableInfo.PwdManagerInfoItem> parseItems(StuffTableStruct tableData) {
        return MarketInfoItem2.buildItems(tableData);
    }

    @Override
    public List<PwdManagerMarketTableInfo.PwdManagerInfoItem> getItems() {
        return dataList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares with getItems of any PwdManagerMarketTableInfo, element by element through the
        // items' equals; two objects whose lists are both null count as equal.
        if (obj instanceof PwdManagerMarketTableInfo) {
            PwdManagerMarketTableInfo PwdManagerMarketTableInfo = (PwdManagerMarketTableInfo) obj;
            if (Objects.equals(dataList, PwdManagerMarketTableInfo.getItems())) {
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
        return "PwdManagerMarketTableInfo{" +
                "dataList=" + dataList +
                '}';
    }

}
