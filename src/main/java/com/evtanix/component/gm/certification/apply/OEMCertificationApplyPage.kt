/*
 * Shows the certificate apply page in one of two layouts, chosen by
 * GMComponentConfig.isUseLoginType, and loads branch information whenever the page comes to the
 * foreground.
 */
package com.evtanix.component.gm.certification.apply

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.gm.config.GMComponentConfig
import unnamed.HiltOEMCertificationApplyPage

/**
 * 借壳证书申请
 */
@HXPageEntryPoint
internal class OEMCertificationApplyPage : HiltOEMCertificationApplyPage() {

    /**
     * Shows the login-type group or the branch group before the inherited setup runs, so that
     * setup starts with the chosen group already visible.
     */
    override fun initView() {
        if (GMComponentConfig.isUseLoginType) {
            viewBinding.groupLoginInfo.visibility = View.VISIBLE
        } else {
            viewBinding.groupYybInfo.visibility = View.VISIBLE
        }
        super.initView()
    }

    override fun onForeground() {
        super.onForeground()
        // The result arrives later through the callback set in requestYYBInfo, which selects the
        // first branch.
        viewModel.requestYYBInfo()
    }
}
