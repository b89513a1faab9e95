package com.evtanix.component.wt.afterhours.processors

import com.evtanix.component.wt.afterhours.base.BaseTradeViewModel
import com.evtanix.component.wt.afterhours.base.component.BaseTradePage

/**
 * @Description 界面组装时用到的处理器,在页面初始化时进行页面设置和验证交易时使用
 */
interface ITradePageProcessor {

    /**
     * 根据存在的参数设置界面，没有参数则获取本券商默认值。必要时也可在主动查询结果之后进行再次设置
     * */
    fun preparePage(tradePage: BaseTradePage, viewModel: BaseTradeViewModel)

    /**
     *返回 false，则停止交易
     */
    fun validateTrade(
        code: String,
        name: String,
        price: String,
        amount: String?,
        viewModel: BaseTradeViewModel
    ): Boolean
}
