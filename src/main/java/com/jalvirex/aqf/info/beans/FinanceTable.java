package com.jalvirex.aqf.info.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One financial statement of a stock: the row titles (first column) and one value column per
 * reporting period.
 */
public class FinanceTable implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<String> col1;
    private ArrayList<FinanceTableCol2Value> valueList;

    public ArrayList<String> getCol1() {
        return col1;
    }

    public void setCol1(ArrayList<String> col1) {
        this.col1 = col1;
    }

    public ArrayList<FinanceTableCol2Value> getValueList() {
        return valueList;
    }

    public void setValueList(ArrayList<FinanceTableCol2Value> valueList) {
        this.valueList = valueList;
    }
}
