/*
 * Turns a StuffTableStruct into a grid of display strings and colors, one row per data row and one
 * column per requested id, and then looks cells up by row and id. parseStuffTableStruct fills
 * every field that the getters read. Each getter finds the column by scanning ids for the first
 * equal entry, so column i of values and colors always pairs with ids[i]. The public fields are
 * the model's only state and can be reassigned by callers.
 */
package com.evtanix.hq.uicomponent.hangqing;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.lang.reflect.Array;

public class HQDataModel {
    public int rows;
    public int cols;
    public int totalSize;
    public int startRow;
    /**
     * Indexed as [row][position of the id in ids]. A column stays null for an id that had no data
     * or no color.
     */
    public String[][] values;
    public int[][] colors;
    public int[] columnType;
    public int[] ids;
    public String ext[];

    public static HQDataModel parseStuffTableStruct(StuffTableStruct stuff, int[] ids) {
        if (stuff == null || ids == null) {
            return null;
        }
        int row = stuff.getRow();
        int col = stuff.getCol();
        int idcnt = ids.length;

        // Width is ids.length, not stuff.getCol(). cols is stored separately and only serves as
        // the non-empty check in the getters.
        int[][] colors = (int[][]) Array.newInstance(int.class, row, idcnt);
        String[][] values = (String[][]) Array.newInstance(String.class, row, idcnt);

        for (int i = 0; i < idcnt; i++) {
            int id = ids[i];
            String[] data = stuff.getData(id);
            int[] colorarray = stuff.getDataColor(id);
            // Both arrays must be present to copy a column. Each must hold at least row entries.
            if (data != null && colorarray != null) {
                for (int j = 0; j < row; j++) {
                    values[j][i] = data[j];
                    colors[j][i] = colorarray[j];
                }
            }
        }

        HQDataModel hqm = new HQDataModel();
        hqm.rows = row;
        hqm.cols = col;
        hqm.values = values;
        hqm.colors = colors;
        hqm.ids = ids;
        Object totalsize = stuff.getExtData(34056);
        // A missing or non-Integer extra value gives 0. The same holds for startRow below.
        hqm.totalSize = totalsize instanceof Integer ? ((Integer) totalsize).intValue() : 0;
        Object pageIndex = stuff.getExtData(34055);
        hqm.startRow = pageIndex instanceof Integer ? ((Integer) pageIndex).intValue() : 0;

        return hqm;
    }

    /**
     * Returns 0 for a row out of range, an empty model or an unknown id. Otherwise the stored
     * color gets full alpha, so 0x00FF0000 comes back as 0xFFFF0000.
     */
    public int getColorById(int i, int id) {
        int color = 0;
        if (rows <= 0 || cols <= 0 || i < 0 || i >= rows) {
            return color;
        }
        int idcnt = ids.length;
        int index = -1;
        for (int j = 0; j < idcnt; j++) {
            if (ids[j] == id) {
                index = j;
                break;
            }
        }
        if (index != -1) {
            color = 0xff000000 | colors[i][index];
        }
        return color;
    }

    /**
     * Returns "--" for a row out of range, an empty model or an unknown id. A known id whose
     * column was never filled yields null.
     */
    public String getValueById(int i, int id) {
        if (rows <= 0 || cols <= 0 || i < 0 || i >= rows) {
            return "--";
        }
        int idcnt = ids.length;
        int index = -1;
        for (int j = 0; j < idcnt; j++) {
            if (ids[j] == id) {
                index = j;
                break;
            }
        }
        if (index != -1) {
            return values[i][index];
        }
        return "--";
    }

    /**
     * Returns null only for an empty model. An unknown id gives an array of rows nulls rather than
     * null.
     */
    public String[] getValueById(int id) {
        if (rows <= 0 || cols <= 0) {
            return null;
        }
        int idcnt = ids.length;
        int index = -1;
        String ret[] = new String[rows];
        for (int j = 0; j < idcnt; j++) {
            if (ids[j] == id) {
                index = j;
                break;
            }
        }
        if (index != -1) {
            for (int i = 0; i < rows; i++) {
                ret[i] = values[i][index];
            }
        }
        return ret;
    }
}
