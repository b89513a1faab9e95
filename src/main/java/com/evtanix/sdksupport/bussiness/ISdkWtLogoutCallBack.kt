/*
 * Receives the outcome of a logout, with a message only on failure.
 */
package com.evtanix.sdksupport.bussiness

interface ISdkWtLogoutCallBack {
    fun onLogoutSuccessful()
    fun onLogoutFail(msg: String)
}
