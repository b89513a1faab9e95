package com.obdatro.imaster.beans;

/**
 *
 * 算法询价申报返回字段
 */

public class InquiryResultBean {

    /**
     * Field names mirror the keys shown in the comments. Quantities and prices stay strings, and
     * issuing is the only boolean.
     */
    public String secuid;
    //"orderid": "W7600782",
    public String orderid;
    //"stkcode": "600000",
    public String stkcode;
    //"matchprice": "6.680",
    public String matchprice;
    //"orderdate": "20160603",
    public String orderdate;
    //    "matchtype": "1", #询价成交类型
    public String matchtype;
    //"matchqty": "5000", #成交数量
    public String matchqty;
    //"matchtype_text":"否决报价", #成交类型
    public String matchtype_text;
//(#大宗是否可交易)
//-	true 可交易
//-	false 不可交易

    public boolean issuing;
    //stkname": "浦发银行"
    public String stkname;
    //市场代码
    public String market;
    //-	0 不限制大宗交易单笔最小申报数量
//-	1 限制大宗交易单笔最小申报数量
    public String sgctrltype;
    //单笔最小数量
    public String sgminqty;
    //单笔最大数量
    public String sgmaxqty;
}
