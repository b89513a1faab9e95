/*
 * Holds one Gson instance, created once and returned by every call.
 */
package com.obdatro.basics.network.http.json

import com.google.gson.Gson

/**
 * desc   : gson管理类
 */
object GsonManager {

    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson

}
