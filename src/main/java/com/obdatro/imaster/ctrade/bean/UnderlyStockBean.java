/*
 * Holds one underlying stock row in private fields that are reached only through getters and
 * setters. financing_balances is the only int; every other value is kept as text. Accessor names
 * do not all follow the fields: stock_code and stock_name use getStockCode/setStockCode and
 * getStockName/setStockName, while the rest keep the underscore names.
 */
package com.obdatro.imaster.ctrade.bean;

import com.obdatro.imaster.beans.BaseBean;

public class UnderlyStockBean extends BaseBean {
    /**
     * Being a primitive, this reads 0 when never set, whereas each string field reads null.
     */
    private int financing_balances;
    private String guarantee_rq;
    private String guarantee_rz;
    private String securities_balances;
    private String stock_code;
    private String stock_name;
    private String stock_number;
    private String stock_value;

    /**
     * Leaves every field at its default, so nothing is filled until a setter runs.
     */
    public UnderlyStockBean() {
    }

    public int getFinancing_balances() {
        return this.financing_balances;
    }

    public String getGuarantee_rq() {
        return this.guarantee_rq;
    }

    public String getGuarantee_rz() {
        return this.guarantee_rz;
    }

    public String getSecurities_balances() {
        return this.securities_balances;
    }

    public String getStockCode() {
        return this.stock_code;
    }

    public String getStockName() {
        return this.stock_name;
    }

    public String getStock_number() {
        return this.stock_number;
    }

    public String getStock_value() {
        return this.stock_value;
    }

    public void setFinancing_balances(int financing_balances) {
        this.financing_balances = financing_balances;
    }

    public void setGuarantee_rq(String guarantee_rq) {
        this.guarantee_rq = guarantee_rq;
    }

    public void setGuarantee_rz(String guarantee_rz) {
        this.guarantee_rz = guarantee_rz;
    }

    public void setSecurities_balances(String securities_balances) {
        this.securities_balances = securities_balances;
    }

    public void setStockCode(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setStockName(String stock_name) {
        this.stock_name = stock_name;
    }

    public void setStock_number(String stock_number) {
        this.stock_number = stock_number;
    }

    public void setStock_value(String stock_value) {
        this.stock_value = stock_value;
    }
}
