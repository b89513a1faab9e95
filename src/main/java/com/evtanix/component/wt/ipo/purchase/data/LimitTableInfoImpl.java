/*
 * Wraps a StuffTableStruct table as a list of limit items, where each item holds one row's market
 * name and limit value. The table constructor hands the struct to
 * LimitItemInfoImpl.parseLimitItemList, which makes one item per row. Each item pulls its two
 * cells through getCellValue. The list constructor takes items that are already built. Tables and
 * items are equal by content, compared through the LimitTableInfo and LimitItemInfo getters.
 */
package com.evtanix.component.wt.ipo.purchase.data;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LimitTableInfoImpl extends LimitTableInfo {
    /**
     * Null when the struct lacks table head names or ids; otherwise one entry per row, in row
     * order.
     */
    public final List<LimitItemInfo> dataList;

    public LimitTableInfoImpl(StuffTableStruct stuffTableStruct) {
        dataList = parseLimitItems(stuffTableStruct);
    }

    public LimitTableInfoImpl(List<LimitItemInfo> dataList) {
        // Stores the caller's list without copying it, so later changes to that list show through
        // getItems.
        this.dataList = dataList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LimitTableInfo)) {
            return false;
        }
        LimitTableInfo that = (LimitTableInfo) o;
        // Compares lists through getItems, so any LimitTableInfo with an equal list matches, and
        // two tables whose lists are both null are equal.
        return Objects.equals(dataList, that.getItems());
    }

    @Override
    public String toString() {
        return "LimitTableInfo{" +
                "dataList=" + dataList +
                '}';
    }

    public static class LimitItemInfoImpl extends LimitItemInfo {
        public final String limitValue;
        public final String marketName;

        public LimitItemInfoImpl(StuffTableStruct stuffTableStruct, int index) {
            // Column 2171 feeds marketName and column 2121 feeds limitValue; a row past the end of
            // either column leaves that field null.
            marketName = passMarketName(getCellValue(stuffTableStruct, index, 2171));
            limitValue = passLimitValue(getCellValue(stuffTableStruct, index, 2121));
        }

        public LimitItemInfoImpl(String marketName, String limitValue) {
            this.marketName = marketName;
            this.limitValue = limitValue;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof LimitItemInfo)) {
                return false;
            }
            LimitItemInfo that = (LimitItemInfo) o;
            // For example, an item built from ("A", "500") matches any LimitItemInfo whose getName
            // is "A" and whose getCode is "500".
            return Objects.equals(marketName, that.getName()) && Objects.equals(limitValue, that.getCode());
        }

        @Override
        public String toString() {
            return "LimitItemInfo{" +
                    "marketName=" + marketName +
                    ", limitValue=" + limitValue +
                    '}';
        }

        public static final List<LimitItemInfo> parseLimitItemList(StuffTableStruct stuffTableStruct) {
            List<LimitItemInfo> result = new ArrayList<>();
            int len = stuffTableStruct.getRow();
            String[] head = stuffTableStruct.getTableHead();
            int[] headId = stuffTableStruct.getTableHeadId();
            // Only the presence of head names and ids is checked; if either is null the whole
            // table yields null rather than an empty list.
            boolean validity = headId != null && head != null;
            if (!validity) {
                return null;
            }
            // With getRow of 3 this builds items for rows 0, 1 and 2; a row count of 0 or less
            // gives an empty list.
            for (int i = 0; i < len; i++) {
                result.add(new LimitItemInfoImpl(stuffTableStruct, i));
            }
            return result;
        }

        // Returns the cell of the given column for the row, or null when the row is out of range
        public static String getCellValue(StuffTableStruct stuffTableStruct, int index, int fieldId) {
            String[] data = stuffTableStruct.getData(fieldId);
            if (data != null && data.length > index && index >= 0) {
                return data[index];
            }
            return null;
        }

        @Override
        public String getCode() {
            return limitValue;
        }

        public final String passLimitValue(String value) {
            return value;
        }

        @Override
        public String getName() {
            return marketName;
        }

        public final String passMarketName(String value) {
            return value;
        }
    }

    @Override
    public List<LimitItemInfo> getItems() {
        // Returns the stored list itself, which may be null when parsing found no table head.
        return dataList;
    }

    public final List<LimitItemInfo> parseLimitItems(StuffTableStruct stuffTableStruct) {
        return LimitItemInfoImpl.parseLimitItemList(stuffTableStruct);
    }
}
