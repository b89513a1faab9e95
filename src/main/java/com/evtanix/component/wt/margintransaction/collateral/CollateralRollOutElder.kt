/*
 * Elder-style collateral roll-out page that supplies the elder view model under the base model
 * type and switches the title bar to its elder form.
 */
package com.evtanix.component.wt.margintransaction.collateral

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.createElderRefreshButton

@HXPageEntryPoint
class CollateralRollOutElder : Hilt_CollateralRollOutElder() {

    override val viewModel: CollateralRollBaseModel by viewModels<ElderCollateralRollBaseModel>()

    override fun useElderTitle(): Boolean {
        return true
    }

    override fun initTitle() {
        super.initTitle()
        // Clears the right views set up by the base title, so the elder refresh button is the only
        // one left.
        titleBar.removeRightViews()
        titleBar.addRightView(titleBar.createElderRefreshButton { refreshData() })
    }

}
