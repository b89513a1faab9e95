/*
 * Holds two lists, of PriceType.PriceTypeMarket and of DeclareType values, with data-class
 * equality and copy.
 */
package com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct

import com.evtanix.component.wt.neeq.feature.base.data.DeclareType
import com.evtanix.component.wt.neeq.feature.base.data.PriceType

data class TradeModel(
    val sjclModelList: List<PriceType.PriceTypeMarket>,
    val sblxModelList: List<DeclareType>
)
