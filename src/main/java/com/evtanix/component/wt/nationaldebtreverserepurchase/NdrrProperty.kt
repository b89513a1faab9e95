/*
 * Mutable feature switches, all off by default. @JvmField exposes each one to Java as a plain
 * public field.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase

open class NdrrProperty {
    //国债逆回购是否开启service功能
    @JvmField
    var serviceEnabled = false

    @JvmField
    var calendarEnabled = false
    @JvmField
    var unpublishedTipsEnabled = false
    @JvmField
    var isUseNewInterface = false
}
