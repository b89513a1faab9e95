/*
 * Home page variant whose menu rows always come from the rzrq OEM string array, whatever
 * rpcEnabled says; everything else is inherited.
 */
package com.evtanix.component.wt.bseipo.page

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.plat.android.R

import javax.inject.Inject

@HXPageEntryPoint
open class RzrqOEMBSEHomePage @Inject constructor() : Hilt_RzrqOEMBSEHomePage() {

    override fun getMenuItems(): List<String> {
        return context.resources.getStringArray(R.array.hx_wt_bseipo_oem_home_rzrq).toList()
    }
}
