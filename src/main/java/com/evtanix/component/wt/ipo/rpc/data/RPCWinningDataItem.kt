/*
 * Holds one winning-lot payment entry built from StockStandard responses by two factory functions
 * that differ in how price and frozenCash are filled. Equality and hashing look only at stockCode,
 * market and tradeDate, so two entries with those three fields equal count as one in sets and
 * maps. toWinningStock reduces an entry to its name and a debt flag.
 */
package com.evtanix.component.wt.ipo.rpc.data

import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.service.data.WinningStock
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * 中签应缴信息数据条目
 */
data class RPCWinningDataItem(
    val stockName: String,           //证券名称
    val stockCode: String,           //证券代码
    val quantity: Int,               //中签数量
    val tradeDate: String,           //应缴日期
    val price: Double,               //发行价格
    val amount: Double,              //金额
    val type: StockEnum.SymbolType,  //证券类型
    val market: Int,                 //交易市场
    val priority: Int,               //缴款顺位
    val frozenCash: Double,          //待交款金额
    val stockHolder: String,         //股东代码
    val orderNo: String              //委托编号
) {
    /**
     * Only stockCode, market and tradeDate are compared, so entries differing in quantity, price
     * or orderNo are still equal; for an object of another type it falls back to Any's identity
     * check, which gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RPCWinningDataItem) {
            return stockCode == other.stockCode
                    &&market == other.market
                    && tradeDate == other.tradeDate
        }
        return super.equals(other)
    }

    /**
     * Sums the hashes of the same three fields equals uses, so equal entries always get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        return stockCode.hashCode() + market.hashCode() + tradeDate.hashCode()
    }

    fun toWinningStock(): WinningStock {
        // Stock gives false and bond gives true; any other symbol type gives null, leaving the
        // debt status unknown.
        val isDebt = when (type) {
            StockEnum.SymbolType.SymbolType_STOCK -> false
            StockEnum.SymbolType.SymbolType_BOND -> true
            else -> null
        }
        return WinningStock(stockName, isDebt)
    }

    companion object{

        /**
         * A null list gives an empty result; otherwise each response becomes one entry in the same
         * order, with price and amount passed through Utils.parseRoundedDouble and market taken as
         * the exchangeId enum number.
         */
        fun fromWinLotRsps(rspList: List<StockStandard.QueryIPOWinLotRsp>?):List<RPCWinningDataItem>{
            val result = arrayListOf<RPCWinningDataItem>()
            rspList?.forEach {
                val stockName: String = it.symbolName
                val stockCode: String = it.symbol;           //证券代码
                val quantity: Int = it.quantity.toInt();               //中签数量
                val tradeDate: String = it.tradeDate;           //应缴日期
                val price: Double = Utils.parseRoundedDouble(it.price)
                val amount: Double = Utils.parseRoundedDouble(it.tradeAmount)              //金额
                val symbolType: StockEnum.SymbolType = it.symbolType;    //证券类型
                val market: Int = it.exchangeId.number                 //交易市场
                val priority: Int = it.priority;               //缴款顺位
                // Win-lot responses set no pending payment here, so frozenCash is always 0.0 on
                // this path.
                val frozenCash: Double = 0.0          //待交款金额
                val stockHolder: String = it.stockHolder
                val orderNo: String = it.orderNo
                result.add(RPCWinningDataItem(
                    stockName,
                    stockCode,
                    quantity,
                    tradeDate,
                    price,
                    amount,
                    symbolType,
                    market,
                    priority,
                    frozenCash,
                    stockHolder,
                    orderNo))
            }
            return result
        }


        /**
         * Same mapping as fromWinLotRsps except that price is taken from the response as a Double
         * without rounding and frozenCash is read from the response instead of being fixed at 0.0.
         */
        fun fromIpoInfoRsps(rspList: List<StockStandard.QueryIPOInfoRsp>?): List<RPCWinningDataItem>{
            val result = arrayListOf<RPCWinningDataItem>()
            rspList?.forEach {
                val stockName: String = it.symbolName
                val stockCode: String = it.symbol;           //证券代码
                val quantity: Int = it.quantity.toInt();               //中签数量
                val tradeDate: String = it.tradeDate;           //应缴日期
                val price: Double = it.price
                val amount: Double = Utils.parseRoundedDouble(it.tradeAmount)              //金额
                val symbolType: StockEnum.SymbolType = it.symbolType;    //证券类型
                val market: Int = it.exchangeId.number                 //交易市场
                val priority: Int = it.priority;               //缴款顺位

                val frozenCash: Double = it.frozenCash
                val stockHolder: String = it.stockHolder
                val orderNo: String = it.orderNo
                result.add(RPCWinningDataItem(
                    stockName,
                    stockCode,
                    quantity,
                    tradeDate,
                    price,
                    amount,
                    symbolType,
                    market,
                    priority,
                    frozenCash,
                    stockHolder,
                    orderNo))
            }
            return result
        }
    }
}
