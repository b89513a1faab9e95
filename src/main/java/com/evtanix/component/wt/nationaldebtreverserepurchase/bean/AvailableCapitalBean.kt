/*
 * Immutable holder for the available capital amount, kept as a String.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

data class AvailableCapitalBean(val availableCapital: String)
