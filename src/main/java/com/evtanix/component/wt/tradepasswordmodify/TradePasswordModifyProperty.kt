package com.evtanix.component.wt.tradepasswordmodify

/**
 * 定义各种开关属性
 */
open class TradePasswordModifyProperty {
    @JvmField
    var firstSwitch = false
    @JvmField
    var secondSwitch = false
    @JvmField
    var thirdSwitch = false
    @JvmField
    var fourthSwitch = true
    @JvmField
    var fifthSwitch = false
    @JvmField
    var sixthSwitch = false
    @JvmField
    var seventhSwitch = true
    @JvmField
    var eighthSwitch = true
    @JvmField
    var ninthSwitch = true
}
