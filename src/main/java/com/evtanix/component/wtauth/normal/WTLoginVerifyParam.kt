/*
 * Carries the passwords and codes entered for a login and checks them before submitting. Each
 * failed check shows a tip dialog and returns false.
 */
package com.evtanix.component.wtauth.normal

import com.evtanix.component.wtauth.normal.widget.showTipDialog
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R

data class WTLoginVerifyParam(
    val password: String,//登录密码或者通讯密码
    val noticePassword: String? = null,//通知密码
    val dynamicPassword: String? = null,//动态密码
    val authCode: String? = null,//验证码
    //风格模式验证码
    var gmCode: String? = null,
) {
    /**
     * Fixed at construction as whichever activity is on top then, and used for the strings in the
     * tip dialogs.
     */
    private val activity = ActivityUtils.getTopActivity()

    //是否需要验证码登录
    var verifyEnabled: Boolean = true

    fun validatePassword(): Boolean {
        if (password.isBlank()) {
            val message = activity.resources.getString(R.string.wt_notice_password_empty)
            showTipDialog(content = message)
            return false
        }
        return true
    }

    fun validateAuthCode(authCode: String): Boolean {
        // With verifyEnabled false, any argument passes.
        if (!verifyEnabled) {
            return true
        }
        if (this.authCode.isNullOrBlank()) {
            val message = activity.getString(R.string.wt_notice_authenticode_empty)
            showTipDialog(content = message)
            return false
        }
        // Exact, case-sensitive match: a stored "ab12" fails against "AB12".
        if (this.authCode != authCode) {
            val message = activity.getString(R.string.wt_notice_authenticode_error)
            showTipDialog(content = message)
            return false
        }
        return true
    }
}
