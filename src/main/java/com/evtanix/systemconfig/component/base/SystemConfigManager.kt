/*
 * Backs the system settings screen with account, theme, session-length, protocol-page, dialing,
 * clipboard and update actions, all on one shared object. Services are fetched through Router: two
 * are looked up lazily and reused, the rest are looked up again on every call. Dialogs come from
 * HXDialogHelper and are attached to either the current top activity or the application. Theme
 * choice and keep-online duration are stored in named SPUtils stores, and the keep-online value is
 * read back the next time its dialog opens. Cancelling an account takes three steps in order:
 * showCancelAccountDialog, then showCancelAccountConfirmDialog, then checkCancelAccountResult.
 */
package com.evtanix.systemconfig.component.base

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.param.EQParam
import com.evtanix.appupdate.service.IAppUpdateService
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wt.work.WtLoginSettingManager
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.AppUtils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.PhoneUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.systemconfig.component.data.ShowPDFParam
import com.evtanix.systemconfig.component.data.SystemConfigDataModel
import com.evtanix.systemconfig.component.widget.PermissionHelper
import com.evtanix.systemconfig.component.widget.SystemSettingLoginLength

object SystemConfigManager {

    /** The manager itself, for callers written against a singleton instance. */
    val instance: SystemConfigManager
        get() = this

    /**
     * Captured once when the object is first touched, so Utils must already hold the application
     * by then.
     */
    private val application: Application = Utils.getApp()

    private val appName = AppUtils.getAppName()

    /**
     * The position read back from the dialog's content view is used directly as an index into this
     * list, so its order must match the choices that view shows. The entry -1 stands for turning
     * keep-online off.
     */
    private val loginLengthOptions = listOf(15, 30, 180, -1)

    /**
     * The Router lookup runs on first access and its result is cached even when it is null, so a
     * missing service is not looked up again.
     */
    private val appUpdateServiceLazy = lazy {
        Router.getService(IAppUpdateService::class.java)
    }

    private val mobileAuthServiceLazy = lazy {
        Router.getService(IMobileAuthService::class.java)
    }

    val appUpdateService
        get() = appUpdateServiceLazy.value

    internal val mobileAuthService
        get() = mobileAuthServiceLazy.value

