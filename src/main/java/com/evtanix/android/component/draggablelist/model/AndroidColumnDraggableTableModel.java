/*
 * Holds one page of a stock table as row-by-column string values and colors, with columns keyed by
 * an array of data ids, and answers queries about it. Lookups such as getValue and getColor find a
 * data id's position in ids and then index values[row][col]. They return only empty results until
 * the row and column counts are set. The stock-type methods read flag column 34393 or market
 * column 34338 through getValue and choose a type code by ctrlId. filterIndex lists the column
 * positions that the visible-head and visible-id methods leave out, and the save methods copy each
 * row's name, code and market into a TitleLabelListStruct for HqCoreUtils.
 */
package com.evtanix.android.component.draggablelist.model;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.log.Logger;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 股票列表数据
 */
public class AndroidColumnDraggableTableModel {
    
    public static final int INVALID = -1;
    
    /**
     * markSuspended in the processor writes this text into column position 2 of rows whose status
     * bit is set.
     */
    public static final String SUSPENDED = "停牌";
    
    /**
     * Selects the branch taken in getStockType, and must match for isSameStructure to report the
     * same structure.
     */
    public int ctrlId;
    
    /**
     * Bounds every row lookup; getValue and getColor return empty results while rows or cols is 0
     * or less.
     */
    public int rows;
    
    public int cols;
    
    public int[] colsWidth;
    
    /**
     * Parallel to values, holding the color of the same cell; createModel fills -1 where the
     * source had no color for a row.
     */
    public int[][] colors;
    
    /**
     * Indexed as values[row][col], where col is the position of the data id in ids, not the id
     * itself.
     */
    public String[][] values;
    
    /**
     * Data ids in column order; lookups search this array linearly and take the first position
     * that matches.
     */
    public int[] ids;
    
    public String[] tableHeads;
    
    public int[] flags;
    
    /**
     * Per-row result of compareZhangdie: 1, -1 or 0 when the column 10 value is greater, smaller,
     * or equal or unmatched against the previous model.
     */
    public int[] zhangdieFlags;
    
    /**
     * Set by createModel from extended field 34056 when that field is present.
     */
    public int totalSize;
    
    /**
     * Set by createModel from extended field 34055; the save methods subtract it from the position
     * when asked to.
     */
    public int scrollPos;
    
    /**
     * Holds column positions (indexes into ids), not data ids. It starts empty and is replaced by
     * whatever list a constructor or setFilterIndex passes in.
     */
    public ArrayList<Integer> filterIndex = new ArrayList<Integer>();

    /**
     * 备份原始数据, 用于比较是否发生变化
     */
    public AndroidColumnDraggableTableModel(int id, int[] dataIds, String[] tableHeads,
            ArrayList<Integer> filterIndex) {
        this.ctrlId = id;
        this.ids = dataIds;
        this.tableHeads = tableHeads;
        this.filterIndex = filterIndex;
    }

    /**
     * Leaves ids, heads and data unset; createModel fills them through setters before the model is
     * used.
     */
    public AndroidColumnDraggableTableModel(int id) {
        this.ctrlId = id;
    }

    /**
     * 备份原始数据, 用于比较是否发生变化
     */
    public AndroidColumnDraggableTableModel(int id, int[] dataIds, String[] tableHeads) {
        this.ctrlId = id;
        this.ids = dataIds;
        this.tableHeads = tableHeads;
    }

    public void setFilterIndex(ArrayList<Integer> filterIds) {
        this.filterIndex = filterIds;
    }

    public void setColsWidth(int[] colsWidth) {
        this.colsWidth = colsWidth;
    }

    public void setTableHeads(String[] tableHeads) {
        this.tableHeads = tableHeads;
    }

    public void setColors(int[][] color) {
        this.colors = color;
    }

    public void setValues(String[][] data) {
        this.values = data;
    }

    /**
     * Compares structure only, not cell data: the same ctrlId, the same ids in the same order, and
     * equal heads. Two null head arrays match, but one null array does not. Example: ids {55,4}
     * against {4,55} gives false.
     */
    public boolean isSameStructure(AndroidColumnDraggableTableModel another) {
        if (another == null) {
            return false;
        }
        // id不一样时，数据不一样
        if (another.getCtrlId() != this.ctrlId) {
            return false;
        }
        boolean propertyEqual = Arrays.equals(another.getIds(), this.ids);
        String[] tableHeads = another.getTableHeads();
        boolean propertyEqual2 = true;
        // Wraps the heads into lists so listEquals can compare them element by element with
        // null-safe equality.
        if (tableHeads != null && this.tableHeads != null) {
            propertyEqual2 =listEquals(new ArrayList<String>(Arrays.asList(tableHeads)), new ArrayList<String>(Arrays.asList(this.tableHeads)));
        } else if (tableHeads != null || this.tableHeads != null) {
            propertyEqual2 = false;
        }

        return propertyEqual && propertyEqual2;
    }
    
