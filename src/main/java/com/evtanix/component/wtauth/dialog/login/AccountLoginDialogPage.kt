/*
 * Runs a login dialog for a trading account, collecting account, account type, password, an
 * optional dynamic password, a captcha shown only after a failed login and, when the gm property
 * is on, a PIN field. On a login tap the page refreshes the PIN state, checks the inputs and
 * disables the button. With gm on, it passes the PIN to IGMService and runs checkLogin first. It
 * then asks for phone permission and calls viewModel.login. observeLoginState re-enables the
 * button and either closes the page or reveals the captcha. Keyboards are registered through
 * inputManager2, and rebindFlag from the intent is carried through to the login call.
 */
package com.evtanix.component.wtauth.dialog.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.view.HXToast
import com.evtanix.component.base.property.HxPropertyUtils as BaseHxPropertyUtils
import com.evtanix.component.gm.Action
import com.evtanix.component.gm.Callback
import com.evtanix.component.gm.GMAccountInfo
import com.evtanix.component.gm.IGMService
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.property.AuthServicePropertyUtils
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.BaseWtAuthPage
import com.evtanix.component.wtauth.getEditTextString
import com.evtanix.component.wtauth.databinding.HxWtLoginDialogAccountLoginBinding
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.component.wtauth.runtimepermission.requestPhonePermission
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.widget.HXUISwitchButton
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.evtanix.router.Router

