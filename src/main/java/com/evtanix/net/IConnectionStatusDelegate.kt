/*
 * Lifecycle contract, init then destroy, for status delegates driven by ConnectionServiceHelper
 * and ConnectionStatusHelper.
 */
package com.evtanix.net

interface IConnectionStatusDelegate {
    fun destroy()
    fun init()
}
