package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import java.text.DecimalFormat

/**
 * 委托参数
 *
 * @property stockCode 股票代码
 * @property info 股票信息
 * @property price 委托价格
 * @property quantity 委托数量
 * @property priceType 价格类型
 * @property direction 交易方向
 * @property isBuy 是否买入
 * @property stockHolder 股东账号
 * @property isStarLimitEnabled 科创板挂单是否开通权限
 * @property zdhkExtra 账户管户信息
 * @property priceDecimalFormat 控制小数位个数
 * @property rongEndDate 掉期合约到期时间
 * @property financingType 融券卖出的融资类型（OEM 卖出时可选发送）
 */
data class TransactionParam(
    val stockCode: String,
    val info: StockInfo,
    var price: Double,
    val quantity: Int,
    val priceType: BasePriceType,
    val direction: HXUITradeTypeButton.TRADE_TYPE,
    val isBuy: Boolean,
    val stockHolder: String,
    val isStarLimitEnabled:Boolean = false,
    val zdhkExtra: TransactionExtraParamForZDHK? = null,
    val priceDecimalFormat:DecimalFormat? = null,
    val rongEndDate:String?=null,
    val financingType: String? = null
)
