/*
 * Binds the first-layout logged-in row fixed to MARGIN. After the base bind, bindAccount hides the
 * more-account link and writes the formatted account name into the name line. It makes the name
 * line open the more-account action and updates the certificate logo from the repository's
 * announcement flag.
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

internal class MarginLoggedInProvider : AbsLoggedInProvider(HomeBusiness.MARGIN) {

    private var holder: BaseViewHolder? = null

    override val itemViewType: Int
        get() = -10001

    override val layoutId: Int
        get() = R.layout.hx_wt_view_login

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        super.convert(helper, item)
        holder = helper
        bindAccount(helper)
    }

    /**
     * The method is public, so a caller can rebind with any holder. It also stores nothing itself.
     */
    fun bindAccount(helper: BaseViewHolder) {
        // setVisible(false) keeps the link's space in the layout. It runs before the repository
        // check, so the link is hidden even with no repository.
        helper.setVisible(R.id.more_account_txt, false)
        val repository = com.evtanix.component.wt.homepage.repository ?: return
        helper.getView<TextView>(R.id.qs_name_text).run {
            // A null event service or a null name gives an empty account string.
            val account = IHomePageEventService.service?.getFormatAccountName(repository.getJumpUrl()).orEmpty()
            this.setAccountText(this.context, HomeBusiness.MARGIN, account, R.string.hx_margin_login_description)

            this.setOnClickListener {
                onMoreAccountClick(it)
            }
        }
        updateCertificateLogo(repository.isAnnouncementShown())
    }
}
