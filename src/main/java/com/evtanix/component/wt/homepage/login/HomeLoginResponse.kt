/*
 * Account details sent with each login status notification; every field defaults to empty.
 */
package com.evtanix.component.wt.homepage.login

data class HomeLoginResponse(val clientName: String = "",
                             val fundAccount: String = "",
                             val investorId: String = "")
