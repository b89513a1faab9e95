package com.evtanix.component.auth.mobileauth

/** Result of asking for an SMS confirm code; code 0 is success. */
data class PhoneConfirmCodeResult(val code: Int, val msg: String = "")
