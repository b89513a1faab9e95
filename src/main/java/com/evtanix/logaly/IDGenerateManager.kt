/*
 * Builds string IDs from a hash or the clock, followed by a two-digit random suffix.
 */
package com.evtanix.logaly

import com.evtanix.base.util.MD5Util

object IDGenerateManager {

    @Synchronized
    fun generateHttpID(url: String, method: String, nowTime: Long): String {
        // An empty URL or a non-positive time returns an empty ID.
        if (url.isNullOrEmpty() || nowTime <= 0) {
            return ""
        }
        var md5Sixteen = MD5Util.md5Sixteen(url + method)
        // For nowTime 1000 and a random value of 42, the ID is the hash followed by "100042".
        return md5Sixteen + nowTime + (10..99).random()
    }

    @Synchronized
    fun generateNetworkID(): String {
        return System.currentTimeMillis().toString() + (10..99).random()
    }
}
