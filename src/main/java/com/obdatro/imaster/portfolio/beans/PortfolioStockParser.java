/*
 * Collects quote rows into PortfolioStockBean objects: formJSONArray reads each entry of results
 * as a positional array, and entries that are not arrays are skipped. The list is created once per
 * parser, so calling parse again appends to it.
 */
package com.obdatro.imaster.portfolio.beans;

import com.obdatro.imaster.net.JalvirexBaseParser;

import java.util.ArrayList;

public class PortfolioStockParser extends JalvirexBaseParser {

    private ArrayList<PortfolioStockBean> stockBeans;

    public PortfolioStockParser() {
        stockBeans = new ArrayList<>(20);
    }

    @Override
    public void parse(String retStr) {
        super.parse(retStr);
        if (results != null && results.length() > 0) {
            PortfolioStockBean stock;
            for (int i = 0; i < results.length(); i++) {
                stock = PortfolioStockBean.formJSONArray(results.optJSONArray(i));
                if (stock != null) {
                    stockBeans.add(stock);
                }
            }
        }
    }

    public ArrayList<PortfolioStockBean> getResult() {
        return stockBeans;
    }

}