    /**
     * Returns false for null, empty, whitespace-only and "--" cells, so callers skip parsing them.
     */
    public final boolean isValidFlag(String str) {
        return (TextUtils.isEmpty(str) || "--".equals(str) ||"".equals(str.trim())) ? false : true;
    }
    
    /**
     * 根据股票标记位返回商品类型
     */
    public final int getTypeByStockFlag(int row) {
        // Parses the column 34393 value and tests bit masks in a fixed order. It returns 1 when
        // the cell is invalid, is not a number or matches no mask. The two combined masks come
        // first because each includes bit 0: for 131073 the first test returns 16777216, whereas
        // testing bit 0 first would have returned 8.
        String marketStr = getValue(row, 34393);
        if (isValidFlag(marketStr)) {
            try{
                int marketInt = Integer.valueOf(marketStr);
                if ((marketInt & 131073) == 131073) {
                    return 16777216;
                } else if ((marketInt & 262145) == 262145) {
                    return 33554432;
                } else {
                    // Past the combined masks, single bits are tested one at a time and the first
                    // set bit in this order decides; for example 131072|32 returns 4194304 and 1
                    // returns 8.
                    if ((marketInt & 131072) == 131072) {
                        return 4194304;
                    }
                    if ((marketInt & 262144) == 262144) {
                        return 8388608;
                    }
                    if ((marketInt & 0x4000) == 16384) {
                        return 262144;
                    }
                    if ((marketInt & 32) == 32) {
                        return 4096;
                    }
                    if ((marketInt & 64) == 64) {
                        return 8192;
                    }
                    if ((marketInt & 1) == 1) {
                        return 8;
                    }
                    if ((marketInt & 0x2000) == 8192) {
                        return 1048576;
                    }
                    if ((marketInt & 0x8000) == 32768) {
                        return 2097152;
                    }
                    if ((marketInt & 0x400000) == 4194304) {
                        return 67108864;
                    }
                    if ((marketInt & 8) == 8) {
                        return 128;
                    }
                    if ((marketInt & 0x10000000) == 268435456) {
                        return 268435456;
                    }
                    if ((marketInt & 0x200000) == 2097152) {
                        return 536870912;
                    }
                }
            } catch (NumberFormatException e) {
                return 1;
            }
        }
        return 1;
    }
    
    public final int getTypeByMarketId(int row) {
        // A missing market column yields an empty string, which is passed on to getTypeByMarket
        // unchanged.
        String marketStr = getValue(row, 34338);
        return getTypeByMarket(marketStr);
    }
    
    /**
     * 依据市场id来标识商品类型
     */
    public final int getTypeByMarket(String marketId) {
        // Returns 32 or 64 when StockMarketUtils places the id in one of the two checked markets,
        // otherwise 1.
        if (StockMarketUtils.isHgtMarket(marketId)) {
            return 32;
        } else if (StockMarketUtils.isSgtMarket(marketId)) {
            return 64;
        } else {
            return 1;
        }
    }

