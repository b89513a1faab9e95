/*
 * Turns a StuffTableStruct result table into a list of row items, each holding seven string cells
 * read by fixed column ids. The table builds its list through HoldingAssetsTableItem.parseItems,
 * which makes one item per row; each item reads its cells with getCellValue and passes them
 * through pass-through normalize methods. Items expose their cells through getColumn1 to
 * getColumn7 in an order unlike the field order. Equality at both levels is checked against the
 * Info types' getters, so any HoldingAssetsTableInfo or HoldingAssetsTableItemInfo with the same
 * values counts as equal.
 */
package com.evtanix.component.wt.hkstockconnect.holding.data;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class HoldingAssetsTable extends HoldingAssetsTableInfo {

    /**
     * Null when parsing found no table header; the list constructor stores the given reference as
     * is, so later changes to that list show here.
     */
    public final List<HoldingAssetsTableItemInfo> dataList;

    /**
     * Reads every row at construction; the item list is fixed once built.
     */
    public HoldingAssetsTable(StuffTableStruct stuff) {
        dataList = parseDataList(stuff);
    }

    public HoldingAssetsTable(List<HoldingAssetsTableItemInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public List<HoldingAssetsTableItemInfo> getItems() {
        return dataList;
    }


    /**
     * Final because the constructor calls it, so a subclass cannot run an override before its own
     * fields are set.
     */
    public final List<HoldingAssetsTableItemInfo> parseDataList(StuffTableStruct stuff) {
        return HoldingAssetsTableItem.parseItems(stuff);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HoldingAssetsTableInfo) {
            HoldingAssetsTableInfo info = (HoldingAssetsTableInfo) obj;
            // Objects.equals makes two tables whose lists are both null equal, and a null list
            // never equals a non-null one.
            return Objects.equals(dataList, info.getItems());
        }
        return false;
    }

    @Override
    public String toString() {
        return "HoldingAssetsTableInfo{" +
                "dataList=" + dataList +
                '}';
    }


    /**
     * One row of the table; all fields are set once in a constructor and may be null when a column
     * is absent or too short.
     */
    public static class HoldingAssetsTableItem extends HoldingAssetsTableItemInfo {
        public final String totalAssets;
        public final String totalProfitAndLose;
        public final String totalMarketCapitalization;
        public final String available;
        public final String kequ;
        public final String ggtAvailable;
        public final String ggtMarketCapitalization;

        /**
         * Each column id is read at the same rowIndex and passed through its normalize method; the
         * column ids do not follow the field order.
         */
        public HoldingAssetsTableItem(StuffTableStruct stuff, int rowIndex) {
            totalAssets = normalizeTotalAssets(getCellValue(stuff, rowIndex, 36628));
            totalProfitAndLose = normalizeTotalProfitAndLose(getCellValue(stuff, rowIndex, 36629));
            totalMarketCapitalization = normalizeTotalMarketCapitalization(getCellValue(stuff, rowIndex, 36626));
            available = normalizeAvailable(getCellValue(stuff, rowIndex, 36625));
            kequ = normalizeKequ(getCellValue(stuff, rowIndex, 36623));
            ggtAvailable = normalizeGgtAvailable(getCellValue(stuff, rowIndex, 36630));
            ggtMarketCapitalization = normalizeGgtMarketCapitalization(getCellValue(stuff, rowIndex, 36627));

        }

        public HoldingAssetsTableItem(String totalAssets, String totalProfitAndLose, String totalMarketCapitalization,
                                      String available, String kequ, String ggtAvailable, String ggtMarketCapitalization) {
            this.totalAssets = totalAssets;
            this.totalProfitAndLose = totalProfitAndLose;
            this.totalMarketCapitalization = totalMarketCapitalization;
            this.available = available;
            this.kequ = kequ;
            this.ggtAvailable = ggtAvailable;
            this.ggtMarketCapitalization = ggtMarketCapitalization;
        }

        /**
         * Returns null instead of throwing when the column is missing or the index is out of
         * range: with a three-value column, rowIndex 2 gives the third value, while rowIndex 3 or
         * -1 gives null.
         */
        public static String getCellValue(StuffTableStruct stuff, int rowIndex, int columnId) {
            String[] dataStr = stuff.getData(columnId);
            if (dataStr != null && dataStr.length > rowIndex && rowIndex >= 0) {
                return dataStr[rowIndex];
            }
            return null;
        }

        /**
         * Column order is available, ggtAvailable, ggtMarketCapitalization, kequ, totalAssets,
         * totalMarketCapitalization, totalProfitAndLose; equals relies on this same mapping.
         */
        @Override
        public String getColumn1() {
            return available;
        }

        @Override
        public String getColumn2() {
            return ggtAvailable;
        }

        @Override
        public String getColumn3() {
            return ggtMarketCapitalization;
        }

        @Override
        public String getColumn4() {
            return kequ;
        }

        @Override
        public String getColumn5() {
            return totalAssets;
        }

        @Override
        public String getColumn6() {
            return totalMarketCapitalization;
        }

        @Override
        public String getColumn7() {
            return totalProfitAndLose;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Each field is compared with the other object's getter that this class maps to that
            // field, so the comparison stays correct only if equals and the getColumn methods are
            // changed together.
            if (obj instanceof HoldingAssetsTableItemInfo) {
                HoldingAssetsTableItemInfo info = (HoldingAssetsTableItemInfo) obj;
                return Objects.equals(totalAssets, info.getColumn5())
                        && Objects.equals(totalProfitAndLose, info.getColumn7())
                        && Objects.equals(totalMarketCapitalization, info.getColumn6())
                        && Objects.equals(available, info.getColumn1())
                        && Objects.equals(kequ, info.getColumn4())
                        && Objects.equals(ggtAvailable, info.getColumn2())
                        && Objects.equals(ggtMarketCapitalization, info.getColumn3());
            }
            return false;
        }

        @Override
        public String toString() {
            return "HoldingAssetsTableItemInfo{" +
                    "totalAssets=" + totalAssets +
                    ", totalProfitAndLose=" + totalProfitAndLose +
                    ", totalMarketCapitalization=" + totalMarketCapitalization +
                    ", available=" + available +
                    ", kequ=" + kequ +
                    ", ggtAvailable=" + ggtAvailable +
                    ", ggtMarketCapitalization=" + ggtMarketCapitalization +
                    '}';
        }

        // Returns null when the table carries no header.
        public static final List<HoldingAssetsTableItemInfo> parseItems(StuffTableStruct stuff) {
            // Both getTableHeadId and getTableHead must be non-null before any row is read. A row
            // count of zero or less gives an empty list, not null. Every index below getRow
            // becomes an item even if a column holds fewer values; those cells are then null.
            List<HoldingAssetsTableItemInfo> list = new ArrayList<>();
            int row = stuff.getRow();
            String[] heads = stuff.getTableHead();
            if (stuff.getTableHeadId() == null || heads == null) {
                return null;
            }
            for (int rowIndex = 0; rowIndex < row; rowIndex++) {
                list.add(new HoldingAssetsTableItem(stuff, rowIndex));
            }
            return list;
        }


        /**
         * These normalize methods return their input unchanged. They are final because the row
         * constructor calls them before the object is fully built.
         */
        public final String normalizeTotalAssets(String totalAssets) {
            return totalAssets;
        }

        public final String normalizeTotalProfitAndLose(String totalProfitAndLose) {
            return totalProfitAndLose;
        }

        public final String normalizeTotalMarketCapitalization(String totalMarketCapitalization) {
            return totalMarketCapitalization;
        }

        public final String normalizeAvailable(String available) {
            return available;
        }

        public final String normalizeKequ(String kequ) {
            return kequ;
        }

        public final String normalizeGgtAvailable(String ggtAvailable) {
            return ggtAvailable;
        }

        public final String normalizeGgtMarketCapitalization(String ggtMarketCapitalization) {
            return ggtMarketCapitalization;
        }
    }
}
