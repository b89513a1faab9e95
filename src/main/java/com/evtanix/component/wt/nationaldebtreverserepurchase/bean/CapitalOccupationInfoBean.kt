/*
 * Describes one trade's lendTime, availableTime and getTime, its two day counts, a charge rate and
 * a new-year flag. Every field has a default, so an instance can be built empty and filled in
 * later. The read-only getters alias the mutable fields, so they always return the current values.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

data class CapitalOccupationInfoBean(var lendTime: String = "",

                                     var availableTime: String = "",

                                     var getTime: String = "",

                                     var realDays: Int = 0,

                                     var payDays: Int = 0,

                                     var chargeRates: Double = 0.0,

                                     var newYearFlag: Boolean = false) {
    // The names the trade pages read.
    val realDaysCount: Int get() = realDays
    val payDaysCount: Int get() = payDays
    val chargeRateValue: Double get() = chargeRates
    val lendTimeText: String get() = lendTime
    val availableTimeText: String get() = availableTime
    val getTimeText: String get() = getTime
    val isNewYearFlagValue: Boolean get() = newYearFlag
}
