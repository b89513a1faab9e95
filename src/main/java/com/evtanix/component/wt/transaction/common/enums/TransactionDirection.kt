/*
 * Maps a TransactionDirection onto the matching ActionType.
 */
package com.evtanix.component.wt.transaction.common.enums

import com.evtanix.component.wt.appropriate.core.ActionType

/**
 * Only BUY and SELL have counterparts; every other direction yields ActionType.UNDEFINED.
 */
fun TransactionDirection.toActionType(): ActionType {
    return when (this) {
        TransactionDirection.BUY -> ActionType.BUY
        TransactionDirection.SELL -> ActionType.SELL
        else -> ActionType.UNDEFINED
    }
}
