/*
 * Pluggable hardware-value check located through ServiceLoader.
 */
package com.evtanix.hardware.interfaces

import com.evtanix.hardware.data.HardwareType
import java.util.ServiceLoader

interface IHardwareInfoCheckService {
    fun check(value: String?, type: HardwareType?): Boolean
    companion object {
        @JvmStatic
        fun getService(): IHardwareInfoCheckService? {
            // Each call builds a new loader, so it creates the first registered provider afresh,
            // or returns null when none is registered.
            val loader = ServiceLoader.load(IHardwareInfoCheckService::class.java)
            val iterator = loader.iterator()
            return if (iterator.hasNext()) iterator.next() else null
        }
    }
}
