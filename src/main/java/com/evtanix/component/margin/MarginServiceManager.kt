/*
 * Holds three nullable service references in one process-wide object. Each starts null and can be
 * read or replaced from anywhere, so callers must handle null.
 */
package com.evtanix.component.margin

import com.evtanix.component.wt.margintransaction.base.service.IMarginTransactionService
import com.evtanix.component.wt.margintransaction.collateral.interfaces.DynamicCollateralRollService
import com.evtanix.component.wt.margintransaction.holding.service.MarginStockAssetService

object MarginServiceManager {

     var marginStockAssetService: MarginStockAssetService? = null

     var dynamicCollateralRollService: DynamicCollateralRollService? = null

     var marginTransactionService: IMarginTransactionService? = null
}
