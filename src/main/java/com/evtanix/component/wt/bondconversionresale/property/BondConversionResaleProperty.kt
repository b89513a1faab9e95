/*
 * Mutable on/off switches for this feature, each false by default; the class is open so subclasses
 * can extend it.
 */
package com.evtanix.component.wt.bondconversionresale.property

open class BondConversionResaleProperty {
    var enableResale: Boolean = false
    var enableRefresh: Boolean = false

    /*** 是否隐藏可用数量 */
    var hideAvailQuantity: Boolean = false

    /*** 是否隐藏顶部tab */
    var hideTabBar: Boolean = false
}
