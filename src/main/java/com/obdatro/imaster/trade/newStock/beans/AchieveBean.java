/*
 * Holds one allotment record as plain strings, with a getter and setter for each field and one
 * derived check, isBond, that reads stockType.
 */
package com.obdatro.imaster.trade.newStock.beans;

/**
 * Every field is a String, amounts and quantities included, so callers parse numbers themselves
 * and an unset value stays null.
 */
public class AchieveBean {

    private String matchdate; // 中签日期
    private String market; // 所属市场
    private String stkcode; // 新股代码
    private String clearsno; // 资金托管账号ID
    private String custid; // 客户号
    private String secuid; // 股东账号
    private String stkname; // 新股名称
    private String issuetype; // 申购类别
    /**
     * Price, quantity and amount fields hold text exactly as set. Nothing here checks that hitamt
     * equals hitqty times matchprice, or that payqty plus giveupqty adds up to hitqty.
     */
    private String matchprice; // 发行价格
    private String hitqty; // 中签数量
    private String hitamt; // 中签金额
    private String payqty; // 缴纳数量
    private String payamt; // 缴纳金额
    private String giveupqty; // 放弃数量
    private String status; // 中签状态
    private String orderdate; // 委托日期
    private String stockType; // 证券类别, "G" 为债券
    /**
     * Kept apart from secuid, which bears the same description. Each one is set and read on its
     * own, and neither getter falls back to the other.
     */
    private String stockAccount; // 股东账号

    /**
     * The match ignores case, so "g" and "G" both count as a bond; a null or any other stockType
     * gives false.
     */
    public boolean isBond(){
        return "G".equalsIgnoreCase(stockType);
    }

    public String getClearsno() {
        return clearsno;
    }

    public String getCustid() {
        return custid;
    }

    public String getGiveupqty() {
        return giveupqty;
    }

    public String getHitamt() {
        return hitamt;
    }

    public String getHitqty() {
        return hitqty;
    }

    public String getIssuetype() {
        return issuetype;
    }

    public String getMarket() {
        return market;
    }

    public String getMatchdate() {
        return matchdate;
    }

    public String getMatchprice() {
        return matchprice;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public String getPayamt() {
        return payamt;
    }

    public String getPayqty() {
        return payqty;
    }

    public String getSecuid() {
        return secuid;
    }

    public String getStatus() {
        return status;
    }

    public String getStkcode() {
        return stkcode;
    }

    public String getStkname() {
        return stkname;
    }

    /**
     * Returns only stockAccount, even when it is null and secuid holds a value.
     */
    public String getStockAccount() {
        return stockAccount;
    }

    public String getStockType() {
        return stockType;
    }

    public void setClearsno(String clearsno) {
        this.clearsno = clearsno;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setGiveupqty(String giveupqty) {
        this.giveupqty = giveupqty;
    }

    public void setHitamt(String hitamt) {
        this.hitamt = hitamt;
    }

    public void setHitqty(String hitqty) {
        this.hitqty = hitqty;
    }

    public void setIssuetype(String issuetype) {
        this.issuetype = issuetype;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setMatchdate(String matchdate) {
        this.matchdate = matchdate;
    }

    public void setMatchprice(String matchprice) {
        this.matchprice = matchprice;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public void setPayamt(String payamt) {
        this.payamt = payamt;
    }

    public void setPayqty(String payqty) {
        this.payqty = payqty;
    }

    public void setSecuid(String secuid) {
        this.secuid = secuid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStkcode(String stkcode) {
        this.stkcode = stkcode;
    }

    public void setStkname(String stkname) {
        this.stkname = stkname;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    /**
     * Stored exactly as given, which changes isBond's next answer. There is no trimming, so " G"
     * is not a bond.
     */
    public void setStockType(String stockType) {
        this.stockType = stockType;
    }
}
