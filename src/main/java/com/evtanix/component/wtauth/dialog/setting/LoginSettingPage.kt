/*
 * Builds the login settings screen. onCreate calls initView, which wires each row's click handler,
 * hides the fingerprint row when FingerprintUtil reports no support, and shows the current
 * keep-online label from WtLoginSettingManager. The fingerprint and keep-online rows navigate by
 * HXIntent page number, and the service row opens a confirm dialog through HXDialogHelper.
 */
package com.evtanix.component.wtauth.dialog.setting

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.biometric.fingerprint.FingerprintUtil
import com.evtanix.component.base.BasePage
import com.evtanix.component.wt.work.WtLoginSettingManager
import com.evtanix.component.wtauth.databinding.PageWtLoginSettingBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R

class LoginSettingPage : BasePage<PageWtLoginSettingBinding>() {
    private fun initView() {
        with(viewBinding) {
            rlForgetAccount.setOnClickListener {
            }

            rlForgetPassword.setOnClickListener {
            }

            rlCallServiceTel.setOnClickListener {
                showCallServiceDialog()
            }

            rlFingerprintLogin.apply {
                visibility =
                    if (FingerprintUtil.getInstance(context).isFingerprintSupported) View.VISIBLE else View.GONE
                setOnClickListener {
                    navigate(HXIntent(20006))
                }
            }

            // This label is set only here during onCreate, so a selection changed on the
            // keep-online page is not pushed back into this text by anything in this class.
            tvKeepOnlineTimeValue.text = WtLoginSettingManager.optionName
            rlKeepOnlineTime.setOnClickListener {
                navigate(HXIntent(20010))
            }
        }
    }

    private fun getHostActivity(): FragmentActivity? {
        // Returns null instead of throwing when the page's context is not a FragmentActivity.
        return if (context is FragmentActivity) context as FragmentActivity else null
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * The first dialog offers cancel and call buttons and closes on an outside touch. In the
     * confirm handler a second tip dialog is built and shown only when getHostActivity returns
     * null, and the handler does nothing else.
     */
    fun showCallServiceDialog() {
        HXDialogHelper.getSimpleDialogBuilder().setCanceledOnTouchOutside(true)
            .setMessage(context.getString(R.string.hx_wt_login_custom_service_tel))
            .setCancelButton(context.getString(R.string.hx_wt_login_cancel))
            .setConfirmButton(context.getString(R.string.hx_wt_login_call)) { _, _ ->
                if (getHostActivity() == null) {
                    HXDialogHelper.getSimpleDialogBuilder()
                        .setCanceledOnTouchOutside(true)
                        .setTitle(context.getString(R.string.hx_wt_login_dialog_tip))
                        .setMessage("该应用需要电话状态权限才能正常使用")
                        .setConfirmText(context.getString(R.string.hx_wt_login_confirm))
                        .build(context).show()
                }
            }.build(context).show()
    }
}
