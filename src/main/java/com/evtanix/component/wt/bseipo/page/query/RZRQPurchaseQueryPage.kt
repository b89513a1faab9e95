/*
 * Switches the view model's XY flag on ahead of the inherited onCreate, so setup runs with it set.
 */
package com.evtanix.component.wt.bseipo.page.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
class RZRQPurchaseQueryPage @Inject constructor(): Hilt_RZRQPurchaseQueryPage() {
    override fun onCreate() {
        timeViewModel.setXYType(true)
        super.onCreate()
    }
}
