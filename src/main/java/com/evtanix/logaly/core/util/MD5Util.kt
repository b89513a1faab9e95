/*
 * Turns strings or byte arrays into lowercase hex MD5 digests, using one MessageDigest that is
 * created once when the object is first used. The string overload encodes UTF-8 and hands off to
 * the byte-array overload. That overload is synchronized because the shared digest holds state
 * between update and digest. If the algorithm lookup fails, messageDigest stays null and every
 * call returns null.
 */
package com.evtanix.logaly.core.util

import com.evtanix.logaly.core.log.Logger
import java.security.MessageDigest

object MD5Util {
    private var messageDigest: MessageDigest? = null

    init {
        try {
            messageDigest = MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            Logger.printErrorStackTrace("Logaly.Context", e, "")
        }
    }

    private fun bufferToHex(bytes: ByteArray): String {
        val hexDigits = "0123456789abcdef"
        val strBuf = StringBuffer()
        for (aByte in bytes) {
            val digital = aByte.toInt()
            // The high nibble is written first, so byte 0xAB (Int -85) gives 'a' and then 'b'. The
            // mask drops the sign-extended bits.
            strBuf.append(hexDigits[digital and 0xf0 shr 4])
            strBuf.append(hexDigits[digital and 0x0f])
        }
        return strBuf.toString()
    }

    fun getMD5String(data: String, len: Int = 32): String? {
        return getMD5String(data.toByteArray(Charsets.UTF_8), len)
    }

    @Synchronized
    fun getMD5String(bytes: ByteArray, len: Int = 32): String? {
        try {
            messageDigest?.let {digestHolder->
                digestHolder.update(bytes)

                var md5 = bufferToHex(digestHolder.digest())
                // A len of 16 gives the middle 16 hex characters (indexes 8 to 23); any other len
                // gives all 32.
                if (len == 16) {
                    return md5.substring(8, 24)
                }

                return md5
            }
        } catch (e: Exception) {
            Logger.printErrorStackTrace("Logaly.Context", e, "")
        }
        return null
    }
}
