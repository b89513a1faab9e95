/*
 * Holds one transaction record as nine immutable strings, readable only through the get...2
 * methods because every constructor property is private.
 */
package com.evtanix.component.wt.blocktrade.data

data class TransactionDataBean(
	private val name: String,
	private val time: String,
	private val stockCode: String,
	private val transactionPrice: String,
	private val turnover: String,
	private val amount: String,
	private val operate: String,
	private val business: String,
	private val state: String
){
	/**
	 * Amount, price and turnover come back as the exact stored text, with no numeric conversion or
	 * checking.
	 */
	fun getAmount2(): String{ return amount }

	fun getBusiness2(): String{ return business }

	fun getName2(): String{ return name }

	fun getOperate2(): String{ return operate }

	fun getState2(): String{ return state }

	fun getStockCode2(): String{ return stockCode }

	fun getTime2(): String{ return time }

	fun getTransactionPrice2(): String{ return transactionPrice }

	fun getTurnover2(): String{ return turnover }
}
