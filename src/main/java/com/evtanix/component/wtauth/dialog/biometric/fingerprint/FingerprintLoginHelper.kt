/*
 * Shows a full-screen fingerprint verification dialog and runs the system fingerprint
 * authentication behind it. Each show method inflates the same layout, shows the dialog, then runs
 * checkFingerprintStatus. If the check fails, an alert appears over the dialog. Otherwise
 * FingerprintUtil.authenticate runs with a callback that updates the tip text or dismisses the
 * dialog and reports to the optional OnAuthenticationListener. Any dismissal cancels
 * authentication before reaching the caller's dismiss listener, and a success stores the current
 * fingerprint IDs for the mobile-auth account.
 */
package com.evtanix.component.wtauth.dialog.biometric.fingerprint

import android.content.Context
import android.content.DialogInterface
import android.hardware.fingerprint.FingerprintManager
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.biometric.fingerprint.FingerprintUtil
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wtauth.WtLoginWindowController
import com.evtanix.component.wtauth.databinding.HxWtLoginDialogFingerprintVerificationBinding
import com.evtanix.component.wtauth.dialog.HXUIFullScreenDialog
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R
import com.evtanix.router.Router

object FingerprintLoginHelper {

    /**
     * Resolved once, when the object is first accessed; the !! makes that first access throw if
     * the router has no IMobileAuthService.
     */
    private val mobileAuthService: IMobileAuthService = Router.getService(IMobileAuthService::class.java)!!

    /**
     * Result codes for the checkFingerprintStatus callback; both are negative, so neither can be
     * confused with the success value 0.
     */
    const val NO_FINGERPRINT = -1
    const val FINGERPRINT_CHANGED = -2

    /**
     * 指纹状态监测
     *
     * @param checkHasFingerprint     是否要检测用户有无指纹存在
     * @param checkModifyFingerprint  是否要检测用户指纹状态改变
     * @param callback                回调结果，[NO_FINGERPRINT]为无指纹，[FINGERPRINT_CHANGED]为指纹状态改变，0为指纹可以使用
     */
    private fun checkFingerprintStatus(
        context: Context,
        checkHasFingerprint: Boolean,
        checkModifyFingerprint: Boolean,
        callback: (Int) -> Unit,
    ) {
        // Availability is checked before change. For example, with both flags true on a device
        // with no enrolled fingerprint, the callback gets NO_FINGERPRINT and the change check is
        // skipped.
        if (checkHasFingerprint) {
            if (!isFingerprintAvailable(context)) {
                callback(NO_FINGERPRINT)
                return
            }
        }

        // The change check is keyed by the same mobile-auth account string that unbindFingerprint
        // passes to saveFingerprintIds.
        if (checkModifyFingerprint) {
            val fingerprintUtil = FingerprintUtil.getInstance(context)
            if (fingerprintUtil.hasFingerprintChanged(getMobileAuthAccount())) {
                callback(FINGERPRINT_CHANGED)
                return
            }
        }

        // On every path the callback runs exactly once and synchronously, before
        // checkFingerprintStatus returns.
        callback(0)
    }

    /**
     * 判断设备当前是否可以使用指纹
     */
    fun isFingerprintAvailable(context: Context): Boolean {
        val fingerprintUtil = FingerprintUtil.getInstance(context)
        // The infix and does not short-circuit, so all three FingerprintUtil queries run even when
        // an earlier one is false. The result is true only when fingerprint hardware is supported,
        // fingerprints are enrolled and the keyguard is secure.
        return fingerprintUtil.isFingerprintSupported() and
            fingerprintUtil.isFingerprintEnrolled() and
            fingerprintUtil.isKeyguardSecure()
    }

    /**
     * Reads the account from the mobile-auth service on each call instead of caching it.
     */
    fun getMobileAuthAccount(): String = mobileAuthService.getMobileAuthInfo().account

