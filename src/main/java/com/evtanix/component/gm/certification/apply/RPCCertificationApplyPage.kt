/*
 * Shows the certificate apply page with the login-type group and selects the first login type when
 * the page comes to the foreground.
 */
package com.evtanix.component.gm.certification.apply

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import unnamed.HiltCertificationApplyPage

/**
 * RPC证书申请
 */
@HXPageEntryPoint
internal class RPCCertificationApplyPage : HiltCertificationApplyPage() {

    override fun initView() {
        viewBinding.groupLoginInfo.visibility = View.VISIBLE
        super.initView()
    }

    override fun onForeground() {
        super.onForeground()
        // Selects the first login type, which sets the account nature and, when isUseLoginType is
        // on, the default branch index.
        viewModel.selectLoginType(0)
    }
}
