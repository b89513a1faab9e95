/*
 * Holds mutable on/off switches for the trade password change feature; @JvmField exposes each as a
 * public Java field, and only isSimplePatternEnabled and the last three start true.
 */
package com.evtanix.component.wt.tradepasswordmodify

/**
 * 定义各种开关属性
 */
open class TradePasswordModifyProperty {
    @JvmField
    var isLengthRangeEnabled = false
    @JvmField
    var isLimitInputLengthEnabled = false
    @JvmField
    var isDigitsOnlyEnabled = false
    @JvmField
    var isSimplePatternEnabled = true
    @JvmField
    var isWeakPasswordEnabled = false
    @JvmField
    var isSameAsOriginEnabled = false
    @JvmField
    var keyboardEnable = true
    @JvmField
    var clearPasswordOnBackground = true
    @JvmField
    var supportHidePassword = true
}
