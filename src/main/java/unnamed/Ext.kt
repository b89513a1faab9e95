/*
 * Converts data-layer YYBInfo and WtAccount models into the account component's types of the same
 * names. toWtAccount converts its nested yybInfo through toYYBInfo, and both functions replace
 * null strings with empty ones.
 */
package unnamed

import com.evtanix.component.wt.account.WtAccount
import com.evtanix.component.wt.data.model.LoginState
import com.evtanix.component.wt.yyb.YYBInfo

/**
 * 数据层营业部信息转换为帐号组件的营业部信息
 */
fun com.evtanix.component.wt.data.model.YYBInfo.toYYBInfo(): YYBInfo {
    val yybInfo = YYBInfo(
        this.index,
        this.name,
        this.type,
        this.code,
        this.qsid ?: "",
        this.requestMergeFlags ?: "",
        this.dRYKFilterRules ?: "",
        this.holdSharesRefreshTime
    )
    // Account types without an index are not a constructor argument, so they are added after the
    // object is built.
    yybInfo.addAccountTypesWithoutIndex(this.accountTypeWithoutIndexList)
    return yybInfo
}

/**
 * 数据层帐号转换为帐号组件的帐号
 */
fun com.evtanix.component.wt.data.model.WtAccount.toWtAccount(): WtAccount {
    // A missing loginParam gives an empty password.
    val wtAccount = WtAccount(
        this.accountNature,
        this.fundAccount,
        this.accountTypeIndex,
        this.loginParam?.password ?: "",
        this.yybInfo.toYYBInfo()
    )
    // Maps LoginState to integer codes: LogIn 1, LogOut 0, Switching 3; any other state also gives
    // 0.
    wtAccount.loginState = when (this.loginState) {
        LoginState.LogIn -> 1
        LoginState.LogOut -> 0
        LoginState.Switching -> 3
        else -> 0
    }
    return wtAccount
}
