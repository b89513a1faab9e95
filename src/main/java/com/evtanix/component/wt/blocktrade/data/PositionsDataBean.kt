/*
 * Holds one position row as ten immutable strings, readable only through the get...2 methods
 * because every constructor property is private. As a data class, its equals and hashCode use all
 * ten values, so two rows are equal only when every string matches.
 */
package com.evtanix.component.wt.blocktrade.data

data class PositionsDataBean(
    private val name: String,
    private val code: String,
    private val marketId: String,
    private val marketValue: String,
    private val gainOrLoss: String,
    private val gainOrLossRatio: String,
    private val costPrice: String,
    private val presentPrice: String,
    private val openInterest: String,
    private val available: String,
){
	fun getAvailable2(): String{ return available }

	fun getCode2(): String{ return code }

	fun getCostPrice2(): String{ return costPrice }

	fun getGainOrLoss2(): String{ return gainOrLoss }

	/**
	 * The ratio stays as the text it was built with; nothing here parses or formats it as a
	 * number.
	 */
	fun getGainOrLossRatio2(): String{ return gainOrLossRatio }

	fun getMarketId2(): String{ return marketId }

	fun getMarketValue2(): String{ return marketValue }

	fun getName2(): String{ return name }

	fun getOpenInterest2(): String{ return openInterest }

	fun getPresentPrice2(): String{ return presentPrice }
}
