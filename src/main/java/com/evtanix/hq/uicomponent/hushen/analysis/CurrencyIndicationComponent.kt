/*
 * Shows the page from hx_hangqing_hushen_currency_url as the CURRENCY_INDICATION module and
 * reloads it only when the hbfx tab list changes between runtime snapshots.
 */
package com.evtanix.hq.uicomponent.hushen.analysis

import android.content.Context
import android.util.AttributeSet
import com.evtanix.hq.uicomponent.hushen.Setting
import com.evtanix.plat.android.R

class CurrencyIndicationComponent : AnalysisComponent {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getModule() = Setting.Module.CURRENCY_INDICATION

    override fun getLoadUrl(): String {
        return context.getString(R.string.hx_hangqing_hushen_currency_url)
    }

    override fun getAnalysisType() = TYPE_HBFX

}
