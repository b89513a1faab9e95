package com.evtanix.component.auth.mobileauth

/** Result of asking for an SMS confirm code; code 0 is success. */
data class PhoneConfirmCodeResult(
    var code: Int = 0,
    var msg: String = "",
    var phone: String = "",
    var password: String = ""
)
