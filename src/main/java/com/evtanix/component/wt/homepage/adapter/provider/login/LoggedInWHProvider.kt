/*
 * Logged-in card for a layout shared by the stock and margin businesses. For STOCK it adds an
 * account analysis row whose visibility follows HomeLoginManager. convert shows the row when
 * loginFlag is already set, and onVisible installs a shared loginCallback that later toggles it
 * through the stored holder. refreshAccountInfo picks the login flag, URL and default text by
 * business and passes them to updateAccountText, which also drives the certificate logo.
 */
package com.evtanix.component.wt.homepage.adapter.provider.login

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.setAccountText
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.plat.android.R

/**
 * 首页_登录块
 */
class LoggedInWHProvider(private var business: HomeBusiness) : AbsLoggedInProvider(business) {

    override val itemViewType: Int
        get() = -10003

    override val layoutId: Int
        get() = R.layout.hx_wt_view_login_wh

    /**
     * Kept so the login callback can reach the row after convert has returned.
     */
    private var holder: BaseViewHolder? = null
    /**
     * Set in convert, so updateAccountText relies on a prior bind.
     */
    private lateinit var mTvQsNameText: TextView

    override fun onVisible() {
        super.onVisible()
        if (business == HomeBusiness.STOCK) {
            // Installs the callback only when none is set, so a callback registered earlier stays
            // in place and is not replaced.
            if (HomeLoginManager.getInstance().loginCallback == null) {
                HomeLoginManager.getInstance().loginCallback = {
                    holder?.getView<LinearLayout>(R.id.ll_account_analyse)?.apply {
                        visibility = if (it) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        super.convert(helper, item)
        holder = helper
        mTvQsNameText = helper.getView(R.id.qs_name_text)
        helper.setVisible(R.id.more_account_txt, false)
        helper.setVisible(R.id.tv_update_tips, false)
        val analyseLinearLayout = helper.getView<LinearLayout>(R.id.ll_account_analyse)
        // convert only ever shows the row. Hiding it happens only through the login callback or
        // the layout default.
        if (business == HomeBusiness.STOCK && HomeLoginManager.getInstance().loginFlag) {
            analyseLinearLayout.visibility = View.VISIBLE
        }
        analyseLinearLayout.setOnClickListener {
            onAnalyseClick(it)
        }
        refreshAccountInfo()
    }

    private fun refreshAccountInfo() {
        repository?.apply {
            if ((business == HomeBusiness.STOCK)) {
                updateAccountText(isWtEnabled(),
                    IHomePageEventService.service?.getFormatAccountName(getTradeUrl())
                        ?: "",
                    R.string.hx_wt_login_description2)
            } else {
                // Margin treats the announcement flag as its login state and formats the name from
                // the jump URL. It also uses the margin default text.
                updateAccountText(isAnnouncementShown(),
                    IHomePageEventService.service?.getFormatAccountName(getJumpUrl())
                        ?: "",
                    R.string.hx_margin_login_description)
            }

        }
    }

    fun updateAccountText(isLogin: Boolean,
        outsideFormatAccount: String,
        defaultTextResId: Int,
    ) {
        // With no repository, neither the text nor the logo changes.
        if (repository != null) {
            // When logged out the text is left as it was, and only the logo gets hidden.
            if (isLogin) {
                mTvQsNameText.setAccountText(context, business, outsideFormatAccount, defaultTextResId)
            }
            updateCertificateLogo(isLogin)
        }
    }

    companion object {

        /**
         * Uses no instance state, so it lives in the companion. The view argument is not read.
         */
        private fun onAnalyseClick(view: View) {
            Module.getHomePageEventService()?.onAccountAnalyse()
        }

    }
}
