/*
 * Wraps a StuffCtrlStruct by reading seven control ids once, at construction, into strings. Each
 * value is trimmed, and a null, an empty value or the literal text "null" becomes an empty string.
 */
package com.evtanix.component.wt.etf.purchase.data

import com.evtanix.middleware.data.mobile.StuffCtrlStruct

class FundPurchaseInfo constructor(struct: StuffCtrlStruct) {
    var content2606 = normalizeContent(data = struct.getCtrlContent(2606))
    var content2103 = normalizeContent(data = struct.getCtrlContent(2103))
    var content2122 = normalizeContent(data = struct.getCtrlContent(2122))
    var content2123 = normalizeContent(data = struct.getCtrlContent(2123))
    var content2124 = normalizeContent(data = struct.getCtrlContent(2124))
    var content2167 = normalizeContent(data = struct.getCtrlContent(2167))
    var content2127 = normalizeContent(data = struct.getCtrlContent(2127))


}

/**
 * Example: "  12.5 " becomes "12.5", and " null " trims to "null", so it also yields "".
 */
fun normalizeContent(data: String?): String {
    return if (data.isNullOrEmpty() || "null" == data.trim()) "" else data.trim()
}
