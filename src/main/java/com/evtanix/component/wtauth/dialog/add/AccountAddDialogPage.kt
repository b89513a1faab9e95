/*
 * Dialog page that collects an account, a password, an optional dynamic password, an account type
 * and, when GM is enabled, a pin code, then asks the view model to add and log in that account.
 * Each input field gets a keyboard from the input manager, and the confirm keys either move focus
 * to the next field or press the login button. A login click first refreshes the GM pin state,
 * then validates the input and disables the button. It then logs in directly, or runs the GM
 * service check first. The view model's addAccount result re-enables the button and then either
 * closes the dialog or shows the authenticode field for a retry.
 */
package com.evtanix.component.wtauth.dialog.add

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.view.HXToast
import com.evtanix.component.gm.Action
import com.evtanix.component.gm.Callback
import com.evtanix.component.gm.GMAccountInfo
import com.evtanix.component.gm.IGMService
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.property.AuthServicePropertyUtils
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.BaseWtAuthPage
import com.evtanix.component.wtauth.databinding.HxWtLoginDialogAccountLoginBinding
import com.evtanix.component.wtauth.getEditTextString
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IAllSupportKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import com.evtanix.router.Router

class AccountAddDialogPage :
    BaseWtAuthPage<HxWtLoginDialogAccountLoginBinding, AccountAddViewModel>() {

    /**
     * Resolved on first use and asserted non-null, so a missing input manager service throws when
     * the first keyboard is created or hidden.
     */
    private val inputManager2 by lazy { Router.getService(IHXInputManager::class.java)!! }

    /**
     * Only index 0 and index 1 are used, and performLogin and checkGmLogin compare etAccountType's
     * displayed text against them, so that text also serves as the selected type.
     */
    private val spinnerAccountType by lazy {
        context.resources.getStringArray(R.array.hx_spinner_account_type)
    }

    /**
     * Created lazily on first access from setAuthenticodeVisible; registration may return null,
     * hence the safe calls there.
     */
    private val etPasswordKeyboard by lazy {
        viewBinding.etPassword.createKeyboard(IAllSupportKeyboard::class.java)
    }

    private val etAuthenticodeKeyboard by lazy {
        viewBinding.etAuthenticode.createKeyboard(IAllSupportKeyboard::class.java)
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initViewModel()

        // Position 0 selects the first type entry; any other value, including a missing one,
        // selects the second.
        subscribeEvent("account_type") { _, event ->
            viewBinding.etAccountType.text =
                if (event.getObject("account_type_position") == 0) {
                    spinnerAccountType[0]
                } else {
                    spinnerAccountType[1]
                }
        }
    }


    override fun onForeground() {
        super.onForeground()
        // Each return to the foreground clears the pin and works out its enabled state again for
        // the current account.
        resetCountrySecrets()
    }

    override fun onBackground() {
        super.onBackground()
        if (com.evtanix.component.base.property.HxPropertyUtils.functionProperty.isTestMode) {
            viewBinding.etPassword.setText("")
        }
    }

    private fun initView() {
        viewBinding.btnLogin.setOnClickListener { onLoginClick() }
        if (HxPropertyUtils.wtAuthProperty.useSecondAccountHint) {
            viewBinding.etAccount.setHint(R.string.hx_wt_login_hint_account2)
        }

        viewBinding.tvChangeAccount.setOnClickListener { onChangeAccountClick() }
        viewBinding.switchDynamicPassword.setOnToggleListener { _, token ->
            onDynamicPasswordToggle(token)
        }
        viewBinding.ivClose.setOnClickListener { onCloseClick() }
        viewBinding.tvQuestion.setOnClickListener { onQuestionClick() }
        viewBinding.tvOpenAccount.setOnClickListener { }

        // Hiding the account keyboard means account entry is finished, so the pin state is
        // recomputed for the account now typed.
        viewBinding.etAccount.createKeyboard(IAllSupportKeyboard::class.java)?.apply {
            setConfirmKey("下一步")
            addOnKeyboardChangedListener(object : IHXKeyboard.OnKeyboardChangedListener {
                override fun onKeyboardChanged(hxKeyboard: IHXKeyboard, textView: TextView?, isShowing: Boolean) {
                if (!isShowing) {
                    resetCountrySecrets()
                }
            } })
        }

        // Sets the initial hidden state, which also makes the password keyboard's confirm key
        // submit the login.
        setAuthenticodeVisible(false)
        viewBinding.etDynamicPassword.createKeyboard(IAllSupportKeyboard::class.java)
        // 账户性质为 1 时显示第一种账户类型，否则显示第二种
        viewBinding.etAccountType.text = intent.param?.get("account")?.let { account ->
            (if ((account as WtAccount).accountNature == 1) {
                spinnerAccountType[0]
            } else {
                spinnerAccountType[1]
            }) ?: spinnerAccountType[0]
        } ?: spinnerAccountType[0]

        viewBinding.etPassword.setText("")

        // When GM is off, the pin row is hidden and no pin listeners are attached, so
        // countrySecrets stays empty.
        if (AuthServicePropertyUtils.authServiceProperty.gmEnabled) {
            viewBinding.wtCountrySecretsLayout.visibility = View.VISIBLE
            viewBinding.etCountrySecrets.createKeyboard(
                INumberKeyboard::class.java
            )?.apply {
                // The pin keyboard's confirm key hides the keyboard and submits through the login
                // button, so the same validation path runs.
                setConfirmKey("登录") { _, _, _ ->
                    inputManager2.hideCurrentKeyboard()
                    viewBinding.btnLogin.performClick()
                }
            }
            viewBinding.btnCountrySecrets.setOnClickListener { onManageCertificationClick() }
            viewBinding.etAccount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Only an emptied account resets the pin; edits that leave some text keep the
                    // current pin until the account keyboard closes.
                    if (TextUtils.isEmpty(s.toString())) {
                        resetCountrySecrets()
                    }
                }

            })
        } else {
            viewBinding.wtCountrySecretsLayout.visibility = View.GONE
        }
    }

    private fun initViewModel() {
        // Any result re-enables the button that onLoginClick disabled. A null or empty result
        // counts as failure and shows a fresh authenticode field, which validateInput then
        // requires unless the skip flag is set.
        viewModel.addAccount.observe(this) { result ->
            viewBinding.btnLogin.isEnabled = true
            if (result.isNullOrEmpty()) {
                HXToast.makeText(context, "添加失败", HXToast.DURATION_MEDIUM).show()
                setAuthenticodeVisible(true)
            } else {
                // close(1) runs before the success toast; the argument is passed to the base page
                // unchanged.
                close(1)
                HXToast.makeText(context, "添加成功", HXToast.DURATION_MEDIUM).show()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: account, then password, then the
     * authenticode only while its layout is visible. The returns inside the when branches leave
     * the function directly.
     */
    private fun validateInput(): Boolean {
        return when {
            account.isEmpty() -> {
                HXToast.makeText(
                    context,
                    context.getString(R.string.hx_wt_login_param_check_account),
                    HXToast.DURATION_MEDIUM
                ).show()
                return false
            }
            password.isEmpty() -> {
                HXToast.makeText(
                    context,
                    context.getString(R.string.hx_wt_login_param_check_password),
                    HXToast.DURATION_MEDIUM
                ).show()
                return false
            }
            else -> {
                if (HxPropertyUtils.wtAuthProperty.skipAuthenticodeCheck) {
                    return true
                }
                if (viewBinding.wtAuthenticodeLayout.visibility == View.VISIBLE) {
                    // Only trailing whitespace is dropped before the empty check and the
                    // validation, so " 12 " is checked as " 12".
                    val authCode = viewBinding.etAuthenticode.text.trimEnd().toString()
                    if (authCode.isEmpty()) {
                        HXToast.makeText(
                            context,
                            context.resources.getString(R.string.hx_wt_notice_authenticode_empty),
                            HXToast.DURATION_MEDIUM,
                            HXToast.TYPE_NONE
                        ).show()
                        return false
                    } else if (!viewBinding.wtTextAuthenticode.validation(authCode)) {
                        HXToast.makeText(
                            context,
                            context.resources.getString(R.string.hx_wt_notice_authenticode_error),
                            HXToast.DURATION_MEDIUM,
                            HXToast.TYPE_NONE
                        ).show()
                        // A wrong code refreshes the displayed code and puts focus back on the
                        // field for another attempt.
                        viewBinding.wtTextAuthenticode.refresh()
                        viewBinding.etAuthenticode.requestFocus()
                        return false
                    }
                }
                true
            }
        }
    }

    private fun onLoginClick() {
        // Runs before validation so that the pin field is locked or filled for the account
        // currently typed.
        checkGMAccountState()
        if (!validateInput()) {
            viewBinding.wtTextAuthenticode.refresh()
            return
        }

        // Disabled here and re-enabled by the addAccount observer or by a failed GM check, which
        // prevents duplicate submissions.
        viewBinding.btnLogin.isEnabled = false
        if (AuthServicePropertyUtils.authServiceProperty.gmEnabled) {
            // The typed pin is handed to the GM service for this account before the login check
            // runs.
            Router.getService(IGMService::class.java)!!.addPinCode(
                account,
                countrySecrets
            )
            // A true result logs in at once. Otherwise login can only continue through
            // onCertificationResult, and the button is re-enabled so the user can retry.
            if (checkGmLogin { action, wtAccount ->
                    onCertificationResult(action, wtAccount)
                }
            ) {
                performLogin()
            } else {
                viewBinding.btnLogin.isEnabled = true
            }
        } else {
            performLogin()
        }
    }

    /**
     * The first type entry maps to 1 and the second to 2, and unmatched text falls back to 1. Both
     * default passwords are always empty.
     */
    private fun performLogin() {
        viewModel.login(
            account, password, defaultPrimary, dynamicPassword, defaultSecondary,
            when (viewBinding.etAccountType.text) {
                spinnerAccountType[0] -> 1
                spinnerAccountType[1] -> 2
                else -> 1
            }
        )
    }

    /**
     * The gray-target result turns all four pin views on or off together. When they are disabled,
     * a focused pin field loses focus and its keyboard is hidden.
     */
    private fun checkGMAccountState() {
        if (!AuthServicePropertyUtils.authServiceProperty.gmEnabled) {
            return
        }

        // The field is read once, so the service check and the certification lookup use the same
        // value.
        val account = account
        val gmService = Router.getService(IGMService::class.java)!!
        val enable = gmService.checkGrayTarget(
            account
        )
        viewBinding.etCountrySecrets.isEnabled = enable
        viewBinding.ivCountrySecrets.isEnabled = enable
        viewBinding.wtCountrySecretsLayout.isEnabled = enable
        viewBinding.btnCountrySecrets.isEnabled = enable
        if (!enable) {
            if (viewBinding.etCountrySecrets.hasFocus()) {
                inputManager2.hideCurrentKeyboard()
                viewBinding.etCountrySecrets.clearFocus()
            }
            return
        }

        // If the account's certification uses the system pin, the field is filled with that pin
        // and locked, replacing anything the user typed.
        if (account.isNotEmpty()) {
            GMCertificationManager.getCertification(account)?.apply {
                if (isUseSystemPin()) {
                    viewBinding.etCountrySecrets.setText(gmService.getSystemPinCode())
                    viewBinding.etCountrySecrets.isEnabled = false
                }
            }
        }
    }

    private fun onCertificationResult(action: Action?, wtAccount: GMAccountInfo?) {
        // Login continues only for an action of type 3 with a non-null account; any other callback
        // leaves the button as it is.
        if (action != null && action.type == 3 && wtAccount != null) {
            performLogin()
        }
    }

    /**
     * Maps the type differently from performLogin: the second entry gives 2 and everything else
     * gives 0, so the first entry sends 1 there but 0 here. Returns the service's boolean.
     */
    private fun checkGmLogin(callback: Callback) = Router.getService(IGMService::class.java)!!
        .checkLogin(
            context, GMAccountInfo.Builder()
                .withAccount(account)
                .withAccountNatureType(
                    when (viewBinding.etAccountType.text) {
                        spinnerAccountType[1] -> 2
                        else -> 0
                    }
                )
                .withPinCode(countrySecrets)
                .withPassword(password)
                .build(),
            callback
        )

    private fun onChangeAccountClick() {
        inputManager2.hideCurrentKeyboard()
        // Reuses this page's own intent params, so any account passed in carries over to the
        // opened frame.
        val intent = HXIntent(20003)
        intent.param = this.intent.param
        navigate(intent)
    }

    private fun onCloseClick() {
        navigateBack()
    }

    private fun onDynamicPasswordToggle(token: Boolean) {
        viewBinding.llDynamicPassword.visibility = if (token) View.VISIBLE else View.GONE
    }

    private fun onQuestionClick() {
        HXRouterHelper.newFrameRequest(context)
            .withFrameId(20005)
            .navigation()
        // The dialog closes right after the request to open the help frame.
        close()
    }

    private fun onManageCertificationClick() {
        val gmService = Router.getService(IGMService::class.java)!!
        gmService.goManageCertification()
        // Closes the dialog after handing over to certification management, so returning does not
        // land on a stale pin state.
        close()
    }

    /**
     * 控制验证码的显示与隐藏
     */
    private fun setAuthenticodeVisible(visible: Boolean) {
        viewBinding.wtAuthenticodeLayout.visibility = if (visible) View.VISIBLE else View.GONE
        // Every call clears the authenticode text, so the field always starts empty when it is
        // shown after a failure.
        viewBinding.etAuthenticode.setText("")
        if (visible) {
            // With the code visible, the password's next step goes to the code field, and the code
            // keyboard's confirm key submits.
            viewBinding.etPassword.imeOptions = EditorInfo.IME_ACTION_NEXT
            viewBinding.etPassword.nextFocusDownId = R.id.et_authenticode
            viewBinding.etAuthenticode.imeOptions = EditorInfo.IME_ACTION_DONE
            viewBinding.wtTextAuthenticode.refresh()
            etPasswordKeyboard?.setConfirmKey("下一步")
            etAuthenticodeKeyboard?.setConfirmKey("登录") { _, _, _ ->
                inputManager2.hideCurrentKeyboard()
                viewBinding.btnLogin.performClick()
            }
        } else {
            // With the code hidden, the password's focus moves on to the dynamic password field,
            // its confirm key submits directly, and the code keyboard's confirm label is cleared.
            viewBinding.etPassword.imeOptions = EditorInfo.IME_ACTION_DONE
            viewBinding.etPassword.nextFocusDownId = R.id.et_dynamic_password
            viewBinding.etAuthenticode.imeOptions = EditorInfo.IME_ACTION_UNSPECIFIED
            etPasswordKeyboard?.apply {
                isEnabled = com.evtanix.component.base.property.HxPropertyUtils.functionProperty.isDebugMode
                setConfirmKey("登录") { _, _, _ ->
                    inputManager2.hideCurrentKeyboard()
                    viewBinding.btnLogin.performClick()
                }
            }
            etAuthenticodeKeyboard?.setConfirmKey("")
        }
    }

    /**
     * 重置证书状态
     */
    private fun resetCountrySecrets() {
        // Does nothing when GM is off, which matches initView never showing the pin row in that
        // case.
        if (!AuthServicePropertyUtils.authServiceProperty.gmEnabled) {
            return
        }

        viewBinding.etCountrySecrets.setText("")
        checkGMAccountState()
    }

    /**
     * Registers the view with the input manager against this page and the root view, passes the
     * offline-mode flag, and returns the keyboard or null.
     */
    private fun <T : IHXKeyboard> TextView.createKeyboard(
        keyboardClazz: Class<T>, scroller: View? = null,
        topView: View? = null
    ) = inputManager2.register(
        this@AccountAddDialogPage, this, keyboardClazz, scroller, topView,
        viewBinding.root, false, com.evtanix.component.base.property.HxPropertyUtils.functionProperty.isOfflineMode
    )

    /**
     * Read from the field on every access, so each check sees the current text.
     */
    val account: String
        get() = viewBinding.etAccount.getEditTextString()

    val password: String
        get() = viewBinding.etPassword.getEditTextString()

    private val countrySecrets: String
        get() = viewBinding.etCountrySecrets.getEditTextString()

    /**
     *  默认一级密码
     * */
    private val defaultPrimary: String
        get() = ""

    /**
     * 默认二级密码
     * */
    private val defaultSecondary: String
        get() = ""

    /**
     * 手机令牌密码
     */
    private val dynamicPassword: String
        get() = if (viewBinding.llDynamicPassword.visibility == View.VISIBLE) {
            // Non-empty only while the toggle shows the dynamic password row; otherwise login gets
            // an empty string even if the field still holds text.
            viewBinding.etDynamicPassword.getEditTextString()
        } else {
            ""
        }
}
