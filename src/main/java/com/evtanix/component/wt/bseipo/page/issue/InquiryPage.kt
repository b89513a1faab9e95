/*
 * Inquiry variant of the issue page: it reports IPOType.Inquiry as its issue type and supplies
 * inquiry-specific tip text.
 */
package com.evtanix.component.wt.bseipo.page.issue

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 询价业务页
 */
@HXPageEntryPoint
open class InquiryPage @Inject constructor() : Hilt_InquiryPage() {

    override val issueType: IPOType get() {
        return IPOType.Inquiry
    }

    /**
     * Opening from the title gives the warm tip; any other caller gets the confirmation tip.
     */
    override fun buildTipMessage(isFromTitleClick: Boolean): String {
        return if (isFromTitleClick) {
            context.getString(R.string.hx_wt_bseipo_inquiry_warm_tip)
        } else {
            context.getString(R.string.hx_wt_bseipo_inquiry_confirm_tip)
        }
    }
}
