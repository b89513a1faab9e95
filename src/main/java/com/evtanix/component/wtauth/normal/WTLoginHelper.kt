/*
 * Shows bottom dialogs for choosing an account and logging into it by password or fingerprint, and
 * runs each login through WtLoginUseCase. startLoginFlow is the usual entry: it either routes to
 * another page or opens the account switch dialog, whose rows navigate elsewhere.
 * showMultiAccountLoginDialog picks the fingerprint or password dialog once the phone permission
 * is granted. Password entry goes onLoginClick → login → loginWithParam, and a fingerprint match
 * goes to loginWithFingerprint; both paths post a tip dialog through GlobalHandler when a failure
 * carries a message. The only shared state is currentDialog, which showFingerDialog sets so that a
 * later fingerprint success can dismiss it.
 */
package com.evtanix.component.wtauth.normal

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.domain.WtLoginUseCase
import com.evtanix.component.wt.fingerprint.FingerprintLoginParam
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wtauth.normal.biometric.BiometricUtils
import com.evtanix.component.wtauth.normal.widget.showTipDialog
import com.evtanix.component.wtauth.properties.HxPropertyUtils
import com.evtanix.component.wtauth.runtimepermission.requestPhonePermission
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.lib.uiframework.uicontroller.HXPage
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the injected use case and the application context. The context is used only for a string
 * resource and for frame routing, while every dialog is inflated and built on
 * ActivityUtils.getTopActivity().
 */
