package com.evtanix.component.wt.hkstockconnect.datasource.base.holding

import com.evtanix.component.wt.hkstockconnect.datasource.base.data.CurrencyType

/**
 * @package :com.evtanix.component.wt.hkstockconnect.datasource.base.holding
 */
class AssetInfo {
    /**
     * Amounts default to 0.0 and currency to the blank placeholder, so unset fields are never
     * null.
     */
    var marketValue = 0.0//市值
    var availableFunds = 0.0//可用资金
    var frozenFunds = 0.0//冻结资金
    var totalAssets = 0.0//总资产
    var holdingValue = 0.0//持仓价值
    var profitLoss = 0.0//浮动盈亏
    var netAssets = 0.0//净资产
    var debt = 0.0//负债债务
    var currencyType = CurrencyType.getEmpty()//币种
}
