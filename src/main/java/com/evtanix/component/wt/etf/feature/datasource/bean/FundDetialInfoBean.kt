/*
 * Mutable holder of one fund's details, with limits, unit, price and codes all kept as strings.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

data class FundDetialInfoBean(
    var fundcode: String,
    var fundName: String,
    var upperLimit: String,
    var lowerLimit: String,
    var unit: String,
    var market: String,
    var price: String,
    var subscriptionCode: String,
    var channelType: String,
)
