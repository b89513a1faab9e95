/*
 * Holds the parameter keys, fixed Chinese parameter values and event-name strings used to build
 * search analytics events. EventCollectHelper pairs these keys with values and sends the keyword
 * type as one of the three keyword-type values or as an empty string.
 */
package com.evtanix.eventcollect

object EventConstants {
    //搜索类型
    const val SEARCH_TYPE = "search_type"
    //搜索方式
    const val SEARCH_METHOD = "search_method"
    //关键词类型
    const val SEARCH_KEYWORD_TYPE = "search_keyword_type"
    //搜索关键词
    const val SEARCH_KEYWORD = "search_keyword"
    //点击结果位置
    const val CLICK_RESULT_POSITION = "click_result_position"
    //交易所名称
    const val EXCHANGE_NAME = "exchange_name"
    //目标品种
    const val TARGET_VARIETY = "target_variety"
    //目标类型
    const val TARGET_TYPE = "target_type"
    //目标代码
    const val TARGET_CODE = "target_code"
    //目标名称
    const val TARGET_NAME = "target_name"
    //目标拼音
    const val TARGET_PINYIN = "target_pinyin"

    //股票搜索
    const val STOCK_SEARCH_TYPE_VALUE = "股票搜索"
    //全局搜索
    const val GLOBAL_SEARCH_TYPE_VALUE = "全局搜索"
    //主动搜索
    const val ACTIVE_SEARCH_METHOD_VALUE = "主动搜索"
    //代码
    const val CODE_KEYWORD_TYPE_VALUE = "代码"
    //简拼
    const val PINYIN_KEYWORD_TYPE_VALUE = "简拼"
    //文字
    const val TEXT_KEYWORD_TYPE_VALUE = "文字"

    /**
     * These are event names; the report methods take the name as an argument, so callers choose
     * which of these to pass.
     */
    const val SEARCH_EVENT_1 = "search_1_1_1"
    const val SEARCH_EVENT_2 = "search_1_1_2"
    const val SEARCH_EVENT_3 = "search_1_1_3"
    const val SEARCH_EVENT_4 = "search_1_1_4"
    const val SEARCH_EVENT_5 = "search_1_1_5"
}
