package com.obdatro.imaster.trade.query.beans;

import java.io.Serializable;

/*
 * 资金流水的返回字段信息类
 **/
public class FundsFlowBean implements Serializable {

    //资金发生数（正值为入账，负值为出账）	occur_balance	Double
    public String occur_balance;
    /**
     * All fields are Strings, even where the notes give Double or Integer, so callers must parse
     * them. The sign of occur_balance is only a leading "-" in text.
     */
    public String fund_account;
    public String exchange_type;
    public String exchange_type_name;
    public String entrust_bs;
    public String entrust_bs_name;
    public String entrust_no;
    public String matchqty;
    public String matchprice;
    public String matchamt;
    //成交日期	business_date	String	是	8
    public String business_date;
    public String business_flag;
    public String business_name;
    //成交时间	business_time	Integer	是	6
    public String business_time;
    //可用余额	enable_balance	Double	是	-
    public String enable_balance;
    //参考字典(可不填)	money_type	String	是	-
    public String money_type;
    //币种名称	money_type_name	String	是	-
    public String money_type_name;
    //委托数量	orderqty	String	是	-
    public String orderqty;
    //委托价格	orderprice	String	是	-
    public String orderprice;
    public String remark;

    public String fundbal;

    public String stkbal;
    public String stock_account;
    public String stock_code;
    public String stock_name;
}
