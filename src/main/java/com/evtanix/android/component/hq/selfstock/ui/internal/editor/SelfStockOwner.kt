/*
 * Identifies whose self-stocks are edited: account type, account and temp-user flag.
 */
package com.evtanix.android.component.hq.selfstock.ui.internal.editor

import com.evtanix.android.component.hq.selfstock.UserType

data class SelfStockOwner(@UserType val accountType: Int, val userAccount: String, val isTempUser: Boolean)
