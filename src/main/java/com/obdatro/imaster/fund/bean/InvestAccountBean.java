package com.obdatro.imaster.fund.bean;

/**
 * 交易账号信息
 */

public class InvestAccountBean {
}
