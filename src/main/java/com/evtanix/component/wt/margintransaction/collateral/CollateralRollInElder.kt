/*
 * Elder-mode roll-in page: it binds ElderCollateralRollBaseModel as its view model, turns on the
 * elder title and adds a refresh button.
 */
package com.evtanix.component.wt.margintransaction.collateral

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.createElderRefreshButton

/**
 * 担保品转入（长辈版）
 */
@HXPageEntryPoint
class CollateralRollInElder : Hilt_CollateralRollInElder() {
    override val viewModel: CollateralRollBaseModel by viewModels<ElderCollateralRollBaseModel>()

    override fun useElderTitle(): Boolean = true

    override fun initTitle() {
        super.initTitle()
        titleBar.apply {
            // This runs after super.initTitle, so any right views placed there are cleared before
            // the refresh button is added.
            removeRightViews()
            addRightView(createElderRefreshButton { refreshData() })
        }
    }
}
