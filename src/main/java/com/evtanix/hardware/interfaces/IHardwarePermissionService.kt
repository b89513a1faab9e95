/*
 * Pluggable permission requester located through ServiceLoader in the same way as the check
 * service.
 */
package com.evtanix.hardware.interfaces

import java.util.ServiceLoader

interface IHardwarePermissionService {
    fun requestPermission()
    companion object {
        @JvmStatic
        fun getService(): IHardwarePermissionService? {
            // Gives the first provider, newly built on each call, or null if none is registered.
            val loader = ServiceLoader.load(IHardwarePermissionService::class.java)
            val iterator = loader.iterator()
            return if (iterator.hasNext()) iterator.next() else null
        }
    }


}
