/*
 * Shared helpers for the module: an environment flag read once when the file loads, blank
 * placeholder records for account info and login, a runtime permission check, and a lookup from
 * index to account type.
 */
package com.evtanix.component.wt.util

import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.data.model.YYBInfo
import com.evtanix.component.wt.param.LoginParam
import com.evtanix.lib.utils.Utils
import stock.tag.StockEnum

/**
 * Title: CommonKt
 * Description: WT模块公用
 */

val envFlag = Environment.isRpc()

val emptyYYBInfo = YYBInfo(0, "", "", "", "")

val emptyLoginParam = LoginParam(
    accountTypeIndex = 0,
    account = "",
    password = "",
    yYBInfo = emptyYYBInfo
)

fun hasPermissions(vararg perms: String): Boolean {
    val app: Application = Utils.getApp()
    // Returns true only when every permission is granted; with no arguments, none is trivially
    // true.
    return perms.none { ContextCompat.checkSelfPermission(app, it) != PackageManager.PERMISSION_GRANTED }
}

fun accountTypeOf(index: Int): StockEnum.AccountType {
    return StockEnum.AccountType.forNumber(index)
}
