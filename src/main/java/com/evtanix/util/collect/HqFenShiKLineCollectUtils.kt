/*
 * Sends analytics events for chart period switches, chart indicator switches and a few buttons,
 * going by the labels each method records. Every method builds a parameter map from the stock with
 * HqCollectUtils.buildStockParams and adds one label under kline_type, indicator_type or
 * button_name. It then hands the map to HqCollectUtils.trackParams with an event id picked by the
 * stock's market. The market checks sit in a subjectless when with no else, so at most one event
 * is sent per call, and a stock outside every checked group sends nothing. The object keeps no
 * state, so the methods have no required call order.
 */
package com.evtanix.util.collect

import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.StockMarketUtils

/**
 * K线图相关模块埋点
 */
object HqFenShiKLineCollectUtils {


    /**
     * K线类型：周k
     */
    fun collectWeeklyKline(stockInfo: EQBasicStockInfo?) {
        // apply runs put on the map that buildStockParams returns and yields that same map, so map
        // holds the stock parameters plus the period label; if buildStockParams already put a
        // kline_type entry, put replaces its value.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "周k")
        }
        when {
            // This check comes first, so a market that would also pass a later predicate is
            // tracked under this id only; a weekly switch on such a market sends gg_1_3_1_11 with
            // kline_type 周k.
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_11", map)
            }

