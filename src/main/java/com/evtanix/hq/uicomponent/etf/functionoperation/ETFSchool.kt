/*
 * A clickable tile for the function strip. Its index is 1, the same value as
 * FunctionOperationManager.ETF_SCHOOL, and its request() is empty, so all of its behavior is in
 * the click listener.
 */
package com.evtanix.hq.uicomponent.etf.functionoperation

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.plat.android.R
import com.evtanix.util.business.ClientHtmlJump

/**
 * @Description 1.ETF学堂
 */
class ETFSchool @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbsItemView(context, attrs) {

    override val index: Int
        get() = 1

    override fun request() {
    }

    init {
        // Each click first records a tracking event, then opens a browser page at the URL from a
        // string resource.
        setOnClickListener {
            HqCollectUtils.trackClick("hq_8_1_1_4")
            ClientHtmlJump.openBrowserPage(
                context.getString(R.string.hx_hq_etf_three_minute_etf_url),
                null, 2804
            )
        }
    }
}
