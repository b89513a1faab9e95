/*
 * Toggles CPU and memory monitoring, and isOpen is true while either one is on.
 */
package com.evtanix.logaly.config

class PerformanceConfig {
    //是否打开cpu监控，默认打开
    var isCpuOpen = true
    //是否开启内存监控，默认打开
    var isMemoryOpen = true
    //是否打开某一项检测
    val isOpen:Boolean
    get() = isCpuOpen || isMemoryOpen
}
