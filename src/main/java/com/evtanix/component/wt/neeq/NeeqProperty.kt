package com.evtanix.component.wt.neeq

/**
 * NEEQ trading switches read by the pages (the runtime impl loads them from neeq.properties).
 */
interface NeeqProperty {
    /*** 首页是否展示资产 */
    val hasAsset: Boolean

    /*** 是否展示股转理财入口 */
    val gzlcEnabled: Boolean

    /*** 要约页是否展示持仓列表 */
    val showHoldingList: Boolean

    /*** 提示框关闭后是否清空股票 */
    val clearStockOnMessageDismiss: Boolean

    // The three tender-offer switches below are off unless an implementation turns them on.

    /*** 要约代码是否按前缀过滤 */
    val stockPrefixFilterEnabled: Boolean
        get() = false

    /*** 要约代码变化时是否查询要约列表 */
    val stockListQueryEnabled: Boolean
        get() = false

    /*** 是否默认选中无限售流通股 */
    val defaultQualityEnabled: Boolean
        get() = false
}
