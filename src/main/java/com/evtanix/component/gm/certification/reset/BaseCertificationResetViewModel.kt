/*
 * Validates the certificate reset form and then resets the account's certificate, reporting each
 * outcome through the messages and results of the base view model. checkParam stops at the first
 * broken rule, posts a type-0 message and returns false. handleCertificationOperation looks up the
 * account's certificate and builds a CertificationApplyParam from the form and that certificate.
 * It passes the param to GMCertificationManager.resetCertification. The callback turns success or
 * an error code into a result, and on success or code -2200 it logs out the certificate's subject
 * accounts through GMServiceConfig.logoutHandler.
 */
package com.evtanix.component.gm.certification.reset

import android.content.Context
import android.text.TextUtils
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.gm.GMHelper
import com.evtanix.component.gm.certification.BaseCertificationViewModel
import com.evtanix.component.gm.certification.GMCertification
import com.evtanix.component.gm.certification.GMCertificationManager
import com.evtanix.component.gm.certification.GMCertificationUtils
import com.evtanix.component.gm.config.GMServiceConfig
import com.evtanix.lib.communication.connections.gm.CertificationApplyParam
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * 重置国密证书的业务逻辑处理
 */
class BaseCertificationResetViewModel @Inject constructor(
    @ApplicationContext val context: Context
) : BaseCertificationViewModel() {

    /**
     * Runs on the main thread, and does nothing if the certificate has no subject list or no
     * logout handler is set.
     */
    private fun logout(certification: GMCertification) {
        runOnMainThread {
            val accountList = certification.getSubjectList() ?: return@runOnMainThread
            GMServiceConfig.logoutHandler?.handleLogout(
                accountList, GMCertificationUtils.getLoginMode(certification.getParamExt())
            )
        }
    }

    /**
     * Checks run in this order: password, then GM account, then the PIN presence, length,
     * confirmation and match checks, which apply only when the user sets their own PIN.
     */
    override fun checkParam(param: OperationParam): Boolean {
        val password = param.password
        if (password.isNullOrBlank()) {
            setMessage(
                MessageInfo.Builder().apply {
                    setContent(context.getString(R.string.gm_login_please_input_password))
                    setType(0)
                }.build()
            )
            return false
        }
        val accountInfo = this.accountInfo
        if (!GMHelper.isGmAccount(accountInfo?.accountText ?: "")) {
            setMessage(
                MessageInfo.Builder().apply {
                    setContent(context.getString(R.string.gm_login_tip_not_support_reset))
                    setType(0)
                }.build()
            )
            return false
        }

        // A system PIN skips every PIN check, and the key comes from GMHelper.getCertificationKey
        // when the reset is built.
        if (!param.isSystemPin) {
            val inputPinCode = param.inputPinCode
            val confirmPinCode: String? = param.confirmPinCode
            if (inputPinCode.isNullOrBlank()) {
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(context.getString(R.string.gm_login_tip_pin_empty_error))
                        setType(0)
                    }.build()
                )
                return false
            }
            // Only a minimum length is enforced, so "12345" fails and "123456" passes; there is no
            // upper limit or character rule here.
            if (inputPinCode.length < 6) {
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(
                            context.getString(
                                R.string.gm_login_tip_pin_form_error, "6"
                            )
                        )
                        setType(0)
                    }.build()
                )
                return false
            }
            if (confirmPinCode.isNullOrBlank()) {
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(context.getString(R.string.gm_login_tip_pin_again_empty_error))
                        setType(0)
                    }.build()
                )
                return false
            }
            // TextUtils.equals compares contents, so two equal PINs held in different String
            // objects still pass.
            if (!TextUtils.equals(inputPinCode, confirmPinCode)) {
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(context.getString(R.string.gm_login_tip_pin_not_same_error))
                        setType(0)
                    }.build()
                )
                return false
            }
        }

        return true
    }

    override fun handleCertificationOperation(param: OperationParam) {
        val accountInfo = this.accountInfo
        val gmCertification =
            GMCertificationManager.getCertification(accountInfo?.accountText) ?: run {
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(context.getString(R.string.gm_login_tip_certification_not_exist))
                        setType(0)
                    }.build()
                )
                return
            }
        val phoneKey = if (param.isSystemPin) {
            GMHelper.getCertificationKey()
        } else param.inputPinCode

        // The form password goes into commonName, the chosen key into phone, and the certificate's
        // extension parameters into pinCode; forceRenew is true only for a system PIN.
        val applyParam = CertificationApplyParam().apply {
            forceRenew = param.isSystemPin
            phone = phoneKey
            userId = gmCertification.getAccount()
            commonName = param.password
            organization = gmCertification.getYybId()
            country = GMHelper.getCertificationLabel(gmCertification)
            pinCode = GMCertificationUtils.buildParamExtFromCertification(gmCertification)
        }
        GMCertificationManager.resetCertification(
            applyParam,
            object : GMCertificationManager.ApplyCallback {
                override fun onSuccess() {
                    setResult {
                        isSuccess = true
                        message = context.getString(R.string.gm_login_tip_pin_reset_success)
                    }
                    // Success also logs out the certificate's subject accounts, after the result
                    // has been set.
                    logout(gmCertification)
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    // The message is chosen by priority: -2116 always gives the busy text, then a
                    // blank message gives the generic failure text, then -2200 merges in the
                    // reset-failure text, and any other code keeps the given message. For example,
                    // -2200 with a blank message gets the generic text and not the merged one.
                    var message: String? = errorMessage
                    if (errorCode == -2116) {
                        message = context.getString(R.string.gm_certification_apply_busy)
                    } else if (errorMessage.isNullOrBlank()) {
                        message = context.getString(R.string.gm_certification_apply_fail2)
                    } else if (errorCode == -2200) {
                        message = GMHelper.mergeBracketSuffix(
                            errorMessage, context.getString(R.string.gm_certification_reest_fail)
                        )
                    }
                    val resultMessage = message!!
                    setResult {
                        isSuccess = false
                        this.errorCode = errorCode
                        this.message = resultMessage
                    }
                    /*
                     * 重置失败错误码为-2200时需要退出帐号
                     */
                    if (errorCode == -2200) {
                        logout(gmCertification)
                    }
                }
            })
    }
}
