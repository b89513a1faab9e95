/*
 * Turns a StuffTableStruct reply into an AndroidColumnDraggableTableModel and post-processes such
 * models. createModel copies each requested column's data and colors into row-major arrays and
 * records the hidden column positions through collectFilterIndex. It also reads page counts from
 * extended fields. compareZhangdie then sets per-row flags on a new model by matching rows of the
 * previous model by code and market. markSuspended rewrites column position 2 of flagged rows in
 * place.
 */
package com.evtanix.android.component.draggablelist.model;

import android.text.TextUtils;

import com.evtanix.android.component.draggablelist.ColumnDraggableTable;
import com.evtanix.android.component.draggablelist.fenzu.ZhangfuDealUtil;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.lib.utils.RegexUtils;

import java.util.ArrayList;

/**
 * 股票列表数据
 */
public class ColumnDraggableTableModelProcessor {
    
    public static final int RISE = 1;
    
    public static final int FALL = -1;
    
    public static final int EQUAL = 0;
    
    public static final String EMPTY_VALUE = "--";
    
    // 内部复制了再返回
    public static int[] toOpaqueColors(int[] intArray) {
        int[] invisibleColors = new int[intArray.length];
        for (int i = 0; i < intArray.length; i++) {
            // Forces the top byte to 0xFF and keeps the low bits: 0x123456 becomes 0xFF123456.
            invisibleColors[i] = 0XFF << 24 | intArray[i];
        }
        return invisibleColors;
    }
    
    /**
     * Collapses any comparison result to 1, -1 or 0, matching RISE, FALL and EQUAL.
     */
    public static int sign(int compare) {
        if (compare > 0) {
            return 1;
        } else if (compare < 0) {
            return -1;
        } else {
            return 0;
        }
    }
    
    public static AndroidColumnDraggableTableModel createModel(StuffBaseStruct stuff, ColumnDraggableTable.BaseDataCollect collect, ArrayList<Integer> ignoreId) {
        // Delegates with the zero stripping for column 34818 turned off.
        return createModel(stuff, collect, ignoreId, false);
    }

    /**
     * @param ignoreId 忽略list 返回值AndroidColumnDraggableTableModel里保存的是第几列中忽略
     * @param needDelZeroForZhangfu 对于zhangfu做一次去0的操作
     */
    public static AndroidColumnDraggableTableModel createModel(StuffBaseStruct stuff, ColumnDraggableTable.BaseDataCollect collet,
                                                     ArrayList<Integer> ignoreId, boolean needDelZeroForZhangfu) {
        // Returns null for a missing input, a struct that is not a table, or a collect with no
        // column ids.
        if (stuff == null || collet == null) {
            return null;
        }
        if (!(stuff instanceof StuffTableStruct)) {
            return null;
        }
        int[] dataIdsCollection = collet.columnIds;
        if (dataIdsCollection != null) {
            int id = collet.ctrlId;
            String[] heads = collet.tableHeaders;
            int targetIds[];
            int lenTargetIds;
            int[][] lastColors;
            String[][] lastData;
            StuffTableStruct stuffTableStruct = (StuffTableStruct) stuff;
            int rowMax = stuffTableStruct.getRow();
            int colMax = stuffTableStruct.getCol();
            ArrayList<Integer> filterIndex = new ArrayList<Integer>();
            // Model columns follow the collect's column id order, and filterIndex receives the
            // positions to hide.
            targetIds = collectFilterIndex(stuffTableStruct.getTableDataIds(), dataIdsCollection, ignoreId, filterIndex);
            lenTargetIds = targetIds.length;
            lastColors = new int[rowMax][lenTargetIds];
            lastData = new String[rowMax][lenTargetIds];
            // Copies column by column, stopping each column at the shorter of rowMax and its data
            // length. Rows past the data keep null values and color 0, and a missing color array
            // gives -1 per row. A column with no data keeps nulls and 0 colors in every row.
            for (int i = 0; i < lenTargetIds; i++) {
                if (i >= targetIds.length) {
                    break;
                }
                int key = targetIds[i];
                String[] data = stuffTableStruct.getData(key);
                int[] colors = stuffTableStruct.getDataColor(key);
                // Rewrites the entries of the array returned by getData through ZhangfuDealUtil
                // before they are copied.
                if (needDelZeroForZhangfu && key == 34818) {
                    // 涨跌去0
                    if (data != null) {
                        for (int index = 0; index < data.length; index++) {
                            data[index] = ZhangfuDealUtil.INSTANCE.formatZhangfu(data[index]);
                        }
                    }
                }
                if (data != null) {
                    for (int cIndex = 0; cIndex < rowMax; cIndex++) {
                        if (cIndex >= data.length) {
                            break;
                        }
                        lastData[cIndex][i] = data[cIndex];
                        if (colors != null && cIndex < colors.length) {
                            lastColors[cIndex][i] = colors[cIndex];
                        } else {
                            lastColors[cIndex][i] = -1;
                        }
                    }
                }
            }
            AndroidColumnDraggableTableModel androidModel = new AndroidColumnDraggableTableModel(id);
            androidModel.setIds(targetIds);
            androidModel.setRows(rowMax);
            androidModel.setCols(colMax);
            androidModel.setValues(lastData);
            androidModel.setColors(lastColors);
            androidModel.setTableHeads(heads);
            androidModel.setFilterIndex(filterIndex);
            // 总页数  扩展字段
            if (((stuffTableStruct.getDataType(34056)) & 0x7000) == 0x2000) {
                Object value = stuffTableStruct.getExtData(34056);
                int maxPage = 0;
                if (value != null) {
                    maxPage = ((Integer) value).intValue();
                }
                androidModel.setTotalSize(maxPage);
            }
            // 当前页数 扩展字段
            if (((stuffTableStruct.getDataType(34055)) & 0x7000) == 0x2000) {
                Object value = stuffTableStruct.getExtData(34055);
                int currentPage = 0;
                if (value != null) {
                    currentPage = ((Integer) value).intValue();
                }
                androidModel.setScrollPos(currentPage);
            }
            return androidModel;
        }
        return null;
    }

