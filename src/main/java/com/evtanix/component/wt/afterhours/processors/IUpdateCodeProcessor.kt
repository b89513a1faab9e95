package com.evtanix.component.wt.afterhours.processors

import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel

/**
 * @Description 切换买卖、切换JiaoYiTab、选股等方式改变股票代码和名称时，以及传参过来改变股票代码和名称时，
 * 扩展模块为每条线的处理做补偿，比如：同步处理价格、数量，状态清空等
 */
interface IUpdateCodeProcessor {
    /**
     * 根据code是否为空判断是否是股票
     * */
    fun updateCode(
        stockName: String,
        stockCode: String,
        marketType: String,
        quantity: String?,
        viewModel: BaseTradeViewModel
    )
}
