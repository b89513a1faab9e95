/*
 * Plain public-field record for one underlying security, holding every value as text, including
 * financing_balances and market.
 */
package com.obdatro.imaster.ctrade.bean;

public class UnderlyingSecuritiesBean {

    public String guarantee_rz;
    public String securities_balances;
    public String financing_balances;
    public String stock_name;
    public String stock_code;
    public String stock_number;
    public String stock_value;
    public String guarantee_rq;
    public String market;
}
