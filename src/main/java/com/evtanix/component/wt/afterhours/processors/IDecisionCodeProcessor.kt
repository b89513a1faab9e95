/*
 * Defines a lookup that returns a pair of strings built from a holding view model and a trade view
 * model.
 */
package com.evtanix.component.wt.afterhours.processors

import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.holding.HoldingViewModel

/**
 * @Description 获取智能决策码、通知类型码
 */
interface IDecisionCodeProcessor {
    fun getDecisionCode(holdingViewModel: HoldingViewModel, viewModel: BaseTradeViewModel): Pair<String, String>
}
