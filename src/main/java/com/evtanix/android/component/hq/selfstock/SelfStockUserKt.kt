/*
 * Holds the backing map that SelfStockUser delegates its entries to.
 */
package com.evtanix.android.component.hq.selfstock

val userMap: MutableMap<Int, String> = mutableMapOf()
