/*
 * Plain mutable holder of fourteen nullable String fields, each defaulting to null; dates, yields,
 * periods and minimum amounts are kept as unparsed text.
 */
package com.obdatro.imaster.otc.bean

class OtcInfoBean {
    var appendMinBuy: String? = null
    var riskLBL: String? = null
    var endDate: String? = null
    var estDate: String? = null
    var estYield: String? = null
    var firstMinBuy: String? = null
    var instCode: String? = null
    var instId: String? = null
    var instSName: String? = null
    var instTypeName: String? = null
    var issBgnDate: String? = null
    var issCode: String? = null
    var issEndDate: String? = null
    var period: String? = null
}
