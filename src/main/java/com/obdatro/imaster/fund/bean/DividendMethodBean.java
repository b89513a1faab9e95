/*
 * Plain holder for one fund's dividend setting, filled through its setters by
 * FundDividendMethodParser: company code and name, fund code and the current dividend method.
 */
package com.obdatro.imaster.fund.bean;

/**
 * @Description: 红利再投资
 */
public class DividendMethodBean {


    // 基金公司代码
    private String tacode;

    /**
     * Fund code, filled from the ofcode key of the reply.
     */
    private String ofcode;
    // 基金公司名称
    private String taname;
    // 当前分红类型
    private String currentdividendmethod;

    /**
     * The parser stores this trimmed. It is "" when the reply has no currentdividendmethod key.
     */
    public String getCurrentdividendmethod() {
        return currentdividendmethod;
    }

    public String getOfcode() {
        return ofcode;
    }

    public String getTacode() {
        return tacode;
    }

    public String getTaname() {
        return taname;
    }
    public void setCurrentdividendmethod(String currentdividendmethod) {
        this.currentdividendmethod = currentdividendmethod;
    }

    public void setOfcode(String ofcode) {
        this.ofcode = ofcode;
    }

    public void setTacode(String tacode) {
        this.tacode = tacode;
    }

    public void setTaname(String taname) {
        this.taname = taname;
    }
}
