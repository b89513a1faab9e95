/*
 * Gives all six IDumpListener callbacks empty bodies, so a subclass overrides only the callbacks
 * it needs and every other dump is discarded. The class is open and its overrides stay open, which
 * lets subclasses replace any of them.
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

open class SimpleDumpListener : IDumpListener{
    /**
     * With this empty body, the JSON built by dumpResult is dropped unless a subclass overrides
     * the method.
     */
    override fun onResult(result: CHACResult, json: String) {
    }

    /**
     * Likewise, the five-section JSON from dumpCalculation and its inputs go nowhere by default.
     */
    override fun onCalc(
        zijin: CHACZiJin,
        liushuiList: List<CHACLiuShui>,
        chicangList: List<CHACChiCang>,
        hangqingList: List<CHACHangQing>,
        config: CHACCalcConfig,
        json: String
    ) {
    }

    /**
     * The model callbacks are empty too, so report calls reach nothing until overridden.
     */
    override fun onCapital(capitalInfo: CapitalInfo) {
    }

    override fun onStocks(stockList: List<StockInfo>) {
    }

    override fun onTradeReports(tradeReportList: List<TradeReportInfo>) {
    }

    override fun onPositions(positionList: List<PositionInfo>) {
    }

}
