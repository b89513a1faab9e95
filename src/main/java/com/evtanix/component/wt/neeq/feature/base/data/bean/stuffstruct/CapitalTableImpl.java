/*
 * Builds a table that holds only a row list from a StuffTableStruct. parseCapitalInfos creates one
 * CapitalInfoImpl per struct row, and each keeps the cells of columns 36628 and 36625 at that row.
 * No header or extra values are read, and two tables are equal when their row lists are.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CapitalTableImpl extends CapitalTable
{
    public final List<CapitalInfo> dataList;
    
    public CapitalTableImpl(StuffTableStruct stuffTableStruct) {
        super();
        this.dataList = parseCapitalInfos(stuffTableStruct);
    }

    /**
     * Stores the list as given. equals calls dataList.equals, so the list must be non-null.
     */
    public CapitalTableImpl(List<CapitalInfo> dataList) {
        super();
        this.dataList = dataList;
    }

    public final List<CapitalInfo> parseCapitalInfos(final StuffTableStruct stuffTableStruct) {
        return CapitalInfoImpl.parseRows(stuffTableStruct);
    }

    @Override
    public boolean equals(Object o) {
        // List equality goes element by element in order, so the same rows in another order do not
        // match.
        return o == this || (o instanceof CapitalTable && this.dataList.equals(((CapitalTable) o).getCapitalList()));
    }

    @Override
    public int hashCode() {
        return Objects.hash(dataList);
    }

    @Override
    public String toString() {
        return "CapitalTable{dataList=" + dataList + "}";
    }

    @Override
    public List<CapitalInfo> getCapitalList() {
        return this.dataList;
    }

    public static class CapitalInfoImpl extends CapitalInfo
    {
        public final String totalAssets;
        public final String available;
        public CapitalInfoImpl(StuffTableStruct stuffTableStruct, int row) {
            // totalAssets comes from column 36628 and available from column 36625. A missing
            // column, or one shorter than the row count, leaves that field null.
            this.totalAssets = cleanTotalAssets(readCell(stuffTableStruct, row, 36628));
            this.available = cleanAvailable(readCell(stuffTableStruct, row, 36625));
        }

        public CapitalInfoImpl(String totalAssets, String available) {
            this.totalAssets = totalAssets;
            this.available = available;
        }

        public static final List<CapitalInfo> parseRows(final StuffTableStruct stuffTableStruct) {
            final ArrayList<CapitalInfo> list = new ArrayList<CapitalInfo>();
            // getRow() sets the count; zero or a negative count gives an empty list.
            for (int rowCount = stuffTableStruct.getRow(), i = 0; i < rowCount; ++i) {
                list.add(new CapitalInfoImpl(stuffTableStruct, i));
            }
            return list;
        }

        /**
         * returns null unless the column exists and 0 <= row < data.length. fieldId is the column
         * id.
         */
        public static String readCell(final StuffTableStruct stuffTableStruct, final int row, final int fieldId) {
            final String[] data = stuffTableStruct.getData(fieldId);
            String cell = null;
            if (data != null) {
                boolean inRange = false;
                // Only a row inside 0 to data.length-1 reaches break check with inRange still
                // true. With two values, rows 0 and 1 read a cell, while rows -1 and 2 end at the
                // reset and give null.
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
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof CapitalInfo)) {
                return false;
            }
            final CapitalInfo info = (CapitalInfo) o;
            // totalAssets is matched to getCapitalAmount and available to getCapitalCode. The null
            // branches let two null cells compare equal.
            return (this.totalAssets == null ? info.getCapitalAmount() == null : this.totalAssets.equals(info.getCapitalAmount()))
                    && (this.available == null ? info.getCapitalCode() == null : this.available.equals(info.getCapitalCode()));
        }

        @Override
        public int hashCode() {
            return Objects.hash(totalAssets, available);
        }

        @Override
        public String toString() {
            return "CapitalInfo{totalAssets=" + totalAssets + ", available=" + available + "}";
        }

        @Override
        public String getCapitalAmount() {
            return this.totalAssets;
        }

        @Override
        public String getCapitalCode() {
            return this.available;
        }

        /**
         * Returns the value unchanged, so a null cell stays null.
         */
        public final String cleanAvailable(String value) {

            return value;
        }

        public final String cleanTotalAssets(String value) {

            return value;
        }

    }
}
