package com.evtanix.component.wt.neeq.feature.base.data.bean

import com.evtanix.component.wt.neeq.feature.base.data.DeclareType
import com.evtanix.component.wt.neeq.feature.base.data.PriceType
import com.evtanix.component.wt.neeq.feature.base.data.TransferType

/**
 * 证券信息
 */
data class StockDetailInfo(
    val symbolName: String,
    val price: Double?,
    val priceDecimal: Int?,
    val minPrice: Double?,
    val maxPrice: Double?,
    val interest: Double?,
    val fullPrice: Double?,
    val transferType: TransferType,
    val stockLevel: String,
    val stockHolder: ShareHolderAccountSimple,
    val seatNo: String,
    val unitMin: Int,
    val unit: Int,
    val tpTip: String,
    val declareTypes: List<DeclareType>?,
    val priceTypeMarkets: List<PriceType.PriceTypeMarket>?,
)
