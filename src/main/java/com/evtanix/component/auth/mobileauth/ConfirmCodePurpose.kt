package com.evtanix.component.auth.mobileauth

/** What an SMS confirm code is asked for. */
enum class ConfirmCodePurpose {
    PURPOSE_LOGIN,
    PURPOSE_LOGOFF,
}
