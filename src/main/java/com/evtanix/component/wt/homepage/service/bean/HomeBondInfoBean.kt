package com.evtanix.component.wt.homepage.service.bean

/**
 * All fields, including rates and day counts, are held as strings.
 */
data class HomeBondInfoBean(
    val variety: String,
    val code: String,
    val market: String,
    val annualRate: String,
    val lendDays: String,
    val profitOf1W: String
)


/** The variety name, or "" when there is no bean. */
fun HomeBondInfoBean?.getVarietyValue(): String = this?.variety ?: ""

/** The annual rate, or "" when there is no bean. */
fun HomeBondInfoBean?.getAnnualRateValue(): String = this?.annualRate ?: ""
