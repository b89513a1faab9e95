/*
 * Account and password for a second login, with BaseParam's timeout and extra parameters.
 */
package com.evtanix.component.wt.param

data class OptionSecondLoginParam(
    val account: String,
    val password: String
) : BaseParam()
