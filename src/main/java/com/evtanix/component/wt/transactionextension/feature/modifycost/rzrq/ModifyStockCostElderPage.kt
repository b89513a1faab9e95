/*
 * Supplies the rzrq ModifyStockCostViewModel to the elder-mode cost-modification page base.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.rzrq

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transactionextension.feature.modifycost.base.BaseModifyStockCostElderPage

class ModifyStockCostElderPage : BaseModifyStockCostElderPage() {
    override val viewModel: ModifyStockCostViewModel by viewModels()

    /**
     * This is a getter, not a second instance: the base's query view model is the same object as
     * viewModel.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel
}
