/*
 * Immutable data-class value that pairs a stock holder string with an exchange name.
 */
package com.evtanix.component.wt.bse.feature.base.data.bean

data class ShareHolderAccountSimple (
    val stockHolder: String,
    val exchangeName: String
)
