/*
 * A closed set of purchase page types; each is a singleton object and is compared by identity.
 */
package com.evtanix.component.wt.ipo.purchase.view.title

sealed class PurchaseType {
    object NewStock : PurchaseType()
    object NewDebt : PurchaseType()
}
