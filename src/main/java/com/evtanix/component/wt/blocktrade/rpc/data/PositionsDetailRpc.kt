/*
 * Adapts one position response into display strings, formatting money, percent and quantity fields
 * once in the constructor so later reads do no work. profitColor picks a colour resource from the
 * sign of the raw float profit. marketName maps the exchange id to a market type name. getData
 * bundles these fields into a PositionsDataBean, while the table factory reads the same properties
 * directly.
 */
package com.evtanix.component.wt.blocktrade.rpc.data

import com.evtanix.component.wt.blocktrade.data.PositionsDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.rpc.expand.toTradeMarketType
import com.evtanix.component.wt.blocktrade.rpc.util.AssetFormatHelper
import com.evtanix.component.wt.blocktrade.rpc.util.PercentHelper
import com.evtanix.component.wt.blocktrade.rpc.util.QuantityFormatHelper
import com.evtanix.plat.android.R
import stock.standard.StockStandard

class PositionsDetailRpc(bean: StockStandard.QueryPositionRsp): QueryData<PositionsDataBean> {

    val symbolName: String = bean.symbolName

    val marketValue: String = AssetFormatHelper.formatAsset(bean.marketCapitalisation)

    val floatProfit: String = AssetFormatHelper.formatAsset(bean.floatProfit)

    val profitRatio: String = PercentHelper.formatPercent(bean.ratioProfit)

    val costPrice: String = AssetFormatHelper.formatAsset(bean.costPrice)

    val lastPrice: String = AssetFormatHelper.formatAsset(bean.lastPrice)

    val holdQuantity: String = QuantityFormatHelper.formatQuantity(bean.quantityCurrent)

    val availableQuantity: String = QuantityFormatHelper.formatQuantity(bean.quantityAvailable)

    /**
     * The test runs on the unformatted value: -12.5 gives blue, 3.0 gives red, and 0.0 (or any
     * value neither above nor below zero) gets the plain text colour.
     */
    val profitColor: Int = when {
        bean.floatProfit > 0.0 -> R.color.hxui_common_color_transform_red
        bean.floatProfit < 0.0 -> R.color.hxui_common_color_transform_blue
        else -> R.color.hxui_common_color_text1
    }

    val symbol: String = bean.symbol

    val marketName: String = bean.exchangeId.toTradeMarketType().value

    override fun getData(): PositionsDataBean {
        return PositionsDataBean(
            symbolName, symbol, marketName,
            marketValue, floatProfit, profitRatio,
            costPrice, lastPrice,
            holdQuantity, availableQuantity
        )
    }
}
