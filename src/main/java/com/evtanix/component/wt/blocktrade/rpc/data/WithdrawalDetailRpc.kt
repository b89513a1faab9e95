/*
 * Adapts one order into display strings for the withdrawal list, formatting prices and quantities
 * and turning enums into text once at construction. actionText joins a price-type prefix with the
 * action's display text. orderStatus comes from describeOrderStatus. colorRes marks buy orders red
 * and all others blue. getData passes the text fields to WithdrawalDataBean, starting with symbol,
 * and leaves colorRes out.
 */
package com.evtanix.component.wt.blocktrade.rpc.data

import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.WithdrawalDataBean
import com.evtanix.component.wt.blocktrade.rpc.expand.actionTypeDisplay
import com.evtanix.component.wt.blocktrade.rpc.expand.isBuyActionType
import com.evtanix.component.wt.blocktrade.rpc.util.PriceFormatHelper
import com.evtanix.component.wt.blocktrade.rpc.util.QuantityFormatHelper
import com.evtanix.plat.android.R
import stock.standard.StockStandard
import stock.tag.StockEnum

class WithdrawalDetailRpc(bean: StockStandard.OrderInfo): QueryData<WithdrawalDataBean> {

    val symbolName: String = bean.symbolName
    val insertTime: String = bean.insertTime
    val price: String = PriceFormatHelper.formatPrice(bean.price)
    val avgPrice: String = PriceFormatHelper.formatPrice(bean.avgPrice)
    val quantity: String = QuantityFormatHelper.formatQuantity(bean.quantity)
    val quantityTraded: String = QuantityFormatHelper.formatQuantity(bean.quantityTraded)
    /**
     * For PriceType_LIMIT the result is "定价" followed by whatever actionTypeDisplay returns. Any
     * price type other than the four listed falls to else and adds no prefix, leaving only the
     * action text.
     */
    val actionText: String = run {
        val priceText = when (bean.priceType) {
            StockEnum.PriceType.PriceType_INTENTION_ENTRUST -> {
                "意向"
            }
            StockEnum.PriceType.PriceType_CONFIRM -> {
                "成交确认"
            }
            StockEnum.PriceType.PriceType_LIMIT -> {
                "定价"
            }
            StockEnum.PriceType.PriceType_PRIVATELY_TRANSFER -> {
                "互报成交确认"
            }
            else -> {
                ""
            }
        }
        priceText + bean.action.actionTypeDisplay()
    }
    val orderStatus: String = bean.orderStatus.describeOrderStatus()
    val relationName: String = bean.relationName
    val relationTel: String = bean.relationTel
    val propSeatNo: String = bean.propSeatNo
    /**
     * The number is shown in its plain toString form, without any formatting helper.
     */
    val conventionalNumber: String = bean.conventionalNumber.toString()
    val reportNo: String = bean.reportNo
    val symbol: String = bean.symbol
    /**
     * Uses the same rule as TransactionQueryDetailRpc: buy actions get red, every other action
     * gets blue.
     */
    val colorRes: Int = if (bean.action.isBuyActionType()) {
        R.color.hxui_common_color_transform_red
    } else {
        R.color.hxui_common_color_transform_blue
    }

    override fun getData(): WithdrawalDataBean {
        // Arguments are matched by position, and every one of them is a String. Two swapped
        // arguments still compile, so the order must follow WithdrawalDataBean's parameters
        // exactly.
        return WithdrawalDataBean(
            symbol,
            symbolName,
            insertTime,
            price,
            avgPrice,
            quantity,
            quantityTraded,
            actionText,
            orderStatus,
            relationName,
            relationTel,
            propSeatNo,
            conventionalNumber,
            reportNo,
        )
    }
}
