/*
 * Wraps one tip text as a PurchaseInfo entry.
 */
package com.evtanix.component.wt.ipo.purchase.data

data class PurchaseTipInfo(val tip: CharSequence) : PurchaseInfo()
