/*
 * Callback contract reporting a fingerprint dialog's success, error code and message, or
 * cancellation.
 */
package com.evtanix.component.wtauth.dialog.biometric.fingerprint

interface OnAuthenticationListener {
    /**
     * 验证成功回调
     */
    fun onSucceeded()

    /**
     * 验证失败回调
     */
    fun onError(errorCode: Int, errString: CharSequence)

    /**
     * 取消回调
     */
    fun onCancel()
}
