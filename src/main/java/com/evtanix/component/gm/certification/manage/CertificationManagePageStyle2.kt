/*
 * Page entry point that swaps in the style2 layout while reusing the standard binding class. That
 * layout must therefore contain every view id the binding requires, or bind throws.
 */
package com.evtanix.component.gm.certification.manage

import android.view.LayoutInflater
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.gm.databinding.PageGmLoginCertificationManageBinding
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import unnamed.CertificationManageBasePage

@HXPageEntryPoint
class CertificationManagePageStyle2 : CertificationManageBasePage() {
    private val binding = PageGmLoginCertificationManageBinding.bind(
        LayoutInflater.from(Utils.getAppContext()).inflate(R.layout.page_gm_login_certification_manage_style2, null)
    )

    override val viewBinding: PageGmLoginCertificationManageBinding get() {
        return binding
    }
}
