/*
 * Ties protocol data to an account, and checksign is not a constructor parameter.
 */
package com.obdatro.business.opening.bean

class ProtocolInfo(var accountId: String, var jsondata: String, var brokerage: String? = "", var brokerFareKindStr: String? = "", var commFareKindStr: String? = "") {
    var checksign = "0"
}