    /**
     * Reads the system accelerometer_rotation setting through the top activity's resolver: a value
     * of 1 gives true and any other value false. If the setting does not exist, the method returns
     * true.
     */
    val isAutoRotateEnabled: Boolean get() {
        return try {
            val contentResolver = ActivityUtils.getTopActivity().contentResolver
            val acceleroMeterRotation = "accelerometer_rotation"
            val result = Settings.System.getInt(contentResolver, acceleroMeterRotation)
            result == 1
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Only theme id 1 counts as dark, and any other id reads as light.
     */
    val isDarkTheme: Boolean get() {
        return ThemeManager.getCurrentTheme() == 1
    }

    /**
     * Steps run in a fixed order: reset mobile auth, disconnect, log out of trading with argument
     * 0, then reconnect. If the auth service is missing, nothing happens. If the connection
     * manager is missing, only the reset runs.
     */
    fun logoutAccount() {
        mobileAuthService?.let {
            it.reset()
            val connectionManager = Router.getService(IConnectionManager::class.java)
            connectionManager?.let { connMgr ->
                connMgr.disconnect()
                val tradeAuthService = Router.getService(ITradeAuthService::class.java)
                tradeAuthService?.logOutWt(0)
                connMgr.reconnect()
            }
        }
    }

    fun copyWechatToClipboard() {
        val clipboardManager = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(
            ClipData.newPlainText(
                null,
                application.getString(R.string.aboutus_wechat)
            )
        )
        // The toast uses a fixed literal message rather than a string resource.
        HXToast.makeText(application, "复制成功", HXToast.DURATION_MEDIUM).show()
    }

    fun requestWritePermission(callback: PermissionHelper.PermissionGrantedCallback) {
        val message = ActivityUtils.getTopActivity().getString(R.string.permission_system_write_denied_notic)
        PermissionHelper.getInstance().requestWriteSettings(message, callback)
    }

    fun checkAppUpdate() {
        appUpdateService?.checkVersion(true)
    }

    /**
     * Writes the subtitle straight into the given model, choosing the open or closed text from the
     * current notification permission state.
     */
    fun bindPushNotice(dataModel: SystemConfigDataModel) {
        if (PermissionHelper.getInstance().isNotificationEnabled()) {
            dataModel.subtitle = application.getString(R.string.systemconfig_push_notice_open)
        } else {
            dataModel.subtitle = application.getString(R.string.systemconfig_push_notice_close)
        }
    }

    fun showPrivacyPolicy() {
        val title = application.getString(R.string.system_product_privacypolicy)
        val url = application.getString(R.string.privacypolicy)
        // The numbers 1, 3 and 2 passed by these three methods index the PDF file name array in
        // showProtocolPage. Only the privacy policy passes isPrivacy as true.
        showProtocolPage(title, url, 1, true)
    }

    fun showDisclaimer() {
        val title: String = application.getString(R.string.system_disclaimer)
        val url: String = application.getString(R.string.disclaimer_url)
        showProtocolPage(title, url, 3)
    }

    fun showUserAgreement() {
        val title: String = application.getString(R.string.system_user_agreement)
        val url: String = application.getString(R.string.user_agreement_url)
        showProtocolPage(title, url, 2)
    }

    val appVersion: String get() {
        return AppUtils.getAppVersionName() ?: ""
    }

    fun getMobileAuthAccount(): String {
        // An account is returned only when passportType is 9. Any other type, or a missing service
        // or info, gives an empty string.
        return if (mobileAuthService?.getMobileAuthInfo()?.passportType == 9) {
            mobileAuthService?.getMobileAuthInfo()?.account ?: ""
        } else {
            ""
        }
    }

    /**
     * Both the stored value and the mode switch are based on the theme read before the change. For
     * example, current 0 stores 1 and then calls changeMode(1), so the store and the live mode
     * stay in step.
     */
    fun toggleSystemTheme() {
        val sp = SPUtils.getInstance("_sp_system_theme")
        val theme = if (ThemeManager.getCurrentTheme() == 0) 1 else 0
        sp.put("system_theme", theme)
        if (ThemeManager.getCurrentTheme() == 0) {
            ThemeManager.changeMode(1)
        } else {
            ThemeManager.changeMode(0)
        }
    }

    fun showLogoutDialog() {
        HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(R.string.account_loginout_title)
                .setMessageRes(R.string.account_loginout_tip)
                .setNegativeButton(R.string.button_cancel)
                .setPositiveButton(R.string.account_loginout_title) { _, dialog ->
                    when {
                        // Logout runs only when the network is available. Offline, a notice is
                        // posted instead and the account stays logged in.
                        PhoneUtils.isNetworkAvailable() -> logoutAccount()
                        else -> showReviseNoticeAsync(application.resources.getString(R.string.account_loginout_failed_tip))
                    }
                }.create(ActivityUtils.getTopActivity())
                .show()
    }

    fun showCancelAccountDialog() {
        HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(R.string.text_cancel_account_title)
                .setMessageRes(R.string.system_config_cancel_account_tip)
                .setPositiveButton(R.string.system_config_cancel_account_okbtn) { _, dialog ->
                    showCancelAccountConfirmDialog()
                }.create(application)
                .show()
    }

    fun showLoginLengthDialog() {
        val sp = SPUtils.getInstance("hx_wt_keep_online_setting")
        // When nothing has been saved yet, 180 is used.
        val keepOnLineTime: Int = sp.getInt("key_keep_online_time", 180)
        // A stored value that is not in the options selects the last entry. For example, a stored
        // 60 gives indexOf -1, which becomes index 3, the -1 "off" choice.
        val posit = loginLengthOptions.indexOf(keepOnLineTime).takeIf { it != -1 } ?: loginLengthOptions.lastIndex

        val contentView = (LayoutInflater.from(application).inflate(R.layout.systemcong_component_login_length, null) as SystemSettingLoginLength)
            .also {
                it.changeImageState(posit)
            }
        HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(R.string.time_weituo_login_title)
                .setContentView(contentView)
                .setPositiveButton(R.string.button_ok) { _, dialog ->
                    val contentPosition: Int = contentView.getCurrentPisiont()
                    // Reads the choice at confirm time, not when the dialog opened, so any
                    // selection change made inside the dialog is honoured.
                    val hour: Int = loginLengthOptions[contentPosition]
                    // Choosing -1 only cancels the keep-alive work and leaves the stored duration
                    // unchanged, so the dialog reopens on the last saved duration.
                    if (hour == -1) {
                        WtLoginSettingManager.cancelKeepWork()
                    } else {
                        val sp = SPUtils.getInstance("hx_wt_keep_online_setting")
                        sp.put("key_keep_online_time", hour)
                        WtLoginSettingManager.scheduleKeepWork(hour.toLong())
                    }
                    // The dialog is dismissed only after the work has been scheduled or cancelled.
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.button_cancel)
                .create(ActivityUtils.getTopActivity())
                .show()
    }

    fun showAccountChangeConfirm() {
        // Temporary accounts go straight to login without the confirmation dialog.
        if (mobileAuthService?.isTemporary() == true) {
            navigateToLogin()
        } else {
            HXDialogHelper.getSimpleDialogBuilder()
                    .setTitleRes(R.string.revise_notice)
                    .setMessageRes(R.string.account_change_confirm)
                    .setNegativeButton(R.string.button_cancel)
                    .setPositiveButton(R.string.button_ok) { _, _ ->
                        navigateToLogin()
                    }
                    .create(ActivityUtils.getTopActivity())
                    .show()
        }
    }

    fun dialPhone(phoneNum: String) {
        // A string that fails the phone-number check is ignored without any feedback.
        if (!RegexUtils.isPhoneNumber(phoneNum)) {
            return
        }
        try {
            val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
            ActivityUtils.getTopActivity().startActivity(dial)
        } catch (e: ActivityNotFoundException) {
            val str = application.getString(R.string.dial_tip)
            HXToast.makeText(application, str, HXToast.DURATION_MEDIUM).show()
        }
    }

    fun navigateToLogin() {
        HXRouterHelper.newActivityRequest(ActivityUtils.getTopActivity(), "hq_login")
                .navigation()
    }

    /**
     * Opens frame 2804 with valueType 100 and the url. The navigation title is added only when the
     * given title is not blank, so a blank title sends no naviTitle key at all.
     */
    fun openUrl(url: String, tittle: String) {
        val isBlank = tittle.isBlank()
        val request = HXRouterHelper.newFrameRequest(application)
                .withFrameId(2804)
        val param = EQParam().apply {
            valueType = 100
            putExtraKeyValue("url", url)
            if (!isBlank) {
                putExtraKeyValue("naviTitle", tittle)
            }
        }
        request.withParam(param)
                .navigation()
    }

    fun clearAppData() {
        AppUtils.clearAppData(appName)
    }

    fun checkCancelAccountResult(view: View, dialog: IDialog) {
        // When the network is available this method does nothing more. When it is offline, the
        // cancel-failed notice is posted.
        when {
            PhoneUtils.isNetworkAvailable() -> {}
            else -> showReviseNoticeAsync(application.getString(R.string.account_cancel_failed_tip))
        }
    }

    /**
     * This is the second step of account cancellation. Its positive button hands the click to
     * checkCancelAccountResult.
     */
    fun showCancelAccountConfirmDialog() {
        HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(R.string.cancel_account_confirm_title)
                .setMessageRes(R.string.system_config_cancel_account_confirm_tip)
                .setNegativeButton(R.string.button_cancel)
                .setPositiveButton(R.string.system_config_cancel_account_confirm_okbtn, ::checkCancelAccountResult)
                .create(application)
                .show()
    }

    private fun showReviseNotice(msg: String) {
        HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(R.string.revise_notice)
                .setMessage(msg)
                .setConfirmText(R.string.button_ok)
                .create(application)
                .show()
    }

    /**
     * Posts the dialog to GlobalHandler so it is built after the current callback returns. The
     * button handlers above use this to report failures.
     */
    fun showReviseNoticeAsync(msg: String) {
        GlobalHandler.post {
            showReviseNotice(msg)
        }
    }

    /**
     * The R.bool flag chooses between two paths. When it is set, position picks a PDF file name
     * from the string array and must be within its bounds, and frame 2937 opens with a
     * ShowPDFParam. Otherwise, the show_protocol activity opens with the title, the url and the
     * privacy flag as extras.
     */
    fun showProtocolPage(tittle: String, url: String, position: Int, isPrivacy: Boolean = false) {
        val activity = ActivityUtils.getTopActivity()
        if (activity.resources.getBoolean(R.bool.is_show_pdf_file_in_about_page)) {
            val pdfParam = ShowPDFParam(tittle, url, activity.resources.getStringArray(R.array.show_pdf_page_pdf_file_name)[position])
            val eqParam: EQParam = EQParam().apply {
                put("pdf", pdfParam)
            }
            HXRouterHelper.newFrameRequest(ActivityUtils.getTopActivity()).withFrameId(2937)
                    .withParam(
                            eqParam
                    ).navigation()
        } else {
            val activity = ActivityUtils.getTopActivity()
            if (activity != null) {
                HXRouterHelper.newActivityRequest(activity, "show_protocol")
                        .putExtra("title", tittle)
                        .putExtra("url", url)
                        .putExtra("backPrivacy", isPrivacy)
                        .navigation()
            }
        }
    }

}
