/*
 * A serializable reply that carries one account's identity fields and a text message. Every
 * property has a default, so a kotlinx decoder can still build an instance when fields are
 * missing. Equality and hashing cover all six fields, unlike WtFundAccount, which keys on four, so
 * two replies that differ only in message or client_name are distinct.
 */
package com.evtanix.component.wtauth.common

import kotlinx.serialization.Serializable

import stock.tag.StockEnum

@Serializable
data class WtResponse(
    val client_name : String = "",
    val fund_account: String = "",
    val investorId: String = "",
    val type: StockEnum.AccountType = StockEnum.AccountType.AccountType_Fund,
    val business: Business = Business.STOCK,
    val message : String = "")

{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WtResponse) return false

        if (client_name != other.client_name) return false
        if (fund_account != other.fund_account) return false
        if (investorId != other.investorId) return false
        if (type != other.type) return false
        if (business != other.business) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Folds each field with result = 31 * result + hash, in the same order that equals compares
     * them, so equal replies always hash equal.
     */
    override fun hashCode(): Int {
        var result = client_name.hashCode()
        result = 31 * result + fund_account.hashCode()
        result = 31 * result + investorId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + business.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
}
