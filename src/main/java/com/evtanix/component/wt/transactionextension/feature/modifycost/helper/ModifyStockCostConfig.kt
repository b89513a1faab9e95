/*
 * Dialog config for modifying stock cost; the cost type, the position and the UI version handler
 * live in the class-keyed parameter and handler stores of HXUIDialogUIHolderConfig.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.helper

import com.evtanix.android.framework.ui.dialog.HXUIDialogUIHolderConfig
import com.evtanix.android.framework.ui.dialog.handler.UIVersionHandler
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transactionextension.feature.modifycost.ModifyCostType

class ModifyStockCostConfig(val priceDecimals: Int) : HXUIDialogUIHolderConfig() {

    /**
     * Reads fall back to StandardCostPrice when no type has been stored.
     */
    var modifyCostType: ModifyCostType
        get() = getParam(ModifyCostType::class.java) ?: ModifyCostType.StandardCostPrice
        set(value) {
            putParam(ModifyCostType::class.java, value)
        }

    var positionInfo: PositionInfo?
        get() = getParam(PositionInfo::class.java)
        set(value) {
            // Assigning null is ignored, so a PositionInfo stored earlier stays in place.
            if (value != null) putParam(PositionInfo::class.java, value)
        }

    /**
     * Write side of the config's UIVersionHandler; reads back the registered handler.
     */
    var uiVersionHandler: UIVersionHandler?
        get() = getHandler(UIVersionHandler::class.java)
        /**
         * Gives the JVM setter its own name, distinct from the inherited setUiVersionHandler
         * called inside it; assigning null removes the handler instead.
         */
        @JvmName("putUiVersionHandler")
        set(value) {
            if (value == null) removeHandler(UIVersionHandler::class.java) else setUiVersionHandler(value)
        }
}
