/*
 * String helpers for URL-safe, unwrapped Base64 and for building user keys.
 */
package com.evtanix.android.component.hq.selfstock

import com.evtanix.lib.security.Base64

/**
 * If decoding throws, the input comes back unchanged, so plain text passes through.
 */
fun String.decodeBase64(): String {
    try {
        return String(Base64.decode(this, Base64.URL_SAFE or Base64.NO_WRAP))
    } catch (e: Exception) {
    }
    return this
}

fun String.encodeBase64(): String {
    try {
        return Base64.encodeToString(toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    } catch (e: Exception) {
    }
    return this
}

fun buildUserKey(account: String, @UserType userType: Int): String {
    return "userType$userType:$account"
}
