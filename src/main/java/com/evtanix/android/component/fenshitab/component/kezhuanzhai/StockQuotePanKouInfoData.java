/*
 * Holds the panel's row config and display data. The ids and names are taken from
 * ConvertibleBondIdData's window or tab set when the object is built. Values and colors are set
 * later as [row][column] arrays that run in the same order as ids.
 */
package com.evtanix.android.component.fenshitab.component.kezhuanzhai;

/**
 *
 * 可转债盘口显示内容信息数据类
 *
 */
public class StockQuotePanKouInfoData {
    public String[] names;// 显示名称

    public int[] ids;// 显示内容id信息

    /**
     * The first index is the row, in the same order as ids and names.
     */
    public String[][] values;// 显示列信息

    public int[][] colors;// 显示列对应颜色

    public StockQuotePanKouInfoData(boolean isWindow) {
        if(isWindow){
            loadWindowConfig();
        }else {
            loadTabConfig();
        }
    }

    public final void loadWindowConfig() {
        ids = ConvertibleBondIdData.VerticalDialogData.verticalDialogIds;
        names = ConvertibleBondIdData.VerticalDialogData.verticalDialogHeaders;
    }

    public final void loadTabConfig() {
        ids = ConvertibleBondIdData.TabData.tabDataIds;
        names = ConvertibleBondIdData.TabData.tabDataHeaders;
    }

    public void setColors(int[][] colors) {
        this.colors = colors;
    }

    public void setValues(String[][] values) {
        this.values = values;
    }

    public int[][] getColors() {
        return colors;
    }

    public int[] getIds() {
        return ids;
    }

    public String[] getNames() {
        return names;
    }

    public String[][] getValues() {
        return values;
    }
}
