/*
 * Marks the view model as XY type before calling the inherited onCreate, so setup uses that flag.
 */
package com.evtanix.component.wt.bseipo.page.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
class RZRQPurchaseOrderQueryPage @Inject constructor(): Hilt_RZRQPurchaseOrderQueryPage() {
    override fun onCreate() {
        timeViewModel.setXYType(true)
        super.onCreate()
    }
}
