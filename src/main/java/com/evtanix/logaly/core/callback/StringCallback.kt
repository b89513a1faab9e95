/*
 * Callback contract that receives one String through its invoke method.
 */
package com.evtanix.logaly.core.callback

interface StringCallback {

    fun invoke(data: String)

}
