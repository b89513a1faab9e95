package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * Wraps one row of the table; rowIndex picks the row that getData and toMap read.
 */
class OEMCompactInfo(stuffTableStruct: StuffTableStruct, override val rowIndex: Int, exchangeId: TradeMarketType = TradeMarketType.UNDEFINE) : OEMStuffTableStructParse, CompactInfo(exchangeId) {

    override val stuffTable: StuffTableStruct = stuffTableStruct

    override var marketType: TradeMarketType = exchangeId
}
