/*
 * Holds a message and a WtAccount; only the account can change after construction.
 */
package com.evtanix.component.wt.data.model

data class SuccessResponse(
    private val message: String = "",
    private var account: WtAccount = WtAccount()
) {
    fun getMessageValue(): String = message
    fun getAccountValue(): WtAccount = account
    /**
     * Replacing account also changes equals and hashCode, because data classes compute them from
     * constructor properties.
     */
    fun setAccountValue(account: WtAccount) {
        this.account = account
    }
}
