/*
 * Vibrates the device for a given number of milliseconds. The Vibrator service is fetched once, on
 * first use, from Utils.getContext().
 */
package com.evtanix.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.evtanix.lib.utils.Utils
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

object VibratorUtils {

    @JvmField
    val vibratorLazy: Lazy<Vibrator> = lazy(LazyThreadSafetyMode.NONE) {
        Utils.getContext()!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    val vibrator: Vibrator get() = vibratorLazy.value

    fun vibrate(milliseconds: Long): Boolean {
        if (vibrator.hasVibrator()) {
            // API 26 and later use a one-shot effect at default amplitude.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(milliseconds)
            }
            // True only means a vibrator exists and the request was issued.
            return true
        }
        return false
    }
}
