package com.evtanix.component.wt.ipo.rpc.data

import com.google.protobuf.ByteString
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * 待申购新股/新债条目：one record of the new-stock info reply.
 */
data class RPCNewPurchaseItem(
    val stockName: String,                  //证券名称
    val stockCode: String,                  //证券代码
    val price: Double,                      //发行价格
    val upperAmount: Long,                  //申购上限
    val quantityUnit: Long,                 //申购步长
    val exchangeId: StockEnum.MarketType,   //交易市场
    val isStarMarket: Boolean               //科创板
) {
    /**
     * Trade market code of the purchase table: a star-market item is "kcb" whatever its market,
     * then SHA "2", SZA "1", BJS "bjs", anything else "undefine".
     */
    val tradeMarketCode: String
        get() = when {
            isStarMarket -> "kcb"
            exchangeId == StockEnum.MarketType.MarketType_SHA -> "2"
            exchangeId == StockEnum.MarketType.MarketType_SZA -> "1"
            exchangeId == StockEnum.MarketType.MarketType_BJS -> "bjs"
            else -> "undefine"
        }

    companion object {

        fun fromInfo(info: StockStandard.NewStockInfo): RPCNewPurchaseItem {
            return RPCNewPurchaseItem(
                info.symbolName,
                info.symbol,
                info.lastPrice,
                info.upperAmount.toLong(),
                info.quantityUnit.toLong(),
                info.exchangeId,
                info.isStarMarket
            )
        }

        /** Decodes one MultiReply record; malformed bytes make parseFrom throw. */
        fun parseFrom(bytes: ByteString): RPCNewPurchaseItem {
            return fromInfo(StockStandard.NewStockInfo.parseFrom(bytes))
        }
    }
}

/**
 * Purchase-table row for a new-stock item; the purchased quantity is filled later from the orders
 * (RPCPurchaseItemInfo.fillPurchaseNums).
 */
fun RPCPurchaseItemInfo(item: RPCNewPurchaseItem): RPCPurchaseItemInfo {
    return RPCPurchaseItemInfo(
        stockName = item.stockName,
        stockCode = item.stockCode,
        topLimit = item.upperAmount.toString(),
        stepCount = item.quantityUnit.toString(),
        tradeMarketCode = item.tradeMarketCode,
        stockPrice = item.price.toString()
    )
}
