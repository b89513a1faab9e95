/*
 * Holds a numeric result code and message from an auth request.
 */
package com.evtanix.component.auth.mobileauth.data

data class MobileAuthLoginModel(val codeValue: Int, val msgValue: String)
