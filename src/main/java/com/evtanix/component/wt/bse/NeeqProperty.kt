/*
 * Open holder of three mutable boolean flags, each false until set.
 */
package com.evtanix.component.wt.bse

open class NeeqProperty {
    var enabledFlag = false

    var checkedFlag = false

    /*** 是否隐藏对方席位 */
    var isOtherSeatHidden = false
}
