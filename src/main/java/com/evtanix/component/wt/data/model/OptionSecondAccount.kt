/*
 * Like the margin account model, the account string is required while the password and login
 * parameter default to null; equality and copy cover all three private fields.
 */
package com.evtanix.component.wt.data.model

import com.evtanix.component.wt.param.OptionSecondLoginParam

data class OptionSecondAccount(
    private val optionSecondAccount: String,
    private val optionSecondPassword: String? = null,
    private val optionSecondLoginParam: OptionSecondLoginParam? = null
) {
    fun getAccountValue() = optionSecondAccount
    fun getPasswordValue() = optionSecondPassword
    fun getLoginParamValue() = optionSecondLoginParam
}
