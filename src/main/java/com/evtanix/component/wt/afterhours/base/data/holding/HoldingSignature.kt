/*
 * Base holder for fixed data that lets subclasses decide whether a stock code matches it.
 */
package com.evtanix.component.wt.afterhours.base.data.holding

abstract class HoldingSignature<T>(data: T) {
    val data: T

    init {
        this.data = data
    }

    abstract fun isMatch(stockCode: String): Boolean
}
