/*
 * Supplies the help page URL, which getUrl reads from a string resource on each call.
 */
package com.evtanix.component.wt.bondconversionresale.common

import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.plat.android.R

class ConversionResaleWebViewModel :BaseViewModel() {

    fun getUrl(): String {
        return context.resources.getString(R.string.hx_conversionresale_url_zghs_help)
    }

}
