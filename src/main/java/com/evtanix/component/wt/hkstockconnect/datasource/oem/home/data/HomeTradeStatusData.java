/*
 * Turns a StuffTableStruct into a list of trade-status items, one item per table row. Each item
 * takes its text from one column, passed through toTradeDayLabel. Both the table and the items can
 * also be built straight from ready values. Both compare by content against any object of their
 * base type, using getItems() or getTitle().
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.home.data;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;

public final class HomeTradeStatusData extends HomeTradeStatusTableInfo {
    /**
     * This is null, not an empty list, when the source table has no head or head ids, because
     * buildItemList returns null in that case.
     */
    public final List<HomeTradeStatusTableInfo.HomeTradeStatusItemInfo> dataList;

    public HomeTradeStatusData(StuffTableStruct preIpoPopChartTableStruct) {
        this.dataList = loadDataList(preIpoPopChartTableStruct);
    }

    public HomeTradeStatusData(List<HomeTradeStatusTableInfo.HomeTradeStatusItemInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public List<HomeTradeStatusTableInfo.HomeTradeStatusItemInfo> getItems() {
        return this.dataList;
    }

    public final List<HomeTradeStatusTableInfo.HomeTradeStatusItemInfo> loadDataList(StuffTableStruct stuffTableStruct) {
        return HomeTradeStatusItemData.buildItemList(stuffTableStruct);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any HomeTradeStatusTableInfo counts as a match, not only this class, as long as its
        // getItems() holds equal items in the same order.
        if (!(obj instanceof HomeTradeStatusTableInfo)) {
            return false;
        }
        HomeTradeStatusTableInfo that = (HomeTradeStatusTableInfo) obj;
        return this.dataList.equals(that.getItems());
    }

    @Override
    public String toString() {
        return "HomeTradeStatusTableInfo{dataList=" + this.dataList + "}";
    }

    public static class HomeTradeStatusItemData extends HomeTradeStatusTableInfo.HomeTradeStatusItemInfo {
        public final String tradeStatus;

        public HomeTradeStatusItemData(StuffTableStruct gppTableStruct, int pos) {
            // Reads the value at row pos of field 34405. The value is null if the column is
            // missing or pos is out of range, and it is then passed to toTradeDayLabel.
            this.tradeStatus = toTradeDayLabel(getCellValue(gppTableStruct, pos, 34405));
        }

        public HomeTradeStatusItemData(String tradeStatus) {
            this.tradeStatus = tradeStatus;
        }

        @Override
        public String getTitle() {
            return this.tradeStatus;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof HomeTradeStatusTableInfo.HomeTradeStatusItemInfo)) {
                return false;
            }
            HomeTradeStatusTableInfo.HomeTradeStatusItemInfo that = (HomeTradeStatusTableInfo.HomeTradeStatusItemInfo) obj;
            // Items are compared by text only, so two items with the same title are equal even if
            // they are different subclasses.
            return this.tradeStatus.equals(that.getTitle());
        }

        @Override
        public String toString() {
            return "HomeTradeStatusItemInfo{tradeStatus=" + this.tradeStatus + "}";
        }

        public static final List<HomeTradeStatusTableInfo.HomeTradeStatusItemInfo> buildItemList(StuffTableStruct preIpoPopChartTableStruct) {
            List<HomeTradeStatusTableInfo.HomeTradeStatusItemInfo> itemList = new ArrayList<>();
            int rowCount = preIpoPopChartTableStruct.getRow();
            String[] tableHead = preIpoPopChartTableStruct.getTableHead();
            // This check runs after getRow() has been read, so a table with rows but no head or
            // head ids still returns null.
            if (preIpoPopChartTableStruct.getTableHeadId() == null || tableHead == null) {
                return null;
            }
            List<HomeTradeStatusTableInfo.HomeTradeStatusItemInfo> row = itemList;
            // Row indices run from 0 to rowCount - 1. For example, a rowCount of 3 gives items for
            // rows 0, 1 and 2, and a rowCount of 0 gives an empty list.
            for (int i = 0; i < rowCount; i++) {
                row.add(new HomeTradeStatusItemData(preIpoPopChartTableStruct, i));
            }
            return row;
        }

        public static String getCellValue(StuffTableStruct preIpoPopChartTableStruct, int row, int field) {
            String[] values = preIpoPopChartTableStruct.getData(field);
            // Returns null instead of throwing. For example, with a column of length 2, row 2 or
            // row -1 gives null, and row 1 gives values[1].
            if (values == null || values.length <= row || row < 0) {
                return null;
            }
            return values[row];
        }
    }
}
