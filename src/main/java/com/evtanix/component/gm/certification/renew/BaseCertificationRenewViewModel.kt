/*
 * Checks and carries out a certification renewal for the current account. checkParam posts a
 * message for the first rule that fails and returns false. handleCertificationOperation looks up
 * the stored certification and builds a CertificationApplyParam from it, the password and the PIN
 * source. It then calls GMCertificationManager.renewCertification. That call's callback turns
 * success or failure into a result through setResult, which the page observes to toast and
 * navigate.
 */
package com.evtanix.component.gm.certification.renew

import android.content.Context
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.gm.GMHelper
import com.evtanix.component.gm.certification.BaseCertificationViewModel
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.gm.certification.GMCertificationUtils
import com.evtanix.lib.communication.connections.gm.CertificationApplyParam
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class BaseCertificationRenewViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : BaseCertificationViewModel() {

    companion object {
        /**
         * 远程证书失效错误码
         */
        private const val ERROR_CODE_REMOTE_CERTIFICATION_INVALID = -1107
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message is
     * posted. For example, a blank password on an account that isn't a GM account reports only the
     * password error.
     */
    override fun checkParam(operationParam: OperationParam): Boolean {
        val password = operationParam.password
        if (password.isNullOrBlank()) {
            val baseMessageInfo = MessageInfo.Builder().apply {
                content = context.getString(R.string.gm_login_please_input_password)
                type = 0
            }.build()
            setMessage(baseMessageInfo)
            return false
        }

        val accountInfo = this.accountInfo
        // When there is no account info, an empty account text is passed to GMHelper.isGmAccount.
        val account = accountInfo?.accountText ?: ""
        if (GMHelper.isGmAccount(account).not()) {
            val baseMessageInfo = MessageInfo.Builder().apply {
                content = context.getString(R.string.gm_login_tip_not_support_renew)
                type = 0
            }.build()
            setMessage(baseMessageInfo)
            return false
        }

        // When the system PIN is chosen, the PIN checks are skipped entirely, so inputPinCode is
        // not looked at.
        if (operationParam.isSystemPin.not()) {
            val pinCode = operationParam.inputPinCode
            if (pinCode.isNullOrBlank()) {
                val baseMessageInfo = MessageInfo.Builder().apply {
                    content = context.getString(R.string.gm_login_tip_pin_empty_error)
                    type = 0
                }.build()
                setMessage(baseMessageInfo)
                return false
            }

            // Length counts characters: "12345" (5) is rejected and "123456" passes. The same 6 is
            // put into the message as text.
            if (pinCode.length < 6) {
                val baseMessageInfo = MessageInfo.Builder().apply {
                    content = context.getString(R.string.gm_login_tip_pin_form_error, 6.toString())
                    type = 0
                }.build()
                setMessage(baseMessageInfo)
                return false
            }
        }

        return true
    }

    override fun handleCertificationOperation(operationParam: OperationParam) {
        val accountInfo = this.accountInfo
        val account = accountInfo?.accountText
        val certification = GMCertificationManager.getCertification(account)
        // A missing certification posts a message through setMessage and returns before
        // renewCertification is called, so no setResult happens on this path.
        if (certification == null) {
            val baseMessageInfo = MessageInfo.Builder().apply {
                content = context.getString(R.string.gm_login_tip_certification_not_exist)
                type = 0
            }.build()
            setMessage(baseMessageInfo)
            return
        }
        // For the system PIN, the value comes from GMHelper.getCertificationKey(). Otherwise it is
        // the PIN the user typed.
        val phoneParam = if (operationParam.isSystemPin) {
            GMHelper.getCertificationKey()
        } else {
            operationParam.inputPinCode
        }

        // The field names don't match their contents. phone gets the PIN or key, userId the
        // certification's account, commonName the password, organization getYybId(), country the
        // certification label, and pinCode the extension built from the certification.
        val certificationApplyParam = CertificationApplyParam().apply {
            phone = phoneParam
            userId = certification.getAccount()
            commonName = operationParam.password
            organization = certification.getYybId()
            country = GMHelper.getCertificationLabel(certification)
            pinCode = GMCertificationUtils.buildParamExtFromCertification(certification)
        }

        GMCertificationManager.renewCertification(certificationApplyParam, object :
            GMCertificationManager.ApplyCallback {
            override fun onSuccess() {
                setResult {
                    isSuccess = true
                    message = context.getString(R.string.gm_login_tip_certification_renew_success)
                }
            }

            // Error codes map to messages in order. -2116 is replaced by the apply-busy string.
            // The remote-invalid code clears the message and shows a dialog. Any other code keeps
            // errorMsg unless it is blank. For example, code -3 with a blank errorMsg falls back
            // to gm_certification_apply_fail2.
            override fun onError(errorCode: Int, errorMsg: String) {
                var msg: String? = errorMsg
                if (errorCode == -2116) {
                    msg = context.getString(R.string.gm_certification_apply_busy)
                } else if (errorCode == ERROR_CODE_REMOTE_CERTIFICATION_INVALID) {
                    msg = null //远程证书失效时不展示通用提示信息
                    // The dialog gets certificationApplyParam.userId, which was set from
                    // certification.getAccount().
                    GMHelper.showRemoteCertificationInvalidDialog(certificationApplyParam.userId)
                } else if (msg.isNullOrBlank()) {
                    msg = context.getString(R.string.gm_certification_apply_fail2)
                }
                setResult {
                    isSuccess = false
                    // The raw errorCode is kept on the result next to the mapped message. With
                    // isSuccess false, the page stays open.
                    this.errorCode = errorCode
                    message = msg
                }
            }
        })
    }
}
