/*
 * Receives everything DumpHandler emits. onCalc and onResult get the original objects plus the
 * JSON text built from them. The four model callbacks get non-null model objects with no JSON.
 */
package com.evtanix.component.wt.capital.debug

import com.evtanix.component.assets.shared.CHACCalcConfig
import com.evtanix.component.assets.shared.CHACChiCang
import com.evtanix.component.assets.shared.CHACHangQing
import com.evtanix.component.assets.shared.CHACLiuShui
import com.evtanix.component.assets.shared.CHACResult
import com.evtanix.component.assets.shared.CHACZiJin
import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo

interface IDumpListener {
    /**
     * json here is one md5-wrapped object covering the whole result.
     */
    fun onResult(
        result:CHACResult,json:String
    )
    /**
     * json here holds five sections, each with its own md5.
     */
    fun onCalc(
        zijin:CHACZiJin,
        liushuiList: List<CHACLiuShui>,
        chicangList:List<CHACChiCang>,
        hangqingList:List<CHACHangQing>,
        config:CHACCalcConfig,json:String
    )

    fun onCapital(capitalInfo: CapitalInfo)
    fun onStocks(stockList: List<StockInfo>)
    fun onTradeReports(tradeReportList: List<TradeReportInfo>)
    fun onPositions(positionList: List<PositionInfo>)
}
