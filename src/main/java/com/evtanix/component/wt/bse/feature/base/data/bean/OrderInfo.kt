package com.evtanix.component.wt.bse.feature.base.data.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.bse.feature.base.data.PriceType

/**
 * 描述:委托详情
 */

data class OrderInfo(
    val symbol: String,
    val symbolName: String,
    val insertDate: String,
    val insertTime: String,
    val price: String,
    val avgPrice: String,
    val quantity: String,
    val quantityTraded: String,
    val quantityLeft: String,
    val actionName: String,
    val statusName: String,
    val orderNo: String,
    val stockHolder: String,
    val exchangeId: TradeMarketType,
    val priceType: PriceType,
    val conventionalNumber: String,
    val propSeatNo: String,
    val propStockHolder: String,
)
