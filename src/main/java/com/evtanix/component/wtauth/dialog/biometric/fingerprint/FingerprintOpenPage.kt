/*
 * Lets the user enable fingerprint login by entering an account and password, checking them,
 * confirming a fingerprint in a dialog and then binding through FingerprintOpenViewModel. onCreate
 * wires the login button and keyboards, starts observing the view model's bindState, and prefills
 * a locked account when the intent carries one. A tap runs validateInput, then
 * FingerprintLoginHelper.showFingerprintOpenDialog. Only its onSucceeded callback calls
 * bindFingerprint, so the bind request never starts before the fingerprint check passes. When
 * bindState becomes true the page navigates with HXIntent(20008). In test mode the password field
 * is emptied whenever the page goes to the background.
 */
package com.evtanix.component.wtauth.dialog.biometric.fingerprint

import android.hardware.fingerprint.FingerprintManager
import android.view.View
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.base.property.HxPropertyUtils
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.databinding.PageWtLoginFingerprintOpenBinding
import com.evtanix.component.wtauth.getEditTextString
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * 指纹登录开启页面
 */
class FingerprintOpenPage : BaseMvvmPage<PageWtLoginFingerprintOpenBinding, FingerprintOpenViewModel>() {
    /**
     * Fetched from Router when the page is constructed; the cast throws if the returned service is
     * not an IHXInputManager.
     */
    val inputManager2: IHXInputManager = Router.getService(IHXInputManager::class.java) as IHXInputManager

    override fun onBackground() {
        super.onBackground()
        //开启锁屏清除密码功能
        if (HxPropertyUtils.functionProperty.isTestMode) {
            viewBinding.etPassword.setText("")
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        observeBindState()
        prefillAccount()
    }
    
    /**
     * 预填充账号信息
     */
    private fun prefillAccount() {
        // 从intent的EQParam中获取账号信息并预填充
        intent.param?.get("account")?.let { account ->
            val wtAccount = account as WtAccount
            // Only investorId is shown, and the field is disabled so the prefilled account cannot
            // be edited; with no "account" param the field stays editable. A param of another type
            // makes the cast above throw.
            viewBinding.etAccount.setText(wtAccount.investorId)
            viewBinding.etAccount.isEnabled = false
        }
    }

    /**
     * 观察绑定状态
     */
    private fun observeBindState() {
        // The page is the lifecycle owner, so updates stop with the page; false or null values are
        // ignored and only true leads on.
        viewModel.bindState.observe(this) { success ->
            if (success == true) {
                // 绑定指纹成功，跳转到成功页面
                navigate(HXIntent(20008))
            }
        }
    }

    /**
     * 页面初始化
     */
    private fun initView() {
        viewBinding.btnLogin.setOnClickListener {
            onLoginClick(it)
        }
        // Both fields use the all-support keyboard, and secure input follows isOfflineMode rather
        // than being fixed.
        inputManager2.register(
            this,
            viewBinding.etAccount,
            IAllSupportKeyboard::class.java,
            isSecure = HxPropertyUtils.functionProperty.isOfflineMode
        )
        // register may return null; when it does not, the returned object's isEnabled follows
        // isDebugMode.
        inputManager2.register(
            this,
            viewBinding.etPassword,
            IAllSupportKeyboard::class.java,
            isSecure = HxPropertyUtils.functionProperty.isOfflineMode
        )?.isEnabled = HxPropertyUtils.functionProperty.isDebugMode
    }

    /**
     * 输入参数检查
     */
    private fun validateInput() : Boolean {
        // The checks run in order (account, password, agreement checkbox), and the first failure
        // shows its own toast and returns, so at most one message appears per tap.
        if (accountText.isEmpty()) {
            HXToast.makeText(
                context,
                context.getString(R.string.hx_wt_login_param_check_account),
                HXToast.DURATION_MEDIUM
            ).show()
            return false
        }
        if (passwordText.isEmpty()) {
            HXToast.makeText(
                context,
                context.getString(R.string.hx_wt_login_param_check_password),
                HXToast.DURATION_MEDIUM
            ).show()
            return false
        }
        if (!viewBinding.cbAgress.isChecked) {
            HXToast.makeText(
                context,
                context.getString(R.string.hx_wt_login_param_check_contract),
                HXToast.DURATION_MEDIUM
            ).show()
            return false
        }
        return true
    }

    /**
     * These getters read the EditText on every access, so bindFingerprint gets the text as it is
     * when the fingerprint succeeds, not when the button was tapped.
     */
    private val accountText: String
        get() =  viewBinding.etAccount.getEditTextString()

    private val passwordText: String
        get() =  viewBinding.etPassword.getEditTextString()

    private fun onLoginClick(view: View) {
        if (!validateInput()) {
            return
        }
        // 显示指纹验证对话框
        FingerprintLoginHelper.showFingerprintOpenDialog(context, object : OnAuthenticationListener {
            override fun onSucceeded() {
                // 指纹验证成功，进行绑定
                viewModel.bindFingerprint(
                    accountText,
                    passwordText,
                    getCommunicationPassword(),
                    getDynamicPassword(),
                    getSmsCode()
                )
            }

            override fun onError(errorCode: Int, errString: CharSequence) {
                // Only the lockout code shows a toast; any other error code returns with no
                // feedback to the user.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    HXToast.makeText(
                        context,
                        context.getString(R.string.hx_wt_login_fingerprint_fail_too_many_times),
                        HXToast.DURATION_MEDIUM,
                        HXToast.TYPE_ALERT
                    ).show()
                }
            }

            override fun onCancel() {
            }
        })
    }
    
    /**
     * 获取通讯密码
     */
    private fun getCommunicationPassword(): String {
        return ""
    }
    
    /**
     * 获取动态密码
     */
    private fun getDynamicPassword(): String {
        return ""
    }
    
    /**
     * 获取短信验证码
     */
    private fun getSmsCode(): String {
        return ""
    }
}
