/*
 * Wraps a required account string with an optional password and login parameter, both null when
 * not given, and exposes them only through getters.
 */
package com.evtanix.component.wt.data.model

import com.evtanix.component.wt.param.MarginSecondLoginParam

data class MarginSecondAccount(
    private val marginSecondAccount: String,
    private val marginSecondPassword: String? = null,
    private val marginSecondLoginParam: MarginSecondLoginParam? = null
) {
    fun getAccountValue() = marginSecondAccount
    fun getPasswordValue() = marginSecondPassword
    fun getLoginParamValue() = marginSecondLoginParam
}
