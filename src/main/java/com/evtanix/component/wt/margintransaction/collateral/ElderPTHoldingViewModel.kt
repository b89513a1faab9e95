/*
 * Reuses the PT holding list unchanged, except that each two-part column header breaks onto two
 * lines with a newline.
 */
package com.evtanix.component.wt.margintransaction.collateral

import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository

import javax.inject.Inject

class ElderPTHoldingViewModel @Inject constructor(
    private val dataRepository: DataRepository
): PTHoldingViewModel(dataRepository) {
    override val header: List<String> = listOf(
        "名称\n市值", "盈亏\n盈亏比", "持仓\n可用", "成本\n现价"
    )
}
