/*
 * Carries one balance-account record as plain string fields, each read and written through a
 * getter and setter pair with no parsing or checks. Every field stays null until its setter runs,
 * and number-like values such as matchprice, matchqty and funeffect remain text, so callers must
 * convert them themselves.
 */
package com.obdatro.imaster.trade.query.beans;

/*
 * 描述：结余账
 *     orderdate	委托日期
 *     ordertime	委托时间
 *     stkname	证券名称
 *     digestname	摘要说明
 *     matchprice	成交均价
 *     matchqty	成交数量
 *     funeffect	资金发生额
 *     money_type_name	币种名称
 *     poststr	摊薄成本金额
 * */
public class BalanceAccountBean {
    /**
     * The fields cover the header's nine names plus fee_ghf, fee_sxf and fee_yhs, which the header
     * does not describe.
     */
    private String digestname;
    private String fee_ghf;
    private String fee_sxf;
    private String fee_yhs;
    private String funeffect;
    private String matchprice;
    private String matchqty;
    private String money_type_name;
    private String orderdate;
    private String ordertime;
    private String poststr;
    private String stkname;

    public String getDigestname() {
        return digestname;
    }

    public String getFee_ghf() {
        return fee_ghf;
    }

    public String getFee_sxf() {
        return fee_sxf;
    }

    public String getFee_yhs() {
        return fee_yhs;
    }

    public String getFuneffect() {
        return funeffect;
    }

    public String getMatchprice() {
        return matchprice;
    }

    public String getMatchqty() {
        return matchqty;
    }

    public String getMoney_type_name() {
        return money_type_name;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getPoststr() {
        return poststr;
    }

    public String getStkname() {
        return stkname;
    }

    /**
     * Each setter stores the given reference as is, so null or empty strings are accepted and
     * later returned unchanged by the matching getter.
     */
    public void setDigestname(String digestname) {
        this.digestname = digestname;
    }

    public void setFee_ghf(String fee_ghf) {
        this.fee_ghf = fee_ghf;
    }

    public void setFee_sxf(String fee_sxf) {
        this.fee_sxf = fee_sxf;
    }

    public void setFee_yhs(String fee_yhs) {
        this.fee_yhs = fee_yhs;
    }

    public void setFuneffect(String funeffect) {
        this.funeffect = funeffect;
    }

    public void setMatchprice(String matchprice) {
        this.matchprice = matchprice;
    }

    public void setMatchqty(String matchqty) {
        this.matchqty = matchqty;
    }

    public void setMoney_type_name(String money_type_name) {
        this.money_type_name = money_type_name;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setPoststr(String poststr) {
        this.poststr = poststr;
    }

    public void setStkname(String stkname) {
        this.stkname = stkname;
    }
}
