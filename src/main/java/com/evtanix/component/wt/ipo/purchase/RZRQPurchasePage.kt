/*
 * Declares the rzrq purchase page, which differs from its base only by turning on isXy.
 */
package com.evtanix.component.wt.ipo.purchase

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
class RZRQPurchasePage @Inject constructor() : Hilt_RZRQPurchasePage() {

    override var isXy: Boolean = true
}
