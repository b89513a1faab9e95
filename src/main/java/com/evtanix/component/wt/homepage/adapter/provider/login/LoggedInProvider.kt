/*
 * Stock logged-in card in the first layout. After the base binding it hides the more-account text
 * and writes the formatted account name into the name view. It also makes that name view open
 * account switching. The certificate logo follows the repository's enabled flag, treated as false
 * when there is no repository.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.setAccountText
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.plat.android.R

/**
 * 首页_登录块1
 */
class LoggedInProvider : AbsLoggedInProvider(HomeBusiness.STOCK) {

    override val itemViewType: Int
        get() = -10001

    override val layoutId: Int
        get() = R.layout.hx_wt_view_login

    private var holder: BaseViewHolder? = null

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        super.convert(helper, item)
        holder = helper
        val weituoView = helper.getView<TextView>(R.id.qs_name_text)
        // Hidden unconditionally; switching is reached through the base controls and the name view
        // instead.
        helper.setVisible(R.id.more_account_txt, false)
        // Unlike the second layout, the name is written whether or not trading is enabled, as long
        // as a repository exists.
        repository?.apply {
            weituoView.setAccountText(
                weituoView.context,
                HomeBusiness.STOCK,
                IHomePageEventService.service?.getFormatAccountName(getTradeUrl()) ?: "",
                R.string.hx_wt_login_description2
            )
            weituoView.setOnClickListener {
                onMoreAccountClick(it)
            }
        }
        updateCertificateLogo(repository?.isWtEnabled() ?: false)
    }
}
