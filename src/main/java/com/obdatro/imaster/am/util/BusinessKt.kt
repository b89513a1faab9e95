/*
 * Extension helpers that serialize any nullable value to JSON with Gson, pick between two values
 * or lazily computed values from a Boolean where null counts as false, and take a path's file
 * extension.
 */
package com.obdatro.imaster.am.util

import com.google.gson.Gson
import java.io.File

fun Any?.toJSON(): String? {
    return this?.let { Gson().toJson(it) }
}

inline fun <T> Boolean?.judge(positiveValue: T, negativeValue: T): T {
    return if (this != null && this) positiveValue else negativeValue
}

inline fun <T> Boolean?.judge(positiveValueProvider: () -> T, negativeValueProvider: () -> T): T {
    return if (this != null && this) {
        positiveValueProvider.invoke()
    } else {
        negativeValueProvider.invoke()
    }
}

fun String.getFileFormat(): String {
    val file = File(this)
    val fileName = file.name
    // With no dot, lastIndexOf gives -1, so the whole name is returned; "a/b.tar.gz" gives "gz".
    return fileName.substring(fileName.lastIndexOf(".") + 1)
}
