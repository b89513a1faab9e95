/*
 * Drives a fingerprint-login dialog for one WtAccount, which is read from the intent parameter
 * "account" at creation. A fingerprint tap opens the helper's fingerprint dialog, and a success
 * there hands the account to the view model's login. The view model's loginState then decides the
 * outcome: true closes the page with result 1, false offers the password page (HXIntent 20001)
 * with the same account.
 */
package com.evtanix.component.wtauth.dialog.biometric.fingerprint

import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.BaseWtAuthPage
import com.evtanix.component.wtauth.databinding.HxWtLoginDialogFingerprintLoginBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

class FingerprintLoginDialogPage : BaseWtAuthPage<HxWtLoginDialogFingerprintLoginBinding, FingerprintLoginViewModel>() {

    /**
     * Stays null unless loadAccount finds a WtAccount; a null value is still passed on to the
     * fingerprint helper and the password page.
     */
    private var account: WtAccount? = null

    override fun onCreate() {
        super.onCreate()
        initView()
        // The observer is registered before any login can start, since login only follows a
        // fingerprint success after user taps.
        observeLoginState()
        loadAccount()
    }

    private fun initView() {
        with(viewBinding) {
            tvChangeAccount.setOnClickListener { onExtraActionClick() }
            ivClose.setOnClickListener { onCloseClick() }
            tvLoginPwd.setOnClickListener { onLoginPwdClick() }
            ivFingerprint.setOnClickListener { onFingerprintClick() }
        }
    }

    private fun loadAccount() {
        val account = intent.param["account"]
        // A missing or differently typed parameter leaves account null and tvAccount unchanged.
        if (account is WtAccount) {
            this.account = account
            viewBinding.tvAccount.text = account.fundAccount
        }
    }

    private fun observeLoginState() {
        viewModel.loginState.observe(this) { loginResult ->
            if (loginResult) {
                close(1)
                HXToast.makeText(context, "登录成功", HXToast.DURATION_MEDIUM).show()
            } else {
                // On failure, a cancelable dialog's confirm button leads to the same password page
                // that onLoginPwdClick opens.
                HXDialogHelper.getSimpleDialogBuilder()
                    .setCancelable(true)
                    .setTitle(context.getString(R.string.hx_wt_login_dialog_tip))
                    .setMessage(context.getString(R.string.hx_wt_login_fingerprint_error_fingerprint_invalid))
                    .addOptionalButton(context.getString(R.string.hx_wt_login_confirm)) { _, _ ->
                        // 跳转密码登录页
                        val intent = HXIntent(20001)
                        intent.param = EQParam().apply { put("account", account) }
                        navigate(intent)
                    }
                    .build(context)
                    .show()
            }
        }
    }

    private fun onCloseClick() {
        navigateBack()
    }

    private fun onLoginPwdClick() {
        // 跳转密码登录页
        val intent = HXIntent(20001)
        intent.param = EQParam().apply { put("account", account) }
        navigate(intent)
    }

    private fun onFingerprintClick() {
        FingerprintLoginHelper.showFingerprintLoginDialog(context, account, object : OnAuthenticationListener {

            override fun onError(errorCode: Int, errString: CharSequence) {
                // Only error code 7 shows an alert toast; every other error code is ignored.
                if (errorCode == 7) {
                    HXToast.makeText(context, context.getString(R.string.hx_wt_login_fingerprint_fail_too_many_times2), HXToast.DURATION_MEDIUM, HXToast.TYPE_ALERT).show()
                }
            }

            override fun onSucceeded() {
                // With no account, login is skipped, so loginState gets no new value.
                account?.let {
                    viewModel.login(it)
                }
            }

            override fun onCancel() {
            }

        })
    }

    /**
     * 切换账户
     */
    private fun onExtraActionClick() {
        // Opens page 20003 without passing the current account.
        navigate(HXIntent(20003))
    }

}
