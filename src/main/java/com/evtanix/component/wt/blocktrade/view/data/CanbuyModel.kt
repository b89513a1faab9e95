/*
 * Immutable holder for price, canbuy and unit strings, with value-based equality.
 */
package com.evtanix.component.wt.blocktrade.view.data

data class CanbuyModel(public val price: String, public val canbuy: String, public val unit: String)
