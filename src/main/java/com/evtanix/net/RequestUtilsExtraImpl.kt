/*
 * Holds one process-wide listener for current-page changes in a companion object; setMListener and
 * assignListener both replace it, and only assignListener accepts null to clear it.
 */
package com.evtanix.net

import com.evtanix.lib.uiframework.node.EQPageNode

class RequestUtilsExtraImpl {

    interface RequestUtilsExtraListener {
        fun onCurrentPageChanged(currentPageNode: EQPageNode?)
    }

    companion object {

        private var listener: RequestUtilsExtraListener? = null

        fun getListener(): RequestUtilsExtraListener? {
            return listener
        }

        fun setMListener(mListener: RequestUtilsExtraListener) {
            assignListener(mListener)
        }

        fun assignListener(listener: RequestUtilsExtraListener?) {
            this.listener = listener
        }
    }

}
