/*
 * Carries three strings, each returned unchanged by its Alias getter; as a data class, equality
 * compares all three.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean

data class FundAccountRights(
    private val stockHolder: String,
    private val rightTypeName: String,
    private val exchangeName: String,
) {
    fun getStockHolderAlias() = stockHolder

    fun getRightTypeNameAlias() = rightTypeName

    fun getExchangeNameAlias() = exchangeName
}
