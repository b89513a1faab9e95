/*
 * Detail page that turns on the XY type in its view model before the inherited onCreate runs.
 */
package com.evtanix.component.wt.bseipo.page.detail

import com.evtanix.blade.android.HXPageEntryPoint

import javax.inject.Inject

@HXPageEntryPoint
class RZRQStockInfoDetailPage @Inject constructor() : Hilt_RZRQStockInfoDetailPage() {
    override fun onCreate() {
        viewModel.setXYType(true)
        super.onCreate()
    }
}
