/*
 * Normal-mode cost-correction page; it inherits everything from the base page and only names the
 * view model it uses.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost.pt

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.transactionextension.feature.modifycost.base.BaseModifyStockCostPage

/**
 * 普通模式下修正页面
 **/
class ModifyStockCostPage : BaseModifyStockCostPage() {

    /**
     * Matches the elder page's view model type, so logic is shared.
     */
    override val viewModel: ModifyStockCostViewModel by viewModels()
}
