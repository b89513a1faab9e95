package com.obdatro.imaster.trade.query.beans;

/*
 * 请求当日委托，返回的数据bean
 * entrust_date	委托日期
 * entrust_time	委托时间
 * stock_code	证券代码
 * stock_name	证券名称
 * entrust_no	合同编号		委托编号
 * entrust_type	交易类别
 * entrust_type_name	交易类别名称
 * entrust_bs	委托买卖类别
 * entrust_price	委托价格		中签率，百分号
 * entrust_amount	委托数量
 * business_price	成交均价
 * business_amount	成交数量
 * entrust_state	逻辑事务		委托状态
 * entrust_state_name	逻辑事务名称		委托状态的名称
 * cancel_flag	撤单标志
 * business_balance	成交金额
 * report_no	申报编号
 * stock_account	股东帐户
 * stkpropname	属性
 * exchange_type	交易市场
 * exchange_type_name	交易市场名称
 * cancel_amount	撤单数量
 * remark	备注
 * */
public class TodayEntrustBean {
    /**
     * A client-side flag, not a response field. It starts at 0, meaning not expanded.
     */
    public int expandedFlag = 0;  //自定义的标记，是否展开的
    public String business_amount;
    public String business_balance;
    public String business_price;
    public String cancel_amount;
    public String cancel_flag;
    public String entrust_amount;
    public String entrust_bs;
    public String entrust_date;
    /**
     * entrust_name is not in the field list above. The other names mirror those response keys.
     */
    public String entrust_name;
    public String entrust_no;
    public String entrust_price;
    public String entrust_state;
    public String entrust_state_name;
    public String entrust_time;
    public String entrust_type;
    public String entrust_type_name;
    public String exchange_type;
    public String exchange_type_name;
    public String remark;
    public String report_no;
    public String stkpropname;
    public String stock_account;
    public String stock_code;
    public String stock_name;

}