class WTLoginHelper @Inject constructor(
    private val loginUseCase: WtLoginUseCase,
    @ApplicationContext val context: Context,
) {

    /**
     * Set by showFingerDialog just before it shows its dialog, and dismissed by
     * loginWithFingerprint on success. This class does not reset it to null, so it keeps the last
     * fingerprint dialog after that dialog closes.
     */
    var currentDialog: IDialog? = null

    /**
     * Builds a bottom dialog with two password fields, both wired to the number-letter keyboard.
     * Login can start from the button or from the second field's confirm key, and each path
     * dismisses the dialog right after calling onLoginClick.
     */
    fun showPasswordDialog(
        account: WtAccount,
        successCallback: (WtAccount) -> Unit = {}
    ) {
        val view =
            LayoutInflater.from(ActivityUtils.getTopActivity()).inflate(
                R.layout.wtlogin_dialog_password,
                null,
                false
            )
        val dialog =
            HXDialogHelper.getSimpleDialogBuilder()
                .setCustomView(view)
                .setCanceledOnTouchOutside(true)
                .setGravity(Gravity.BOTTOM)
                .build(ActivityUtils.getTopActivity())
        view.findViewById<TextView>(R.id.tv_yyb_name).text = account.yybInfo!!.name
        // Keeps only the last four characters, so fundAccount must have at least four; for example
        // 12345678 is shown as **5678.
        val accountTail = account.fundAccount.substring(account.fundAccount.length - 4)
        view.findViewById<TextView>(R.id.tv_account).text = "**" + accountTail
        view.findViewById<LinearLayout>(R.id.ll_close_button).setOnClickListener {
            dialog.dismiss()
        }
        val loginButton: Button = view.findViewById(R.id.btn_weituo_login)
        loginButton.setOnClickListener {
            onLoginClick(
                view,
                account,
                successCallback
            )
            // The dialog closes as soon as login starts, because login is asynchronous. The result
            // arrives later through successCallback or a tip dialog, not in this dialog.
            dialog.dismiss()
        }
        // 软键盘
        val hxInputManager: IHXInputManager =
            Router.getService(IHXInputManager::class.java)!!
        // Both keyboard registrations attach to this page, and it must be non-null at this point.
        val page: HXPage = Utils.currentUiManager().currentPage!!

        hxInputManager.register(
            page,
            view.findViewById<TextView>(R.id.et_password_view),
            INumberLetterKeyboard::class.java,
            null,
            loginButton,
            view, false
        ).apply {
            // The first field's confirm key only gets the label 下一步; this call sets no action for
            // it.
            this?.setConfirmKey("下一步")
        }

        hxInputManager.register(
            page,
            view.findViewById<TextView>(R.id.et_notice_com_pwd_view),
            INumberLetterKeyboard::class.java,
            null,
            loginButton,
            view, false
        ).apply {
            // The second field's confirm key repeats the login button's action, so both paths read
            // both fields through onLoginClick.
            this?.setConfirmKey("登录") { _, _, _ ->
                onLoginClick(view, account, successCallback)
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Both dialogs are reached only through the granted callback. Which dialog opens depends on
     * whether the account has fingerprint binding info.
     */
    fun showMultiAccountLoginDialog(
        account: WtAccount,
        successCallback: (WtAccount) -> Unit = {}
    ) {
        requestPhonePermission(
                context.resources.getString(R.string.wtlogin_hx_permission_dialog_content_phone_state),
                granted = {
                    if (account.hasFingerprintBindInfo()) {
                        showFingerDialog(account, successCallback)
                    } else {
                        showPasswordDialog(account, successCallback)
                    }
                }
            )
    }

    /**
     * Lists the accounts of the given accountNature (default 0) for switching. Tapping the header
     * only closes the dialog, and the bottom text opens frame 2015.
     */
    fun showSwitchDialog(accountNature: Int = 0) {
        // Queries the accounts off the calling thread, then builds the dialog through GlobalHandler
        // once the full list is available, so the empty check and the adapter both see it.
        GlobalScope.launch {
        val list = loginUseCase.getAccounts(accountNature = accountNature)
        GlobalHandler.post {
        // With no accounts, the dialog is skipped and frame 4037 opens with account_nature. This
        // is the same request startLoginFlow makes when fingerprint support is off.
        if (list.isEmpty()) {
            HXRouterHelper.newFrameRequest(context)
                .setPathId(4037)
                .setEqParam(
                    EQParam().apply {
                        putInt("account_nature", accountNature)
                    }
                ).navigation()
            return@post
        }
        // Read once and used for inflation, the dialog and the bottom link, so all three belong to
        // the same activity.
        val topActivity = ActivityUtils.getTopActivity()
        val view =
            LayoutInflater.from(topActivity).inflate(
                R.layout.wtlogin_dialog_wt_switch_accont,
                null,
                false
            )
        val dialog =
            HXDialogHelper.getSimpleDialogBuilder()
                .setCustomView(view)
                .setGravity(Gravity.BOTTOM)
                .setCanceledOnTouchOutside(true)
                .build(topActivity)

        view.findViewById<RecyclerView>(R.id.rv_account_list).apply {
            adapter = SwitchAccountAdapter(list, dialog)
            layoutManager = LinearLayoutManager(
                topActivity
            )
        }
        // 设置当前用户
        loginUseCase.currentAccount?.let {
            // With no current account, the top text keeps its value from the layout.
            view.findViewById<TextView>(R.id.tv_top_text).text = it.fundAccount
        }
        view.findViewById<RelativeLayout>(R.id.rv_head).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tv_bottom_text).setOnClickListener {
            HXRouterHelper.newFrameRequest(topActivity)
                .setPathId(2015)
                .navigation()
            dialog.dismiss()
        }
        dialog.show()
        }
        }
    }

    /**
     * Binds each account to a row. The dialog is held so that a row click can close it before
     * navigating to frame 12602 with the whole WtAccount as the EQParam value.
     */
    class SwitchAccountAdapter(
        private val data: List<WtAccount>,
        private val dialog: IDialog
    ) : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.wtlogin_dialog_switch_item,
                parent,
                false
            )
        )

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val dialogItemData = data[position]
            holder.itemView.findViewById<TextView>(R.id.item_yybname).text =
                dialogItemData.yybInfo.name

            holder.itemView.findViewById<TextView>(R.id.tv_item_account).text =
                dialogItemData.getAccountTypeWithoutIndex() + ": " + dialogItemData.fundAccount

            // Only logged-in accounts get the image set and made visible; other rows keep the
            // layout's default for that view.
            if (dialogItemData.isLoggedIn()) {
                holder.itemView.findViewById<ImageView>(R.id.item_login)
                    .setImageResource(R.drawable.switch_account_dialog_img)
                holder.itemView.findViewById<ImageView>(R.id.item_login).visibility =
                    View.VISIBLE
            }

            // Only accounts with fingerprint binding info get the 已开通 label; other rows keep the
            // layout text.
            if (dialogItemData.hasFingerprintBindInfo()) {
                holder.itemView.findViewById<TextView>(R.id.item_bindingflag).text = "已开通"
            }

            // 条目点击事件
            holder.itemView.setOnClickListener {
                dialog.dismiss()

                HXRouterHelper.newFrameRequest(holder.itemView.context)
                    .setPathId(12602)
                    .setEqParam(
                        EQParam().apply {
                            value = dialogItemData
                        }
                    ).navigation()
            }
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Reads both fields at click time. The second field's text goes into WTLoginVerifyParam as
     * comPassword, but only password is copied into LoginParam in login.
     */
    fun onLoginClick(view: View, account: WtAccount, successCallback: (WtAccount) -> Unit = {}) {
        val password = view.findViewById<EditText>(R.id.et_password_view).text.toString()
        val comPassword = view.findViewById<EditText>(R.id.et_notice_com_pwd_view).text.toString()
        login(
            account, WTLoginVerifyParam(
                password,
                comPassword,
            ), successCallback
        )
    }

    /**
     * When validatePassword returns false, no login is attempted and no message is shown from
     * here. Otherwise the LoginParam is built from the account's nature, yyb index and info,
     * account type index and fundAccount, plus the typed password.
     */
    fun login(
        account: WtAccount, verifyParam: WTLoginVerifyParam,
        successCallback: (WtAccount) -> Unit = {}
    ) {
        // 输入校验
        if (verifyParam.validatePassword()) {
            val accountParam = LoginParam(
                accountNature = account.accountNature,
                yYBIndex = account.yybInfo.index,
                accountTypeIndex = account.accountTypeIndex,
                account = account.fundAccount,
                password = verifyParam.password,
                yYBInfo = account.yybInfo
            )
            GlobalScope.launch {
                val value = loginUseCase.loginWithParam(accountParam)
                if (value is LoginResult.LogInSuccess) {
                    // successCallback runs inside the GlobalScope coroutine, not through
                    // GlobalHandler as it does in loginWithFingerprint.
                    successCallback(account)
                } else {
                    (value as? LoginResult.LogInFailed)?.let {
                        // A failure with blank message text shows nothing. Result types other than
                        // success and LogInFailed are ignored.
                        if (!it.response.getMessageText().isBlank()) {
                            // 提示信息
                            GlobalHandler.post { showTipDialog(content = it.response.getMessageText()) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the account name and masked tail the same way as the password dialog. Biometric
     * authentication starts as soon as the dialog shows; tapping the icon restarts it, and the
     * text button switches to the password dialog.
     */
    fun showFingerDialog(account: WtAccount, successCallback: (WtAccount) -> Unit = {}) {
        val topActivity = ActivityUtils.getTopActivity()
        val view = LayoutInflater.from(ActivityUtils.getTopActivity()).inflate(
            R.layout.wtlogin_dialog_fingerprint, null, false
        )
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCustomView(view)
            .setCanceledOnTouchOutside(true)
            .setGravity(Gravity.BOTTOM)
            .build(ActivityUtils.getTopActivity())
        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
                // Only lockout produces a toast. Every other error code is ignored, so the dialog
                // stays open for a retry from the icon or the password button.
                if (errCode == BiometricPrompt.ERROR_LOCKOUT) {
                    HXToast.makeText(
                        topActivity,
                        topActivity.getString(R.string.fp_failed_too_times),
                        HXToast.DURATION_MEDIUM,
                        HXToast.TYPE_ALERT
                    ).show()
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                // A matched biometric does not close anything by itself. It starts
                // loginWithFingerprint, which dismisses currentDialog only when that login
                // succeeds.
                loginWithFingerprint(account, successCallback)
            }
        }
        // 指纹状态回调：关闭弹框并改用密码登录
        val authenticateListen = object : BiometricUtils.ICheckCheckFingerprintStateListen {
            override fun onConfirmed() {
                dialog.dismiss()
                showPasswordDialog(account, successCallback)
            }
        }
        view.findViewById<TextView>(R.id.tv_yyb_name).text = account.yybInfo.name
        // Same four-character tail rule as the password dialog, so a short fundAccount cannot be
        // shown here either.
        val accountTail = account.fundAccount.substring(account.fundAccount.length - 4)
        view.findViewById<TextView>(R.id.tv_account).text = "**" + accountTail
        view.findViewById<LinearLayout>(R.id.ll_close_button).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<ImageView>(R.id.icon)
            .setImageResource(ThemeManager.getDrawableRes(topActivity, R.drawable.ic_verify_fingerprint))
        view.findViewById<ImageView>(R.id.icon).setOnClickListener {
            BiometricUtils.authenticateForLogin(authenticateListen, authenticationCallback)
        }

        view.findViewById<TextView>(R.id.btn_pwd_login).setOnClickListener {
            dialog.dismiss()
            showPasswordDialog(account, successCallback)
        }
        // Recorded before show so that the success branch of loginWithFingerprint can dismiss this
        // dialog.
        currentDialog = dialog
        dialog.show()
        // The prompt starts right after the dialog is shown, without waiting for a tap on the
        // icon.
        BiometricUtils.authenticateForLogin(authenticateListen, authenticationCallback)
    }

    /**
     * On success, dismissing currentDialog and calling successCallback both run through
     * GlobalHandler, in that order. On failure it behaves like login and posts a tip only when the
     * message is non-blank.
     */
    fun loginWithFingerprint(account: WtAccount, successCallback: (WtAccount) -> Unit = {}) {
        GlobalScope.launch {
            loginUseCase.loginWithFingerprint(FingerprintLoginParam(account)).let {
                if (it is LoginResult.LogInSuccess) {
                    GlobalHandler.post {
                        currentDialog?.dismiss()
                        successCallback(account)
                    }
                } else {
                    (it as? LoginResult.LogInFailed)?.let {
                        if (!it.response.getMessageText().isBlank()) {
                            // 提示信息
                            GlobalHandler.post { showTipDialog(content = it.response.getMessageText()) }
                        }
                    }
                }
            }
        }
    }

    /**
     * 登录统一入口
     * [accountNature] 账户性质
     */
    fun startLoginFlow(accountNature: Int) {
        // 临时认证状态下跳转 hq_login
        if (Router.getService(IMobileAuthService::class.java)!!.isTemporary()) {
            // The temporary check runs first, so in that state neither the switch dialog nor frame
            // 4037 opens.
            HXRouterHelper.newActivityRequest(ActivityUtils.getTopActivity(), "hq_login")
                .navigation()
            return
        }
        // The etLoginSupportFinger property decides between the in-app account switch dialog and
        // routing straight to frame 4037 with the same account_nature.
        if (HxPropertyUtils.getHxWTAuthProperty().etLoginSupportFinger) {
            showSwitchDialog(accountNature)
        } else {
            HXRouterHelper.newFrameRequest(context)
                .setPathId(4037)
                .setEqParam(
                    EQParam().apply {
                        putInt("account_nature", accountNature)
                    }
                ).navigation()
        }
    }
}
