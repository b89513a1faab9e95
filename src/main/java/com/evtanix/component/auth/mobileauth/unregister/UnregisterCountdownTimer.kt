/*
 * Counts down the deregistration calm period once per second and posts the whole seconds left; on
 * finish it posts -1 and enables the deregister button, the only place that enables it.
 */
package com.evtanix.component.auth.mobileauth.unregister

import android.os.CountDownTimer

/**
 * 账号注销冷静期倒计时
 */
internal class UnregisterCountdownTimer(
    private val model: MobileUnregisterViewModel,
    durationMillis: Long,
) : CountDownTimer(durationMillis, 1000L) {
    override fun onFinish() {
        model._unregisterCalmPeriodCountdown.postValue(-1)
        model._unregisterBtnState.postValue(true)
    }

    override fun onTick(millisUntilFinished: Long) {
        val second = (millisUntilFinished / 1000L).toInt()
        model._unregisterCalmPeriodCountdown.postValue(second)
    }
}
