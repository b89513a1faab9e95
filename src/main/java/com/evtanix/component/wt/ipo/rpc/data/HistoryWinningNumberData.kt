/*
 * Wraps one QueryIPOAllocationRsp as an AbsHistoryWinningNumberData row. Every field is turned
 * into a string at construction, and the getters only hand back those stored strings for the
 * allocation table's convertRow.
 */
package com.evtanix.component.wt.ipo.rpc.data

import com.evtanix.component.wt.ipo.rpc.util.RPCUtils
import stock.standard.StockStandard

/**
 * 历史配号数据
 */
class HistoryWinningNumberData(val response: StockStandard.QueryIPOAllocationRsp) : AbsHistoryWinningNumberData() {
  private val symbolName: String = response.symbolName
  private val symbol: String = response.symbol
  private val stockHolder: String = response.stockHolder
  private val allocationDate: String = response.allocationDate

  /**
   * Plain toString with no decimal formatting, unlike the quantities in HistoryWinningData.
   */
  private val allocationQuantity: String = response.allocationQuantity.toString()

  /**
   * Begin and end numbers are rendered as-is, so the sort values the factory takes from them are
   * text, not numbers.
   */
  private val beginNumber: String = response.beginNumber.toString()

  private val endNumber: String = response.endNumber.toString()

  /**
   * Stores the market name from RPCUtils, not the numeric id.
   */
  private val exchangeId: String = RPCUtils.getMarketName(response.exchangeIdValue)

  override fun getAllocationDate(): String {
    return allocationDate
  }

  override fun getAllocationQuantity(): String {
    return allocationQuantity
  }

  override fun getBeginNumber(): String {
    return beginNumber
  }


  override fun getEndNumber(): String {
    return endNumber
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

  override fun getExchangeId(): String {
    return exchangeId
  }

}
