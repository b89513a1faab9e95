package com.obdatro.imaster.beans;

/**
 * All values, including quantities, prices and dates, are held as strings.
 */
public class ApplyResultBean {
    //委托日期
    public String orderdate;

    //证券代码
    public String stkcode;

    //证券名称
    public String stkname;

    //成交日期
    public String matchdate;

    //成交证券数量
    public String hitqty;

    //成交证券价格
    public String matchprice;

    //成交资金金额
    public String hitamt;
}
