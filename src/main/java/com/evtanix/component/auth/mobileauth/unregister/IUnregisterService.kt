/*
 * Declares one callback that reports whether an unregister attempt succeeded.
 */
package com.evtanix.component.auth.mobileauth.unregister

interface IUnregisterService {
    fun onUnregisterResult(success: Boolean)
}
