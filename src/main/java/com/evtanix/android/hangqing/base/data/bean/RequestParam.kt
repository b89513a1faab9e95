/*
 * Maps each Element constant to two fixed strings: getRequestKey gives a key and getDisplayName
 * gives a Chinese label. Both are pure lookups with no shared state, so they can be called in any
 * order. Neither when expression has an else branch, so Kotlin rejects the build until a new
 * Element constant gets an entry in both functions.
 */
package com.evtanix.android.hangqing.base.data.bean

/**
 * Returns the key for this constant. Keys are case-sensitive and often differ from the constant
 * name, so they cannot be derived from name() and must be looked up here. For example, MARKED
 * yields "market" and PE_TTM yields "TTM". No two constants share a key.
 */
fun Element.getRequestKey(): String {
    return when (this) {
        Element.CODE -> "code"
        Element.NAME -> "name"
        Element.MARKED -> "market"
        Element.HIGH_PRICE -> "highPrice"
        Element.LOW_PRICE -> "lowPrice"
        Element.LAST_PRICE -> "lastPrice"
        Element.OPEN_PRICE -> "openPrice"
        Element.PRE_CLOSE_PRICE -> "preClosePrice"
        Element.UP_DOWN -> "change"
        Element.UP_DOWN_RATE -> "changeRate"
        // UP_DOWN_SPEED yields "higherSpeed", another key unrelated to its constant name.
        Element.UP_DOWN_SPEED -> "higherSpeed"
        Element.UP_DOWN_RATE_DAY_5 -> "changeRate5"
        Element.UP_DOWN_RATE_DAY_10 -> "changeRate10"
        Element.UP_DOWN_RATE_DAY_20 -> "changeRate20"
        Element.UP_DOWN_RATE_MONTH -> "changeRateMonth"
        Element.UP_DOWN_RATE_MONTH_3 -> "changeRateMonth3"
        Element.FLOW_VALUE -> "flowValue"
        Element.TOTAL_VALUE -> "totalValue"
        Element.AMOUNT -> "amount"
        // TOTAL_HAND yields "volume" and PRESENT_HAND yields "nowVolume", while AMOUNT above
        // yields "amount". Below, BUY_VOLUME and SELL_VOLUME yield "buyAmount" and "sellAmount",
        // so a "volume" constant does not imply a "volume" key.
        Element.TOTAL_HAND -> "volume"
        Element.PRESENT_HAND -> "nowVolume"
        Element.TURN_OVER -> "turnoverRate"
        Element.VOLUME_RATIO -> "volumeRatio"
        Element.AMPLITUDE -> "amplitudeRatio"
        Element.PE -> "PE"
        Element.PE_INDUSTRY -> "PEIndustry"
        Element.PE_TTM -> "TTM"
        Element.ROE -> "ROE"
        Element.NET_CAPITAL_INFLOW -> "netCapitalInflow"
        Element.BIG_NET_VOLUME -> "bigNetVolume"
        // This is the only key containing hyphens. Swapping underscores for hyphens in T_3_INFLOW
        // gives "T-3-INFLOW", which is not this key, because only the T here is upper case.
        Element.T_3_INFLOW -> "T-3-inflow"
        Element.BUY_VOLUME -> "buyAmount"
        Element.SELL_VOLUME -> "sellAmount"
        Element.BUY_PRICE -> "buyPrice"
        Element.SELL_PRICE -> "sellPrice"
        Element.INTEREST_LEVEL -> "attention"
        // The HK keys start with "AToHK", and the US keys below start with "USPanqian" or
        // "USPanhou", each followed by CurrentPrice, ChangeRate or Change.
        Element.HK_LAST_PRICE -> "AToHKCurrentPrice"
        Element.HK_UP_DOWN_RATE -> "AToHKChangeRate"
        Element.HK_EXCESSIVE_PRICE -> "premiumRate"
        Element.US_PANQIAN_LAST_PRICE -> "USPanqianCurrentPrice"
        Element.US_PANQIAN_UP_DOWN_RATE -> "USPanqianChangeRate"
        Element.US_PANQIAN_UP_DOWN -> "USPanqianChange"
        Element.US_PANHOU_LAST_PRICE -> "USPanhouCurrentPrice"
        Element.US_PANHOU_UP_DOWN_RATE -> "USPanhouChangeRate"
        Element.US_PANHOU_UP_DOWN -> "USPanhouChange"
        Element.FLAG -> "stockFlag"
        Element.PRE_SETTLEMENT -> "preSettlement"
        Element.CLASSIFICATION -> "classification"
        Element.IOPV -> "iopv"
        Element.TERM_SPREAD -> "termSpread"
        Element.UP_DOWN_TOP_STOCK_LAST_PRICE -> "firstStockCurrentPrice"
        Element.UP_DOWN_TOP_STOCK_NAME -> "firstStockChange"
        Element.UP_DOWN_RATE_TOP_STOCK -> "firstStockChangeRate"
        Element.UP_NUMBER -> "riseCount"
        Element.DOWN_NUMBER -> "fallCount"
        Element.FLAT_NUMBER -> "flatCount"
        Element.PROSPERITY -> "prosperity"
        Element.PROSPERITY_PER -> "prosperityPercent"
        Element.PAY_DAYS -> "payDays"
        Element.YEAR_INCOME_RATE -> "yearIncomeRate"
        Element.DAY_TEN_THOUSAND_INCOME -> "tenThousandIncome"
    }

}

