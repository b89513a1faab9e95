/*
 * Converts between the capital model's PositionInfo and this margin PositionInfo, and names the
 * extData keys the conversions fill. Both forward converters copy identity fields, fill the Double
 * fields from their own choice of source fields, and store eight more source values as text in
 * extData. The reverse converter copies typed fields back but writes neither quantityCurrent nor
 * extData.
 */
@file:JvmName("PositionInfoKt")

package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * These eight constants are the only keys either forward converter writes into extData.
 */
const val YINGKUI_TODAY = "yingkuiToday" //当日盈亏

const val YINGKUI_PERCENTAGE_TODAY = "yingkuiPercentageToday"//当日盈亏百分比

const val TMP_XIANJIA = "tmpXianjia"  //现价

const val TMP_SHIZHI = "tmpShizhi" //市值

const val TMP_YINGKUI = "tmpYingkui" //盈亏

const val TMP_YINGKUI_PERCENTAGE = "tmpYingkuiPercentage" //盈亏百分比

const val CANGWEI = "cangwei" //仓位

const val CANGWEI_ORIGINAL = "cangweiOriginal" //原始仓位


/** 普通持仓列表转两融持仓列表 */
fun List<com.evtanix.component.wt.capital.model.PositionInfo>.toPositionInfoList(): List<PositionInfo> {


    // map keeps input order and length, giving one margin row per capital position and an empty
    // list for an empty input.
    return this.map { position ->
            position.run {
                // Unlike toMarginPositionInfo, this fills marketCapitalisation from prevClose,
                // floatProfit from lastValue, ratioProfit from todayAvailable and lastPrice from
                // positionQty. fundAccount stays null.
                PositionInfo(
                    symbolName = stockName,
                    symbol = stockCode,
                    bigMarketId = symbolCode,
                    smallMarketId = accountNo,
                    exchangeId = market,
                    marketCapitalisation = prevClose,
                    floatProfit = lastValue,
                    ratioProfit = todayAvailable,
                    quantityCurrent = if(this.dailyRatio.isNaN()){this.dailyChange2}else{dailyRatio},// dailyRatio 为 NaN 时取 dailyChange2
                    quantityAvailable = lossValue,
                    costPrice = marketPrice,
                    lastPrice = positionQty,
                    stockHolder = accountType,
                ).apply {
                    // Each row gets its own new map, holding each source field's toString text, so
                    // rows never share extData.
                    this.extData = HashMap<String, String>().apply {

                        this[TMP_XIANJIA] = position.positionQty.toString()
                        this[TMP_SHIZHI] = position.prevClose.toString()
                        this[TMP_YINGKUI] = position.lastValue.toString()
                        this[TMP_YINGKUI_PERCENTAGE] = position.todayAvailable.toString()

                        // These four entries carry source fields that have no typed slot in the
                        // margin PositionInfo.
                        this[YINGKUI_TODAY] = position.floatingProfit.toString()
                        this[YINGKUI_PERCENTAGE_TODAY] = position.holdRatio.toString()
                        this[CANGWEI] = position.dailyChange.toString()
                        this[CANGWEI_ORIGINAL] = position.frozenQty.toString()
                    }
                }
            }
        }
}



/**
 * Its marketCapitalisation, floatProfit, ratioProfit and lastPrice come from openPrice, costValue,
 * latestValue and marketValue, the mapping toCapitalPositionInfo reverses.
 */
fun com.evtanix.component.wt.capital.model.PositionInfo.toMarginPositionInfo(): PositionInfo {
    return this.run {
        PositionInfo(
            symbolName = stockName,
            symbol = stockCode,
            bigMarketId = symbolCode,
            smallMarketId = accountNo,
            exchangeId = market,
            marketCapitalisation = openPrice,
            floatProfit = costValue,
            ratioProfit = latestValue,
            quantityCurrent = if(this.dailyRatio.isNaN()){this.dailyChange2}else{dailyRatio},// dailyRatio 为 NaN 时取 dailyChange2
            quantityAvailable = lossValue,
            costPrice = marketPrice,
            lastPrice = marketValue,
            stockHolder = accountType,
        ).apply {
            this.extData = HashMap<String, String>().apply {

                // Inside the map's apply the bare this is the HashMap, so the label reaches the
                // capital position. These TMP_ entries still hold positionQty, prevClose,
                // lastValue and todayAvailable, not the typed-field values.
                this[TMP_XIANJIA] = this@toMarginPositionInfo.positionQty.toString()
                this[TMP_SHIZHI] = this@toMarginPositionInfo.prevClose.toString()
                this[TMP_YINGKUI] = this@toMarginPositionInfo.lastValue.toString()
                this[TMP_YINGKUI_PERCENTAGE] = this@toMarginPositionInfo.todayAvailable.toString()

                this[YINGKUI_TODAY] = this@toMarginPositionInfo.floatingProfit.toString()
                this[YINGKUI_PERCENTAGE_TODAY] = this@toMarginPositionInfo.holdRatio.toString()
                this[CANGWEI] = this@toMarginPositionInfo.dailyChange.toString()
                this[CANGWEI_ORIGINAL] = this@toMarginPositionInfo.frozenQty.toString()
            }


        }
    }
}
/**
 * 持仓转普通类型
 */
fun PositionInfo.toCapitalPositionInfo(): com.evtanix.component.wt.capital.model.PositionInfo {
    // Starts from a default capital PositionInfo, so quantityCurrent, fundAccount and extData are
    // not restored. For example, openPrice 10.0 becomes marketCapitalisation 10.0 and returns as
    // openPrice 10.0. A list-converted row's marketCapitalisation, though, came from prevClose and
    // still lands in openPrice.
    return com.evtanix.component.wt.capital.model.PositionInfo().apply {
        stockName = this@toCapitalPositionInfo.symbolName
        stockCode = this@toCapitalPositionInfo.symbol
        symbolCode = this@toCapitalPositionInfo.bigMarketId
        accountNo = this@toCapitalPositionInfo.smallMarketId
        market = this@toCapitalPositionInfo.exchangeId
        // These unqualified names resolve to the nearest receiver with such a member, so a
        // like-named property added to the capital model would change what is copied.
        openPrice = marketCapitalisation
        costValue = floatProfit
        latestValue = ratioProfit
        lossValue = quantityAvailable
        marketPrice = costPrice
        marketValue = lastPrice
        accountType = stockHolder

    }
}
