/*
 * Runs the splash-screen startup sequence as a chain of steps driven by stepCount: privacy
 * consent, an optional phone-state permission prompt, then whitelist loading, a network check and
 * a signing-certificate check, after which the activity finishes. Each step ends by calling
 * advanceStep, which increments the counter and starts the next step, so the steps run strictly in
 * this order. A network failure or a bad signature ends the chain with a dialog or toast and a
 * finish.
 */
package com.evtanix.plat.android

import android.Manifest
import android.os.Bundle
import android.widget.Toast
import com.evtanix.android.HXNetworkManager
import com.evtanix.android.component.SdkManager
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.hq.permission.PermissionRequestHelper
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.android.whitelist.WhiteListManager
import com.evtanix.app.frame.AppFrame
import com.evtanix.app.property.HxPropertyUtils
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.http.request.base.Request
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.permission.PermissionRequestManager
import com.evtanix.lib.utils.permission.RuntimePermissionUtil
import com.evtanix.privacy.PrivacySdkProxy
import com.evtanix.util.PrivacyPolicyUtil
import com.evtanix.util.SecurityUtils

class AndroidLogoActivity : ParentActivity() {
    @Volatile
    private var netCheckPassed = false

    /**
     * Number of advanceStep calls so far; 1 to 3 select the whitelist, network and certificate
     * steps, and higher values do nothing.
     */
    private var stepCount = 0

    fun initViews() {

    }

    private fun loadWhiteList() {
        if (WhiteListManager.isSwitchOn()) {
            // The same timestamp is sent as the time query parameter and stored alongside the
            // downloaded whitelist.
            val currentTimeStr = System.currentTimeMillis().toString()
            OkRequest
                    .get(getString(R.string.whitelist_url) + "?time=" + currentTimeStr)
                    .execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>) {
                            WhiteListManager.stuffDataAndSaveToLocal(response.body(), currentTimeStr)
                        }

                        override fun onStart(request: Request<String, out Request<*, *>>?) {
                            WhiteListManager.isSwitchOn()
                        }
                    })
        }
        // Advances at once without waiting for the download, and also when the whitelist switch is
        // off.
        advanceStep()
    }

    private fun checkNetwork() {
        val activity = this
        HXNetworkManager(applicationContext).checkNetwork(object : HXNetworkManager.GoNextAfterCheckNet {
            override fun onNetworkAvailable(sucType: Int) {
                netCheckPassed = true
                advanceStep()
            }

            override fun onNetworkUnavailable() {
                // The dialog is shown through GlobalHandler and skipped once the activity is
                // finishing; if showing it throws, the activity closes instead.
                GlobalHandler.post {
                    if (!activity.isFinishing) {
                        try {
                            showNetworkErrorDialog()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            finish()
                        }
                    }
                }
            }
        })
    }

    private fun openPermissionTips() {
        // If the permission is already granted, the prompt is skipped. Otherwise denial, grant and
        // the trailing callback all advance, so startup continues whatever the user answers.
        if (RuntimePermissionUtil.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
            advanceStep()
            return
        }
        GlobalHandler.post {
            PermissionRequestHelper.requestPermissionWithDialog(
                    this@AndroidLogoActivity
                    , getString(R.string.hx_permission_dialog_content_phone_state)
                    , Manifest.permission.READ_PHONE_STATE
                    , ""
                    , object : PermissionRequestHelper.PermissionGrantedCallback {
                override fun deny() {
                    advanceStep()
                }

                override fun granted() {
                    advanceStep()
                }
            }
            ) {
                advanceStep()
            }
        }
    }

    private fun syncServerTime() {
        WeituoDateTimeManager.getInstance().refreshTradeDates()
    }

    override fun initStatusBarConfig(): StatusBarConfig {
        return StatusBarConfig()
                .setMode2(StatusBarConfig.MODE.FIT_WINDOWS_CONTENT)
                .setColorRes(R.color.transparent)
                .setLightMode(false)
    }

    /**
     * Exit, Settings and cancelling all finish the activity. Retry calls checkNetwork again
     * without touching stepCount, so a later success moves straight from step 2 to step 3.
     */
    private fun showNetworkErrorDialog() {
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(R.string.network_noavailable_title)
                .setMessageRes(R.string.network_noavailable_message)
                .setNegativeButton(R.string.btn_exit_str) { _, _ -> finish() }
                .setPositiveButton(R.string.network_noavailable_positivebutton
                ) { _, _ ->
                    HXNetworkManager.openNetworkSettings(this)
                    finish()
                }
                .setNeutralButton(R.string.btn_retry_str) { _, _ -> checkNetwork() }
                .create(this)
        dialog.addCancelListener(IDialog.OnCancelListener { finish() })
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        // Reset so that the first advanceStep call lands on step 1, the whitelist load.
        stepCount = 0
        checkPrivacyPolicy()
    }

    private fun checkPrivacyPolicy() {
        if (PrivacyPolicyUtil.getInstance().isPrivacyConfirmed()) {
            // Trade dates are refreshed only when consent was given earlier; the onAgreed path
            // below does not call syncServerTime.
            syncServerTime()
            advanceStep()
            return
        }
        PrivacyPolicyUtil.getInstance().setClickListener(object : PrivacyPolicyUtil.PrivacyPolicyClickListener {
            // Declining consent closes the splash screen.
            override fun interceptDisagree(): Boolean {
                finish()
                return true
            }

            override fun onAgreed() {
                PrivacySdkProxy.allowGetPrivacyInfo()
                PrivacyPolicyUtil.getInstance().setClickListener(null)
                // Consent was just given, so the flow continues with the permission prompt, whose
                // outcome makes the first advanceStep call, and then the SDK is initialised.
                openPermissionTips()
                SdkManager.getInstance().init(AppFrame.getApplication())
            }
        })
        PrivacyPolicyUtil.getInstance().showPrivacyDialog(this)
    }

    private fun checkCertificate() {
        // Without a passed network check this step does nothing and the activity stays open.
        if (!netCheckPassed) {
            return
        }
        // Verification runs only when enabled in the font property; a failure shows a toast saying
        // the certificate is wrong and the app is closing, then finishes.
        if (HxPropertyUtils.getFontProperty().signatureCheckEnabled && !SecurityUtils.isSignatureValid(this)) {
            GlobalHandler.post {
                Toast.makeText(this, "证书错误，程序异常关闭", Toast.LENGTH_LONG).show()
                finish()
            }
            return
        }
        GlobalHandler.post {
            PermissionRequestManager.getInstance().resetRequesting()
            // Zero animation resources make the splash disappear without a transition.
            overridePendingTransition(
                    0,
                    0
            )
            finish()
        }
    }

    private fun advanceStep() {
        stepCount++
        when (stepCount) {
            1 -> {
                loadWhiteList()
            }
            2 -> {
                checkNetwork()
            }
            3 -> {
                checkCertificate()
            }
        }
    }
}
