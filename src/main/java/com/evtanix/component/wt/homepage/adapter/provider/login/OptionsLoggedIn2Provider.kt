/*
 * Binds the second-layout logged-in row fixed to OPTIONS. After the base bind, it keeps the holder
 * and shows or hides the switch-account text and icon from one property flag. It then refreshes
 * the account area. The formatted account name is written only when the repository reports login
 * as required, and that same flag sets the certificate logo.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.component.wt.homepage.setAccountText
import com.evtanix.plat.android.R

internal class OptionsLoggedIn2Provider : AbsLoggedInProvider(HomeBusiness.OPTIONS) {

    /**
     * Assigned on each convert and read by updateAccountInfo. It stays null before the first bind.
     */
    private var holder: BaseViewHolder? = null

    override val itemViewType: Int
        get() = -10002

    override val layoutId: Int
        get() = R.layout.hx_wt_view_login_second

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        super.convert(helper, item)
        holder = helper
        // The text and the icon read the same showSwitchAccount flag, so they are always shown or
        // hidden together. GONE removes them from the layout.
        mTvSwitch.run {
            visibility = if (HomePagePropertyUtils.getInstance().showSwitchAccount) {
                View.VISIBLE
            }else {
                View.GONE
            }
        }
        mIvSwitch.run {
            visibility = if (HomePagePropertyUtils.getInstance().showSwitchAccount) {
                View.VISIBLE
            }else {
                View.GONE
            }
        }
        updateAccountInfo()
    }

    private fun updateAccountInfo() {
        // With no repository, the account name and certificate logo keep whatever they last
        // showed.
        val repository = com.evtanix.component.wt.homepage.repository ?: return
        // The name here is built from the repository title, not the jump URL. When this flag is
        // false the name view is left untouched.
        if (true == repository.isLoginRequired()) {
            holder?.apply {
                getView<TextView>(R.id.account_name_text)?.run {
                    val account = IHomePageEventService.service?.getFormatAccountName(repository.getTitle()).orEmpty()
                    this.setAccountText(this.context, HomeBusiness.OPTIONS, account, R.string.hx_option_login_description)
                }
            }
        }
        // The logo is updated on every refresh, whichever branch ran above.
        updateCertificateLogo(repository.isLoginRequired())
    }
}
