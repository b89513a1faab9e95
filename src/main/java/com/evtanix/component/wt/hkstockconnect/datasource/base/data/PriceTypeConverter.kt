/*
 * Converts a list position into a PriceType and a PriceType into its display label. Unknown input
 * falls back to the enhanced limit type in both directions.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.data

/**
 * @package :com.evtanix.component.wt.hkstockconnect.datasource.base.data
 */
object PriceTypeConverter {
    /**
     * Any index outside 0..2, including a negative one, gives TYPE_ENHANCED_LIMIT, so index 0 and
     * index 7 return the same value.
     */
    fun toPriceType(index: Int): PriceType {
        return when (index) {
            0 -> PriceType.TYPE_ENHANCED_LIMIT/*增强限价*/
            1 -> PriceType.TYPE_ATAUCTION_LIMIT/*竞价限价*/
            2 -> PriceType.TYPE_ODDLOT_LIMIT/*零股委托*/
            else -> PriceType.TYPE_ENHANCED_LIMIT/*默认增强限价*/
        }
    }

    /**
     * A null priceType takes the else branch and gets the enhanced limit label.
     */
    fun toDisplayName(priceType: PriceType?):String{
        return when(priceType){
            PriceType.TYPE_ATAUCTION_LIMIT -> "竞价限价委托"
            PriceType.TYPE_ENHANCED_LIMIT -> "增强限价委托"
            PriceType.TYPE_ODDLOT_LIMIT -> "零股委托"
            else -> "增强限价委托"
        }
    }
}
