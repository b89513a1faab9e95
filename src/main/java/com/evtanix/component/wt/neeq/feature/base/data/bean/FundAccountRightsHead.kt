/*
 * Has the same three strings and getters as FundAccountRights, but is a distinct type, so
 * instances of the two never compare equal.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

data class FundAccountRightsHead(
    private val stockHolder: String,
    private val rightTypeName: String,
    private val exchangeName: String
) {

    fun getStockHolderAlias() = stockHolder

    fun getRightTypeNameAlias() = rightTypeName

    fun getExchangeNameAlias() = exchangeName

}
