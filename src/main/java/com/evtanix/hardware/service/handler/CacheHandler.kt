package com.evtanix.hardware.service.handler

import com.evtanix.hardware.data.HardwareInfo
import com.evtanix.hardware.data.HardwareType
import com.evtanix.hardware.data.SourceType

class CacheHandler : Handler() {

    /**
     * The passed value is returned as-is only if it passes the shared checks; otherwise the next
     * handler decides.
     */
    override fun handle(value: String, type: HardwareType): HardwareInfo {
        return if (isValid(value, type)) {
            HardwareInfo(
                value,
                SourceType.CACHE
            )
        } else getNext().handle(value, type)
    }

}
