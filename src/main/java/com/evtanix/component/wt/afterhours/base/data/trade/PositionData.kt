/*
 * A single position row whose fields are read by numeric item key.
 */
package com.evtanix.component.wt.afterhours.base.data.trade

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.afterhours.base.TradeConstants
import com.evtanix.component.wt.afterhours.base.interfaces.SingleItemBase

/**
 * The parser lambda fills the key-to-value map used by getItem.
 */
class PositionData(data: Any?, parser: MutableMap<Int, String>.() -> Unit) : SingleItemBase(data, parser) {
    /**
     * This stays UNDEFINE until a caller sets it.
     */
    var market: TradeMarketType = TradeMarketType.UNDEFINE
    var label: String = ""
    /**
     * Labels come from the shared defaults, so all positions use the same label table.
     */
    override fun getNameMap(): Map<Int, String> {
        return TradeConstants.defaultLabels
    }

    /**
     * Text that cannot be parsed yields 0.0, so "abc" gives 0.0 rather than an exception.
     */
    fun getNumericValue(): Double {
        return getItem(2121).parseDoubleOrZero()
    }

    fun getDisplayValue(): String {
        return getItem(2168)
    }

    fun getCodeValue(): String {
        return getItem(2102)
    }

    fun getNameValue(): String {
        return getItem(2103)
    }

    /** 股票代码，持仓签名按它匹配 */
    val symbol: String
        get() = getCodeValue()

}
