package com.evtanix.component.wt.transactionextension.feature.modifycost.helper

import com.evtanix.android.framework.ui.dialog.HXUIDialogUIHolderConfig
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transactionextension.feature.modifycost.ModifyCostType

class ModifyStockCostConfig(val priceDecimals: Int) : HXUIDialogUIHolderConfig() {

    /**
     * Reads as StandardCostPrice until a type is set.
     */
    var modifyCostType: ModifyCostType
        get() = getParam(ModifyCostType::class.java) ?: ModifyCostType.StandardCostPrice
        set(value) {
            putParam(ModifyCostType::class.java, value)
        }

    /**
     * Null until setPositionInfo is called; params are keyed by class, so each call replaces the
     * previous one.
     */
    val positionInfo: PositionInfo?
        get() = getParam(PositionInfo::class.java)

    fun setPositionInfo(positionInfo: PositionInfo) {
        putParam(PositionInfo::class.java, positionInfo)
    }
}
