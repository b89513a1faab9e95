/*
 * Declares an empty PurchaseItemView class with no members or supertype.
 */
package com.evtanix.component.wt.ipo.purchase.view

class PurchaseItemView
