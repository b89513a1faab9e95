/*
 * Guards login for accounts on the GM gray list and drives the dialogs that let a user apply for,
 * reset or renew a GM certificate. checkLoginState turns the account, the SDK status, the local
 * certificate and PIN verification into one code for a CheckHandler. checkLogin maps each code to
 * a dialog whose buttons report an Action through Callback. checkPinAndLogin picks the PIN (the
 * system PIN, or one typed into a dialog) before running that check.
 * showCertificationOperationDialog collects the password and PIN, asks GMCertificationManager to
 * apply or reset, and reports the result on the main executor. Most dialogs pass through
 * configureDialog, and expiry reminders are limited by a per-account date kept in shared
 * preferences.
 */
package com.evtanix.component.gm

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder
import com.evtanix.android.dialogmanager.api.OnDialogViewClickListener
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.gm.certification.GMCertification
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.gm.certification.GMCertificationUtils
import com.evtanix.component.gm.certification.GMConnectionHelper
import com.evtanix.component.gm.certification.GMParamExt
import com.evtanix.component.gm.certification.config.GMConfigManager
import com.evtanix.component.gm.config.GMComponentConfig
import com.evtanix.component.gm.databinding.GmCertificationApplyDialogBinding
import com.evtanix.component.gm.login.GMLoginManager
import com.evtanix.component.gm.yyb.GMYYBManager
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.input.util.ManualLifecycleOwner
import com.evtanix.lib.communication.connections.gm.CertificationApplyParam
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * 国密证书登录校验、证书申请/重置及相关弹窗的辅助类。
 *
 * 结果统一通过 [Callback] 回写，动作与动作码通过 [Action] 封装。
 */
object GMHelper {

    /**
     * Shared-preferences file that holds, for each account, the last day an expiry reminder was
     * shown; checkCertificationExpiry reads and writes it.
     */
    const val EXPIRE_CHECK_SP_NAME = "sp_gm_certification_expire_check"
    /**
     * Prefix of the per-account key in that file. The account string is appended, so each account
     * has its own daily limit.
     */
    const val KEY_CHECK_DATE = "key_check_date"

    /**
     * 账号本地证书是否存在且使用系统 PIN。
     *
     * @param account 资金账号
     */
    fun hasValidCertification(account: String?): Boolean {
        // True only when a local certificate exists and it uses the system PIN. An account whose
        // certificate uses a custom PIN returns false here, which sends checkPinAndLogin to the
        // PIN input dialog.
        val certification = GMCertificationManager.getCertification(account)
        return certification != null && certification.isUseSystemPin()
    }

