/*
 * Holds shared request constants: two code-parameter names, a paged sort request template to fill
 * with start row and row count, and an array of data item ids.
 */
package com.evtanix.hq.uicomponent.etf.investment

// 定义一个名为 TopicInvestment 的对象，用于存储常量和请求数据格式等信息
object TopicInvestment {
    const val HEADER_ID_TRACE_ZHISHU_KEY_CODES = "codes" // 公共变量：请求参数中的股票代码
    const val HEADER_ID_TRACE_ZHISHU_SPLIT_DEL = ":" // 公共变量：请求参数中的股票代码之间的分隔符
    // 公共变量：请求数据格式字符串
    val REQUEST_TEXT = "startrow=%d\nrowcount=%d\nsortorder=0\nsortid=33001\nsortname=theme\npush=1\nsorttype=hottopiclist\n"
    // 公共变量：请求数据项ID数组
    val DATA_IDS = intArrayOf(
        55,
        4,
        34338,
        33001,
        34362,
        36150,
    )
}