            // Either of the two predicates selects this group; both get only mMarket, which is
            // null when stockInfo is null, so the result for a null stock depends on how these
            // predicates treat null.
            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_9", map)
            }

            // isAShareStock is the only check in this file that gets the whole stockInfo rather
            // than its mMarket; the other two checks in this branch read the market field alone.
            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_7", map)
            }
        }
    }

    /**
     * K线类型：日k
     */
    fun collectDailyKline(stockInfo: EQBasicStockInfo?) {
        // Every change to the shared build-and-dispatch shape must be repeated in each method,
        // because each one restates it with only the label and the three ids differing.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "日k")
        }
        when {
            // Daily ids are gg_1_3_1_10, gg_1_2_1_8 and gg_1_1_2_6; in every method here that has
            // both of the first two branches, the last number of the first id is two more than
            // that of the second, as 10 and 8 are.
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_10", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_8", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_6", map)
            }
        }
    }
    /**
     * K线类型：分时
     */
    fun collectIntradayKline(stockInfo: EQBasicStockInfo?) {
        // The label is stored before the market is known, so the map is built even on calls that
        // end up tracking nothing.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "分时")
        }
        when {
            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_4", map)
            }
        }
    }

    /**
     * K线类型：月k
     */
    fun collectMonthlyKline(stockInfo: EQBasicStockInfo?) {
        // Same three-group dispatch as the weekly and daily methods; the monthly ids are
        // gg_1_3_1_12, gg_1_2_1_10 and gg_1_1_2_8.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "月k")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_12", map)
            }

            // For a market passing both isMarketF1List and this check, the earlier branch wins, so
            // gg_1_2_1_10 is sent only for markets that fail isMarketF1List.
            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_10", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_8", map)
            }
        }
    }

    /**
     * K线类型：五日
     */
    fun collectFiveDayKline(stockInfo: EQBasicStockInfo?) {
        // The five-day label comes with an id only in the third group, as with the intraday
        // method.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "五日")
        }
        when {
            // Sole branch: with no match here the call returns without tracking, whatever the
            // other market predicates would say.
            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_5", map)
            }
        }
    }

    /**
     * K线类型：120分
     */
    fun collect120MinKline(stockInfo: EQBasicStockInfo?) {
        // The 120分 ids, gg_1_3_1_13, gg_1_2_1_11 and gg_1_1_2_9, continue straight on from the
        // monthly ones.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "120分")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_13", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_11", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_9", map)
            }
        }
    }

    /**
     * K线类型：60分
     */
    fun collect60MinKline(stockInfo: EQBasicStockInfo?) {
        // Ids are fixed per method rather than following method order: 60分 uses 18, 16 and 14,
        // while 30分, 15分, 5分 and 1分 step each number down by one, ending at 14, 12 and 10.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "60分")
        }
        when {
            // Sends gg_1_3_1_18, the highest of the minute-period ids in the isMarketF1List group.
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_18", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_16", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_14", map)
            }
        }
    }

    /**
     * K线类型：30分
     */
    fun collect30MinKline(stockInfo: EQBasicStockInfo?) {
        // Same dispatch order as the other period methods; only the label and ids change.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "30分")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_17", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_15", map)
            }

            // Third-group id gg_1_1_2_13 sits between the 15分 id 12 and the 60分 id 14.
            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_13", map)
            }
        }
    }

    /**
     * K线类型：15分
     */
    fun collect15MinKline(stockInfo: EQBasicStockInfo?) {
        // The 15分 label pairs with ids gg_1_3_1_16, gg_1_2_1_14 and gg_1_1_2_12.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "15分")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_16", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_14", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_12", map)
            }
        }
    }

    /**
     * K线类型：5分
     */
    fun collect5MinKline(stockInfo: EQBasicStockInfo?) {
        // The 5分 label pairs with ids gg_1_3_1_15, gg_1_2_1_13 and gg_1_1_2_11.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "5分")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_15", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_13", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_11", map)
            }
        }
    }

    /**
     * K线类型：1分
     */
    fun collect1MinKline(stockInfo: EQBasicStockInfo?) {
        // The 1分 label has the lowest minute-period ids: gg_1_3_1_14, gg_1_2_1_12 and gg_1_1_2_10.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "1分")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_14", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_12", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_10", map)
            }
        }
    }

    /**
     * K线类型：年k
     */
    fun collectYearKline(stockInfo: EQBasicStockInfo?) {
        // The yearly ids come after the minute ones in every group: 19, 17 and 15.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "年k")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_19", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_17", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
               // Third-group yearly event; an A-share stock that is not in the first two groups
               // lands here.
               HqCollectUtils.trackParams("gg_1_1_2_15", map)
            }
        }
    }

    /**
     * K线类型：季k
     */
    fun collectQuarterlyKline(stockInfo: EQBasicStockInfo?) {
        // The quarterly ids 20, 18 and 16 are the last of the period ids in each group.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("kline_type", "季k")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_20", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_18", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_16", map)
            }
        }
    }

    /**
     * 指标类型：KDJ
     */
    fun collectKdjIndicator(stockInfo: EQBasicStockInfo?) {
        // Indicator methods put their label under indicator_type, not kline_type, so period and
        // indicator events carry different keys in the same kind of map.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "KDJ")
        }
        when {
            // KDJ sends gg_1_3_1_22 here, one above MACD's 21, even though the KDJ method comes
            // first; ids cannot be inferred from the order of the methods.
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_22", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_20", map)
            }

            // In the third group, the indicator ids run from 21 for MACD to 25 for WR, after the
            // period ids that end at 16.
            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_22", map)
            }
        }
    }

    /**
     * 指标类型：MACD
     */
    fun collectMacdIndicator(stockInfo: EQBasicStockInfo?) {
        // The MACD ids are gg_1_3_1_21, gg_1_2_1_19 and gg_1_1_2_21; the first and third share a
        // last number but carry different prefixes.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "MACD")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_21", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_19", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_21", map)
            }
        }
    }

    /**
     * 指标类型：RSI
     */
    fun collectRsiIndicator(stockInfo: EQBasicStockInfo?) {
        // RSI follows KDJ in every group: 23, 21 and 23.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "RSI")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_23", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_21", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_23", map)
            }
        }
    }

    /**
     * 指标类型：BOLL
     */
    fun collectBollIndicator(stockInfo: EQBasicStockInfo?) {
        // BOLL uses 24, 22 and 24, the same spacing as the other indicators.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "BOLL")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_24", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_22", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_24", map)
            }
        }
    }

    /**
     * 指标类型：WR
     */
    fun collectWrIndicator(stockInfo: EQBasicStockInfo?) {
        // WR has the highest indicator ids that cover all three groups: 25, 23 and 25.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "WR")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_25", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_23", map)
            }

            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_25", map)
            }
        }
    }

    /**
     * 指标类型：DMI
     */
    fun collectDmiIndicator(stockInfo: EQBasicStockInfo?) {
        // DMI has no third-group branch, so an A-share stock or one in the T0 or F0 lists is
        // tracked only if it also passes one of these two checks.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "DMI")
        }
        when {
            // Sends gg_1_3_1_26, which also appears in the third group as the chip distribution
            // id; the prefixes keep the two events apart.
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_26", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_24", map)
            }
        }
    }

    /**
     * 指标类型：EXPMA
     */
    fun collectExpmaIndicator(stockInfo: EQBasicStockInfo?) {
        // Like DMI, EXPMA has only the first two groups, using ids 27 and 25.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "EXPMA")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_27", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_25", map)
            }
        }
    }

    /**
     * 指标类型：前复权
     */
    fun collectForwardAdjIndicator(stockInfo: EQBasicStockInfo?) {
        // Forward adjustment is tracked only for the third group; the first two groups get no
        // branch here.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "前复权")
        }
        when {
            // Sends gg_1_1_2_18, one above the ex-rights id 17, even though this method comes
            // first.
            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_18", map)
            }
        }
    }

    /**
     * 指标类型：除权
     */
    fun collectExRightsIndicator(stockInfo: EQBasicStockInfo?) {
        // Ex-rights has the same single-branch shape as forward adjustment, with id gg_1_1_2_17.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "除权")
        }
        when {
            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_17", map)
            }
        }
    }

    /**
     * 指标类型：成交量
     */
    fun collectVolumeIndicator(stockInfo: EQBasicStockInfo?) {
        // Volume and amount follow the adjustment ids in the third group, at 19 and 20.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "成交量")
        }
        when {
            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_19", map)
            }
        }
    }

    /**
     * 指标类型：成交额
     */
    fun collectAmountIndicator(stockInfo: EQBasicStockInfo?) {
        // The single branch sends gg_1_1_2_20 with indicator_type 成交额; other markets send nothing.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("indicator_type", "成交额")
        }
        when {
            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_20", map)
            }
        }
    }

    /**
     * 按钮：加自选
     */
    fun collectAddWatchlist(stockInfo: EQBasicStockInfo?) {
        // Button methods put their label under button_name; add and remove have only the first two
        // groups, so a stock matching only the third condition sends nothing.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("button_name", "加自选")
        }
        when {
            // Sends gg_1_3_1_7, lower than every period and indicator id in this group.
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_7", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_5", map)
            }
        }
    }

    /**
     * 按钮：删自选
     */
    fun collectRemoveWatchlist(stockInfo: EQBasicStockInfo?) {
        // Remove uses 8 and 6, each one above the add ids 7 and 5.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("button_name", "删自选")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_8", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_6", map)
            }
        }
    }

    /**
     * 按钮：更多-筹码分布
     */
    fun collectChipDistribution(stockInfo: EQBasicStockInfo?) {
        // Chip distribution is the only button method with all three groups; the label value holds
        // a menu path joined by a hyphen.
        val map = HqCollectUtils.buildStockParams(stockInfo).apply {
            put("button_name", "更多-筹码分布")
        }
        when {
            StockMarketUtils.isMarketF1List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_3_1_9", map)
            }

            StockMarketUtils.isMarket16Or32OrC(stockInfo?.mMarket) || StockMarketUtils.isMarketK0OrW0OrU(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_2_1_7", map)
            }

            // gg_1_1_2_26 is the highest third-group id in this object, one above the WR indicator
            // id.
            StockMarketUtils.isAShareStock(stockInfo) || StockMarketUtils.isMarketInT0List(stockInfo?.mMarket) || StockMarketUtils.isMarketInF0List(stockInfo?.mMarket) -> {
                HqCollectUtils.trackParams("gg_1_1_2_26", map)
            }
        }
    }
}
