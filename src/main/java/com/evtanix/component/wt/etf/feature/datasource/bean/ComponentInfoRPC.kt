/*
 * Builds a component row from an ETFQueryComponentsRsp by copying its fields at construction and
 * then laying out the table texts. EtfPropertyUtils.instance.modeOpenedWithETFETN, read while the
 * text map is built, picks the column layout. When the flag is set there are nine columns,
 * otherwise seven, in the same order as the two title lists of ComponentInfoHeadRPC. The color map
 * is always empty.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.extension.formatDecimal
import com.evtanix.component.wt.etf.extension.marketName
import com.evtanix.component.wt.etf.extension.showNoDecimalStr
import com.evtanix.component.wt.etf.extension.toTradeMarketType
import com.evtanix.component.wt.etf.property.EtfPropertyUtils
import stock.fund.StockFund

class ComponentInfoRPC(
    val rsp: StockFund.ETFQueryComponentsRsp,
) : ComponentInfo() {
    override val marketType = rsp.exchangeId.toTradeMarketType()
    override val symbol: String = rsp.symbol
    override val symbolName: String = rsp.symbolName
    override val componentSymbol: String = rsp.componentSymbol
    override val componentSymbolName: String = rsp.componentSymbolName
    override val componentSymbolQuantity: Double = rsp.componentQuantity
    override val relatedMarketType = rsp.relatedExchangeId.toTradeMarketType()
    override val replaceFlag: String = rsp.replaceFlag.toString()
    override val replaceBalance: Double = rsp.replaceBalance
    override val quantityAvailable: Double = rsp.quantityAvailable
    override val premiumRatio: Double = rsp.premiumRatio
    override val positionString: String = rsp.positionString
    override val lastPrice: Double = rsp.lastPrice

    /**
     * No column is colored; the map is empty rather than null.
     */
    override val colorMap: Map<Int, Int> = emptyMap()
    /**
     * Declared after every field that createTextMap reads, because it runs during initialization
     * and would see unset values if it came earlier.
     */
    override val textMap: Map<Int, String> = createTextMap()

    /**
     * A LinkedHashMap keeps insertion order, so key 2102 comes first and the column keys follow.
     * Calling this again builds a fresh map and leaves textMap unchanged.
     */
    fun createTextMap(): Map<Int, String> = LinkedHashMap<Int, String>().apply {
        // the component symbol is also stored under id 2102
        put(2102, componentSymbol)
        // The column keys run 0 to 8 at most, so none of them overwrites the 2102 entry.
        setMoreTexts(this)
    }

    private fun setMoreTexts(descriptionMap: LinkedHashMap<Int, String>) {
        // The mode flag is read on each call, so a flag change after construction shows only in
        // maps built later.
        if (EtfPropertyUtils.instance.modeOpenedWithETFETN) {
            // Keys 0 to 8 are the positions of the nine titles. For example, a component quantity
            // of 1500.0 goes to key 4 as showNoDecimalStr's text, and marketType's name goes to
            // key 8.
            val def = listOf(
                0 to symbol,
                1 to symbolName,
                2 to componentSymbol,
                3 to componentSymbolName,
                4 to componentSymbolQuantity.showNoDecimalStr(),
                5 to quantityAvailable.showNoDecimalStr(),
                6 to replaceBalance.formatDecimal(),
                7 to premiumRatio.formatDecimal(),
                8 to marketType.marketName(),
            )
            descriptionMap.putAll(def)
        } else {
            // Without the mode, the fund name and market columns are dropped and the keys shift
            // down, so the component symbol sits at 1 and the premium ratio at 6.
            val def = listOf(
                0 to symbol,
                1 to componentSymbol,
                2 to componentSymbolName,
                3 to componentSymbolQuantity.showNoDecimalStr(),
                4 to quantityAvailable.showNoDecimalStr(),
                5 to replaceBalance.formatDecimal(),
                6 to premiumRatio.formatDecimal(),
            )
            descriptionMap.putAll(def)
        }
    }
}
