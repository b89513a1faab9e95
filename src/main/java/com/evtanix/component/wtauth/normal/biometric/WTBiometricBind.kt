/*
 * Shows a page that binds the account passed in the launching intent for biometric login. It reads
 * the account into the view model, fills the branch name and masked account labels, and attaches
 * number-letter keyboards to the password fields. Its login button sends the trade password to the
 * view model's bindAccount. It then watches the view model's login result, leaving the page on a
 * bind success and showing a tip dialog with the response message on a bind failure.
 */
package com.evtanix.component.wtauth.normal.biometric

import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.databinding.WtloginPageBiometricBindBinding
import com.evtanix.component.wtauth.normal.widget.getQsLogoResId
import com.evtanix.component.wtauth.normal.widget.showTipDialog
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.router.Router

@HXPageEntryPoint
class WTBiometricBind : Hilt_WTBiometricBind() {

    override val viewModel: WTBiometricManagerViewModel by viewModels()

    override val viewBinding: WtloginPageBiometricBindBinding by ViewBindingLazy(
        WtloginPageBiometricBindBinding::class, this, null
    )

    override fun onCreate() {
        super.onCreate()

        // The account must be loaded first, because initView reads currAccount to fill the branch
        // and account labels.
        loadCurrAccount()
        initView()
        setupKeyboards()
        observeLoginResult()
    }

    private fun loadCurrAccount() {
        intent.getParam()?.let {
            // The "wt_account" entry is cast directly, so the intent parameters are expected to
            // carry a WtAccount under that key.
            viewModel.currAccount = it.get("wt_account") as WtAccount
        }
    }

    private fun initView() {
        viewBinding.btnLogin.setOnClickListener {
            viewModel.bindAccount(viewBinding.weituoEditTradePassword.text.toString())
        }
        viewBinding.qslogo.setImageBitmap(
            ThemeManager.getTransformedBitmap(context, getQsLogoResId())
        )
        viewBinding.tvYybName.text = viewModel.currAccount?.yybInfo?.name

        val accountTypeWithoutIndex = viewModel.currAccount?.getAccountTypeWithoutIndex()
        // takeLast(4) keeps the last four characters, and a shorter fund account is kept whole, so
        // "123" is shown as "****123".
        val accountMask = viewModel.currAccount?.fundAccount?.takeLast(4)
        viewBinding.tvAccount.text = "${accountTypeWithoutIndex}: ****${accountMask}"
    }

    private fun setupKeyboards() {
        val service = Router.getService(IHXInputManager::class.java)!!
        // The trade password keyboard sets only its confirm key text, with no callback, unlike the
        // two registrations below.
        service.register(this,
            viewBinding.weituoEditTradePassword, INumberLetterKeyboard::class.java, viewBinding.btnLogin)
            ?.setConfirmKey("\u4e0b\u4e00\u6b65")
        // Confirming on either secondary password field submits the bind with the trade password
        service.register(this,
            viewBinding.weituoEditComDynamicPassword, INumberLetterKeyboard::class.java, viewBinding.btnLogin)
            ?.setConfirmKey("\u767b\u5f55") { _, _, _ ->
                viewModel.bindAccount(viewBinding.weituoEditTradePassword.text.toString())
            }
        service.register(this,
            viewBinding.weituoEditComPassword, INumberLetterKeyboard::class.java, viewBinding.btnLogin)
            ?.setConfirmKey("\u767b\u5f55") { _, _, _ ->
                viewModel.bindAccount(viewBinding.weituoEditTradePassword.text.toString())
            }
    }

    private fun observeLoginResult() {
        viewModel.loginResult.observe(this) {
            // Any other kind of LoginResult falls through both branches and is ignored by this
            // page.
            if (it is LoginResult.FingerprintBindSuccess) {
                GlobalHandler.c {
                    navigateBack()
                }
            } else if (it is LoginResult.FingerprintBindFailed) {
                // A blank message shows no dialog, so a failure without text leaves the page
                // unchanged.
                if (!it.response.getMessageText().isBlank()) {
                    GlobalHandler.c {
                        showTipDialog(content = it.response.getMessageText())
                    }
                }
            }
        }
    }
}
