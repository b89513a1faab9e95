package com.evtanix.hq.uicomponent.fenshi.etfrelated

import androidx.annotation.ColorInt

/**
 * 关联etf 序列对应的数据 对象
 * @property price 股价
 * @property priceColor 股价颜色
 * @property increase 涨幅
 * @property increaseColor 涨幅颜色
 */
class RelatedEtfDataModel {
    var price : String? = null
    /**
     * 0x000000 has zero alpha as a color int; parseData always overwrites both colors with data or
     * Color.BLACK.
     */
    @ColorInt var priceColor : Int = 0x000000
    var increase : String? = null
    @ColorInt var increaseColor : Int = 0x000000
    override fun toString(): String {
        return "RelatedEtfDataModel(price=$price, priceColor=$priceColor, increase=$increase, increaseColor=$increaseColor)"
    }
}
