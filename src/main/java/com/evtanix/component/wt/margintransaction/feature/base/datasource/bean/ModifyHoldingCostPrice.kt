package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.wt.transactionextension.feature.modifycost.helper.ModifyStockCostConfig

/**
 * description: 改成本模块携带的信息
 * @param positionInfo         标的的持仓信息
 * @param showElderPage        是否显示为老二级页
 * @param configBuilder        改成本的配置
 * @param onModifyCostSuccess  修改成功回调
 * @param onModifyCostCancel   修改取消回调
 */
data class ModifyHoldingCostPrice(
    val positionInfo: PositionInfo,
    val showElderPage: Boolean = false,
    val onModifyCostSuccess: (() -> Unit)? = null,
    val onModifyCostCancel: (() -> Unit)? = null,
    val configBuilder: (ModifyStockCostConfig) -> Unit
)
