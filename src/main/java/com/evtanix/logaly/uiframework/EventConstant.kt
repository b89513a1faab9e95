/*
 * Int codes 1 through 6 with no repeats, so events compare with == or when branches.
 */
package com.evtanix.logaly.uiframework

/**
 * 封装UIFramework模块的生命周期事件
 */
object EventConstant {
    const val EVENT_ONCREATED = 1

    const val EVENT_ONFOREGROUND = 2

    const val EVENT_ONBACKGROUND = 3

    const val EVENT_ONREMOVE = 4

    const val EVENT_ONACTIVITY = 5

    const val EVENT_DISPATCH_PARAM = 6
}
