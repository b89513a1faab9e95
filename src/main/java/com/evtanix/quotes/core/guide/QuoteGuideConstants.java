/*
 * Names and keys for the HQSPConfig stores. A yyyyMMdd day string is appended to each of the two
 * switch-count prefixes, so each day's counts live under separate keys.
 */
package com.evtanix.quotes.core.guide;

public class QuoteGuideConstants {
    /**
     * 切股record
     */
    public static final String SWITCH_GUIDE_CONFIG_SP = "_sp_stock_switch_guide_config";
    public static final String SP_KEY_NORMAL_SWITCH_COUNT_PREFIX = "sp_ss_noraml_prefix_";
    public static final String SP_KEY_TOP_SWITCH_COUNT_PREFIX = "sp_ss_top_prefix_";
    /**
     * 引导弹层
     */
    public static final String SP_NAME_GUIDE = "sp_name_guide";
    public static final String SP_KEY_QUOTE_DETAIL_GUIDE = "sp_key_quote_detail_guide";
    public static final String SP_KEY_QUOTE_HEAD_PRICE_GUIDE = "sp_key_quote_head_price_guide";
}
