/*
 * Holds fund amounts as display strings; only zqMoney takes part in equals and hashCode.
 */
package com.evtanix.component.wt.ipo.pay.data

data class PayFundsInfo(
    var zqMoney: String = ""
) {
    var useFunds: String = ""
    var freezeFunds: String = ""
    var gapFunds: String = ""
    var otherFunds: String = ""
}
