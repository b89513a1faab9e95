/*
 * Stock logged-in card in the second layout. convert runs the base binding, stores the holder and
 * fills in the account name. refreshAccountName can be called again later to redraw from the
 * stored holder without a new bind.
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
 * 首页_登录块2
 * */
class LoggedIn2Provider : AbsLoggedInProvider(HomeBusiness.STOCK) {
    /**
     * Null until the first convert, so a refresh before any bind cannot reach the name view.
     */
    private var holder: BaseViewHolder? = null
    override val itemViewType: Int
        get() = -10002

    override val layoutId: Int
        get() = R.layout.hx_wt_view_login_second

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        super.convert(helper, item)
        holder = helper
        refreshAccountName()
    }

    fun refreshAccountName() {
        repository?.apply {
            // The name text is written only when trading is enabled; otherwise it keeps what it
            // already showed. A missing service or name yields an empty string for setAccountText.
            if (isWtEnabled()) {
                holder?.getView<TextView>(R.id.account_name_text)?.let {
                    it.setAccountText(
                        it.context,
                        HomeBusiness.STOCK,
                        IHomePageEventService.service?.getFormatAccountName(getTradeUrl()) ?: "",
                        R.string.hx_wt_login_description2
                    )
                }
            }
            // The logo follows the same enabled flag, so it is hidden whenever trading is off.
            updateCertificateLogo(isWtEnabled())
        }
    }
}
