// Stand-in for an event-tracing SDK (not served by any registry): only the members this app calls.
package com.netease.cloudmusic.datareport.inner

import android.view.View

/** SDK-internal entry point. */
class DataReportInner private constructor() {

    /** The view itself or its nearest ancestor that has an oid. */
    fun getOidParents(view: View?): View? = com.netease.cloudmusic.datareport.vtree.getOidParents(view)

    companion object {
        private val INSTANCE = DataReportInner()

        @JvmStatic
        fun getInstance(): DataReportInner = INSTANCE
    }
}
