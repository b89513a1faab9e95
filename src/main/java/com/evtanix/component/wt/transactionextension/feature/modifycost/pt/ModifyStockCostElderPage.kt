/*
 * Elder-mode cost-correction page; all behaviour comes from the base elder page, and this class
 * only chooses its view model.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.pt

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.transactionextension.feature.modifycost.base.BaseModifyStockCostElderPage

/**
 * elder模式下修正页面
 **/
class ModifyStockCostElderPage : BaseModifyStockCostElderPage() {

    /**
     * The base page reads this delegated property, so both layout modes share
     * ModifyStockCostViewModel.
     */
    override val viewModel: ModifyStockCostViewModel by viewModels()
}
