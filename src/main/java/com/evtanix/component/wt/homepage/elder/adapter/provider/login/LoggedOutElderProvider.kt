/*
 * Binds the logged-out card of the elder home page for one business line, choosing between a
 * first-time layout with create-account and login buttons and a second layout with a single login
 * button. convert picks the layout from the encrypted per-business flag written by
 * LoggedInElderProvider, the guide property and whether the repository reports the business
 * enabled. Each instance registers itself as a reset listener at construction; a reset clears that
 * flag and switches the last bound holder back to the first-time layout. Guide drawables are
 * attached through HomeLoginGuideManager, and button clicks go to the repository or the home page
 * event service.
 */
package com.evtanix.component.wt.homepage.elder.adapter.provider.login

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtanix.component.wt.homepage.Module
import com.evtanix.component.wt.homepage.repository
import com.evtanix.component.wt.homepage.adapter.HomePageMultiAdapter
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.elder.HomeLoginGuideManager
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.login.HomeLoginManager
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.securitylib.util.SPConfig

/**
 * 账户未登录(老人版)。
 */
internal open class LoggedOutElderProvider(
    var business: HomeBusiness,
) : HomePageMultiAdapter.BaseHomePageItemProvider(), (Boolean) -> Unit {

    override val layoutId: Int
        get() = R.layout.hx_wt_view_logout_elder_container

    /**
     * Final, so subclasses keep this view type.
     */
    final override val itemViewType: Int
        get() = -10004

    /**
     * The last holder passed to convert, used by invoke to redraw outside of binding; null until
     * the first bind.
     */
    private var holder: BaseViewHolder? = null

    /**
     * Read once when the provider is created, not on every bind.
     */
    private val guideEnabled = HomePagePropertyUtils.getInstance().isGuideEnabled

    /**
     * Like the two below, resolved at construction from business; reassigning business later
     * leaves these drawables unchanged, while the strings picked in the show methods follow the
     * new value.
     */
    private val createAccountGuideRes = when (business) {
        HomeBusiness.MARGIN -> R.drawable.hx_wt_homepage_ic_margin_create_account_guide
        HomeBusiness.OPTIONS -> R.drawable.hx_wt_homepage_ic_option_create_account_guide
        else -> R.drawable.hx_wt_homepage_ic_create_account_guide
    }

    private val secLoginGuideRes = when (business) {
        HomeBusiness.MARGIN -> R.drawable.hx_wt_homepage_ic_margin_sec_login_guide
        HomeBusiness.OPTIONS -> R.drawable.hx_wt_homepage_ic_option_sec_login_guide
        else -> R.drawable.hx_wt_homepage_ic_sec_login_guide
    }

    private val loginGuideRes = when (business) {
        HomeBusiness.MARGIN -> R.drawable.hx_wt_homepage_ic_margin_login_guide
        HomeBusiness.OPTIONS -> R.drawable.hx_wt_homepage_ic_option_login_guide
        else -> R.drawable.hx_wt_homepage_ic_login_guide
    }

    init {
        // Registers this instance itself, since the class is a (Boolean) -> Unit; invoke is the
        // callback.
        HomeLoginManager.getInstanceLazy().addResetListener(this)
    }

    override fun invoke(isReset: Boolean) {
        // The work is posted through GlobalHandler; a false argument does nothing.
        GlobalHandler.post {
            if (isReset) {
                // Clearing the flag means the next convert shows the first-time layout again when
                // the guide is enabled and the business is not enabled.
                SPConfig.putEncryptedBoolean(Utils.application(), "sp_elder_no_login", "sp_elder_no_login_second_style_is_use_" + business.name, false)
                val holder = holder
                if (holder != null) {
                    val layoutParams = holder.itemView.layoutParams
                    // Restores wrap-content height, since a bind of the second layout may have set
                    // a fixed 120dp.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    val context = holder.itemView.context
                    showNeverLoggedIn(holder, context)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: ViewEntity) {
        holder = helper
        val context = helper.itemView.context

        val isUseSecondStyle = SPConfig.getEncryptedBoolean(context, "sp_elder_no_login", "sp_elder_no_login_second_style_is_use_" + business.name, false)
        val isBusinessEnabled = repository?.isBusinessEnabled(business) ?: false
        // The first-time layout needs all three: flag unset, guide enabled and business not
        // enabled; a missing repository counts as not enabled. E.g. flag false, guide on and no
        // repository give the first-time layout, while flag true gives the second layout whatever
        // the rest.
        val showNeverLoggedInStyle = !isUseSecondStyle && guideEnabled && !isBusinessEnabled
        val layoutParams = helper.itemView.layoutParams

        // Both branches set the height because the holder's layout params persist across binds.
        if (showNeverLoggedInStyle) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            showNeverLoggedIn(helper, context)
        } else {
            layoutParams.height = HXUISystemDimensHelper.getDimensionPixelSize(context, R.dimen.hxui_dp_120)
            showHasLogin(helper, context)
        }
    }

    private fun showNeverLoggedIn(helper: BaseViewHolder, context: Context) {
        // 切换没有登录时登录按钮相关布局
        helper.setVisible(R.id.ll_has_login_logout_layout, false)
        // Only one of the two containers is visible at a time; showHasLogin sets the opposite
        // pair.
        helper.setVisible(R.id.ll_never_login_logout_layout, true)

        val createAccountText = when (business) {
            HomeBusiness.MARGIN -> R.string.hx_wt_homepage_no_login_create_account_margin_text
            HomeBusiness.OPTIONS -> R.string.hx_wt_homepage_no_login_create_account_option_text
            else -> R.string.hx_wt_homepage_no_login_create_account_text
        }

        // 开户文案
        helper.getView<HXUITextView>(R.id.tv_never_login_logout_text)?.text = context.resources
                .getString(createAccountText)

        // 设置去登录按钮点击事件
        helper.getView<TextView>(R.id.tv_never_login_go_login)
                .setOnClickListener(::onGoLoginClicked)

        // 根据不同业务线设置开户按钮文案
        val createAccountBtnText = when (business) {
            HomeBusiness.MARGIN -> R.string.hx_wt_homepage_no_login_create_account_margin_btn_text
            HomeBusiness.OPTIONS -> R.string.hx_wt_homepage_no_login_create_account_option_btn_text
            else -> R.string.hx_wt_homepage_no_login_create_account_btn_text
        }

        val createAccount = helper.getView<TextView>(R.id.tv_go_create_account)
        createAccount.text = context.resources.getString(createAccountBtnText)
        createAccount.setOnClickListener(::onCreateAccountClicked)

        // 开户引导
        HomeLoginGuideManager.addGuide(
            helper.getView(R.id.ll_never_login_logout_account_container), createAccountGuideRes
        )
        // 已开户登录引导
        HomeLoginGuideManager.addGuide(helper.getView(R.id.rl_login_account_container), secLoginGuideRes)
    }

    private fun showHasLogin(helper: BaseViewHolder, context: Context) {
        // 切换有登录时登录按钮相关布局
        helper.setVisible(R.id.ll_has_login_logout_layout, true)
        helper.setVisible(R.id.ll_never_login_logout_layout, false)

        // 根据不同业务线设置登录文案
        val enterAccountText = when (business) {
            HomeBusiness.MARGIN -> R.string.hx_wt_homepage_no_login_margin_text
            HomeBusiness.OPTIONS -> R.string.hx_wt_homepage_no_login_option_text
            else -> R.string.hx_wt_homepage_no_login_text
        }

        // 登录文案
        helper.getView<HXUITextView>(R.id.tv_has_login_logout_text)?.text = context.resources.getString(enterAccountText)

        // 设置去登录按钮点击事件
        helper.getView<TextView>(R.id.tv_has_login_go_login).setOnClickListener(::onLoginClicked)

        // 登录引导
        HomeLoginGuideManager.addGuide(
            helper.getView(R.id.ll_has_login_logout_account_container), loginGuideRes
        )
    }

    /**
     * 开户。
     */
    private fun onCreateAccountClicked(view: View) {
        // No-op when the home page event service is not available.
        Module.getHomePageEventService()?.onCreateAccount(business)
    }

    /**
     * 登录-无登录态。
     */
    private fun onGoLoginClicked(view: View) {
        // Does the same as onLoginClicked; nothing happens when no repository is set.
        repository?.showBusinessEntry(business, view)
    }

    /**
     * 登录-第二套无登录态。
     */
    private fun onLoginClicked(view: View) {
        repository?.showBusinessEntry(business, view)
    }
}