    public static int[] collectFilterIndex(int[] serviceDataIds, int[] sequenceIds, ArrayList<Integer> filterIds, ArrayList<Integer> filterIndex) {
        // Adds to filterIndex each position of sequenceIds whose id is in filterIds, then returns
        // sequenceIds itself. Example: sequenceIds {55,4,10} with filterIds {4} adds 1.
        int size = sequenceIds.length;
        for (int i = 0; i < size; i++) {
            int id = sequenceIds[i];
            if (filterIds != null && filterIds.contains(id)) {
                filterIndex.add(i);
            }
        }
        return sequenceIds;
    }

    /**
     * 通过底层返回结构体比较两帧是否发生紧密变化
     */
    public static void compareZhangdie(AndroidColumnDraggableTableModel newData, AndroidColumnDraggableTableModel lastData) {
        // For each new row, finds the first old row with the same column 4 code and column 34338
        // market. It compares their column 10 values as floats and stores the sign of new against
        // old; for example 10.5 against 10.2 gives 1. Rows with an empty or "--" code, no match or
        // non-decimal values get 0, and a non-decimal pair keeps scanning later rows.
        if (newData == null || lastData == null) {
            return;
        }
        int newDataSize = newData.getRows();
        int lastDataSize = lastData.getRows();
        int[] dataResult = new int[newDataSize];
        for (int i = 0; i < newDataSize; i++) {
            String newId = newData.getValue(i, 4);
            String newNumberKind = newData.getValue(i, 34338);
            if (newId == null || EMPTY_VALUE.equals(newId)) {
                dataResult[i] = 0;
                continue;
            }
            boolean isFind = false;
            for (int ii = 0; ii < lastDataSize; ii++) {
                String lastId = lastData.getValue(ii, 4);
                String lastNumberKind = lastData.getValue(ii, 34338);
                if (isFind) {
                    break;
                }
                if (newId.equals(lastId) && TextUtils.equals(newNumberKind, lastNumberKind)) {
                    try {
                        String newZhangdieStr = newData.getValue(i, 10);
                        String lastZhangdieStr = lastData.getValue(ii, 10);
                        if (!RegexUtils.isDecimal(newZhangdieStr) || !RegexUtils.isDecimal(lastZhangdieStr)) {
                            dataResult[i] = 0;
                            continue;
                        } else {
                            float newZhangdie = Float.parseFloat(newZhangdieStr);
                            float lastZhangdie = Float.parseFloat(lastZhangdieStr);
                            dataResult[i] = sign(Float.compare(newZhangdie, lastZhangdie));
                            isFind = true;
                        }
                    } catch (NumberFormatException e) {
                        dataResult[i] = 0;
                    }
                }
            }
        }
        newData.setZhangdieFlags(dataResult);
    }

    /**
     * 停牌转化
     */
    public static AndroidColumnDraggableTableModel markSuspended(AndroidColumnDraggableTableModel androidModel) {
        // Finds the last position of data id 34393 in ids. For each row whose cell there is
        // numeric with bit 0x400 set, it writes SUSPENDED into column position 2 of the model's
        // own value array. Example: status "1024" is marked and "8" is not. Returns the same model
        // instance.
        if (androidModel == null) {
            return null;
        }
        int[] allColumn = androidModel.getIds();
        // 用34393关联
        int statusId = -1;
        for (int i = 0; i < allColumn.length; i++) {
            if (allColumn[i] == 34393) {
                statusId = i;
            }
        }
        String[][] allColumnData = androidModel.getValues();
        for (int i = 0; i < allColumnData.length; i++) {
            String[] ss = allColumnData[i];
            if (ss.length < statusId) {
                continue;
            } else if (statusId < 0) {
                continue;
            }
            String status = ss[statusId];
            // 是否是停盘
            if (RegexUtils.isNumeric(status) && (Integer.valueOf(status.trim()) & 0x400) == 0x400) {
                allColumnData[i][2] = AndroidColumnDraggableTableModel.SUSPENDED;
            }
        }
        androidModel.setValues(allColumnData);
        return androidModel;
    }

}