    /**
     * 根据请求动态返回数据类型
     */
    public int getStockType(int row) {
        // Starts at 2, a value that survives only where a case leaves it untouched, such as 4079
        // with no board type, or 4052 with market ids 178 to 182.
        int currentModel = 2;
        // The first switch picks a type by ctrlId. The second switch below then overrides it for
        // its own ids, all of which reach the first switch's default branch. Case 4052 returns
        // early and skips the second switch.
        switch (this.ctrlId) {
            case 4079: {
                int boardType = getBoardType(row, true);
                if (boardType != -1) {
                    currentModel = boardType;
                }
                break;
            }
            case 4097:
            case 7000:
                currentModel = getTypeByMarketId(row);
                break;
            case 4080:
                currentModel = 4;
                break;
            case 5012:
                currentModel = 32768;
                break;
            case 5009:
                currentModel = 65536;
                break;
            // 股票列表
            case 4052: {
                // A valid numeric market id maps through a fixed table, and ids outside the table
                // fall back to getTypeByStockFlag. Example: "73" gives 32, and "177" asks
                // getBoardType with AH checks on.
                String id = getValue(row, 34338);
                if (HqCoreUtils.isValidMarketId(id)) {
                    try {
                        int flag = Integer.valueOf(id);
                        switch (flag) {
                            case 41:
                                currentModel = 16;
                                break;
                            case 73:
                            case 76:
                                currentModel = 32;
                                break;
                            case 81:
                                currentModel = 32768;
                                break;
                            case 153:
                            case 156:
                                currentModel = 64;
                                break;
                            case 218:
                                currentModel = 65536;
                                break;
                            case 169:
                            case 170:
                            case 171:
                            case 185:
                            case 186:
                            case 188:
                            case 189:
                                currentModel = 4;
                                break;
                            case 177: {
                                int ahType = getBoardType(row, true);
                                if (ahType != -1) {
                                    currentModel = ahType;
                                }
                                break;
                            }
                            case 178:
                            case 179:
                            case 180:
                            case 181:
                            case 182:
                                // 保持默认类型
                                break;
                            default:
                                currentModel = getTypeByStockFlag(row);
                                break;
                        }
                    } catch (NumberFormatException e) {
                        Logger.error(e.getMessage());
                        currentModel = 1;
                    }
                } else {
                    // Without a valid market id the flag column decides. Example: flag 16 has
                    // neither 0x4000 nor 8 set but has 0x10, so it gives 256.
                    String flag = getValue(row, 34393);
                    if (isValidFlag(flag)) {
                        try {
                            int marketInt = Integer.valueOf(flag);
                            if ((marketInt & 0x4000) == 16384) {
                                currentModel = 262144;
                            } else if ((marketInt & 8) == 8) {
                                currentModel = 128;
                            } else if ((marketInt & 0x10) == 16) {
                                currentModel = 256;
                            } else if ((marketInt & 1) == 1) {
                                currentModel = 8;
                            } else {
                                currentModel = 1;
                            }
                        } catch (NumberFormatException e) {
                            Logger.error(e.getMessage());
                            currentModel = 1;
                        }
                    } else {
                        currentModel = 1;
                    }
                }
                // 未区分出类型时按市场id判断
                return currentModel == 1 ? getTypeByMarketId(row) : currentModel;
            }
            case 5010:
            case 5011:
            case 4081:
            case 4059:
            case 4060:
            case 4062:
            case 4067:
            case 4066:
            case 5052:
            case 4095:
            case 4054:
            case 5053:
            case 5054:
            case 4075:
            case 4073:
            case 4074:
            case 4110:
            case 4111:
            case 4048:
            case 5022:
            case 5023:
            case 5018:
            case 5019:
            case 5001:
            case 5002:
            case 5003:
            case 5004:
            case 5005:
            case 5008:
                currentModel = getTypeByStockFlag(row);
                break;
            default:
                currentModel = 1;
                break;
        }

        switch (this.ctrlId) {
            case 4070:
            case 4071:
            case 4072:
            case 6618:
            case 4064:
            case 6624:
            case 6625:
            case 6626:
            case 6627:
            case 6622:
            case 6623:
            case 6621:
            case 6620:
            case 6619:
            case 4077:
            case 5006:
            case 5007:
                currentModel = getTypeByStockFlag(row);
                break;
            default:
                break;
        }
        return currentModel;
    }
    
