/*
 * Plain data holder for one credit order record. It carries identifiers, buy or sell side,
 * requested and filled price and amount, cancel details, state names, and the raw date and time
 * strings, with no behavior of its own.
 */
package com.obdatro.imaster.ctrade.bean;

import com.obdatro.imaster.beans.BaseBean;

public class EntrustRecordBean extends BaseBean {
    public String compact_id;// 2015010635453
    public String exchange_type;// 2
    public String stock_account;
    public String entrust_no;// 1853
    public String entrust_bs;// 2
    public String entrust_name;
    public String stock_code;// 600030
    public String stock_name;// 中信证券
    public String entrust_price;// 14.3000
    public String entrust_amount;// 200
    public String business_price;// 14.3000
    public String business_amount;// 200
    public String business_balance;// 2860
    public String cancel_amount;// 0
    public String cancel_flag;// 1
    public String entrust_state;// 8
    public String entrust_state_name;// 已成
    public String trade_name;// 融资买入
    public String exchange_type_name;// 上海A股
    public String entrust_type;// 21
    public String entrust_type_name;// 限价委托
    public String report_no;// 2068
    public String entrust_date;// 20150107
    public String entrust_time;// 135007
    /**
     * Unlike the collateral record types, this one also holds the frozen amount and cancel
     * information, and it has no parser of its own.
     */
    public String orderfrzamt; // 冻结金额
    public String cancel_info; // 撤单信息
}
