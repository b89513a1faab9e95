/*
 * Holds HTTP monitoring switches and a URL blacklist that matches by exact value or by prefix.
 */
package com.evtanix.logaly.config

data class HttpConfig(
    var isOpen: Boolean = true
) {
    var isOpenLog = false
    private val urlBlackList = mutableListOf<String>()
    fun addBlackUrl(url: String) {
        // Blank URLs are rejected because startsWith("") is true for every URL and would block all
        // of them.
        if (url.isBlank()) return
        if (!urlBlackList.contains(url)) {
            urlBlackList.add(url)
        }
    }

    fun isBlackUrl(url: String): Boolean {
        urlBlackList.forEach {
            if (url == it || url.startsWith(it)) {
                return true
            }
        }
        return false
    }
}
