/*
 * Holds an account's name, account, yyb and institution flag, with accountNumber mirroring
 * account.
 */
package com.evtanix.component.wt.appropriate.protocol

data class AccountInfo(
    val name: String = "",
    val account: String = "",
    val yyb: String = "",
    /**
     * 是否为机构账号
     */
    val organFlag: Boolean = false,
) {
    val accountNumber: String get() = account
}
