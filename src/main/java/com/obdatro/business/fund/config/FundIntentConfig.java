/*
 * Holds three string key constants, each with a value equal to its own field name.
 */
package com.obdatro.business.fund.config;

public class FundIntentConfig {
    //基金代码
    public static final String FUND_CODE = "FUND_CODE";
    //指数基金名字
    public static final String INDEX_FUND_NAME = "INDEX_FUND_NAME";
    //指数基金代码
    public static final String INDEX_FUND_CODE = "INDEX_FUND_CODE";
}
