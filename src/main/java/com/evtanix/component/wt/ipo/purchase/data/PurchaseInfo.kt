/*
 * Empty open base type; PurchaseEditInfo extends it.
 */
package com.evtanix.component.wt.ipo.purchase.data

open class PurchaseInfo
