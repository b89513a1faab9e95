/*
 * Holds the string keys, Chinese display labels and fixed values used as analytics event
 * parameters by the quote-module tracking helpers.
 */
package com.evtanix.android.collect

/**
 * Hq 埋点参数 key 常量
 * key 一律小写字母 + 下划线
 */
object HqCollectParams {

    /** 排序状态 */
    const val SORT_STATUS = "sort_status"

    /** 操作内容(点击什么/做了什么)*/
    const val OPERATION_CONTENT = "operation_content"

    /** 列表名称 */
    const val LIST_NAME = "list_name"

    /** Tab名称 */
    const val TAB_NAME = "tab_name"

    /** 搜索类型 */
    const val SEARCH_TYPE = "search_type"

    /** 搜索方式 */
    const val SEARCH_METHOD = "search_method"

    /** 搜索关键字类型 */
    const val SEARCH_KEYWORD_TYPE = "search_keyword_type"

    /** 搜索框输入内容 */
    const val SEARCH_KEYWORD = "search_keyword"
    /**
     * This has the same string as INFO_TITLE_LEGACY, so both constants write the same map entry.
     */
    const val INFO_TITLE = "info_title"

    /** 点击搜索结果行 */
    const val CLICK_RESULT_POSITION = "click_result_position"

    /** 目标拼音 */
    const val TARGET_PINYIN = "target_pinyin"

    /** 页面名称 */
    const val PAGE_NAME = "page_name"

    /**
     * The *_LABEL constants hold Chinese display text, not parameter keys, so they do not follow
     * the lowercase key rule.
     */
    const val PAGE_NAME_LABEL = "页面名称"

    /** 按钮编码：一级功能入口编码 */
    const val BUTTON_CODE = "button_code"

    /** 按钮名称：一级功能入口名称 */
    const val BUTTON_NAME = "button_name"

    /** 页面位置：所有一级功能入口点击的按钮所在的页面位置 */
    const val FORWARD_PAGE = "forward_page"

    /**页面编码*/
    const val PAGE_UNICODE = "page_unicode"
    const val PAGE_CODE_LABEL = "页面编码"

    /*元素模块名*/
    const val ELEMENT_MODULE_NAME = "element_module_name"
    const val ELEMENT_MODULE_LABEL = "元素模块"

    /**标的代码 */
    const val TARGET_CODE = "target_code"
    const val TARGET_CODE_LABEL = "标的代码"

    /**标的名称 */
    const val TARGET_NAME = "target_name"
    const val TARGET_NAME_LABEL = "标的名称"

    /**标的类型 */
    const val TARGET_TYPE = "target_type"
    const val TARGET_TYPE_LABEL = "标的类型"

    /**标的品种 */
    const val TARGET_VARIETY = "target_variety"
    const val TARGET_VARIETY_LABEL = "标的品种"

    /**交易所名称 */
    const val EXCHANGE_NAME = "exchange_name"
    const val EXCHANGE_NAME_LABEL = "交易所名称"

    /**信息类型 */
    const val INFO_TYPE = "info_type"
    /**
     * This has the same value as INFO_TYPE, so using either key addresses the same parameter.
     */
    const val INFO_TYPE_LEGACY = "info_type"

    /**信息标题 */
    const val INFO_TITLE_LEGACY = "info_title"

    /**切换方式 */
    const val SWITCH_METHOD = "switch_method"
    const val SWITCH_METHOD_LABEL = "切换方式"

    /**K线类型 */
    const val KLINE_TYPE = "kline_type"
    const val KLINE_TYPE_LABEL = "K线类型"

    /**指标类型 */
    const val INDICATOR_TYPE = "indicator_type"
    const val INDICATOR_TYPE_LABEL = "指标类型"

    /**按钮状态描述 */
    const val BUTTON_STATUS = "button_status"
    /**
     * This describes how BUTTON_STATUS values are read: true means on and false means off.
     */
    const val BUTTON_STATUS_DESC = "开关状态 true=开 false=关"

    /**
     * These three constants hold Chinese text with a hyphen rather than lowercase underscore keys.
     */
    const val HANGQING_A_SHARE = "行情-A股"

    const val HANGQING_GLOBAL = "行情-全球"

    const val HANGQING_OTHER = "行情-其他"

    /**
     * These are lowercase underscore strings like the keys above, but they are not paired with
     * labels.
     */
    const val HANGQING_DAPAN_HUSHENJING = "hangqing_dapan_hushenjing"

    const val HANGQING_DAPAN_BANKUAI = "hangqing_dapan_bankuai"

    const val HANGQING_DAPAN_GEGU = "hangqing_dapan_gegu"

    const val HANGQING_ETFZHUANQU = "hangqing_etfzhuanqu"

    const val HANGQING_FENSHIKXIAN = "hangqing_fenshikxian"
}
