/*
 * Logs any non-null value as Gson JSON at debug level; null logs nothing.
 */
package com.obdatro.basics.mvvm

import android.util.Log
import com.google.gson.Gson

fun Any?.log() {
    this?.apply {
        Log.d("Http:==", Gson().toJson(this))
    }
}
