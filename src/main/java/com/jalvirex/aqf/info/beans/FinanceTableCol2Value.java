package com.jalvirex.aqf.info.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One value column of a financial statement: the cells in row order, the period it covers
 * (e.g. a quarter name) and a mark telling which statement layout applies ("1" financial
 * company, "2" other).
 */
public class FinanceTableCol2Value implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<String> col2;
    private String tableSeason;
    private String mark;

    public ArrayList<String> getCol2() {
        return col2;
    }

    public void setCol2(ArrayList<String> col2) {
        this.col2 = col2;
    }

    public String getTableSeason() {
        return tableSeason;
    }

    public void setTableSeason(String tableSeason) {
        this.tableSeason = tableSeason;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
