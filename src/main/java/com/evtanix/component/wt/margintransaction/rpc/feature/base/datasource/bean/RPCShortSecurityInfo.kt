/*
 * Copies a short-security reply into ShortSecurityInfo, converting the reply's exchange id to the
 * trade market type passed to the parent.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import stock.rzrq.StockRzrq

/**
 * <p>
 * 两融可卖券数量
 * </p>
 */
class RPCShortSecurityInfo(rsp: StockRzrq.QueryShortSecurityRsp) :
    ShortSecurityInfo(StockMarketConverter.toTradeMarketType(rsp.exchangeId)) {

    /**
     * The converted exchange id as text, or an empty string when the conversion gives null.
     */
    override var marketCode: String = StockMarketConverter.marketTypeToMarketCode(rsp.exchangeId)?.toString().orEmpty()

    override var symbolName: String = rsp.symbolName

    override var symbol: String = rsp.symbol

    override var quantityAvailable: Double = rsp.quantityAvailable

    override var sloRatio: Double = rsp.sloRatio

    override var useRate: Double = rsp.useRate
}
