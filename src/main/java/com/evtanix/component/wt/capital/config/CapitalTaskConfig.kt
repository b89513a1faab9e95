/*
 * Mutable task settings; both flags start off until callers set them.
 */
package com.evtanix.component.wt.capital.config

class CapitalTaskConfig {
    var cacheEnabled: Boolean = false  // 是否启用缓存
    var marginEnabled: Boolean = false //是否启动融资融券
    var refreshInterval: Int = 2250 // 刷新间隔时间 ms
}
