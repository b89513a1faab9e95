/*
 * Shared preference keys, push action strings and small UI constants for the quotation components.
 * SP_KEY_INDEX_RELATED_ETF is a format pattern, so its %s must be filled before use.
 */
package com.evtanix.hq.uicomponent.constant

/**
 *  使用常量命名缺点很明显，有可能用重复的key
 *  解决办法就是新增常量的时候定好注释
 */

/**SP相关常量**/
//沪深排行榜
const val HQ_SP_HUSHEN_RANKING = "hq_sp_hushen_ranking"
//沪深排行榜更多排行子项
const val HQ_SP_HUSHEN_RANKING_MORERANK = "hq_sp_hushen_ranking_morerank"
//沪深排行榜我的排行子项
const val HQ_SP_HUSHEN_RANKING_MYRANK = "hq_sp_hushen_ranking_myrank"
// 日报奔溃日志
const val SP_DA_CRASH_INFO = "sp_da_crash_info"
//指数相关ETF_   key
const val SP_KEY_INDEX_RELATED_ETF = "sp_key_index_related_etf_%s"
//ETF分时K线指引名称
const val SP_NAME_ETF_FENSHI_KLINE = "sp_name_etf_fenshi_kline"
//速递开关关闭id
const val SP_KEY_SUDI_CLOSE = "sp_key_sudi_close"
const val SP_NAME_SUDI = "sp_name_sudi"
const val TECH_PUSH_UNSUBSCRIBE = "unsubscribe"
const val TECH_PUSH_SUBSCRIBE = "subscribe"

/**其他常量**/
const val DEFAULT_SORT_ORDER_UP=1
/**
 * This pairs with DEFAULT_SORT_ORDER_UP: 1 means ascending and 0 means descending.
 */
const val DEFAULT_SORT_ORDER_DOWN=0
const val SPACE_PREFIX=" "
/**
 * This is joined between key parts where an underscore separator is needed.
 */
const val UNDER_LINE="_"
