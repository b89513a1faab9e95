/*
 * Shows the page from hx_hangqing_hushen_fundflow_url as the FUND_FLOW module and reloads it only
 * when the zjlx tab list changes between runtime snapshots.
 */
package com.evtanix.hq.uicomponent.hushen.analysis

import android.content.Context
import android.util.AttributeSet
import com.evtanix.hq.uicomponent.hushen.Setting
import com.evtanix.plat.android.R

class FundFlowComponent : AnalysisComponent {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getModule() = Setting.Module.FUND_FLOW

    override fun getLoadUrl(): String {
        return context.getString(R.string.hx_hangqing_hushen_fundflow_url)
    }

    override fun getAnalysisType() = TYPE_ZJLX

}
