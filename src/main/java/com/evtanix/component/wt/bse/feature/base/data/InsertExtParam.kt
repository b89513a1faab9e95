package com.evtanix.component.wt.bse.feature.base.data

/**
 * 下单时的额外参数
 *
 * @property symbolName 股票名称
 * @property transferType 划转类型
 * @property stockHolder 产品代码
 * @property isLXJKTipNotPrompt 是否不再提示LXJK提示
 * @property conventionalNumber 常规交易序号 建立互报交易中，传入常规交易的委托合同序号
 * @property propStockHolder 自营机构产品代码
 * @property propSeatNo 自营营业部代码
 */
data class InsertExtParam(
    val symbolName: String,
    val transferType: TransferType,
    val stockHolder: String,
    val isLXJKTipNotPrompt: Boolean,
    val conventionalNumber: String?,
    val propStockHolder: String?,
    val propSeatNo: String?,
)
