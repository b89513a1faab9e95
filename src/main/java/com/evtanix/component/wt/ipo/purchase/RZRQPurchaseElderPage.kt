/*
 * Declares the elder rzrq purchase page. isXy and isElder are on, its context is wrapped as on the
 * other elder page, and creation records the elder flag in IPORuntimeData.
 */
package com.evtanix.component.wt.ipo.purchase

import android.content.Context
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.ipo.common.ignore.HXUIIgnoreFontSettingContextWrapper
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import javax.inject.Inject

@HXPageEntryPoint
class RZRQPurchaseElderPage @Inject constructor() : Hilt_RZRQPurchaseElderPage() {

    override var isXy: Boolean = true

    override var isElder: Boolean = true

    /**
     * The elder flag goes into shared IPORuntimeData only after the base page's onCreate has run.
     */
    override fun onCreate() {
        super.onCreate()
        IPORuntimeData.setRzrqElder(true)
    }

    override val nonNullContext: Context
        get() = HXUIIgnoreFontSettingContextWrapper(context)
}
