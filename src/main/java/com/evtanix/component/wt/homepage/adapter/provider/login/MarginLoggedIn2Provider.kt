/*
 * Binds a second-layout logged-in row fixed to MARGIN. After the base class binds, it keeps the
 * holder and refreshes the account area from the shared repository. When the repository reports
 * its announcement as shown, the row shows the formatted account name and the margin tag.
 * Otherwise the tag is hidden.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.component.wt.homepage.setAccountText
import com.evtanix.plat.android.R

internal class MarginLoggedIn2Provider : AbsLoggedInProvider(HomeBusiness.MARGIN) {

    /**
     * Set on each bind so that updateAccountInfo can reach the views. It is null until the first
     * convert.
     */
    private var holder: BaseViewHolder? = null

    override val itemViewType: Int
        get() = -10002

    override val layoutId: Int
        get() = R.layout.hx_wt_view_login_second

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        super.convert(helper, item)
        holder = helper
        updateAccountInfo()
    }

    private fun updateAccountInfo() {
        // Without a repository nothing changes, including the tag and the certificate logo.
        val repository = com.evtanix.component.wt.homepage.repository ?: return
        if (repository.isAnnouncementShown()) {
            holder?.apply {
                getView<TextView>(R.id.account_name_text)?.run {
                    // A null event service yields an empty account string rather than skipping the
                    // text.
                    val account = IHomePageEventService.service?.getFormatAccountName(repository.getJumpUrl()).orEmpty()
                    this.setAccountText(this.context,HomeBusiness.MARGIN, account, R.string.hx_margin_login_description)
                }
            }
            holder?.setGone(R.id.iv_margin_tag, false)
        } else {
            holder?.setGone(R.id.iv_margin_tag, true)
        }
        // The same announcement flag decides the certificate logo, so the tag and the logo follow
        // one condition.
        updateCertificateLogo(repository.isAnnouncementShown())
    }
}
