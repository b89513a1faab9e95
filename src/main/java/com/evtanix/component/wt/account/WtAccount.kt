/*
 * Account record that holds login credentials and a YYBInfo, derives a login timestamp from its
 * login state, and converts into the data-layer WtAccount. Equality and hashing use accountNature,
 * account, accountTypeIndex and yybInfo, and leave out the password and the login fields.
 */
package com.evtanix.component.wt.account

import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wt.yyb.YYBInfo
import kotlin.properties.Delegates

data class WtAccount(
    val accountNature: Int = 0,
    val account: String,
    val accountTypeIndex: Int = 0,
    val pwd: String,
    var yybInfo: YYBInfo
) {

    companion object {
        const val UNSET_TIME = -1L
    }

    /**
     * Set through loginState changes: UNSET_TIME when logged out, and the current time in
     * milliseconds on login.
     */
    var loginTime: Long = UNSET_TIME

    /**
     * The veto rejects a write equal to the current value, so setting 1 twice keeps the first
     * timestamp. A change to 0 or 1 updates loginTime, while any other value, such as 3, is stored
     * without touching it.
     */
    var loginState: Int by Delegates.vetoable(0) { _, old, new ->
        val isChanged = old != new
        if (isChanged) {
            when (new) {
                // 为登出状态
                0 -> loginTime = UNSET_TIME

                // 为登录状态
                1 -> loginTime = System.currentTimeMillis()
            }
        }
        isChanged
    }

    // 1: 已登录, 3: 切换中
    val isLoggedIn: Boolean
        get() = loginState == 1 || loginState == 3

    fun logOut() {
        loginState = 0
    }

    /**
     * Maps loginState 3 to Switching, 1 to LogIn and anything else to LogOut. loginTime is not
     * copied, and the password travels only inside LoginParam.
     */
    fun toDataModel(): com.evtanix.component.wt.data.model.WtAccount {
        val wtYYBAccount: com.evtanix.component.wt.data.model.YYBInfo = this.yybInfo.toDataModel()
        val wtLoginParam: LoginParam = LoginParam(
            accountTypeIndex = this.accountTypeIndex,
            account = this.account,
            password = this.pwd,
            yYBInfo = this.yybInfo.toDataModel()
        )
        val dataModel = com.evtanix.component.wt.data.model.WtAccount(
            accountNature = this.accountNature,
            account = this.account,
            accountTypeIndex = this.accountTypeIndex,
            yybInfo = wtYYBAccount,
            loginParam = wtLoginParam
        )
        dataModel.loginState = when (this.loginState) {
            3 -> com.evtanix.component.wt.data.model.LoginState.Switching
            1 -> com.evtanix.component.wt.data.model.LoginState.LogIn
            else -> com.evtanix.component.wt.data.model.LoginState.LogOut
        }

        return dataModel
    }

    // 比较时不包含密码
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WtAccount

        if (accountNature != other.accountNature) return false
        if (account != other.account) return false
        if (accountTypeIndex != other.accountTypeIndex) return false
        if (yybInfo != other.yybInfo) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so accounts that are equal share a hash code.
     */
    override fun hashCode(): Int {
        var result = accountNature
        result = 31 * result + account.hashCode()
        result = 31 * result + accountTypeIndex
        result = 31 * result + yybInfo.hashCode()
        return result
    }

}
