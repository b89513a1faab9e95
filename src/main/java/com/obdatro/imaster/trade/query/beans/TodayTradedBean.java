package com.obdatro.imaster.trade.query.beans;

/*
 * 查询今日成交返回的json中的数据字段信息
 *     business_date	成交日期
         business_time	成交时间	string
         entrust_bs	买卖标志	string
         entrust_no	合同编号	string
         business_price	成交价格
         business_amount	成交数量
         business_balance	成交金额
         stock_code	证券代码	string
         stock_name	证券名称	string
         entrust_type	交易类别	string
         entrust_type_name	交易类别名称	string
         business_no	成交编号	string
         exchange_type	交易市场	string
         stock_account	股东帐户	string
         entrust_name	逻辑事务
         cancel_info	撤单标志名称
         report_no	申报合同编号

         stkpropname	属性

         original_entrust_no	原委托编号
         real_status	委托状态
         real_status_name	委托状态名称
         fare0	实际印花税
         fare1	实际佣金
         fare2	实际过户费

 */

public class TodayTradedBean {
    /**
     * Client-side view state, not a response field. In TodayTradedAdapter, 0 means no arrow, 1
     * means collapsed and 2 means expanded. Clicking toggles only between 1 and 2.
     */
    public int expandedFlag = 0;  //自定义的标记，是否展开的

    public String business_date;
    public String business_no;
    public String business_price;
    public String business_time;
    public String entrust_bs;
    public String entrust_name;
    public String business_balance;
    public String business_amount;
    public String cancel_info;
    public String entrust_no;
    public String exchange_type;
    public String exchange_type_name;
    public String stock_account;
    public String stock_name;
    public String stock_code;
    public String entrust_type;
    public String entrust_type_name;
    /**
     * Joined after entrust_name with "-" in the type row when it is non-empty.
     */
    public String stkpropname;
    public String fare0;
    public String fare1;
    public String fare2;

    public String real_status;
    public String real_status_name;
    /**
     * The entrust-number row is shown only when this is non-empty.
     */
    public String original_entrust_no;
    public String report_no;
}
