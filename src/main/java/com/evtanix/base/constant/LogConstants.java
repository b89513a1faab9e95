/*
 * Holds string tags, each beginning with "AM_", that label log output by module; four of the six
 * carry a comment naming their module.
 */
package com.evtanix.base.constant;

public class LogConstants {
    public static final String ZXQYGZ_TAG = "AM_ZXQYGZ";
    public static final String DP_BID_TAG = "AM_DP_BID"; // 大分笔模块
    public static final String SHARE_TAG = "AM_SHARE"; // 分享模块
    public static final String TRADE_TAG = "AM_TRADE"; // 交易模块
    public static final String CURVE_TAG = "AM_CURVE";
    public static final String HQ_TABLE_TAG = "AM_HQ_TABLE"; // 行情表格模块
}
