package com.evtanix.android.component.fenshitab.component.newCfg.data;

/**
 * One component stock of a sector row: code, name and the table columns the list shows, with the
 * colours the quote table sent for the coloured columns.
 */
public class ComponentStockInfo {
    public String stockCode;
    public String stockName;
    /** Market id, used to open the stock and to pick its market tag. */
    public String market;
    /** Stock flags, used for the market tag. */
    public String stockFlag;
    public String cxjg;
    public String cdzb;
    public int cdzbColor;
    public String lxjg;
    public int lxjgColor;
    public String hsl;
    public String zdf;
    public int zdfColor;
}
