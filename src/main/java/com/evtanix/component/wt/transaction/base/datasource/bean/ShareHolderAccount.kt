/*
 * Holds one shareholder account's holder, main-account flag, currency and exchange as an immutable
 * value, with value-based equals, hashCode and copy.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType

data class ShareHolderAccount(
    val stockHolder: String,
    val isMainAccount: Boolean,
    val currency: CurrencyType,
    val exchangeName: String,
    val exchangeId: MarketType
)