/**
 * Returns the Chinese label for this constant as a pure lookup. It lists the same constants in the
 * same order as getRequestKey, so each row here pairs with the row at the same position there; for
 * example, LAST_PRICE is labelled "最新价" here and keyed "lastPrice" there.
 */
fun Element.getDisplayName(): String{
   return  when(this){
        Element.CODE -> "代码"
        Element.NAME -> "名称"
        Element.MARKED -> "市场"
        Element.HIGH_PRICE -> "高"
        Element.LOW_PRICE -> "低"
        Element.LAST_PRICE -> "最新价"
        Element.OPEN_PRICE -> "开盘价"
        Element.PRE_CLOSE_PRICE -> "昨收"
        Element.UP_DOWN -> "涨跌额"
        Element.UP_DOWN_RATE -> "涨跌幅"
        Element.UP_DOWN_SPEED -> "涨速"
        Element.UP_DOWN_RATE_DAY_5 -> "五日涨幅"
        Element.UP_DOWN_RATE_DAY_10 -> "十日涨幅"
        Element.UP_DOWN_RATE_DAY_20 -> "二十日涨幅"
        Element.UP_DOWN_RATE_MONTH -> "近一月涨幅"
        Element.UP_DOWN_RATE_MONTH_3 -> "近3月涨幅"
        Element.FLOW_VALUE -> "流通市值"
        Element.TOTAL_VALUE -> "总市值"
        Element.AMOUNT -> "金额"
        Element.TOTAL_HAND -> "总手"
        Element.PRESENT_HAND -> "现手"
        Element.TURN_OVER -> "换手"
        Element.VOLUME_RATIO -> "量比"
        Element.AMPLITUDE -> "振幅"
        Element.PE -> "市盈(动)"
        Element.PE_INDUSTRY -> "行业市盈"
        Element.PE_TTM -> "市盈TTM"
        Element.ROE -> "市净率"
        Element.NET_CAPITAL_INFLOW -> "主力资金净流入"
        Element.BIG_NET_VOLUME -> "大单净量"
        Element.T_3_INFLOW -> "T-3日净买入"
        Element.BUY_VOLUME -> "买量"
        Element.SELL_VOLUME -> "卖量"
        Element.BUY_PRICE -> "买价"
        Element.SELL_PRICE -> "卖价"
        Element.INTEREST_LEVEL -> "关注度"
        Element.HK_LAST_PRICE -> "港股现价"
        Element.HK_UP_DOWN_RATE -> "港股涨幅"
        Element.HK_EXCESSIVE_PRICE -> "溢价"
        Element.US_PANQIAN_LAST_PRICE -> "美股盘前现价"
        Element.US_PANQIAN_UP_DOWN_RATE -> "美股盘前涨幅"
        Element.US_PANQIAN_UP_DOWN -> "美股盘前涨跌"
        Element.US_PANHOU_LAST_PRICE -> "美股盘后现价"
        Element.US_PANHOU_UP_DOWN_RATE -> "美股盘后涨幅"
        Element.US_PANHOU_UP_DOWN -> "美股盘后涨跌"
        Element.FLAG -> "标记"
        Element.PRE_SETTLEMENT -> "昨结算"
        Element.CLASSIFICATION -> "分类"
        Element.IOPV -> "净值"
        Element.TERM_SPREAD -> "期限差"
        Element.UP_DOWN_TOP_STOCK_LAST_PRICE -> "领涨股现价"
        Element.UP_DOWN_TOP_STOCK_NAME -> "领涨股"
        Element.UP_DOWN_RATE_TOP_STOCK -> "领涨股涨幅"
        Element.UP_NUMBER -> "涨家数"
        Element.DOWN_NUMBER -> "跌家数"
        Element.FLAT_NUMBER -> "平盘数"
        Element.PROSPERITY -> "景气度"
        Element.PROSPERITY_PER -> "景气度百分位"
        Element.PAY_DAYS -> "计息天数"
        Element.YEAR_INCOME_RATE -> "年收益率"
        Element.DAY_TEN_THOUSAND_INCOME -> "万元日收益"
    }

}
