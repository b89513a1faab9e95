/*
 * Checks the password and then cancels the stored certificate for the current account.
 * handleCertificationOperation finds that certificate by account text and builds a
 * CertificationApplyParam from it and the password. It then calls cancelCertification, whose
 * callback reports the outcome through setResult and, on success, asks the configured logout
 * handler to log out.
 */
package com.evtanix.component.gm.certification.cancel

import android.content.Context
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.gm.GMHelper
import com.evtanix.component.gm.certification.BaseCertificationViewModel
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.gm.certification.GMCertificationUtils
import com.evtanix.component.gm.config.GMServiceConfig
import com.evtanix.lib.communication.connections.gm.CertificationApplyParam
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class BaseCertificationCancelViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : BaseCertificationViewModel(){

    override fun checkParam(param: OperationParam): Boolean {
        // A password made only of whitespace, such as "  ", counts as missing, and returning false
        // stops the operation.
        if (param.password.isNullOrBlank()){
            setMessage(MessageInfo.build {
                this.content = context.getString(R.string.gm_login_please_input_password)
                this.type = 0
            })
            return false
        }
        return true
    }

    override fun handleCertificationOperation(param: OperationParam) {
        val certification = GMCertificationManager.getCertification(accountInfo?.accountText)
        // When no certificate is found, only a message is set and setResult is never called.
        if (certification == null){
            setMessage(MessageInfo.build {
                this.content = context.getString(R.string.gm_login_tip_certification_not_exist)
                this.type = 0
            })
            return
        }
        // Every field here comes from the stored certificate except commonName, which receives the
        // typed password.
        val applyParam = CertificationApplyParam().apply {
            userId = certification.getAccount()
            commonName = param.password
            organization = certification.getYybId()
            country = GMHelper.getCertificationLabel(certification)
            pinCode = GMCertificationUtils.buildParamExtFromCertification(certification)
        }
        GMCertificationManager.cancelCertification(applyParam, object : GMCertificationManager.ApplyCallback{
            override fun onSuccess() {
                setResult {
                    this.isSuccess = true
                    this.message = context.getString(R.string.gm_login_tip_certification_cancel_success)
                }
                // The logout runs after the success result is set, and only if the certificate has
                // a subject list. The login mode comes from the certificate's paramExt.
                runOnMainThread {
                    certification.getSubjectList()?.let {
                        GMServiceConfig.logoutHandler?.handleLogout(it, GMCertificationUtils.getLoginMode(certification.getParamExt()))
                    }
                }

            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // For example, code -2116 shows the busy text even when errorMsg has content. Any
                // other code with errorMsg " " falls back to the generic failure text. In every
                // other case errorMsg is shown as it is.
                var message = errorMsg
                // -2116: the service is busy
                if (errorCode == -2116){
                    message = context.getString(R.string.gm_certification_apply_busy)
                } else if (message.isNullOrBlank()){
                    message = context.getString(R.string.gm_certification_apply_fail2)
                }
                setResult {
                    this.isSuccess = false
                    this.errorCode = errorCode
                    this.message = message
                }
            }
        })
    }

}