    /**
     * wtFundAccount is used only to pre-fill the re-bind login dialog that is offered when
     * fingerprints have changed.
     */
    fun showFingerprintLoginDialog(
        context: Context,
        wtFundAccount: WtAccount? = null,
        listener: OnAuthenticationListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        val fingerprintVerificationBinding = HxWtLoginDialogFingerprintVerificationBinding.inflate(LayoutInflater.from(context))
        // The close icon dismisses the dialog, so it also goes through the dismiss listener set
        // below.
        val dialog = HXUIFullScreenDialog(context) {
            fingerprintVerificationBinding.ivClose.setOnClickListener {
                dismiss()
            }
            customView = fingerprintVerificationBinding.root
        }
        // Every dismissal cancels any pending authentication before the caller's dismissListener
        // sees it, whether it comes from the close icon, an alert button, success or error.
        dialog.setOnDismissListener { di ->
            FingerprintUtil.getInstance(context).cancelAuthentication()
            dismissListener?.onDismiss(di)
        }
        // The dialog is shown before the check runs, so alerts for a failed check appear over it;
        // only the alert buttons dismiss it.
        dialog.show()

        checkFingerprintStatus(context, true, true)  { code ->
            when (code) {
                // Both buttons dismiss the verification dialog; the second also opens the re-bind
                // login dialog for wtFundAccount.
                FINGERPRINT_CHANGED -> {
                    //指纹信息变更
                    HXDialogHelper.getSimpleDialogBuilder()
                        .setCancelable(true)
                        .setTitle(context.getString(R.string.hx_wt_login_dialog_tip))
                        .setMessage(context.getString(R.string.hx_wt_login_fingerprint_error_fingerprint_modify))
                        .addNeutralButton(context.getString(R.string.hx_wt_login_cancel)) { _, _ ->
                            dialog.dismiss()
                        }
                        .addOptionalButton("\u5bc6\u7801\u767b\u5f55") { _, _ ->
                            dialog.dismiss()
                            // The verification dialog is dismissed first, so its dismiss listener
                            // and authentication cancel run before the re-bind dialog opens.
                            WtLoginWindowController.showReBindLoginDialog(context, account = wtFundAccount)
                        }
                        .build2(context)
                        .show()
                }
                NO_FINGERPRINT -> {
                    //无录入指纹
                    HXDialogHelper.getSimpleDialogBuilder()
                        .setCancelable(true)
                        .setTitle(context.getString(R.string.hx_wt_login_dialog_tip))
                        .setMessage(context.getString(R.string.hx_wt_login_fingerprint_error_no_fingerprint))
                        .addOptionalButton(context.getString(R.string.hx_wt_login_confirm)) { _, _ ->
                            dialog.dismiss()
                        }
                        .build2(context)
                        .show()
                }
                else -> {
                    // Reached only when the code is 0, meaning fingerprints are available and
                    // unchanged.
                    FingerprintUtil.getInstance(context).authenticate(context, object : FingerprintManager.AuthenticationCallback() {
                        override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                            // Stores the current fingerprint IDs for the mobile-auth account
                            // before dismissing the dialog and notifying the listener.
                            unbindFingerprint(context)
                            dialog.dismiss()
                            listener?.onSucceeded()
                        }

                        // A finger that does not match leaves the dialog open for another try. The
                        // tip switches to the try-again text, shakes and turns red, and the
                        // listener gets onCancel on each such failure.
                        override fun onAuthenticationFailed() {
                            val tipTextView: HXUITextView = fingerprintVerificationBinding.tvTip
                            tipTextView.setText(R.string.hx_wt_login_fingerprint_try_again)
                            tipTextView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.hx_wt_login_fingerprint_tip_shake))
                            tipTextView.setTextColor(ThemeManager.getColor(context, R.color.hxui_text_color_standard_red))
                            listener?.onCancel()
                        }

                        // An error ends the attempt: the dialog closes first, then the listener
                        // gets the error code, with a null message replaced by an empty string.
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                            dialog.dismiss()
                            listener?.onError(errorCode, errString ?: "")
                        }

                        // Help hints only produce a toast; null or empty hints are ignored and the
                        // dialog is left as it is.
                        override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                            if (!helpString.isNullOrEmpty()) {
                                HXToast.makeText(context, helpString, HXToast.DURATION_MEDIUM).show()
                            }
                        }
                    })
                }
            }
        }
    }


    /**
     * Follows the same flow as showFingerprintLoginDialog without the fingerprint-change check, so
     * there is no re-bind option and no wtFundAccount parameter.
     */
    fun showFingerprintOpenDialog(
        context: Context,
        listener: OnAuthenticationListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    ) {
        val fingerprintVerificationBinding = HxWtLoginDialogFingerprintVerificationBinding.inflate(LayoutInflater.from(context))
        val dialog = HXUIFullScreenDialog(context) {
            fingerprintVerificationBinding.ivClose.setOnClickListener {
                dismiss()
            }
            customView = fingerprintVerificationBinding.root
        }
        dialog.setOnDismissListener { di ->
            FingerprintUtil.getInstance(context).cancelAuthentication()
            dismissListener?.onDismiss(di)
        }
        dialog.show()

        // With checkModifyFingerprint false, the callback code can only be NO_FINGERPRINT or 0.
        checkFingerprintStatus(context, true, false) { code ->
            if (code == NO_FINGERPRINT) {
                HXDialogHelper.getSimpleDialogBuilder()
                    .setCancelable(true)
                    .setTitle(context.getString(R.string.hx_wt_login_dialog_tip))
                    .setMessage(context.getString(R.string.hx_wt_login_fingerprint_error_no_fingerprint))
                    .addOptionalButton(context.getString(R.string.hx_wt_login_confirm)) { _, _ ->
                        dialog.dismiss()
                    }
                    .build2(context)
                    .show()
            } else {
                // Any code other than NO_FINGERPRINT starts authentication, and here that code can
                // only be 0.
                FingerprintUtil.getInstance(context).authenticate(context, object : FingerprintManager.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
                        unbindFingerprint(context)
                        dialog.dismiss()
                        listener?.onSucceeded()
                    }

                    override fun onAuthenticationFailed() {
                        val tipTextView: HXUITextView = fingerprintVerificationBinding.tvTip
                        tipTextView.setText(R.string.hx_wt_login_fingerprint_try_again)
                        tipTextView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.hx_wt_login_fingerprint_tip_shake))
                        tipTextView.setTextColor(ThemeManager.getColor(context, R.color.hxui_text_color_standard_red))
                        listener?.onCancel()
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                        dialog.dismiss()
                        listener?.onError(errorCode, errString ?: "")
                    }

                    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                        if (!helpString.isNullOrEmpty()) {
                            HXToast.makeText(context, helpString, HXToast.DURATION_MEDIUM).show()
                        }
                    }
                })
            }
        }
    }

    /**
     * Saves the current fingerprint IDs through FingerprintUtil under the current mobile-auth
     * account; both dialogs call it after a successful authentication.
     */
    fun unbindFingerprint(context: Context) {
        FingerprintUtil.getInstance(context).saveFingerprintIds(getMobileAuthAccount())
    }
}
