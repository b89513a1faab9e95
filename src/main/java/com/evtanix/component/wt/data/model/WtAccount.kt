/*
 * Holds one trading account's identity, login data and display fields. Equality and hashing use
 * only accountNature, fundAccount and accountTypeIndex. The secondary constructor calls the
 * primary one with an empty YYBInfo and then fills the body properties. Setting loginState updates
 * loginSuccessTime. TransformOEM and TransformRPC read the current fields of their outer instance
 * each time they are called.
 */
package com.evtanix.component.wt.data.model

import com.evtanix.component.wt.fingerprint.FingerprintBindInfo
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import kotlin.properties.Delegates
import stock.tag.StockEnum

/**
 * The account argument is not stored itself; it only seeds the initial values of both investorId
 * and fundAccount.
 */
class WtAccount(
    var accountNature: Int = 0,
    account: String,
    var accountTypeIndex: Int,
    var yybInfo: YYBInfo,
    var loginParam: LoginParam? = null,
    /**
     * 快捷验证使用的指纹信息
     */
    var fingerprintBindInfo: FingerprintBindInfo? = null,
    var marginSecondAccount: MarginSecondAccount? = null,
    // 期权账户信息
    var optionSecondAccount: OptionSecondAccount? = null,
    /**
     * 上次登陆成功时间，-1表示未登录。时间戳格式，使用[System.currentTimeMillis]
     */
    var loginSuccessTime: Long = UNSET_TIME,
    // 其他信息，用于独有属性
    var extraFields : Map<String, String> = linkedMapOf()
    ) {

    companion object {
        const val UNSET_TIME = -1L
    }

    // 默认空账户
    constructor() : this(0, "", 0, YYBInfo(0, "", "", "", ""))

    /**
     * investorId is passed as account, so fundAccount starts equal to it until fund_account
     * overwrites it below. yybInfo is empty, so getAccountTypeWithoutIndex returns "" until
     * yybInfo is replaced.
     */
    constructor(
        client_name: String,
        investorId: String,
        fund_account: String,
        user_id: Int,
        accountTypeIndex: Int,
        accountNature: Int,
        fingerprintBindInfo: FingerprintBindInfo? = null,
        prompt: String = "",
        jjRiskLevel: String = "",
        yjsgSupport: String = "",
        currentCounterType: StockEnum.CounterType = StockEnum.CounterType.UNRECOGNIZED,
        organFlag: Boolean = false,
        holder_list: MutableList<WtShareHolderAccount> = mutableListOf(),
        loginParam: LoginParam? = null,
        loginState: LoginState = LoginState.LogOut
        ): this(
        accountNature = accountNature,
        account = investorId,
        accountTypeIndex = accountTypeIndex,
        yybInfo = YYBInfo(0, "", "", "", ""),
        loginParam = loginParam,
        fingerprintBindInfo = fingerprintBindInfo
        ) {
        // This body runs after all property initializers, so these assignments are not overwritten
        // by the defaults declared further down.
        this.clientName = client_name
        this.prompt = prompt
        this.jjRiskLevel = jjRiskLevel
        this.yjsgSupport = yjsgSupport
        this.fundAccount = fund_account
        this.investorId = investorId
        // This goes through the vetoable delegate. Passing the default LogOut is rejected because
        // it equals the initial value, so loginSuccessTime keeps its constructor value. Passing
        // LogIn stamps the current time.
        this.loginState = loginState
        this.userId = user_id
        // 券商账户构造函数给currentCounterType，organFlag，holderList设置初始值
        this.currentCounterType = currentCounterType
        this.organFlag = organFlag
        this.holderList = holder_list
    }

    var investorId: String = account
    var fundAccount: String = account

    var userId: Int = -1
        set(value) {
            field = value
        }
    var clientName: String = ""
    var prompt: String = ""
    var jjRiskLevel: String = ""
    var yjsgSupport: String = ""
    var currentCounterType: StockEnum.CounterType = StockEnum.CounterType.UNRECOGNIZED
    var organFlag: Boolean = false
    var holderList = mutableListOf<WtShareHolderAccount>()

    /**
     * Assigning the current value is rejected and leaves the timestamp alone. LogIn stores the
     * current time and LogOut resets it to UNSET_TIME. Any other state, such as Switching, is
     * accepted without touching the timestamp.
     */
    var loginState: LoginState by Delegates.vetoable(LoginState.LogOut) {prop, old, new->
        if (old == new) {
            return@vetoable false
        } else {
            if (new == LoginState.LogIn) {
                this@WtAccount.loginSuccessTime = System.currentTimeMillis()
            } else if (new == LoginState.LogOut) {
                this@WtAccount.loginSuccessTime = UNSET_TIME
            }
            return@vetoable true
        }
    }

    /**
     * Two accounts with the same nature, fund account and type index are equal even if their login
     * state, investorId or yybInfo differ. Changing any of these three fields while the object is
     * a hash key breaks lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WtAccount

        if (accountNature != other.accountNature) return false
        if (fundAccount != other.fundAccount) return false
        if (accountTypeIndex != other.accountTypeIndex) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal accounts hash equally.
        var result = accountNature
        result = 31 * result + fundAccount.hashCode()
        result = 31 * result + accountTypeIndex
        return result
    }

    /**
     * True only when bind info exists and its encryptedToken is non-null.
     */
    fun hasFingerprintBindInfo() = this.fingerprintBindInfo?.encryptedToken != null

    /**
     * Yields an empty string when there is no loginParam or its password is null.
     */
    val loginParamText: String
        get() = loginParam?.password ?: ""

    /**
     * Switching counts as logged in, as well as LogIn.
     */
    fun isLoggedIn() = loginState == LoginState.LogIn || loginState == LoginState.Switching

    fun logOut() {
        loginState = LoginState.LogOut
    }

    /**
     * Looks up yybInfo's stripped type list by accountTypeIndex. An index at or past the end gives
     * "", so a two-entry list with index 2 returns "". accountTypeIndex must not be negative.
     */
    fun getAccountTypeWithoutIndex() =
        yybInfo.accountTypeWithoutIndexList
            .run {
                if (accountTypeIndex < this.size) {
                    this[accountTypeIndex]
                } else {
                    ""
                }
            }

    inner class TransformOEM {
        fun getMarginSecondAccount(): MarginSecondAccount? {
            return marginSecondAccount
        }
        fun getOptionSecondAccount(): OptionSecondAccount? {
            return optionSecondAccount
        }
    }

    /**
     * 用于给RPC数据透传用
     */
    inner class TransformRPC {
        fun getClientName(): String {
            return clientName
        }
        fun getCurrentCounterType(): StockEnum.CounterType {
            return currentCounterType
        }
        fun getHolderList(): List<WtShareHolderAccount> {
            return holderList
        }
        fun getJjRiskLevel(): String {
            return jjRiskLevel
        }
        fun isOrganFlag(): Boolean {
            return organFlag
        }
        fun getPrompt(): String {
            return prompt
        }
        fun getYjsgSupport(): String {
            return yjsgSupport
        }
    }
}
