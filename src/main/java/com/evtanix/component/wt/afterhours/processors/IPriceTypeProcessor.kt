/*
 * Supplies a price type as a plain string and takes no input.
 */
package com.evtanix.component.wt.afterhours.processors

/**
 * @Description 获取默认的交易规则
 */
interface IPriceTypeProcessor {
    fun getPriceType(): String
}
