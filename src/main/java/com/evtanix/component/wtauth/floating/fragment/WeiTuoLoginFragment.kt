/*
 * Shows a bottom-sheet login dialog with one trading panel per tab, where the selected tab decides
 * the account nature: tab 1 uses nature 2 and the other tab uses nature 1. Panels report login
 * clicks back here, and they are forwarded to WtLoginViewModel. The result comes back through the
 * loginResult observer and is shown as a toast. Panel data is refreshed when a tab is selected or
 * the dialog resumes, and every panel's sensitive data is removed on pause or when a tab is
 * unselected.
 */
package com.evtanix.component.wtauth.floating.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.databinding.PageWtFloatingAccountLoginBinding
import com.evtanix.component.wtauth.floating.WtLoginViewModel
import com.evtanix.component.wtauth.floating.toolbox.BottomSheetDialogCompat
import com.evtanix.component.wtauth.floating.toolbox.PanelsAdapter
import com.evtanix.component.wtauth.floating.toolbox.TradingPanel
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.utils.ToastUtils
import com.evtanix.plat.android.R as AppR
import com.evtanix.router.Router

class WeiTuoLoginFragment : BottomSheetDialogFragment(),
    View.OnClickListener, TabLayout.OnTabSelectedListener, TradingPanel.OnViewPanelEventListener {
    private var closeButton: ImageButton? = null

    private val viewModel: WtLoginViewModel by viewModels()

    /**
     * 委托用户服务
     */
    private val authService: ITradeAuthService by lazy {
        // The non-null assertion throws on first use if the router has no ITradeAuthService
        // registered.
        Router.getService(ITradeAuthService::class.java)!!
    }

    private val rootView: HXUIFrameLayout by lazy {
        // Inflated once on first access, and shared by the tab layout, pager and adapter lookups
        // below.
        PageWtFloatingAccountLoginBinding.inflate(layoutInflater).root
    }


    private val tabLayout: TabLayout by lazy {
        rootView.findViewById(AppR.id.tabs_layout)
    }

    private val viewPager: ViewPager by lazy {
        rootView.findViewById(AppR.id.vp_trading_panel)
    }

    private val panelsAdapter: PanelsAdapter by lazy {
        PanelsAdapter(rootView, this, this)
    }

    /**
     * Null when the adapter has no panel at the selected position.
     */
    private val currentPanel: TradingPanel?
        get() = panelsAdapter.getPanel(tabLayout.selectedTabPosition)

    private fun refreshCurrentPanel() {
        currentPanel?.refreshPanel()
    }

    override fun onViewClick(view: View) {
    }

    override fun getWtAccount(): WtAccount? {
        // Tab 0 looks for nature 1 and other tabs look for nature 2. Of the matching accounts, the
        // last one returned by the service is used, or null if none match.
        return authService.queryFundAccounts().findLast { e -> e.accountNature == if (tabLayout.selectedTabPosition == 0) 1 else 2 }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialogCompat(requireContext(), theme)
        // The content must be set before design_bottom_sheet can be looked up below.
        dialog.setContentView(rootView)
        dialog.setCancelable(true)
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        //初始化
        val dialogContainer =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        val bottomSheetBehavior = BottomSheetBehavior.from(dialogContainer)
        // Sets the peek height to the full screen height, so the sheet first shows at screen
        // height instead of a partial peek.
        bottomSheetBehavior.peekHeight = resources.displayMetrics.heightPixels

        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            val frameLayout = it as FrameLayout
            BottomSheetBehavior.from(frameLayout).peekHeight = resources.displayMetrics.heightPixels
        }

        viewPager.adapter = panelsAdapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(this)
        // Callers must pass an Int under "Navigation", because the cast fails on a missing value.
        // A value of 1 opens the second tab, and any other value opens the first.
        val navigation = arguments?.getSerializable("Navigation") as Int
        //Tab切换到相应位置
        tabLayout.getTabAt(if (navigation == 1) 1 else 0)?.select()


        (rootView.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        val button = rootView.findViewById<ImageButton>(AppR.id.ib_close)
        button.setOnClickListener(this)
        // Kept so onClick can tell the close button apart by identity.
        closeButton = button

        //登陆状态监听
        viewModel.loginResult.observe(this) { loginResult ->
            when (loginResult) {
                is LoginResult.LogInSuccess, is LoginResult.ReConnectLoginSuccess -> {
                    // A normal login and a reconnect login give the same toast.
                    ToastUtils.show("登录成功")
                }
                is LoginResult.LogInFailed -> {
                    // Falls back to the generic failure text when the response message is null or
                    // blank.
                    ToastUtils.show("登录失败," + loginResult.response.getMessageText().let { if (it.isNullOrBlank()) null else it }
                        .takeUnless { it.isNullOrBlank() }
                        .let { if (it.isNullOrBlank()) null else it } ?: "登录失败")
                }
                else -> {
                    // Any other result is shown through its string form.
                    ToastUtils.show("登录失败,${loginResult}")
                }
            }
        }
        return dialog

    }


    override fun onPause() {
        super.onPause()
        // Clears every panel, not only the visible one, so nothing sensitive stays while the
        // dialog is paused.
        forEachPanel { it.removeSensitiveData() }
    }

    override fun onResume() {
        super.onResume()
        refreshCurrentPanel()
        // The tab strip is hidden when only one panel exists.
        tabLayout.visibility = if (panelsAdapter.count == 1) View.GONE else View.VISIBLE
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        refreshCurrentPanel()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        refreshCurrentPanel()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Fires before the new tab's onTabSelected, so all panels are wiped before the selected
        // one refreshes.
        forEachPanel { it.removeSensitiveData() }
    }

    override fun onClick(v: View?) {
        when (v) {
            closeButton -> {
                dismiss()
            }
        }
    }

    private fun forEachPanel(action: (TradingPanel) -> Unit) {
        for (i in 0 until panelsAdapter.count) {
            // Positions without a panel are skipped.
            panelsAdapter.getPanel(i)?.let { action(it) }
        }
    }

    override fun onLoginClick(investorId: String, tradePwd: String, dynamicPwd: String) {
        // Tab 1 logs in with nature 2 and any other position with nature 1. The outcome arrives
        // later through the loginResult observer.
        viewModel.loginWt(investorId, tradePwd, dynamicPwd, accountNature = if (tabLayout.selectedTabPosition == 1) 2 else 1)

    }
}
