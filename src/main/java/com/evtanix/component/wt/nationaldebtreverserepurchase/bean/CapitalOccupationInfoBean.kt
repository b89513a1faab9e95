package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

/**
 * Every field has a default, so no-arg construction gives empty strings, zero day counts, a `0.0`
 * rate and `false`.
 */
data class CapitalOccupationInfoBean(var lendTime: String = "",

                                     var availableTime: String = "",

                                     var getTime: String = "",

                                     var realDays: Int = 0,

                                     var payDays: Int = 0,

                                     var chargeRates: Double = 0.0,

                                     var newYearFlag: Boolean = false)
