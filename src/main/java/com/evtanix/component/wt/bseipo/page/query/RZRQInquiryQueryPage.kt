/*
 * Turns on the view model's XY type first, then runs the inherited onCreate, so setup already sees
 * it.
 */
package com.evtanix.component.wt.bseipo.page.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
class RZRQInquiryQueryPage @Inject constructor(): Hilt_RZRQInquiryQueryPage() {
    override fun onCreate() {
        timeViewModel.setXYType(true)
        super.onCreate()
    }
}
