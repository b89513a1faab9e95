/*
 * Panel callbacks, all with empty defaults, so implementers override only what they need.
 */
package com.evtanix.logaly.visualization.function

interface OnFunctionListener {

    fun onFunctionClick(type: FunctionType, fromRecent: Boolean = false) {}

    fun onQuite() {}

    fun onFunctionClose() {}

}
