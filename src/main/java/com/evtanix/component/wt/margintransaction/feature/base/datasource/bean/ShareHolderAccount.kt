package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.wt.appropriate.core.MarketType

/**
 * description: 用户股东账号信息
 */
data class ShareHolderAccount(
    var stockHolder: String,
    val isMainAccount: Boolean,
    val clientID: String,
    val exchangeName: String,
    val exchangeId: MarketType,
    val currency: CurrencyType,

    )
