/*
 * Contract for showing the trading login dialogs (switching, keeping online, rebinding, plain
 * login and adding an account), each taking a Context and an optional dismiss listener.
 */
package com.evtanix.component.wtauth

import android.content.Context
import android.content.DialogInterface
import com.evtanix.component.wt.data.model.WtAccount

interface CallWtLoginListener{
    /**
     * The default accountNature 1 is the value that Int.toBusiness maps to Business.STOCK; any
     * other value maps to MARGIN.
     */
    fun showSwitchLoginDialog(
        context: Context,
        accountNature: Int = 1,
        dismissListener: DialogInterface.OnDismissListener? = null
    )

    fun showKeepOnlineDialog(
        context: Context,
        dismissListener: DialogInterface.OnDismissListener? = null
    )

    fun showReBindLoginDialog(
        context: Context,
        account: WtAccount? = null,
        dismissListener: DialogInterface.OnDismissListener? = null
    )

    /**
     * 单独用于登陆的逻辑
     */
    fun showLoginDialog(
        context: Context,
        accountNature: Int = 1,
        dismissListener: DialogInterface.OnDismissListener? = null,
    )

    /**
     * 登录态的业务中增加账号
     */
    fun showAddAccountDialog(
        context: Context,
        accountNature: Int = 1,
        dismissListener: DialogInterface.OnDismissListener? = null
    )
}
