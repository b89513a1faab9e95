/*
 * Elder-mode coupon repayment page that uses the elder title and replaces every right-side title
 * bar view with a single refresh button calling refresh().
 */
package com.evtanix.component.wt.margintransaction.repayment.directcouponrepayment

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
class DirectCouponRepaymentElderPage : Hilt_DirectCouponRepaymentElderPage() {

    override fun useElderTitle() = true

    override fun initTitle() {
        super.initTitle()
        val titleBar = titleBar
        titleBar.removeRightViews()
        titleBar.addRightView(titleBar.createElderRefreshButton { refresh() })
    }
}
