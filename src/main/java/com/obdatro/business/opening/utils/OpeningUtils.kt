package com.obdatro.business.opening.utils

import android.text.TextUtils
import java.util.HashMap

/**
 * True for a missing key, a null value, or a value whose string form is empty.
 */
fun <T> HashMap<T, Any?>.checkIsEmpty(key: T): Boolean {
    return if (this[key] == null)
        true else TextUtils.isEmpty(this[key]?.toString())
}

/**
 * True unless the string is exactly "*".
 */
fun String.isNoIsStar() = "*" != this
