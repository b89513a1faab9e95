// Stand-in for an event-tracing SDK (not served by any registry): only the members this app calls.
package com.netease.cloudmusic.datareport.data

import android.view.View
import java.util.WeakHashMap

/** Inner (SDK-private) parameters attached to views, held weakly by view. */
object DataRWProxy {
    private val innerParams = WeakHashMap<View, MutableMap<String, Any?>>()

    @JvmStatic
    fun getInnerParam(view: View?, key: String): Any? {
        if (view == null) return null
        synchronized(innerParams) {
            return innerParams[view]?.get(key)
        }
    }
}
