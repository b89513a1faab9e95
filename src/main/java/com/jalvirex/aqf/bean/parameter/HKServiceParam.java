/*
 * Adds two strings to the inherited values; cha11_StockCode starts as null while plateCode starts
 * empty.
 */
package com.jalvirex.aqf.bean.parameter;

public class HKServiceParam extends BasicServiceParameter {
    private String cha11_StockCode;
    private String plateCode = "";

    public String getCha11_StockCode() {
        return cha11_StockCode;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setCha11_StockCode(String cha11_StockCode) {
        this.cha11_StockCode = cha11_StockCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }
}
