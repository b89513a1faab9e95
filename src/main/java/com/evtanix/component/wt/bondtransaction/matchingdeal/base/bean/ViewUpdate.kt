/*
 * Closed set of view updates: a `when` over ViewUpdate can cover all three cases without an else
 * branch.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean

sealed class ViewUpdate {

    data class BondInfo(
        val bondTransactionInfo: BondTransactionInfo
    ) : ViewUpdate()

    data class ExpectedMoney(
        val expectedMoney: String
    ) : ViewUpdate()

    data class AvailableAmount(
        val amount: Int
    ) : ViewUpdate()

}
