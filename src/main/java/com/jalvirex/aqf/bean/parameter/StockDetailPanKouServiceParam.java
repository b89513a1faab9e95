package com.jalvirex.aqf.bean.parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock and the quote field numbers a handicap (pan kou) request asks for.
 */
public class StockDetailPanKouServiceParam extends BasicServiceParameter {

    private String stockCode = "";
    private String stockMarket = "";
    private String stockType = "";
    /** Field numbers of the quote function, in the order the answer columns follow. */
    private List fieldList = new ArrayList();

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockMarket() {
        return stockMarket;
    }

    public void setStockMarket(String stockMarket) {
        this.stockMarket = stockMarket;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public List getFieldList() {
        return fieldList;
    }

    public void setFieldList(List fieldList) {
        this.fieldList = fieldList;
    }
}
