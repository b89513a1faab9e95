/*
 * Declares the quick purchase page, which differs from its base only by turning on isCompact.
 */
package com.evtanix.component.wt.ipo.purchase

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
class QuickPurchasePage @Inject constructor() : Hilt_QuickPurchasePage() {

    override var isCompact: Boolean = true
}