    /**
     * 在栈顶页面提示远端证书失效，点击重置时跳转账户页。
     */
    fun showRemoteCertificationInvalidDialog(account: String?) {
        // Built on the top activity rather than on a passed context. Unlike showResetDialog, it
        // reports nothing to a callback, and its reset button only navigates to the account page.
        val topActivity: Activity = ActivityUtils.getTopActivity()
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.gm_warm_prompt)
            .setMessageRes(R.string.gm_remote_certification_invalid)
            .setCancelable(true)
            .setNegativeButton(R.string.gm_cancel)
            .setPositiveButton(R.string.gm_reset) { _, _ -> openAccountPage(account) }
            .build(topActivity)
        configureDialog(dialog).show()
    }

    /**
     * 校验账户证书与 PIN 状态，失败时通过 [checkHandler] 回报错误码。
     *
     * 错误码：-1 账号为空；0 未申请证书；1 证书过期；2 PIN 为空；3 PIN 校验次数超限；4 PIN 校验失败。
     *
     * @return true 表示校验通过或账号无需国密校验
     */
    fun checkLoginState(accountInfo: GMAccountInfo, checkHandler: CheckHandler): Boolean {
        val account = accountInfo.account
        // An empty or null account fails with code -1 before any manager is asked.
        if (TextUtils.isEmpty(account)) {
            checkHandler.handle(-1, "", accountInfo)
            return false
        }
        // Accounts outside the gray list skip every further check and pass.
        if (!isGmAccount(account!!)) {
            return true
        }
        // Status -1 is reported at once as code 0. Status -2 is held back until the certificate
        // and PIN checks have run, and only then becomes code 1. So an account with status -2, a
        // local certificate and an empty PIN gets code 2, not 1.
        val sdkStatus = GMCertificationManager.getSdkStatus(account)
        if (sdkStatus == -1) {
            checkHandler.handle(0, "", accountInfo)
            return false
        }
        // Starts from the PIN the caller supplied. A system-PIN certificate replaces it with
        // getCertificationKey, so for those accounts any PIN the caller passed in is not used.
        var pinCode = accountInfo.pinCode
        val certification = GMCertificationManager.getCertification(account)
        if (certification == null) {
            // 本地无证书时，若连接管理器判定账号存在证书则重新校验
            val manager = GMConnectionHelper.getHsslManager()
            // With no local certificate, this reports code 0 when the manager reports a
            // certificate. Otherwise the account passes.
            return if (manager != null && manager.getCertificationInfo(account) != null) {
                checkHandler.handle(0, "", accountInfo)
                false
            } else {
                true
            }
        }
        if (certification.isUseSystemPin()) {
            pinCode = getCertificationKey()
        }
        if (TextUtils.isEmpty(pinCode)) {
            checkHandler.handle(2, "", accountInfo)
            return false
        }
        if (sdkStatus == -2) {
            checkHandler.handle(1, "", accountInfo)
            return false
        }
        val result = GMCertificationManager.verifyPinCode(account, pinCode)
        // A null result or code 0 passes. Code -1609 becomes handler code 3 with a fixed
        // over-limit text. Any other non-zero code becomes code 4 with the result's message, or
        // with the default PIN error text when that message is empty.
        if (result != null && result.code != 0) {
            if (result.code == -1609) {
                checkHandler.handle(3, Utils.getApp().getString(R.string.gm_pin_verify_over_limit), accountInfo)
                return false
            }
            val message = result.message
            checkHandler.handle(
                4,
                if (TextUtils.isEmpty(message)) Utils.getApp().getString(R.string.gm_default_pin_error) else message,
                accountInfo
            )
            return false
        }
        // Reaching here means: a gray-listed account with a local certificate, a non-empty PIN, a
        // status other than -1 or -2, and a PIN that verified.
        return true
    }

    /**
     * 登录前的 PIN 确认流程：系统 PIN 直接使用，自定义 PIN 弹窗让用户输入。
     */
    fun checkPinAndLogin(context: Context, accountInfo: GMAccountInfo, callback: Callback) {
        val account = accountInfo.account
        // A null account is checked as an empty string. When that is not a GM account, the flow
        // goes on at once with type 3 and the unchanged info.
        if (!isGmAccount(account ?: "")) {
            callback.onAccountResult(createActionForType(3), accountInfo)
            return
        }
        // Any status other than -1 enters the PIN-choosing branch. Status -1 goes straight to
        // checkLoginWithPrompt, where the state check reports code 0 and the not-applied dialog
        // appears.
        if (GMCertificationManager.getSdkStatus(account) != -1) {
            // For a system-PIN certificate, the system PIN is stored through GMLoginManager before
            // the check runs. Type 3 is reported only when checkLoginWithPrompt returns true; on
            // failure, the dialog that checkLogin shows reports through the same callback.
            if (hasValidCertification(account)) {
                val pinCode = getCertificationKey()
                val info = accountInfo.toBuilder().withPinCode(pinCode).build()
                GMLoginManager.savePinCode(account, pinCode)
                if (checkLoginWithPrompt(context, info, callback)) {
                    callback.onAccountResult(createActionForType(3), info)
                }
            } else {
                // With no local certificate, this mirrors checkLoginState. It prompts only when
                // the connection manager still has certificate info for the account, and otherwise
                // goes on with type 3.
                if (GMCertificationManager.getCertification(account) == null) {
                    val manager = GMConnectionHelper.getHsslManager()
                    if (manager != null && manager.getCertificationInfo(account) != null) {
                        if (checkLoginWithPrompt(context, accountInfo, callback)) {
                            callback.onAccountResult(createActionForType(3), accountInfo)
                        }
                    } else {
                        callback.onAccountResult(createActionForType(3), accountInfo)
                    }
                    return
                }
                // With a local custom-PIN certificate, the user types the PIN into this inflated
                // view. The button lambdas below capture the EditText and the forgot link.
                val view = LayoutInflater.from(context).inflate(R.layout.gm_finger_login_pin_code_input_dialog, null)
                val etPinCode = view.findViewById<EditText>(R.id.et_pin_code)
                val tvForgetPinCode = view.findViewById<TextView>(R.id.tv_forget_pin_code)
                val dialog = HXDialogHelper.getSimpleDialogBuilder()
                    .setTitleRes(R.string.gm_dialog_title_safe_login_confirm)
                    .setCustomView(view)
                    .setCancelable(true)
                    .setNegativeButton(R.string.gm_cancel) { _, _ ->
                        callback.onAccountResult(createActionForType(1), accountInfo)
                    }
                    .setPositiveButton(R.string.gm_confirm) { _, _ ->
                        if (TextUtils.isEmpty(etPinCode.text.toString())) {
                            // An empty PIN skips the check entirely. The confirm button of this
                            // second dialog reports type 1, just like cancel.
                            val emptyDialog = HXDialogHelper.getSimpleDialogBuilder()
                                .setTitleRes(R.string.gm_tip)
                                .setMessageRes(R.string.gm_pin_empty)
                                .setCancelable(true)
                                .setPositiveButton(R.string.gm_confirm) { _, _ ->
                                    callback.onAccountResult(createActionForType(1), accountInfo)
                                }
                                .build(context)
                            configureDialog(emptyDialog).show()
                        } else {
                            val pinCode = etPinCode.text.toString()
                            val info = accountInfo.toBuilder().withPinCode(pinCode).build()
                            // Same order as the system-PIN branch: save the PIN, run the check,
                            // then report type 3 only when the check passes.
                            GMLoginManager.savePinCode(account, pinCode)
                            if (checkLoginWithPrompt(context, info, callback)) {
                                callback.onAccountResult(createActionForType(3), info)
                            }
                        }
                    }
                    .build(context)
                // configureDialog turns the builder's setCancelable(true) into false, and links
                // the dialog to the top activity's lifecycle before it is shown.
                configureDialog(dialog)
                dialog.show()
                // Reports type 2, then dismisses the PIN dialog and opens the certificate
                // management page.
                tvForgetPinCode.setOnClickListener {
                    callback.onAccountResult(createActionForType(2), accountInfo)
                    dialog.dismiss()
                    openCertificationPage()
                }
            }
        } else if (checkLoginWithPrompt(context, accountInfo, callback)) {
            callback.onAccountResult(createActionForType(3), accountInfo)
        }
    }

    /**
     * Routes to frame page 4074 with the account under the key "account"; openAccountSettings does
     * the same with page 4073.
     */
    fun openAccountPage(account: String?) {
        val request = HXRouterHelper.newFrameRequest(Utils.getApp()).setPathId(4074)
        val param = EQParam()
        param.put("account", account)
        request.setEqParam(param).navigation()
    }

    /**
     * 校验登录状态，未申请证书时弹窗提示用户申请。
     */
    fun checkLoginWithPrompt(context: Context, accountInfo: GMAccountInfo, callback: Callback): Boolean {
        // Passes autoApply false, so code 0 shows a dialog asking the user to apply instead of
        // applying silently.
        return checkLogin(context, accountInfo, false, callback)
    }

    /**
     * 校验登录状态，失败时按错误码弹出对应提示。
     *
     * @param autoApply 未申请证书时是否直接用系统 PIN 自动申请
     * @return true 表示校验通过
     */
    fun checkLogin(context: Context, accountInfo: GMAccountInfo, autoApply: Boolean, callback: Callback): Boolean {
        // The handler runs synchronously inside checkLoginState, so each failure has built and
        // shown its dialog before this method returns false. The reports come later, when a button
        // is pressed. The info the handler receives is the same accountInfo object passed in.
        return checkLoginState(accountInfo, CheckHandler { code, message, info ->
            when (code) {
                -1 -> {
                    // Code -1 (empty account) gives a single confirm button that reports type 1.
                    val dialog = HXDialogHelper.getSimpleDialogBuilder()
                        .setTitleRes(R.string.gm_tip)
                        .setMessageRes(R.string.gm_login_input_account)
                        .setCancelable(true)
                        .setPositiveButton(R.string.gm_confirm) { _, _ ->
                            callback.onAccountResult(createActionForType(1), info)
                        }
                        .build(context)
                    configureDialog(dialog).show()
                }
                0 -> {
                    // Prompt mode: apply opens the operation dialog with operation 1, and cancel
                    // reports type 1.
                    if (!autoApply) {
                        val dialog = HXDialogHelper.getSimpleDialogBuilder()
                            .setTitleRes(R.string.gm_certification_not_apply_title)
                            .setMessageRes(R.string.gm_certification_not_apply_tip)
                            .setCancelable(true)
                            .setNegativeButton(R.string.gm_cancel) { _, _ ->
                                callback.onAccountResult(createActionForType(1), info)
                            }
                            .setPositiveButton(R.string.gm_apply) { _, _ ->
                                showCertificationOperationDialog(context, accountInfo, 1, callback)
                            }
                            .build(context)
                        configureDialog(dialog).show()
                    } else {
                        // 使用系统 PIN 自动申请证书
                        val param = CertificationApplyParam()
                            .setOrganization(accountInfo.yybIndex.toString())
                            .setCountry(
                                getDefaultAccountCode(
                                    accountInfo.yybIndex,
                                    accountInfo.accountType,
                                    accountInfo.accountNatureType
                                )
                            )
                            .setUserId(accountInfo.account)
                            .setCommonName(accountInfo.password)
                            .setPhone(getCertificationKey())
                            .setForceRenew(true)
                            .setPinCode(GMCertificationUtils.buildLoginParamExt(accountInfo.accountNatureType))
                        // The reported info carries the system PIN, the same value sent as the
                        // request PIN. Force renew is always true here, which matches the
                        // system-PIN case of the operation dialog.
                        val newAccountInfo = accountInfo.toBuilder().withPinCode(getCertificationKey()).build()
                        // The request runs asynchronously, and this method has already returned
                        // false. Results are posted to the main executor. Error 9990 shows its
                        // message and reports (1,3). Any other error first saves the PIN and
                        // reports (3,3). Success reports (3,2).
                        GMCertificationManager.applyCertification(
                            param,
                            object : GMCertificationManager.ApplyCallback {
                                override fun onError(errorCode: Int, errorMsg: String) {
                                    GlobalExecutor.mainExecutor.execute {
                                        if (errorCode == 9990) {
                                            HXToast.makeText(context, errorMsg, HXToast.DURATION_MEDIUM).show()
                                            callback.onAccountResult(createAction(1, 3), newAccountInfo)
                                        } else {
                                            GMLoginManager.savePinCode(newAccountInfo.account, newAccountInfo.pinCode)
                                            callback.onAccountResult(createAction(3, 3), newAccountInfo)
                                        }
                                    }
                                }

                                override fun onSuccess() {
                                    GlobalExecutor.mainExecutor.execute {
                                        callback.onAccountResult(createAction(3, 2), newAccountInfo)
                                    }
                                }
                            })
                    }
                }
                1 -> {
                    // Code 1 (expired) and code 3 (PIN over limit) both offer reset, which opens
                    // the operation dialog with operation 2. Cancel reports type 1.
                    val dialog = HXDialogHelper.getSimpleDialogBuilder()
                        .setTitleRes(R.string.gm_warm_prompt)
                        .setMessageRes(R.string.gm_certification_expired)
                        .setCancelable(true)
                        .setNegativeButton(R.string.gm_cancel) { _, _ ->
                            callback.onAccountResult(createActionForType(1), info)
                        }
                        .setPositiveButton(R.string.gm_reset) { _, _ ->
                            showCertificationOperationDialog(context, accountInfo, 2, callback)
                        }
                        .build(context)
                    configureDialog(dialog).show()
                }
                2 -> {
                    // Code 2 (no PIN) only offers confirm, which reports type 1.
                    val dialog = HXDialogHelper.getSimpleDialogBuilder()
                        .setTitleRes(R.string.gm_tip)
                        .setMessageRes(R.string.gm_pin_empty)
                        .setCancelable(true)
                        .setPositiveButton(R.string.gm_confirm) { _, _ ->
                            callback.onAccountResult(createActionForType(1), info)
                        }
                        .build(context)
                    configureDialog(dialog).show()
                }
                3 -> {
                    // Code 3 shows the message built in checkLoginState rather than a resource
                    // string.
                    val dialog = HXDialogHelper.getSimpleDialogBuilder()
                        .setTitleRes(R.string.gm_warm_prompt)
                        .setMessage(message)
                        .setCancelable(true)
                        .setNegativeButton(R.string.gm_cancel) { _, _ ->
                            callback.onAccountResult(createActionForType(1), info)
                        }
                        .setPositiveButton(R.string.gm_reset) { _, _ ->
                            showCertificationOperationDialog(context, accountInfo, 2, callback)
                        }
                        .build(context)
                    configureDialog(dialog).show()
                }
                4 -> {
                    // Code 4 shows the verification message or the default text, with a confirm
                    // button that reports type 1.
                    val dialog = HXDialogHelper.getSimpleDialogBuilder()
                        .setTitleRes(R.string.gm_tip)
                        .setMessage(message)
                        .setCancelable(true)
                        .setPositiveButton(R.string.gm_confirm) { _, _ ->
                            callback.onAccountResult(createActionForType(1), info)
                        }
                        .build(context)
                    configureDialog(dialog).show()
                }
            }
        })
    }

    /**
     * 在主线程弹出远端证书失效提示。
     */
    fun runCheckLogin(accountInfo: GMAccountInfo, callback: Callback) {
        // Runs directly on the main looper. From any other thread, it posts to the main executor
        // because the dialog creates views; in that case this method returns before the dialog
        // exists.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showResetDialog(accountInfo, callback)
        } else {
            GlobalExecutor.mainExecutor.execute {
                showResetDialog(accountInfo, callback)
            }
        }
    }

    /**
     * 打开证书管理页。
     */
    fun openCertificationPage() {
        // Frame page 4070. It is also opened by the forgot-PIN link in checkPinAndLogin, after
        // type 2 is reported.
        HXRouterHelper.newFrameRequest(Utils.getApp()).setPathId(4070).navigation()
    }

    /**
     * Opened from the expiry reminder when renewal is supported; otherwise that reminder opens
     * openAccountPage.
     */
    fun openAccountSettings(account: String?) {
        val request = HXRouterHelper.newFrameRequest(Utils.getApp()).setPathId(4073)
        val param = EQParam()
        param.put("account", account)
        request.setEqParam(param).navigation()
    }

    /**
     * 证书申请/重置弹窗。
     *
     * @param operation 1 申请；2 重置
     * @param actionCallback 动作回写回调
     */
    fun showCertificationOperationDialog(
        context: Context,
        accountInfo: GMAccountInfo,
        operation: Int,
        actionCallback: Callback?
    ) {
        // 自定义 Pin 输入状态：true=使用系统 PIN, false=自定义 PIN
        val isSystemPin = AtomicBoolean(false)
        // The pin toggle listeners are created before the dialog and keyboards exist. This holder
        // lets them rerun the password-keyboard setup once it is assigned below.
        var initPasswordKeyboard: (() -> Unit)? = null
        // Looked up on first use; every listener and registration below shares this one instance.
        val inputManager: IHXInputManager by lazy { Router.getService(IHXInputManager::class.java) }
        // Owner passed to each keyboard registration. It is moved to created and resumed after
        // show, and to paused, stopped and destroyed on dismiss.
        val manualLifecycleOwner = ManualLifecycleOwner.create()

        // Initialize ViewBinding
        val viewBinding = GmCertificationApplyDialogBinding.inflate(LayoutInflater.from(context))

        // Setup password group visibility
        if (TextUtils.isEmpty(accountInfo.password)) {
            // The password row appears only when the account info has no password. On submit, the
            // field's text replaces the stored password only while the field itself is visible.
            viewBinding.groupPassword.visibility = View.VISIBLE
        } else {
            viewBinding.groupPassword.visibility = View.GONE
        }

        // Setup system/custom pin toggle logic
        val selectSystemPin = { isSystem: Boolean ->
            viewBinding.groupCustomPinInput.visibility = if (isSystem) View.GONE else View.VISIBLE
            viewBinding.ivPinSystem.isSelected = isSystem
            viewBinding.ivPinCustom.isSelected = !isSystem
            isSystemPin.set(isSystem)

            if (isSystemPin.get()) {
                // Choosing the system PIN clears both custom PIN fields, so switching back to
                // custom starts empty.
                viewBinding.etInputPin.setText("")
                viewBinding.etConfirmPin.setText("")
            }
        }

        // Both toggles hide the keyboard, drop focus from the password field and post a
        // re-registration of the password keyboard. selectSystemPin runs synchronously after the
        // post, so the posted setup already sees the new mode and gives the confirm key the
        // matching action.
        viewBinding.ivPinSystem.setOnClickListener {
            inputManager.hideCurrentKeyboard()
            viewBinding.etPassword.clearFocus()
            GlobalExecutor.mainExecutor.execute {
                initPasswordKeyboard?.invoke()
                inputManager.hideCurrentKeyboard()
            }
            selectSystemPin(true)
        }
        viewBinding.ivPinCustom.setOnClickListener {
            inputManager.hideCurrentKeyboard()
            viewBinding.etPassword.clearFocus()
            GlobalExecutor.mainExecutor.execute {
                initPasswordKeyboard?.invoke()
                inputManager.hideCurrentKeyboard()
            }
            selectSystemPin(false)
        }

        // Config dynamic UI based on strategy: 0 仅自定义 PIN，1 仅系统 PIN，其它两者可选
        when (GMConfigManager.pinStrategy) {
            // Every branch calls selectSystemPin, so isSystemPin, the selected icons and the
            // custom field visibility start out consistent with the configured strategy.
            0 -> {
                viewBinding.groupSystemPin.visibility = View.GONE
                selectSystemPin(false)
            }
            1 -> {
                viewBinding.groupCustomPin.visibility = View.GONE
                selectSystemPin(true)
            }
            else -> {
                viewBinding.groupSystemPin.visibility = View.VISIBLE
                viewBinding.groupCustomPin.visibility = View.VISIBLE
                selectSystemPin(true)
            }
        }

        // Operations other than 1 and 2 get a fixed title, and submit sends no request for them.
        val title = when (operation) {
            1 -> context.getString(R.string.gm_certification_apply_dialog_title)
            2 -> context.getString(R.string.gm_certification_reset_dialog_title)
            else -> "提示"
        }

        // Set from the inflate listener once the positive button's view is inflated. Keyboard
        // registrations and confirm keys read it afterwards.
        val positiveButton = AtomicReference<View>()

        val pinDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)
            .setCustomView(viewBinding.root)
            .setCancelable(false)
            .setNegativeButton(R.string.gm_cancel) { _, dialog ->
                dialog.dismiss()
                // Cancel reports type 1 with the original info, not with the values the user
                // entered.
                actionCallback?.onAccountResult(createActionForType(1), accountInfo)
            }
            .setPositiveButton(R.string.gm_login_confirm_submit) { _, dialog ->
                // 校验密码
                inputManager.hideCurrentKeyboard()
                // Checks run in this order: password, PIN empty, PIN length, confirmation empty,
                // match. The first failure shows a toast and returns before any request or loading
                // dialog.
                var password = accountInfo.password
                if (viewBinding.etPassword.visibility == View.VISIBLE) {
                    password = viewBinding.etPassword.text.toString()
                }
                if (TextUtils.isEmpty(password)) {
                    HXToast.makeText(
                        context,
                        context.getString(R.string.gm_login_please_input_password),
                        HXToast.DURATION_MEDIUM
                    ).show()
                    return@setPositiveButton
                }

                // 校验PIN码
                if (!isSystemPin.get()) {
                    val pin = viewBinding.etInputPin.text.toString()
                    val confirmPin = viewBinding.etConfirmPin.text.toString()
                    if (TextUtils.isEmpty(pin)) {
                        HXToast.makeText(
                            context,
                            context.getString(R.string.gm_login_tip_pin_empty_error),
                            HXToast.DURATION_MEDIUM
                        ).show()
                        return@setPositiveButton
                    }
                    // Example: a 5-digit PIN is rejected here, with 6 put into the message. A
                    // 6-digit PIN moves on to the confirmation checks.
                    if (pin.length < 6) {
                        HXToast.makeText(
                            context,
                            context.getString(R.string.gm_login_tip_pin_form_error, "6"),
                            HXToast.DURATION_MEDIUM
                        ).show()
                        return@setPositiveButton
                    }
                    if (TextUtils.isEmpty(confirmPin)) {
                        HXToast.makeText(
                            context,
                            context.getString(R.string.gm_login_tip_pin_again_empty_error),
                            HXToast.DURATION_MEDIUM
                        ).show()
                        return@setPositiveButton
                    }
                    if (!TextUtils.equals(pin, confirmPin)) {
                        HXToast.makeText(
                            context,
                            context.getString(R.string.gm_login_tip_pin_not_same_error),
                            HXToast.DURATION_MEDIUM
                        ).show()
                        return@setPositiveButton
                    }
                }

                // System mode ignores the typed fields and uses the system PIN.
                val pinCode = if (isSystemPin.get()) {
                    getCertificationKey()
                } else {
                    viewBinding.etInputPin.text.toString()
                }

                // Force renew follows the PIN mode: true for the system PIN, false for a custom
                // one.
                val param = CertificationApplyParam()
                    .setOrganization(accountInfo.yybIndex.toString())
                    .setCountry(
                        getDefaultAccountCode(
                            accountInfo.yybIndex,
                            accountInfo.accountType,
                            accountInfo.accountNatureType
                        )
                    )
                    .setUserId(accountInfo.account)
                    .setCommonName(password)
                    .setPhone(pinCode)
                    .setForceRenew(isSystemPin.get())
                    .setPinCode(GMCertificationUtils.buildLoginParamExt(accountInfo.accountNatureType))

                // The loading dialog attaches to the top activity, not to the passed context. Its
                // window type is set to an application window before show.
                val loadingDialog = HXUIProgressDialog(
                    ActivityUtils.getTopActivity(),
                    HXUIProgressDialog.STYLE_LOADING
                )
                val window = loadingDialog.window!!
                window.attributes?.type = WindowManager.LayoutParams.TYPE_APPLICATION
                loadingDialog.show()

                // The info reported to callers carries the PIN and password actually sent in the
                // request.
                val newAccountInfo = accountInfo.toBuilder()
                    .withPinCode(pinCode)
                    .withPassword(password)
                    .build()

                when (operation) {
                    1 -> {
                        // Apply
                        GMCertificationManager.applyCertification(
                            param,
                            object : GMCertificationManager.ApplyCallback {
                                // Both dialogs close first. Error 9990 toasts the message and
                                // reports (1,3). Other errors show the emergency dialog, with the
                                // message appended to a fixed tip. Its cancel reports (1,3); its
                                // emergency-login button sets force bypass in GMLoginManager and
                                // reports (3,3).
                                override fun onError(errorCode: Int, errorMsg: String) {
                                    GlobalExecutor.mainExecutor.execute {
                                        loadingDialog.dismiss()
                                        dialog.dismiss()
                                        if (errorCode == 9990) {
                                            HXToast.makeText(context, errorMsg, HXToast.DURATION_MEDIUM).show()
                                            actionCallback?.onAccountResult(createAction(1, 3), newAccountInfo)
                                        } else {
                                            val emergencyTip = context.getString(R.string.gm_emergency_tip)
                                            val finalTip =
                                                if (!TextUtils.isEmpty(errorMsg)) emergencyTip + errorMsg else emergencyTip
                                            showEmergencyDialog(
                                                context,
                                                finalTip,
                                                OnDialogViewClickListener { _, _ ->
                                                    actionCallback?.onAccountResult(createAction(1, 3), newAccountInfo)
                                                },
                                                OnDialogViewClickListener { _, _ ->
                                                    dialog.dismiss()
                                                    GMLoginManager.setForceBypass(true)
                                                    actionCallback?.onAccountResult(createAction(3, 3), newAccountInfo)
                                                }
                                            )
                                        }
                                    }
                                }

                                // The success toast always appears. Saving the PIN and reporting
                                // (3,2) happen only when a callback was given.
                                override fun onSuccess() {
                                    GlobalExecutor.mainExecutor.execute {
                                        loadingDialog.dismiss()
                                        dialog.dismiss()
                                        HXToast.makeText(
                                            context,
                                            context.getString(R.string.gm_login_tip_certification_apply_success),
                                            HXToast.DURATION_MEDIUM
                                        ).show()
                                        if (actionCallback != null) {
                                            GMLoginManager.savePinCode(newAccountInfo.account, newAccountInfo.pinCode)
                                            actionCallback.onAccountResult(createAction(3, 2), newAccountInfo)
                                        }
                                    }
                                }
                            })
                    }
                    2 -> {
                        // Reset
                        GMCertificationManager.resetCertification(
                            param,
                            object : GMCertificationManager.ApplyCallback {
                                // Same flow as apply, with a different tip string and reset codes:
                                // (1,5) for 9990 or emergency cancel, and (3,5) after force
                                // bypass.
                                override fun onError(errorCode: Int, errorMsg: String) {
                                    GlobalExecutor.mainExecutor.execute {
                                        loadingDialog.dismiss()
                                        dialog.dismiss()
                                        if (errorCode == 9990) {
                                            HXToast.makeText(context, errorMsg, HXToast.DURATION_MEDIUM).show()
                                            actionCallback?.onAccountResult(createAction(1, 5), newAccountInfo)
                                        } else {
                                            val emergencyTip = context.getString(R.string.gm_emergency_tip2)
                                            val finalTip =
                                                if (!TextUtils.isEmpty(errorMsg)) emergencyTip + errorMsg else emergencyTip
                                            showEmergencyDialog(
                                                context,
                                                finalTip,
                                                OnDialogViewClickListener { _, _ ->
                                                    actionCallback?.onAccountResult(createAction(1, 5), newAccountInfo)
                                                },
                                                OnDialogViewClickListener { _, _ ->
                                                    dialog.dismiss()
                                                    GMLoginManager.setForceBypass(true)
                                                    actionCallback?.onAccountResult(createAction(3, 5), newAccountInfo)
                                                }
                                            )
                                        }
                                    }
                                }

                                // The success toast always appears. Saving the PIN and reporting
                                // (3,4) happen only when a callback was given.
                                override fun onSuccess() {
                                    GlobalExecutor.mainExecutor.execute {
                                        loadingDialog.dismiss()
                                        dialog.dismiss()
                                        HXToast.makeText(
                                            context,
                                            context.getString(R.string.gm_login_tip_pin_reset_success),
                                            HXToast.DURATION_MEDIUM
                                        ).show()
                                        if (actionCallback != null) {
                                            GMLoginManager.savePinCode(newAccountInfo.account, newAccountInfo.pinCode)
                                            actionCallback.onAccountResult(createAction(3, 4), newAccountInfo)
                                        }
                                    }
                                }
                            })
                    }
                }
            }
            .setOnInflateListener { view, _, type ->
                if (type == ISimpleDialogBuilder.OnInflateListener.POSITIVE_INDEX) {
                    // Only the positive button's inflation is kept; the view stored is its
                    // tv_button child.
                    positiveButton.set(view.findViewById<View>(R.id.tv_button))
                }
            }
            .build(context)

        // Touching the form hides the keyboard. Returning false leaves the touch unconsumed, so
        // the views still receive it.
        viewBinding.root.setOnTouchListener { _, _ ->
            inputManager.hideCurrentKeyboard()
            false
        }

        // Dismiss moves the manual lifecycle through pause, stop and destroy in that order,
        // undoing the create and resume done after show.
        pinDialog.addDismissListener(IDialog.OnDismissListener {
            manualLifecycleOwner.onPause()
            manualLifecycleOwner.onStop()
            manualLifecycleOwner.onDestroy()
        })

        // Keyboard setup
        val setupKeyboard: () -> Unit = {
            inputManager.register(
                manualLifecycleOwner,
                viewBinding.etPassword,
                INumberLetterKeyboard::class.java,
                pinDialog.view,
                positiveButton.get(),
                pinDialog.view
            )?.apply {
                // The password keyboard's confirm key depends on the mode at registration time.
                // With the system PIN it clicks submit; with a custom PIN it moves focus to the
                // first PIN field.
                if (isSystemPin.get()) {
                    setConfirmKey { _, _, _ -> positiveButton.get().performClick() }
                } else {
                    setConfirmKey("下一步") { _, _, _ -> viewBinding.etInputPin.requestFocus() }
                }
            }
        }
        // Stored so the toggle listeners can rerun it. It runs once now for the initial mode
        // chosen by the strategy switch.
        initPasswordKeyboard = setupKeyboard
        setupKeyboard()

        // First PIN field: a numeric keyboard without the point key, whose confirm key moves focus
        // to the confirmation field.
        inputManager.register(
            manualLifecycleOwner,
            viewBinding.etInputPin,
            INumberKeyboard::class.java,
            pinDialog.view,
            positiveButton.get(),
            pinDialog.view
        )?.apply {
            setConfirmKey("下一步") { _, _, _ -> viewBinding.etConfirmPin.requestFocus() }
            setPointKey(visibility = false)
        }

        // Confirm Pin Keyboard
        inputManager.register(
            manualLifecycleOwner,
            viewBinding.etConfirmPin,
            INumberKeyboard::class.java,
            pinDialog.view,
            positiveButton.get(),
            pinDialog.view
        )?.apply {
            // Confirmation field: its confirm key clicks submit, so the custom flow goes password,
            // then PIN, then confirmation, then submit.
            setConfirmKey { _, _, _ -> positiveButton.get().performClick() }
            setPointKey(visibility = false)
        }

        // Shown before the owner is moved to created and resumed, so every registration above
        // happens while the owner is still in its initial state.
        configureDialog(pinDialog).show()
        manualLifecycleOwner.onCreate()
        manualLifecycleOwner.onResume()
    }

    /**
     * Called from the apply and reset error paths of the operation dialog. Both button actions
     * come from the caller.
     */
    fun showEmergencyDialog(
        context: Context,
        content: String,
        onCancelClickListener: OnDialogViewClickListener,
        onLoginButtonClickListener: OnDialogViewClickListener
    ) {
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.gm_warm_prompt)
            .setMessage(content)
            .setNegativeButton(R.string.gm_cancel, onCancelClickListener)
            .setPositiveButton(R.string.gm_emergency_login, onLoginButtonClickListener)
            .build(context)
        configureDialog(dialog).show()
    }

    /**
     * A pass-through: loading and delivering the list are left to GMYYBManager.
     */
    fun setYybCallback(callback: GMYYBManager.Callback?) {
        GMYYBManager.loadYybList(callback)
    }

    /**
     * checkLoginState, checkPinAndLogin and checkCertificationExpiry use this to skip accounts
     * outside the gray list.
     */
    fun isGmAccount(account: String): Boolean {
        return GMConfigManager.isAccountInGray(account)
    }

    /**
     * Resource overrides win in order, and a value of "-1" counts as unset. The general code comes
     * first, then the normal code for nature type 1 or the margin code for type 2. Example:
     * general "-1", nature type 2 and margin "-1" fall through to
     * GMYYBManager.getAccountTypeInitial. Nature type 3 goes from the general code straight to
     * that lookup.
     */
    fun getDefaultAccountCode(yybIndex: Int, accountTypeIndex: Int, accountNatureType: Int): String {
        val setCode = Utils.getApp().getString(R.string.gm_default_account_setcode)
        if (setCode != "-1") return setCode
        if (accountNatureType == 1) {
            val normalCode = Utils.getApp().getString(R.string.gm_default_account_setcode_normal)
            if (normalCode != "-1") return normalCode
        }
        if (accountNatureType == 2) {
            val marginCode = Utils.getApp().getString(R.string.gm_default_account_setcode_margin)
            if (marginCode != "-1") return marginCode
        }
        return GMYYBManager.getAccountTypeInitial(yybIndex, accountTypeIndex)
    }

    /**
     * Rebuilds the code from a stored certificate. The yyb id and account type are parsed as ints,
     * and loginModel from the JSON param ext is mapped: 1 to 2, 9 to 3, anything else to 1. A null
     * certificate gives an empty string; an id that is not an int gives the raw account type
     * string.
     */
    fun getCertificationLabel(cert: GMCertification?): String {
        if (cert == null) return ""
        return try {
            val yybIndex = cert.getYybId().toInt()
            val accountTypeIndex = cert.getAccountType().toInt()
            val paramExt = GsonUtils.fromJsonToClass(cert.getParamExt(), GMParamExt::class.java)
            val accountNatureType = when (paramExt.loginModel) {
                1 -> 2
                9 -> 3
                else -> 1
            }
            getDefaultAccountCode(yybIndex, accountTypeIndex, accountNatureType)
        } catch (e: NumberFormatException) {
            cert.getAccountType()
        }
    }

    /**
     * 系统 PIN。
     */
    fun getCertificationKey(): String {
        // The one place the system PIN is read, for the apply, save and verify paths above.
        return GMCertificationManager.getSystemPinCode()
    }

    /**
     * 把原消息中从 '[' 起的后缀拼接到替换消息后。
     */
    fun mergeBracketSuffix(originalMessage: String, replaceMessage: String): String {
        // Empty inputs return the replacement unchanged. Example: original "Timeout [E12]" with
        // replacement "Network error" gives "Network error[E12]". No space is added, and
        // everything from the first '[' onward is kept.
        if (TextUtils.isEmpty(originalMessage) || TextUtils.isEmpty(replaceMessage)) {
            return replaceMessage
        }
        val index = originalMessage.indexOf('[')
        if (index == -1) {
            return replaceMessage
        }
        return replaceMessage + originalMessage.substring(index)
    }

    /**
     * 在栈顶页面提示远端证书失效，点击重置时打开证书重置弹窗。
     */
    fun showResetDialog(accountInfo: GMAccountInfo, callback: Callback) {
        // Returns silently when there is no top activity. That activity, not a passed context,
        // hosts both this dialog and the reset dialog it opens.
        val activity = ActivityUtils.getTopActivity() ?: return
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.gm_warm_prompt)
            .setMessageRes(R.string.gm_remote_certification_invalid)
            .setCancelable(true)
            .setNegativeButton(R.string.gm_cancel) { _, _ ->
                callback.onAccountResult(createActionForType(1), accountInfo)
            }
            .setPositiveButton(R.string.gm_reset) { _, _ ->
                showCertificationOperationDialog(activity, accountInfo, 2, callback)
            }
            .build(activity)
        configureDialog(dialog).show()
    }

    /**
     * 证书剩余有效期不足 10 天时，每天最多提示一次续期或重置。
     */
    fun checkCertificationExpiry(context: Context, account: String?) {
        // Skips null accounts, non-gray accounts and accounts that GMLoginManager marks as login
        // unavailable.
        if (account == null || !isGmAccount(account)) {
            return
        }
        if (GMLoginManager.isLoginUnavailable(account)) {
            return
        }
        val cert = GMCertificationManager.getCertification(account)
        if (cert != null) {
            val days = GMCertificationManager.getRemainingDays(cert)
            // Only 0 through 9 remaining days prompt; 10 or more, or a negative count, shows
            // nothing.
            if (days < 10 && days >= 0) {
                val date = DateUtil.formatNow("yyyyMMdd")
                val key = KEY_CHECK_DATE + account
                val lastDate = SPUtils.getInstance(EXPIRE_CHECK_SP_NAME).getString(key, null)
                // yyyyMMdd integers sort in the same order as the dates. A stored date equal to
                // today, or later if the clock moved back, stops the prompt, which allows at most
                // one prompt per account per day.
                if (lastDate != null && date.toInt() <= lastDate.toInt()) {
                    return
                }
                // The date is recorded before the dialog appears, so a reminder counts as given
                // even if the user closes it at once.
                SPUtils.getInstance(EXPIRE_CHECK_SP_NAME).putString(key, date)
                // Shown without configureDialog, so it stays cancelable as built and is not
                // dismissed by the top activity's stop or destroy.
                HXDialogHelper.getSimpleDialogBuilder()
                    .setTitleRes(R.string.gm_warm_prompt)
                    .setMessage(context.getString(R.string.gm_certification_expire_soon, days.toString()))
                    .setCancelable(true)
                    .setNegativeButton(R.string.gm_cancel)
                    .setPositiveButton(
                        if (GMComponentConfig.isSupportCertificationRenew) R.string.gm_renew else R.string.gm_reset
                    ) { _, _ ->
                        if (GMComponentConfig.isSupportCertificationRenew) {
                            openAccountSettings(cert.getAccount())
                        } else {
                            openAccountPage(cert.getAccount())
                        }
                    }
                    .build(context)
                    .show()
            }
        }
    }

    /**
     * Type-only actions carry code -1.
     */
    fun createActionForType(type: Int): Action = createAction(type, -1)

    /**
     * Every Action in this object is built here.
     */
    fun createAction(type: Int, code: Int): Action = Action(type, code)

    /**
     * 设置弹窗属性，并在栈顶页面停止或销毁时关闭弹窗。
     */
    fun configureDialog(dialog: IDialog): IDialog {
        // Makes the dialog non-cancelable and unanimated, overriding the setCancelable(true) that
        // most builders here pass.
        dialog.setCancelable(false)
        dialog.setAnimated(false)
        val topActivity: Activity = ActivityUtils.getTopActivity()
        // Applies only when the top activity is a LifecycleOwner. Its stop or destroy dismisses
        // the dialog, and the dismiss listener then removes the observer, so a closed dialog
        // leaves nothing registered on the activity.
        if (topActivity is LifecycleOwner) {
            val lifecycle = topActivity.lifecycle
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                    dialog.dismiss()
                }
            }
            dialog.addDismissListener(IDialog.OnDismissListener {
                lifecycle.removeObserver(observer)
            })
            lifecycle.addObserver(observer)
        }
        return dialog
    }
}
