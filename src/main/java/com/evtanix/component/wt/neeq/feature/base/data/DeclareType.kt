/*
 * Pairs a price type with a display name; equality compares both.
 */
package com.evtanix.component.wt.neeq.feature.base.data

data class DeclareType(val priceType: PriceType, val name: String)
