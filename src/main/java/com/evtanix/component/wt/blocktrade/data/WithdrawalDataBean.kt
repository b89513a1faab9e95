/*
 * Holds one record of fourteen immutable strings covering commission, transaction, counterparty
 * contact and contract details, readable only through the get...2 methods because every
 * constructor property is private. As a data class, its equals and hashCode use all fourteen
 * values, so records that differ only in contractNumber are unequal, and the generated toString
 * prints every field.
 */
package com.evtanix.component.wt.blocktrade.data

data class WithdrawalDataBean(
	private val code: String,
	private val name: String,
	private val time: String,
	private val commissionPrice: String,
	private val transactionPrice: String,
	private val commissionQuantity: String,
	private val turnover: String,
	private val business: String,
	private val state: String,
	private val linkman: String,
	private val contactWay: String,
	private val opposingSeat: String,
	private val convertionNumber: String,
	private val contractNumber: String
){
	/**
	 * Each getter returns its stored string unchanged; no field is checked, so any text given to
	 * the constructor passes straight through.
	 */
	fun getTransactionPrice2(): String{ return transactionPrice }

	fun getTurnover2(): String{ return turnover }

	fun getBusiness2(): String{ return business }

	fun getCode2(): String{ return code }

	fun getCommissionPrice2(): String{ return commissionPrice }

	fun getCommissionQuantity2(): String{ return commissionQuantity }

	fun getContactWay2(): String{ return contactWay }

	fun getContractNumber2(): String{ return contractNumber }

	fun getConvertionNumber2(): String{ return convertionNumber }

	fun getLinkman2(): String{ return linkman }

	fun getName2(): String{ return name }

	fun getOpposingSeat2(): String{ return opposingSeat }

	fun getState2(): String{ return state }

	fun getTime2(): String{ return time }
}
