/*
 * Turns one StockStandard.OrderInfo into ready-to-show strings for a block-trade order detail row.
 * Every property is computed once during construction, in declaration order, and that order
 * includes the two init blocks. getData then copies twelve of these strings into a
 * CommissionDataBean. tradeAmount and colorRes are read instead by
 * CommissionQueryDetailRpcTableConvertorFactory when it builds the table cells.
 */
package com.evtanix.component.wt.blocktrade.rpc.data

import androidx.annotation.ColorRes
import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.wt.blocktrade.data.CommissionDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.rpc.expand.actionTypeDisplay
import com.evtanix.component.wt.blocktrade.rpc.expand.businessTypeName
import com.evtanix.component.wt.blocktrade.rpc.expand.isBuyActionType
import com.evtanix.component.wt.blocktrade.rpc.util.PriceFormatHelper
import com.evtanix.component.wt.blocktrade.rpc.util.QuantityFormatHelper
import com.evtanix.plat.android.R
import java.math.BigDecimal
import stock.standard.StockStandard
import stock.tag.StockEnum

/**
 * 大宗交易委托详情
 */
class CommissionQueryDetailRpc(bean: StockStandard.OrderInfo) :
    QueryData<CommissionDataBean> {

    /**
     * 证券名称
     */
    val symbolName: String = bean.symbolName

    /**
     * 委托时间
     */
    val insertDateTime: String = bean.insertDate + "\n" + bean.insertTime

    /**
     * 证券代码
     */
    val symbol: String = bean.symbol

    /**
     * 委托价格
     */
    val price: String = PriceFormatHelper.formatPrice(bean.price)

    /**
     * 委托数量
     */
    val quantity: String = QuantityFormatHelper.formatQuantity(bean.quantity)

    /**
     * 操作描述
     */
    val actionDescription: String

    /**
     * Picks a short label for the price type to put in front of the action text. A price type not
     * listed here adds nothing, so a limit order reads "定价" followed by the action's display text,
     * while an unknown type shows only the action text.
     */
    init {
        val priceAlias = when (bean.priceType) {
            StockEnum.PriceType.PriceType_INTENTION_ENTRUST -> "意向" // 意向
            StockEnum.PriceType.PriceType_CONFIRM -> "成交确认" // 成交确认
            StockEnum.PriceType.PriceType_LIMIT -> "定价" // 定价
            StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER -> "互报成交确认" // 互报成交确认
            else -> ""
        }

        // The label and the action text are joined with no separator between them.
        actionDescription = priceAlias + bean.action.actionTypeDisplay()
    }

    /**
     * 业务类型
     */
    val businessType: String = bean.businessType.businessTypeName()

    /**
     * 委托状态
     */
    val orderStatus: String = bean.orderStatus.describeOrderStatus()

    /**
     * 约定号
     */
    val contractNumber: String = bean.conventionalNumber.toString()

    /**
     * 对方席位
     */
    val counterpartySeat: String = bean.propSeatNo

    /**
     * 联系人
     */
    val contactName: String = bean.relationName

    /**
     * 联系方式
     */
    val contactPhone: String = bean.relationTel

    /**
     * 成交数量
     */
    val tradeAmount: String = BigDecimal.valueOf(bean.tradeAmount).setScale(0).toPlainString()

    /**
     * 颜色
     */
    @ColorRes
    val colorRes: Int

    /**
     * Buy actions get red and every other action gets blue; the value is a colour resource id, not
     * a resolved colour.
     */
    init {
        colorRes = if (bean.action.isBuyActionType()) {
            R.color.hxui_common_color_transform_red
        } else {
            R.color.hxui_common_color_transform_blue
        }
    }

    /**
     * Only the twelve display strings are passed, positionally, so their order must match
     * CommissionDataBean's parameters.
     */
    override fun getData(): CommissionDataBean {
        return CommissionDataBean(
            symbolName,
            insertDateTime,
            symbol,
            price,
            quantity,
            actionDescription,
            businessType,
            orderStatus,
            contractNumber,
            counterpartySeat,
            contactName,
            contactPhone
        )
    }
}
