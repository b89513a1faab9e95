/*
 * Uses the same wiring as the elder page, but on BaseModifyStockCostPage: one rzrq view model
 * fills both abstract slots.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.rzrq

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transactionextension.feature.modifycost.base.BaseModifyStockCostPage

class ModifyStockCostPage : BaseModifyStockCostPage() {
    override val viewModel: ModifyStockCostViewModel by viewModels()

    /**
     * This getter reads viewModel, so both properties always yield the same object.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel
}
