/*
 * Plain data holder for one margin-stock record, with a getter and setter for each snake_case
 * field. Most accessors use camelCase names, but getCashgroup_prop and setCashgroup_prop keep the
 * field's own spelling.
 */
package com.obdatro.imaster.ctrade.fragment;

import com.obdatro.imaster.beans.BaseBean;

public class MarginStockBean extends BaseBean {
    private String bail_ratio;
    /**
     * The only field with an explicit default: it starts as "" while the other String fields start
     * as null.
     */
    private String cashgroup_prop = "";
    private String end_date;
    private String exchange_type; //交易市场代码
    private String exchange_type_name; //交易市场名称
    /**
     * The int fields are 0 until they are set.
     */
    private int finance_status;
    private String remark; //备注
    private String stock_code;
    private String stock_name;
    private int today_enable;

    /**
     * Accessors only read or write the field, with no conversion or validation, so values pass
     * through exactly as they were set.
     */
    public String getBailRatio() {
        return bail_ratio;
    }
    public void setBailRatio(String bail_ratio) {
        this.bail_ratio = bail_ratio;
    }
    public String getCashgroup_prop() {
        return cashgroup_prop;
    }
    public void setCashgroup_prop(String cashgroup_prop) {
        this.cashgroup_prop = cashgroup_prop;
    }
    public String getEndDate() {
        return end_date;
    }
    public void setEndDate(String end_date) {
        this.end_date = end_date;
    }
    public String getExchangeType() {
        return exchange_type;
    }
    public void setExchangeType(String exchange_type) {
        this.exchange_type = exchange_type;
    }
    public String getExchangeTypeName() {
        return exchange_type_name;
    }
    public void setExchangeTypeName(String exchange_type_name) {
        this.exchange_type_name = exchange_type_name;
    }
    public int getFinanceStatus() {
        return finance_status;
    }
    public void setFinanceStatus(int finance_status) {
        this.finance_status = finance_status;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getStockCode() {
        return stock_code;
    }
    public void setStockCode(String stock_code) {
        this.stock_code = stock_code;
    }
    public String getStockName() {
        return stock_name;
    }
    public void setStockName(String stock_name) {
        this.stock_name = stock_name;
    }
    public int getTodayEnable() {
        return today_enable;
    }
    public void setTodayEnable(int today_enable) {
        this.today_enable = today_enable;
    }
}
