/*
 * Binds the logged-in account card of the elder home page for one business line, on top of the
 * shared logged-in item logic. convert runs the base binding first, caches the context, holder and
 * name view, sets switch visibility, wires the logout button and then fills the account text. Once
 * a login is seen, markSecondStyleUsed stores a per-business flag that LoggedOutElderProvider
 * reads to choose its second logged-out style. Logout goes through a confirmation dialog whose
 * positive button hands off to the repository.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.login

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.setAccountText
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.adapter.provider.login.AbsLoggedInProvider
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.service.IHomePageEventService
import com.evtanix.plat.android.R
import com.evtanix.securitylib.util.SPConfig

/**
 * 账户登录(老人版)。
 */
internal open class LoggedInElderProvider(
    private val business: HomeBusiness = HomeBusiness.STOCK,
) : AbsLoggedInProvider(business) {

    private var holder: BaseViewHolder? = null
    /**
     * Set in every convert; showLoginState writes to it, so it must only run after a bind.
     */
    private lateinit var mTvQsNameText: TextView

    override val layoutId: Int
        get() = R.layout.hx_wt_view_login_elder

    /**
     * Final, so subclasses share this view type with the base elder card.
     */
    final override val itemViewType: Int
        get() = -10001

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        super.convert(helper, item)
        val context = helper.itemView.context
        this.context = context
        holder = helper
        mTvQsNameText = helper.getView(R.id.tv_qs_name_text)
        // The switch shows only when isShowSwitch() holds, the business is not OPTIONS and, for
        // MARGIN alone, isMarginVisible() also holds; e.g. MARGIN with isMarginVisible() false
        // hides it even if isShowSwitch() is true.
        val isShowSwitch = isShowSwitch() && business != HomeBusiness.OPTIONS
        val isMarginVisible = business != HomeBusiness.MARGIN || isMarginVisible()
        val visibility = if (isShowSwitch && isMarginVisible) View.VISIBLE else View.GONE
        mIvSwitch.visibility = visibility
        if (isUseTextSwitch()) {
            mTvSwitch.visibility = View.GONE
        }
        helper.getView<TextView>(R.id.tv_logout).setOnClickListener(::onLogoutClicked)
        updateLoginDescription()
    }

    private fun updateLoginDescription() {
        // Uses the top-level repository by its full name; with none set, the account text is left
        // untouched.
        val repository = com.evtanix.component.wt.homepage.repository ?: return
        // Each branch picks the repository value passed to getFormatAccountName, the description
        // string and the flag that counts as logged in; a missing event service yields an empty
        // account name.
        when (business) {
            HomeBusiness.MARGIN -> {
                val accountName =
                    IHomePageEventService.service?.getFormatAccountName(repository.getJumpUrl()).orEmpty()
                showLoginState(
                    outsideFormatAccount = accountName,
                    descriptionId = R.string.hx_margin_login_description,
                    isLogin = repository.isAnnouncementShown()
                )
            }
            HomeBusiness.OPTIONS -> {
                val accountName =
                    IHomePageEventService.service?.getFormatAccountName(repository.getTitle()).orEmpty()
                showLoginState(
                    outsideFormatAccount = accountName,
                    descriptionId = R.string.hx_option_login_description,
                    isLogin = !repository.isLoginRequired(),
                )
            }
            else -> {
                val accountName =
                    IHomePageEventService.service?.getFormatAccountName(repository.getTradeUrl()).orEmpty()
                showLoginState(
                    outsideFormatAccount = accountName,
                    descriptionId = R.string.hx_wt_login_description2,
                    isLogin = repository.isWtEnabled()
                )
            }
        }
    }

    /**
     * 记录该业务已登录过，之后未登录时使用第二套无登录态UI。
     */
    fun markSecondStyleUsed() {
        // The key ends in the business name, so each line has its own flag; LoggedOutElderProvider
        // clears it to false on a reset.
        SPConfig.putEncryptedBoolean(
            context, "sp_elder_no_login", "sp_elder_no_login_second_style_is_use_" + business.name, true
        )
    }

    private fun showLoginState(
        isLogin: Boolean,
        outsideFormatAccount: String,
        descriptionId: Int,
    ) {
        repository ?: return
        // The account text and the stored flag change only when logged in; the certificate logo
        // below is updated either way.
        if (isLogin) {
            markSecondStyleUsed()
            mTvQsNameText.setAccountText(context, business, outsideFormatAccount, descriptionId)
        }
        updateCertificateLogo(isLogin)
    }

    /**
     * 退出登录确认弹窗。
     */
    private fun onLogoutClicked(view: View) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.weituo_loginout_title_elder))
            .setMessage(context.getString(R.string.weituo_firstpage_exit_msg_elder_text))
            .setPositiveButton(R.string.hx_wt_login_confirm_elder, ::onLogoutConfirmed)
            .setNegativeButton(R.string.hx_wt_login_cancel_elder)
            .create(context)
            .show()
    }

    private fun onLogoutConfirmed(view: View, dialog: IDialog) {
        // The dialog closes only when the repository calls this callback; its result and messages
        // are not read.
        repository?.registerSessionCallback { result: Int, _: String, _: String? -> dialog.dismiss() }
    }
}
