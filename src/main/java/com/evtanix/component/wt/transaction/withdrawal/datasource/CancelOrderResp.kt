/*
 * Holds the result of preparing a cancellation: a success flag (default true), dialog items and an
 * optional message.
 */
package com.evtanix.component.wt.transaction.withdrawal.datasource

import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.component.base.MessageInfo

class CancelOrderResp(
    val isSuccess: Boolean = true,
    val items: List<Item> = emptyList(),
    val messageInfo: MessageInfo? = null
)
