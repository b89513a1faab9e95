/*
 * Sentinel amount that calculators return when their inputs are missing or invalid.
 */
@file:JvmName("TradeAmountCalculatorKt")

package com.evtanix.component.wt.neeq.feature.base.keyboard

@JvmField
val INVALID_AMOUNT = -1L
