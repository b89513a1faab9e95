/*
 * Hilt-enabled page for the PT account's trade password change; all it adds to its base is binding
 * TradePasswordModifyViewModel through the viewModels() delegate.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel

@HXPageEntryPoint
open class BaseTradePasswordModifyPage : Hilt_BaseTradePasswordModifyPage() {

    override val viewModel: TradePasswordModifyViewModel by viewModels()

}
