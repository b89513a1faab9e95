/*
 * Abstract base for certification pages, where a subclass supplies the view model through
 * createViewModel and builds the views in initView. onCreate creates the loading dialog, reads the
 * account from the intent parameters into accountInfo and passes it to the view model, then calls
 * initView, initKeyboard, initData and initViewModel in that order. onNewIntent reads the account
 * again. The window is marked FLAG_SECURE while the page is in the foreground and the flag is
 * cleared when it goes to the background.
 */
package com.evtanix.component.gm.certification

import android.view.WindowManager
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.gm.certification.util.GMLoadingDialog
import com.evtanix.input.IHXInputManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.router.Router

abstract class BaseCertificationPage<VM : BaseCertificationViewModel> : HXBladePage() {

    // 当前账户信息
    var accountInfo: AccountInfo? = null

    val inputManager2: IHXInputManager by lazy {
        Router.getService(IHXInputManager::class.java)
    }

    abstract fun createViewModel(): Lazy<VM>

    /**
     * createViewModel runs while the base class is being constructed, so it must not read subclass
     * fields. The view model itself is built on first access.
     */
    override val viewModel: VM by createViewModel()

    /**
     * Assigned in onCreate, so calling showLoadingDialog or hideLoadingDialog before onCreate
     * throws.
     */
    private lateinit var mLoadingDialog: GMLoadingDialog

    abstract fun initView()

    /**
     * 注册输入框的键盘，在 initView 之后调用
     */
    open fun initKeyboard() {}

    open fun initData() {}

    /**
     * 加载当前账户信息
     */
    private fun loadAccountInfo() {
        intent?.param?.let {
            val account = it.getString("account")
            // If the account is absent or blank, the method returns without touching accountInfo,
            // so a new intent without an account keeps the previous one.
            if (account.isNullOrBlank()) {
                return
            }
            // Each missing integer parameter becomes -1.
            val accountNatureType = it.getInt("accountNatureType", -1)
            val yybId = it.getInt("yybId", -1)
            val accountType = it.getInt("accountType", -1)
            accountInfo = AccountInfo(
                account = account,
                accountNatureType = accountNatureType,
                yybId = yybId,
                accountType = accountType
            )
            viewModel.setAccount(accountInfo = accountInfo)
        }
    }

    open fun initViewModel() {
        // A true value shows the loading dialog.
        viewModel.showDialogLiveData.observe(this) {
            if (it) {
                showLoadingDialog()
            } else {
                hideKeyboard()
            }
        }
    }

    fun showLoadingDialog() {
        mLoadingDialog.show()
    }

    fun hideKeyboard() {
        inputManager2.hideCurrentKeyboard()
    }

    fun hideLoadingDialog() {
        mLoadingDialog.dismiss()
    }

    override fun onBackground() {
        super.onBackground()
        // Clears the flag that blocks screenshots and screen recording of the window.
        uiManager.holderActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onCreate() {
        super.onCreate()
        mLoadingDialog = GMLoadingDialog(context)
        // Runs before initView so the views can use accountInfo. initKeyboard follows initView
        // because it registers keyboards on fields that initView creates.
        loadAccountInfo()
        initView()
        initKeyboard()
        initData()
        initViewModel()
    }

    override fun onForeground() {
        super.onForeground()
        uiManager.holderActivity.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onNewIntent(newIntent: HXIntent?) {
        super.onNewIntent(newIntent)
        loadAccountInfo()
    }
}
