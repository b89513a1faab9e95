package com.evtanix.component.auth.mobileauth

/** Result of unregistering a phone account; resultCode 0 is success. */
data class UnregisterResult(val resultCode: Int, val message: String = "")
