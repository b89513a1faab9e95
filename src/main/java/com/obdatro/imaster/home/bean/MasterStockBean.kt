/*
 * Holds one expert's position change in a stock, with prices, gain and dates. Equality compares
 * stock name and code only.
 */
package com.obdatro.imaster.home.bean

class MasterStockBean {
    var businessCount: String? = null
    var businessType // 增仓减仓  1 增仓  2 减仓
            = 0
    var currentPrice: String? = null
    var headPhoto: String? = null
    var id = 0
    var market: String? = null//sh 上海 sz 深圳
    var marketAvgPrice // 当日大盘平均价涨幅
            : String? = null
    var masterId = 0
    var name: String? = null // 名家
    var shareholdingIncrease: String? = null// 今日增持股份
    var stockCode: String? = null
    var stockName: String? = null
    var tradeDate: String? = null
    var tradeDateLately // maxDate
            : String? = null
    var up // 涨幅
            = 0.0

    /**
     * Equal only when the other's stockName is non-null and matches this one's, and the codes
     * match (both null counts as matching). Other fields are ignored, so two trades of one stock
     * on different dates are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is MasterStockBean) {
            val bean = other
            (bean.stockName != null && bean.stockName!!.equals(stockName)
                    && bean.stockCode == stockCode)
        } else {
            false
        }
    }
}
