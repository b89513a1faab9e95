/*
 * Declares the elder, compact quick purchase page. It turns on isElder and isCompact and serves
 * its content through a wrapped context.
 */
package com.evtanix.component.wt.ipo.purchase

import android.content.Context
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.ipo.common.ignore.HXUIIgnoreFontSettingContextWrapper
import javax.inject.Inject

@HXPageEntryPoint
class QuickPurchaseElderPage @Inject constructor() : Hilt_QuickPurchaseElderPage() {

    override var isElder: Boolean = true

    override var isCompact: Boolean = true

    /**
     * Builds a new HXUIIgnoreFontSettingContextWrapper around context on each access.
     */
    override val nonNullContext: Context
        get() = HXUIIgnoreFontSettingContextWrapper(context)
}
