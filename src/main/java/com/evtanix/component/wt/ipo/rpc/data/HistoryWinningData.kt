/*
 * Wraps one QueryIPOWinLotRsp as an AbsHistoryWinningData row. All display strings are computed
 * once when the object is built, and each getter returns the stored text, so the factory's
 * convertRow does no formatting.
 */
package com.evtanix.component.wt.ipo.rpc.data

import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.formatDecimalPlaces
import com.evtanix.component.wt.ipo.rpc.util.RPCUtils
import stock.standard.StockStandard

/**
 * 历史中签数据
 */
class HistoryWinningData(val response: StockStandard.QueryIPOWinLotRsp) : AbsHistoryWinningData() {
  private val tradeDate: String = response.tradeDate
  private val symbolName: String = response.symbolName
  private val symbol: String = response.symbol
  private val stockHolder: String = response.stockHolder

  private val orderNo: String = response.orderNo

  /**
   * Goes through toInt() so the text carries no fractional part.
   */
  private val quantity: String = response.quantity.toInt().toString()

  // 申购价格保留3位
  private val price: String = response.price.formatDecimalPlaces(3)
  /**
   * The amount is formatted to two decimals here, while the price uses three.
   */
  private val tradeAmount = Utils.formatTwoDecimals(response.tradeAmount)

  /**
   * Holds the market name from RPCUtils.getMarketName rather than the raw id, so getExchangeId
   * returns display text.
   */
  private val exchangeId: String = RPCUtils.getMarketName(response.exchangeIdValue)

  override fun getOrderNo(): String {
    return orderNo
  }

  override fun getSymbol(): String {
    return symbol
  }

  override fun getSymbolName(): String {
    return symbolName
  }

  override fun getStockHolder(): String {
    return stockHolder
  }

  override fun getTradeAmount(): String {
    return tradeAmount
  }

  override fun getTradeDate(): String {
    return tradeDate
  }

  override fun getExchangeId(): String {
    return exchangeId
  }

  override fun getPrice(): String {
    return price

  }

  override fun getQuantity(): String {
    return quantity
  }
}
