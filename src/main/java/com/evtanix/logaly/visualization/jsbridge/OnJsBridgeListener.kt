/*
 * Callbacks for each JS bridge event action and for its later callback.
 */
package com.evtanix.logaly.visualization.jsbridge

interface OnJsBridgeListener {
    fun onEventAction(action: JsBridgeAction)
    fun onActionCallBack(action: JsBridgeAction)
}
