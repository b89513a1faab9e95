/*
 * Counts down the SMS resend interval once per second and posts the whole seconds left to the
 * model; on finish it re-enables the code button and posts -1 to reset the countdown.
 */
package com.evtanix.component.auth.mobileauth.unregister

import android.os.CountDownTimer

/**
 * 请求短信验证码倒计时
 */
internal class RequestSmsCodeCountdownTimer(
    private val model: MobileUnregisterViewModel,
    durationMillis: Long,
) : CountDownTimer(durationMillis, 1000L) {
    override fun onFinish() {
        // 恢复获取验证码按钮的初始状态
        model._requestSmsCodeBtnState.postValue(true)
        // 倒计时按钮初始化
        model._requestSmsCodeCountdown.postValue(-1)
    }

    override fun onTick(millisUntilFinished: Long) {
        val second = (millisUntilFinished / 1000L).toInt()
        model._requestSmsCodeCountdown.postValue(second)
    }
}
