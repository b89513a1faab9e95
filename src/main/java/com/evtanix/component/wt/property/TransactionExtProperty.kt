package com.evtanix.component.wt.property

/**
 * @description:交易模块扩展属性类
 */
open class TransactionExtProperty {
    /**
     * Defaults to true until a caller or subclass switches it off.
     */
    var enabled = true

    /**
     * Whether the modify-cost page uses the new layout (no keyboard placeholder). Off by default.
     */
    var newLayout = false
}
