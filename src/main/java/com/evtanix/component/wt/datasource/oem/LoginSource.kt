/*
 * Holds frame IDs that implementers treat as successful text replies, and a default check of a
 * login resource reply.
 */
package com.evtanix.component.wt.datasource.oem

import com.evtanix.middleware.data.mobile.StuffResourceStruct

interface LoginSource {

    companion object {
        const val fingerprintFrameId = 3214
        // 以下 frameId 的文本应答视为登录成功
        const val accountFrameId = 2012
        const val tokenFrameId = 2616
        const val passwordFrameId = 2602
        const val timeoutFrameId = 1803
        const val errorFrameId = 1818
        const val cancelFrameId = 1817
    }

    /**
     * 判断登录的服务端返回结果是否合法。
     */
    fun checkStuffResource(struct: StuffResourceStruct): Boolean {
        // Only type 1 can pass. A null buffer or one shorter than 16 bytes fails, and each of the
        // first 16 bytes must equal 1, so a 20-byte buffer of sixteen 1s followed by any bytes
        // passes.
        if (1 == struct.type) {
            val buff = struct.buffer
            if (buff != null && buff.size >= 16) {// 仅检查前16位是否是预期的值。
                for (i in 0..15) {
                    if (buff[i] != 1.toByte()) {
                        return false
                    }
                }
                return true
            } else {
                return false
            }
        }
        return false
    }

}
