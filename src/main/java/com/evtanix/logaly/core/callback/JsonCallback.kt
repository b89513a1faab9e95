/*
 * Callback contract that receives one JSONObject through its invoke method.
 */
package com.evtanix.logaly.core.callback

import org.json.JSONObject

interface JsonCallback {

    fun invoke(data: JSONObject)

}
