package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.model.CapitalInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.StockInfo

/**
 * Receiver of capital, position and stock info results. The Update and Changed callbacks are
 * separate methods that take the same argument types.
 */
interface OnCapitalUpdateListener {

    /**
     * notify capital info have updated
     */
    fun onCapitalInfoUpdate(capitalInfo: CapitalInfo)

    /**
     * notify position list have updated
     */
    fun onPositionListUpdate(positionList: List<PositionInfo>)

    /**
     * notify capital info have changed
     */
    fun onCapitalInfoChanged(capitalInfo: CapitalInfo)

    /**
     * notify position list have changed
     */
    fun onPositionListChanged(positionList: List<PositionInfo>)

    /**
     * notify stock info list have updated
     */
    fun onStockInfoUpdate(stockInfoList: List<StockInfo>)
}
