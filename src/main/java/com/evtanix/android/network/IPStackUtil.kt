/*
 * Wraps a native library for IP stack detection and NAT64 address conversion, loading it once in
 * the companion initializer. Both public methods check libraryLoaded first and fall back without
 * any native call when loading failed.
 */
package com.evtanix.android.network

class IPStackUtil {
    companion object {

        @JvmStatic
        var libraryLoaded = false

        const val TYPE_NONE = 0
        const val TYPE_IPV4 = 1
        const val TYPE_IPV6 = 2
        const val TYPE_DUAL_STACK = 3

        init {
            // Catching Throwable lets a missing or incompatible library, such as an
            // UnsatisfiedLinkError, leave the flag false instead of failing class initialization.
            libraryLoaded = try {
                System.loadLibrary("network_util")
                true
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }

        private external fun convertV4toNat64V6(ipv4: String): String

        private external fun localIpstackDetect(): Int

        fun detectIpStack(): Int {
            if (libraryLoaded) {
                return localIpstackDetect()
            }
            return TYPE_NONE
        }

        // 将 IPv4 地址转换为 NAT64 形式的 IPv6 地址，本地库未加载时原样返回
        fun toNat64Address(ipv4: String?): String? {
            if (ipv4.isNullOrEmpty()) {
                return ipv4
            }
            if (!libraryLoaded) {
                return ipv4
            }
            return convertV4toNat64V6(ipv4)
        }
    }
}