internal open class AccountLoginDialogPage :
    BaseWtAuthPage<HxWtLoginDialogAccountLoginBinding, AccountLoginViewModel>() {
    /**
     * Resolved on first use; the `!!` throws if Router has no IHXInputManager. It is used both to
     * register keyboards and to hide whichever keyboard is showing.
     */
    private val inputManager2 by lazy { Router.getService(IHXInputManager::class.java)!! }
    /**
     * Read from the intent's "reBindFlag" in applyIntentParams, false by default, and handed
     * unchanged to viewModel.login.
     */
    private var rebindFlag = false

    /**
     * Index 0 is chosen for accountNature 1 or event position 0, and index 1 otherwise. The login
     * call sends 1 or 2 for them, while doLogin sends 0 or 2.
     */
    private val accountTypes by lazy { context.resources.getStringArray(R.array.hx_spinner_account_type) }

    /**
     * The keyboard is registered on first access, which happens in setAuthenticodeVisible(false)
     * during initView, so its confirm key is configured there.
     */
    private val passwordKeyboard by lazy {
        viewBinding.etPassword.registerKeyboard(IAllSupportKeyboard::class.java)
    }

    private val authenticodeKeyboard by lazy {
        viewBinding.etAuthenticode.registerKeyboard(IAllSupportKeyboard::class.java)
    }

    private val account: String
        get() = viewBinding.etAccount.getEditTextString()

    private val password: String
        get() = viewBinding.etPassword.getEditTextString()

    private val countrySecrets: String
        get() = viewBinding.etCountrySecrets.getEditTextString()

    /**
     * Text left in the field after the switch is turned off is not sent, because a hidden
     * llDynamicPassword yields an empty string.
     */
    private val dynamicPassword: String
        get() {
            var pwd = ""
            with(viewBinding.etDynamicPassword) {
                pwd = if (viewBinding.llDynamicPassword.isVisible) {
                    getEditTextString()
                } else {
                    ""
                }
            }
            return pwd
        }

    /**
     * Empty strings stand in for the auth code and country code in the login call; the typed
     * captcha is only checked locally in validateInputs.
     */
    private val emptyAuthCode: String
        get() = ""

    private val emptyCountryCode: String
        get() = ""

    override fun onCreate() {
        super.onCreate()
        // initView must run first because it registers the listeners and keyboards;
        // applyIntentParams then overwrites the account fields from the intent.
        initView()
        observeLoginState()
        applyIntentParams()
        subscribeEvent("account_type") { _, event ->
            with(viewBinding.etAccountType) {
                val accountType = event.getObject("account_type_position")
                // Only an object equal to Int 0 counts as a person type; any other value,
                // including null, selects accountTypes[1].
                val isPersonType = accountType == 0
                text = if (isPersonType) accountTypes[0] else accountTypes[1]
            }

        }
    }

    override fun onForeground() {
        super.onForeground()

        // Each return to the foreground clears the PIN and re-checks whether the PIN controls
        // should be enabled for the current account.
        resetCountrySecrets()
    }

    override fun onBackground() {
        super.onBackground()

        // In test mode the password is wiped whenever the page goes to the background.
        if (BaseHxPropertyUtils.functionProperty.isTestMode) {
            viewBinding.etPassword.setText("")
        }
    }

    override fun onNewIntent(intent: HXIntent) {
        // Only the intent parameters are re-applied here; views and listeners from initView are
        // kept.
        applyIntentParams()
    }

    private fun initView() {
        viewBinding.btnLogin.setOnClickListener {
            onLoginClick(it)
        }
        viewBinding.hxWtLoginDialogExtend.isVisible =
            HxPropertyUtils.wtAuthProperty.showLoginExtend
        if (HxPropertyUtils.wtAuthProperty.useSecondAccountHint) {
            viewBinding.etAccount.setHint(R.string.hx_wt_login_hint_account2)
        }
        viewBinding.tvChangeAccount.setOnClickListener {
            onChangeAccountClick(it)
        }
        viewBinding.switchDynamicPassword.setOnToggleListener { button, isOn ->
            onDynamicPasswordToggle(button, isOn)
        }
        viewBinding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        viewBinding.tvQuestion.setOnClickListener {
            openQuestionPage(it)
        }
        viewBinding.tvOpenAccount.setOnClickListener {
            onOpenAccountClick(it)
        }
        // When the account keyboard closes, the account may have changed, so the PIN state is
        // reset against the new text.
        viewBinding.etAccount.registerKeyboard(IAllSupportKeyboard::class.java)?.apply {
            setConfirmKey("下一步")
            addOnKeyboardChangedListener(object : IHXKeyboard.OnKeyboardChangedListener {
                override fun onKeyboardChanged(hxKeyboard: IHXKeyboard, textView: TextView?, isShowing: Boolean) {
                    if (!isShowing) {
                        resetCountrySecrets()
                    }
                }
            })
        }
        // The captcha starts hidden, which also makes the password keyboard's confirm key trigger
        // the login.
        setAuthenticodeVisible(false)
        viewBinding.etDynamicPassword.registerKeyboard(IAllSupportKeyboard::class.java)
        // A param that is not a WtAccount throws ClassCastException here. With no account param,
        // accountTypes[0] is the default.
        viewBinding.etAccountType.text = intent.param?.get("account")?.let {
            if ((it as WtAccount).accountNature == 1) {
                accountTypes[0]
            } else {
                accountTypes[1]
            }
        } ?: accountTypes[0]
        viewBinding.etPassword.setText("")
        // With gm on, the PIN field gets a number keyboard whose confirm key hides the keyboard
        // and clicks login. With gm off, the whole PIN block is hidden.
        if (AuthServicePropertyUtils.getProperty().gmEnabled) {
            viewBinding.wtCountrySecretsLayout.visibility = View.VISIBLE
            viewBinding.etCountrySecrets.registerKeyboard(INumberKeyboard::class.java)?.apply {
                setConfirmKey("登录") { _, _, _ ->
                    inputManager2.hideCurrentKeyboard()
                    viewBinding.btnLogin.performClick()
                }
            }
            viewBinding.btnCountrySecrets.setOnClickListener {
                onManageCertificationClick(it)
            }


            //账户文本变化监听
            viewBinding.etAccount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    charSequence: CharSequence?, start: Int, before: Int, count: Int
                ) {

                }

                // Only clearing the account triggers a reset, so the PIN is wiped and the
                // gray-account check re-runs for an empty account.
                override fun afterTextChanged(editable: Editable?) {
                    if (TextUtils.isEmpty(editable.toString())) {
                        resetCountrySecrets()
                    }
                }
            })
        } else {
            viewBinding.wtCountrySecretsLayout.visibility = View.GONE
        }
    }

    private fun applyIntentParams() {
        intent.param?.apply {
            get("account")?.let {
                val account = it as WtAccount
                viewBinding.etAccount.setText(account.investorId)
                // The cursor is placed after the last character; for example, investorId "12345"
                // gives selection 5.
                viewBinding.etAccount.setSelection(account.investorId.length)
                viewBinding.etAccountType.text =
                    if (account.accountNature == 1)
                        accountTypes[0]
                    else
                        accountTypes[1]
                viewBinding.etPassword.setText("")
            }

            // rebindFlag is read whenever a param bundle exists, even if it has no "account"
            // entry.
            rebindFlag = getBoolean("reBindFlag", false)
        }
    }

    private fun onDynamicPasswordToggle(button: HXUISwitchButton?, on: Boolean) {
        viewBinding.llDynamicPassword.isVisible = on
    }

    private fun onChangeAccountClick(view: View) {
        inputManager2.hideCurrentKeyboard()
        // Opens frame 20003 and forwards this page's own intent params, so the target sees the
        // same account data.
        navigate(HXIntent(20003).apply {
            setParam(this@AccountLoginDialogPage.intent.param)
        })
    }

    private fun onCloseClick(view: View) {
        navigateBack()
    }

    private fun openQuestionPage(view: View) {
        // Opens frame 20005 first, then closes this dialog.
        HXRouterHelper.newFrameRequest(context).withFrameId(20005).navigation()
        close()
    }

    private fun onOpenAccountClick(view: View) {
    }

    private fun onLoginClick(view: View) {
        // The refresh runs before validation so the PIN field's enabled state and any system PIN
        // match the account now typed. addPinCode and doLogin then read that value.
        refreshCountrySecrets()
        if (!validateInputs()) {
            // A failed check gets a fresh captcha image so the same one is not retried.
            viewBinding.wtTextAuthenticode.refresh()
            return
        }
        // The button stays disabled until a loginState emission, a permission denial or a false
        // checkLogin re-enables it.
        viewBinding.btnLogin.isEnabled = false
        //登录管控
        if (AuthServicePropertyUtils.getProperty().gmEnabled) {
            val iGmService: IGMService = Router.getService(IGMService::class.java)!!
            iGmService.addPinCode(account, countrySecrets)
            // A false result from checkLogin re-enables the button and stops. A true result goes
            // straight to the permission request, and the callback can also start it via
            // onCertificationResult.
            if (!doLogin { action, accountInfo ->
                    onCertificationResult(action, accountInfo)
                }) {
                viewBinding.btnLogin.isEnabled = true
                return
            }
            requestPermissionAndLogin()
        } else {
            //无登录管控请求权限
            requestPermissionAndLogin()
        }

    }

    private fun doLogin(callback: Callback): Boolean {
        // The nature type is 2 when the shown type equals accountTypes[1] and 0 otherwise; for
        // example, the person type yields 0.
        val info = GMAccountInfo.Builder().withAccount(account).withAccountNatureType(
            if ((viewBinding.etAccountType.text == accountTypes[1])) {
                2
            } else {
                0
            }
        ).withPinCode(countrySecrets).withPassword(password).build()
        val iGmService: IGMService = Router.getService(IGMService::class.java)!!
        return iGmService.checkLogin(context, info, callback)
    }

    private fun onCertificationResult(action: Action?, accountInfo: GMAccountInfo?) {
        // Only an action of type 3 that comes with non-null account info continues to the
        // permission request and login.
        if (action?.type == 3 && accountInfo != null) {
            requestPermissionAndLogin()
        }
    }

    private fun requestPermissionAndLogin() {
        // If permission is denied, the second lambda re-enables the login button; on grant the
        // login call is made.
        requestPhonePermission(
            context.resources.getString(R.string.wtlogin_hx_permission_dialog_content_phone_state),
            {
                //login
                with(viewBinding.etAccountType.text) {
                    viewModel.login(
                        account,
                        password,
                        emptyAuthCode,
                        dynamicPassword,
                        emptyCountryCode,
                        rebindFlag,
                        if (this == accountTypes[0]) {
                            1
                        } else if (this == accountTypes[1]) {
                            2
                        } else {
                            1
                        }
                    )
                }
            },
            {
                viewBinding.btnLogin.isEnabled = true
            })
    }

    private fun onManageCertificationClick(view: View) {
        val iGmService: IGMService = Router.getService(IGMService::class.java)!!
        // After opening certificate management the dialog closes itself.
        iGmService.goManageCertification()
        close()
    }

    /**
     * Checks run in order: account, password, the skip flag, then the captcha, which is checked
     * only while its layout is visible. Each failure shows a toast and returns false at once.
     */
    private fun validateInputs(): Boolean {
        if (account.isEmpty()) {
            HXToast.makeText(
                context, context.getString(R.string.hx_wt_login_param_check_account), HXToast.DURATION_MEDIUM
            ).show()
            return false
        }
        if (password.isEmpty()) {
            HXToast.makeText(
                context, context.getString(R.string.hx_wt_login_param_check_password), HXToast.DURATION_MEDIUM
            ).show()
            return false
        }
        if (HxPropertyUtils.wtAuthProperty.skipAuthenticodeCheck) {
            return true
        }
        if (viewBinding.wtAuthenticodeLayout.visibility == View.VISIBLE) {
            // trimEnd removes only trailing whitespace, so leading spaces still reach the
            // validation.
            viewBinding.etAuthenticode.text.trimEnd().toString().let { authenticode ->
                if (TextUtils.isEmpty(authenticode)) {
                    HXToast.makeText(
                        context,
                        context.resources.getString(R.string.hx_wt_notice_authenticode_empty),
                        HXToast.DURATION_MEDIUM,
                        HXToast.TYPE_NONE
                    ).show()
                    return false
                }
                if (!viewBinding.wtTextAuthenticode.validation(authenticode)) {
                    HXToast.makeText(
                        context,
                        context.resources.getString(R.string.hx_wt_notice_authenticode_error),
                        HXToast.DURATION_MEDIUM,
                        HXToast.TYPE_NONE
                    ).show()
                    // After a wrong captcha a new image is drawn and focus moves back to the
                    // captcha field.
                    viewBinding.wtTextAuthenticode.refresh()
                    viewBinding.etAuthenticode.requestFocus()
                    return false
                }
            }
        }
        return true
    }

    private fun observeLoginState() {
        // Every emission re-enables the button, and `flag!!` throws on a null value. On success
        // the page closes with result 1; on failure the captcha is shown, cleared and refreshed.
        viewModel.loginState.observe(this) { flag ->
            viewBinding.btnLogin.isEnabled = true
            if (flag!!) {
                close(1)
                HXToast.makeText(context, "登录成功", HXToast.DURATION_MEDIUM).show()
            } else {
                setAuthenticodeVisible(true)
            }
        }
    }

    /**
     * Both branches clear the captcha text. In both, the password keyboard is enabled only in
     * debug mode.
     */
    private fun setAuthenticodeVisible(isVisible: Boolean) {
        viewBinding.wtAuthenticodeLayout.visibility = if (isVisible) View.VISIBLE else View.GONE

        viewBinding.etAuthenticode.setText("")
        if (isVisible) {
            // With the captcha shown, the password field's IME action is "next" toward the
            // captcha, and the captcha keyboard's confirm key submits.
            viewBinding.etPassword.imeOptions = EditorInfo.IME_ACTION_NEXT
            viewBinding.etPassword.nextFocusDownId = R.id.et_authenticode
            viewBinding.etAuthenticode.imeOptions = EditorInfo.IME_ACTION_DONE
            viewBinding.wtTextAuthenticode.refresh()
            passwordKeyboard?.apply {
                setConfirmKey("下一步")
                isEnabled = BaseHxPropertyUtils.functionProperty.isDebugMode
            }
            authenticodeKeyboard?.apply {
                setConfirmKey("登录") { _, _, _ ->
                    inputManager2.hideCurrentKeyboard()
                    viewBinding.btnLogin.performClick()
                }
            }
        } else {
            // With the captcha hidden, the password keyboard's confirm key submits, and focus-down
            // goes to the dynamic password field.
            viewBinding.etPassword.imeOptions = EditorInfo.IME_ACTION_DONE
            viewBinding.etPassword.nextFocusDownId = R.id.et_dynamic_password
            viewBinding.etAuthenticode.imeOptions = EditorInfo.IME_ACTION_UNSPECIFIED
            passwordKeyboard?.apply {
                setConfirmKey("登录") { _, _, _ ->
                    inputManager2.hideCurrentKeyboard()
                    viewBinding.btnLogin.performClick()
                }
                isEnabled = BaseHxPropertyUtils.functionProperty.isDebugMode
            }
            // An empty label is set so the captcha keyboard no longer offers the login action.
            authenticodeKeyboard?.apply { setConfirmKey("") }
        }
    }

    private fun resetCountrySecrets() {
        if (!AuthServicePropertyUtils.getProperty().gmEnabled) {//没有登录管控
            return
        }
        // Clears the PIN and then re-applies the gray-account and system-PIN rules through
        // refreshCountrySecrets.
        viewBinding.etCountrySecrets.setText("")
        refreshCountrySecrets()
    }

    private fun refreshCountrySecrets() {
        if (!AuthServicePropertyUtils.getProperty().gmEnabled) {//没有登录管控
            return
        }
        val iGmService: IGMService = Router.getService(IGMService::class.java)!!
        val accountText = account
        // checkGrayTarget decides whether all four PIN views are enabled for this account.
        val isGrayAccount = iGmService.checkGrayTarget(accountText)
        viewBinding.etCountrySecrets.isEnabled = isGrayAccount
        viewBinding.ivCountrySecrets.isEnabled = isGrayAccount
        viewBinding.wtCountrySecretsLayout.isEnabled = isGrayAccount
        viewBinding.btnCountrySecrets.isEnabled = isGrayAccount
        // For an account that is not gray, the PIN text is kept but the field is disabled, and it
        // loses focus and its keyboard if it had them.
        if (!isGrayAccount) {
            if (viewBinding.etCountrySecrets.hasFocus()) {
                inputManager2.hideCurrentKeyboard()
                viewBinding.etCountrySecrets.clearFocus()
            }
            return
        }
        if (!TextUtils.isEmpty(accountText)) {
            val accountInfo = GMCertificationManager.getCertification(accountText)
            // A stored certificate that uses the system PIN fills the field with that PIN and
            // locks it. An empty account skips this lookup.
            if (accountInfo != null && accountInfo.isUseSystemPin()) {
                viewBinding.etCountrySecrets.setText(iGmService.getSystemPinCode())
                viewBinding.etCountrySecrets.isEnabled = false
            }
        }
    }

    /**
     * Registers this TextView with inputManager2 for this page and root view, with secure input
     * tied to offline mode. The result is cast to T? and may be null, hence the `?.` at every call
     * site.
     */
    private fun <T : IHXKeyboard> TextView.registerKeyboard(
        keyboardClazz: Class<T>,
        scrollView: View? = null,
        topView: View? = null,
    ): T? {
        return inputManager2.register(
            this@AccountLoginDialogPage,
            this,
            keyboardClazz,
            scrollView,
            topView,
            viewBinding.root,
            isSecure = BaseHxPropertyUtils.functionProperty.isOfflineMode
        ) as T?
    }
}
