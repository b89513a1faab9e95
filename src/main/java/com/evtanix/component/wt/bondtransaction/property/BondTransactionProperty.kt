/*
 * Holds mutable switches for a bond transaction view's state and settlement-method handling; only
 * enabled and visible start as true.
 */
package com.evtanix.component.wt.bondtransaction.property

open class BondTransactionProperty {

    var enabled = true

    var visible = true

    var dirty = false

    /*** 是否支持结算方式（请求中带上结算方式） */
    var supportSettlementMethod = false

    /*** 是否展示结算方式 */
    var showSettlementMethod = false

    /*** 是否允许选择结算方式 */
    var enableSettlementMethod = false

    var showCancelReason = false
}
