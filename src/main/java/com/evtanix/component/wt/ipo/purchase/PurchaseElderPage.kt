/*
 * Turns on elder mode for the purchase page and supplies its context through
 * HXUIIgnoreFontSettingContextWrapper.
 */
package com.evtanix.component.wt.ipo.purchase

import android.content.Context
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.ipo.common.ignore.HXUIIgnoreFontSettingContextWrapper
import javax.inject.Inject

@HXPageEntryPoint
class PurchaseElderPage @Inject constructor(): Hilt_PurchaseElderPage() {
    override var isElder: Boolean = true

    /**
     * Builds a fresh wrapper around context on every read; nothing is cached.
     */
    override val nonNullContext: Context
        get() = HXUIIgnoreFontSettingContextWrapper(context)
}
