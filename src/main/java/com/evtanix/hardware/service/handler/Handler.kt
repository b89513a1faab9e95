package com.evtanix.hardware.service.handler

import android.text.TextUtils
import com.evtanix.hardware.data.HardwareInfo
import com.evtanix.hardware.data.HardwareType
import com.evtanix.hardware.interfaces.IHardwareInfoCheckService
import com.evtanix.hardware.utils.isValidImei
import com.evtanix.hardware.utils.isValidImsi
import com.evtanix.hardware.utils.isValidMac
import com.evtanix.hardware.utils.isValidUniqueId

/**
 * Base of the handler chain: each handler either answers or forwards to getNext(). setNext must
 * run before getNext, or the lateinit field throws UninitializedPropertyAccessException.
 */
abstract class Handler {
    private lateinit var next: Handler

    fun getNext(): Handler {
        return this.next
    }

    fun setNext(next: Handler) {
        assignNext(next)
    }

    /**
     * Empty values are rejected first. With no check service registered, the app check counts as
     * passed. Type rules run only after the app check passes. ICCID, LIP and LIP6 only need to be
     * non-empty and pass the app check.
     */
    fun isValid(value: String, type: HardwareType): Boolean {
        // 判空
        if (TextUtils.isEmpty(value)) {
            return false
        }

        // app自定义检验
        var result = IHardwareInfoCheckService.getService()
            ?.check(value, type) ?: true

        if (result) {
            result = when (type) {
                HardwareType.IMEI -> isValidImei(value)
                HardwareType.IMSI -> isValidImsi(value)
                HardwareType.MAC -> isValidMac(value)
                HardwareType.ANDROID_ID -> isValidUniqueId(value)
                HardwareType.ICCID -> true
                HardwareType.LIP -> true
                HardwareType.LIP6 -> true
            }
        }

        return result
    }

    abstract fun handle(value: String, type: HardwareType): HardwareInfo

    private fun assignNext(next: Handler) {
        this.next = next
    }

}