    /**
     * Returns the cell for a data id, or an empty string when the row is out of range, a count is
     * 0 or less, or the id is not in ids. Example: with ids {55,4,10}, getValue(0,4) reads
     * values[0][1].
     */
    public String getValue(int row, int id) {
        if (rows <= 0 || cols <= 0 || row < 0 || row >= rows) {
            return "";
        }
        
        int target = -1;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                target = i;
                break;
            }
        }
        if (target == -1) {
            return "";
        }
        return values[row][target];
    }
    
    public int getCols() {
        return cols;
    }

    /**
     * Uses the same lookup as getValue but reads colors, returning -1 for every miss.
     */
    public int getColor(int row, int id) {
        if (rows <= 0 || cols <= 0 || row < 0 || row >= rows) {
            return -1;// 颜色无效时返回-1
        }
        
        int target = -1;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                target = i;
                break;
            }
        }
        if (target == -1) {
            return -1;
        }
        return colors[row][target];
    }
    
    public int getCtrlId() {
        return ctrlId;
    }
    
    /**
     * Tests bits of the column 34393 value. AH bit 0x200 is tested first and only when isShowAH is
     * true, then 0x80 and 0x100 together before each alone. Example: 384 has both bits and returns
     * 0x200, 128 returns 0x400 and 256 returns 0x800. Returns -1 when the flag is invalid or no
     * tested bit is set.
     */
    public int getBoardType(int row, boolean isShowAH) {
        int color = -1;
        String currentFlag = getValue(row, 34393);
        if (isValidFlag(currentFlag)) {
            int marketInt = Integer.valueOf(currentFlag);
            if (isShowAH && (marketInt & 0x200) == 512) {
                return 0x4000;// AH
            }
            if ((marketInt & 0x180) == 384) {
                return 0x200;
            }
            if ((marketInt & 0x80) == 128) {
                return 0x400;
            }
            if ((marketInt & 0x100) == 256) {
                return 0x800;
            }
            if ((marketInt & 1) == 1) {
                return 8;
            }
        }
        return color;
    }
    
    public ArrayList<Integer> getFilterIndex() {
        return filterIndex;
    }
    
    public void setCols(int count) {
        this.cols = count;
    }
    
    public void setCtrlId(int id) {
        this.ctrlId = id;
    }
    
    public int[] getIds() {
        return ids;
    }
    
    public int getRows() {
        return rows;
    }
    
    public void setRows(int rowCount) {
        this.rows = rowCount;
    }
    
    public int getScrollPos() {
        return scrollPos;
    }
    
    public void setScrollPos(int rightIndex) {
        this.scrollPos = rightIndex;
    }
    
    public void setTotalSize(int headCount) {
        this.totalSize = headCount;
    }
    
    public String[] getTableHeads() {
        return tableHeads;
    }
    
    public int getTotalSize() {
        return totalSize;
    }
    
    public String[][] getValues() {
        return values;
    }
    
    public int[] getZhangdieFlags() {
        return zhangdieFlags;
    }
    
    public int[][] getColors() {
        return colors;
    }

    public String[] getColumnValues(int columnId) {
        // Returns null when there are no rows. Otherwise it builds a fresh array of the column
        // across all rows, filled with empty strings if the id is absent.
        if (rows <= 0) {
            return null;
        }
        String[] data = new String[rows];
        for (int i = 0; i < rows; i++) {
            data[i] = getValue(i, columnId);
        }
        // 内部复制了再返回
        return data;
    }

    public String[] getRowValues(int row) {
        // Returns the model's own row array, so writes to it change the model; returns null when
        // values is unset or the row is past its end.
        if (values == null || values.length <= row) {
            return null;
        }
        return values[row];
    }
    
    public int[] getRowColors(int row) {
        // Works like getRowValues, but over the colors array.
        if (colors == null || colors.length <= row) {
            return null;
        }
        return colors[row];
    }

    public List<String> getVisibleHeads() {
        // Keeps the heads whose position is not in filterIndex, so tableHeads must be set.
        // Example: heads {A,B,C} with filterIndex {1} give {A,C}.
        List<String> headListAll = new ArrayList<>();
        for (int i = 0; i < tableHeads.length; i++) {
            if (!filterIndex.contains(i)) {
                headListAll.add(tableHeads[i]);
            }
        }
        // 内部复制了再返回
        return headListAll;
    }

    public void setZhangdieFlags(int[] dataColumn) {
        this.zhangdieFlags = dataColumn;
    }

    /**
     * Per-row change flags of the last refresh (flags); null when nothing changed.
     */
    public int[] getChangeFlags() {
        return flags;
    }

    public void setChangeFlags(int[] changeFlags) {
        this.flags = changeFlags;
    }

    /**
     * Rows a concept-analysis list shows (0 or less: all of totalSize), and how many of them are
     * dragon-head rows placed first.
     */
    public int displayCount;
    public int dragonHeadCount;

    public int getDragonHeadCount() {
        return dragonHeadCount;
    }

    public void transformColumn(int columnId, Function1<? super String, String> stringFunction) {
        // Rewrites one column in place, passing each non-null cell through the function. It does
        // nothing when data is missing or the id is not in ids.
        if (values == null || rows <= 0 || cols <= 0) {
            return;
        }
        int target = -1;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == columnId) {
                target = i;
                break;
            }
        }
        if (target == -1) {
            return;
        }
        for (int i = 0; i < rows; i++) {
            String[] datas = values[i];
            String data = datas[target];
            if (data != null) {
                values[i][target] = stringFunction.invoke(data);
            }
        }
    }


    public final <T> boolean listEquals(ArrayList<T> oldList, ArrayList<T> newList) {
        // Treats null and an empty list as equal. Otherwise it requires equal sizes and
        // element-by-element equals, where null matches only null at the same position. Example:
        // null against [] gives true, while null against ["a"] gives false.
        if (oldList == null && newList == null) {
            return true;
        }
        if (oldList == null || newList == null) {
            // 一方为null、另一方为空列表时视为相同
            return (oldList != null && oldList.size() == 0) || (newList != null && newList.size() == 0);
        }
        if (oldList.size() != newList.size()) {
            return false;
        }

        for (int i = 0; i < oldList.size(); i++) {
            T oldItem = oldList.get(i);
            T newItem = newList.get(i);
            if (oldItem != null && newItem != null) {
                if (!oldItem.equals(newItem)) {
                    return false;
                }
            } else {
                if (oldItem == null && newItem == null) {
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    public List<Integer> getVisibleIds() {
        // Uses the same position filter as getVisibleHeads, but collects ids, and returns an empty
        // list when ids is unset.
        List<Integer> visibleIds = new ArrayList<>();
        if (ids == null) {
            return visibleIds;
        }
        for (int i = 0; i < ids.length; i++) {
            if (!filterIndex.contains(i)) {
                visibleIds.add(ids[i]);
            }
        }
        return visibleIds;
    }

    public ArrayList<EQBasicStockInfo> getStockInfoList() {
        // Builds one EQBasicStockInfo per row from columns 55, 4 and 34338, passed as name, code
        // and market. Returns null when there are no rows or no values.
        if (rows >= 1 && values != null) {
            ArrayList<EQBasicStockInfo> stockInfos = new ArrayList<>();
            for (int i = 0; i < rows; i++) {
                String name = getValue(i, 55);
                String code = getValue(i, 4);
                String market = getValue(i, 34338);
                stockInfos.add(new EQBasicStockInfo(name, code, market));
            }
            return stockInfos;
        }
        return null;
    }

    public void saveStockList(int position, boolean isShouldChangePosition) {
        // Copies the name, code and market columns of all rows into a TitleLabelListStruct and
        // hands it to HqCoreUtils. When isShouldChangePosition is true, the stored index is made
        // relative to scrollPos: position 25 with scrollPos 20 stores 5.
        TitleLabelListStruct struct = new TitleLabelListStruct();
        com.evtanix.lib.utils.data.List names = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List codes = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List markets = new com.evtanix.lib.utils.data.List();
        for (int i = 0; i < rows; i++) {
            names.add(getValue(i, 55));
            codes.add(getValue(i, 4));
            markets.add(getValue(i, 34338));
        }
        if (isShouldChangePosition) {
            struct.setStockListIndex(position - scrollPos);
        } else {
            struct.setStockListIndex(position);
        }
        struct.setStockNameList(names);
        struct.setStockCodeList(codes);
        struct.setStockMarketIdList(markets);
        struct.setSameMarket(false);
        HqCoreUtils.saveTitleLabelList(struct);
    }

    public void saveStockListWithMode(int position, boolean isShouldChangePosition) {
        TitleLabelListStruct struct = new TitleLabelListStruct();
        com.evtanix.lib.utils.data.List names = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List codes = new com.evtanix.lib.utils.data.List();
        com.evtanix.lib.utils.data.List markets = new com.evtanix.lib.utils.data.List();
        int nameId;
        int codeId;
        int marketId;
        // 不同模式下使用不同的数据id
        if (!HqCoreUtils.isExtendedIdMode() && !HqCoreUtils.isExtendedIdPage()) {
            nameId = 55;
            codeId = 4;
            marketId = 34338;
        } else {
            nameId = 35354;
            codeId = 35350;
            marketId = 35353;
        }
        for (int i = 0; i < rows; i++) {
            names.add(getValue(i, nameId));
            codes.add(getValue(i, codeId));
            markets.add(getValue(i, marketId));
        }
        if (isShouldChangePosition) {
            struct.setStockListIndex(position - scrollPos);
        } else {
            struct.setStockListIndex(position);
        }
        struct.setStockNameList(names);
        struct.setStockCodeList(codes);
        struct.setStockMarketIdList(markets);
        struct.setSameMarket(false);
        HqCoreUtils.saveTitleLabelList(struct);
    }

    public String[] createEmptyRow(String zeroColumnString) {
        // Builds a row as wide as ids, with the given text at position 0 and "--" elsewhere so
        // isValidFlag rejects those cells. Returns null when ids is unset or the text is empty.
        if (ids == null || TextUtils.isEmpty(zeroColumnString)) {
            return null;
        }
        int length = ids.length;
        String[] row = new String[length];
        for (int i = 0; i < length; i++) {
            if (i == 0) {
                row[i] = zeroColumnString;
            } else {
                row[i] = "--";
            }
        }
        return row;
    }

    public int[] getColsWidth() {
        return colsWidth;
    }

    public void setIds(int[] dataIds) {
        this.ids = dataIds;
    }
}
