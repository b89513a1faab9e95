/*
 * A floating login page that shows trading panels in a ViewPager linked to a tab bar. The selected
 * tab decides the account nature: tab 0 means 1 and tab 1 means 2. That value is used both to look
 * up the stored fund account and to submit a login. onCreate first observes the view model's login
 * result, then builds the views, then subscribes to the "keepOnline" event, which refreshes the
 * current panel. A successful login closes the page with a toast. Sensitive data is cleared from
 * every panel when a tab is unselected or the page goes to the background.
 */
package com.evtanix.component.wtauth.floating.login

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.google.android.material.tabs.TabLayout
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.BaseWtAuthPage
import com.evtanix.component.wtauth.databinding.PageWtFloatingAccountLoginBinding
import com.evtanix.component.wtauth.floating.WtLoginViewModel
import com.evtanix.component.wtauth.floating.toolbox.PanelsAdapter
import com.evtanix.component.wtauth.floating.toolbox.TradingPanel
import com.evtanix.lib.uiframework.event.HXEvent
import com.evtanix.lib.utils.ToastUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * 说明：登录页面
 */
class AccountLoginPage :
    BaseWtAuthPage<PageWtFloatingAccountLoginBinding, WtLoginViewModel>(),
    View.OnClickListener,
    TabLayout.OnTabSelectedListener,
    TradingPanel.OnViewPanelEventListener {

    lateinit var ibClose: ImageButton

    val mTabLayout: TabLayout by lazy { viewBinding.tabsLayout }
    val panelsAdapter: PanelsAdapter by lazy { PanelsAdapter(view, this, this) }
    val authService: ITradeAuthService by lazy {
        Router.getService(ITradeAuthService::class.java)!!
    }

    private fun initView() {
        viewBinding.vpTradingPanel.adapter = panelsAdapter
        mTabLayout.setupWithViewPager(viewBinding.vpTradingPanel)
        mTabLayout.addOnTabSelectedListener(this)

        //Navigation tab
        val parameters = intent.param.value
        (parameters as? Bundle)?.let {
            // A "Navigation" value of 1 selects the first tab, and any other value selects the
            // second.
            val navId = it.getSerializable("Navigation") as Int
            mTabLayout.getTabAt(if (navId == 1) 0 else 1)?.select()
        }

        view.setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        ibClose = view.findViewById<ImageButton>(R.id.ib_close).apply {
            setOnClickListener(this@AccountLoginPage)
        }

        // With only one panel there is nothing to switch between, so the tab bar is hidden.
        mTabLayout.visibility = if (panelsAdapter.count == 1) View.GONE else View.VISIBLE
    }

    private fun initViewModel() {
        viewModel.loginResult.observe(this) {
            when (it) {
                is LoginResult.LogInSuccess,
                is LoginResult.ReConnectLoginSuccess -> {
                    // 关闭页面
                    close()
                    // Toast
                    ToastUtils.show("登录成功")
                }
                is LoginResult.LogInFailed -> {
                    // A blank response message falls back to the default text, so the toast reads
                    // "登录失败,登录失败".
                    ToastUtils.show("登录失败," + (it.response.getMessageText().takeIf { msg -> msg.isNotBlank() } ?: "登录失败"))
                }
                else -> {
                    ToastUtils.show("登录失败,$it")
                }
            }
        }
    }

    private fun refreshCurrentPanel() {
        getCurrentPanel()?.refreshPanel()
    }

    override fun getWtAccount(): WtAccount? {
        // Tab position 0 matches accountNature 1, and any other position matches 2. If several
        // accounts match, the last one wins; if none match, the result is null.
        return authService.queryFundAccounts().lastOrNull { it.accountNature == if (mTabLayout.selectedTabPosition == 0) 1 else 2 }
    }

    override fun onBackground() {
        super.onBackground()
        forEachPanel { it.removeSensitiveData() }
    }

    override fun onClick(v: View?) {
        if (v == ibClose) {
            close()
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViewModel()
        initView()
        // KeepOnlinePage emits this event after a duration is chosen, so the visible panel reloads
        // with the new setting.
        subscribeEvent("keepOnline", ::onKeepOnlineEvent)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        refreshCurrentPanel()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        refreshCurrentPanel()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Clears every panel, not only the one being left.
        forEachPanel { it.removeSensitiveData() }
    }

    override fun onViewClick(view: View) {
        // 无需处理
    }

    /**
     * Returns null when the adapter has no panel at the selected position.
     */
    fun getCurrentPanel() = panelsAdapter.getPanel(mTabLayout.selectedTabPosition)

    private fun onKeepOnlineEvent(eventInfo: String, event: HXEvent) {
        refreshCurrentPanel()
    }

    fun forEachPanel(block: (TradingPanel) -> Unit) {
        for (index in 0 until panelsAdapter.count) {
            panelsAdapter.getPanel(index)?.let(block)
        }
    }

    /**
     * Uses the reverse mapping of getWtAccount: position 1 sends 2, and any other position,
     * including 0, sends 1.
     */
    override fun onLoginClick(investorId: String, tradePwd: String, dynamicPwd: String) {
        viewModel.loginWt(
            investorId,
            tradePwd,
            dynamicPwd,
            accountNature = if (mTabLayout.selectedTabPosition == 1) 2 else 1
        )
    }
}
