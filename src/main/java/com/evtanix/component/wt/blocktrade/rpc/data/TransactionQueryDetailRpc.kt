/*
 * Adapts one trade report into display strings, formatting price and quantities and mapping the
 * action, business type and trade type enums to text once at construction. colorRes picks red for
 * buy actions and blue for anything else, and the table factory reads it for cell colours. getData
 * hands the text fields, but not the colour, to TransactionDataBean.
 */
package com.evtanix.component.wt.blocktrade.rpc.data

import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.data.TransactionDataBean
import com.evtanix.component.wt.blocktrade.rpc.expand.actionTypeDisplay
import com.evtanix.component.wt.blocktrade.rpc.expand.businessTypeName
import com.evtanix.component.wt.blocktrade.rpc.expand.isBuyActionType
import com.evtanix.component.wt.blocktrade.rpc.util.PriceFormatHelper
import com.evtanix.component.wt.blocktrade.rpc.util.QuantityFormatHelper
import com.evtanix.plat.android.R
import stock.standard.StockStandard
import stock.tag.StockEnum

class TransactionQueryDetailRpc(bean: StockStandard.TradeReportInfo): QueryData<TransactionDataBean> {

    val symbolName: String = bean.symbolName

    val tradeDate: String = bean.tradeDate

    val symbol: String = bean.symbol

    val price: String = PriceFormatHelper.formatPrice(bean.price)

    val quantity: String = QuantityFormatHelper.formatQuantity(bean.quantity)

    /**
     * The trade amount goes through the same quantity formatter as the share count.
     */
    val tradeAmount: String = QuantityFormatHelper.formatQuantity(bean.tradeAmount)

    val actionName: String = bean.action.actionTypeDisplay()

    val businessType: String = bean.businessType.businessTypeName()
    /**
     * This is a when expression over an enum with no else branch, so it must list every constant.
     * A new TradeType constant stops compilation here until it gets a label. UNRECOGNIZED shows as
     * empty text.
     */
    val tradeTypeName: String = when (bean.tradeType) {
        StockEnum.TradeType.TradeType_COMMON -> {
            "普通成交"
        }
        StockEnum.TradeType.TradeType_CANCEL -> {
            "撤单成交"
        }
        StockEnum.TradeType.TradeType_CASH -> {
            "现金替代"
        }
        StockEnum.TradeType.TradeType_INVALID -> {
            "废单成交"
        }
        StockEnum.TradeType.UNRECOGNIZED -> {
            ""
        }
    }
    /**
     * Any action that isBuyActionType rejects gets blue.
     */
    val colorRes: Int = if (bean.action.isBuyActionType()) {
        R.color.hxui_common_color_transform_red
    } else {
        R.color.hxui_common_color_transform_blue
    }

    override fun getData(): TransactionDataBean {
        return TransactionDataBean(
            symbolName,
            tradeDate,
            symbol,
            price,
            quantity,
            tradeAmount,
            actionName,
            businessType,
            tradeTypeName
        )
    }
}
