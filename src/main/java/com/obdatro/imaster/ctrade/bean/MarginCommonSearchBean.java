/*
 * Shared fields for margin-trading search rows: stock identity, exchange, today's availability,
 * finance status, bail ratio, end date, remark and poststr, all strings with no behavior.
 */
package com.obdatro.imaster.ctrade.bean;

import com.obdatro.imaster.beans.BaseBean;

/**
 * 两融通用字段Bean
 */

public class MarginCommonSearchBean extends BaseBean {
    public String stockCode;
    public String stockName;
    public String exchangeType;
    public String exchangeTypeName;
    public String todayEnable;
    public String financeStatus;//融资状态
    public String bailRatio;
    public String endDate;
    public String remark;
    public String poststr;
}
