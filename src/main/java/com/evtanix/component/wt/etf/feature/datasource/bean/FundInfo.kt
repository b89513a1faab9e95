/*
 * Base for fund rows that carry colour data through IDataWithColorBean, with subclasses supplying
 * two optional display texts and the trade market.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean

abstract class FundInfo : IDataWithColorBean {
    abstract val primaryText: String?
    abstract val secondaryText: String?
    abstract val marketType: TradeMarketType
}
