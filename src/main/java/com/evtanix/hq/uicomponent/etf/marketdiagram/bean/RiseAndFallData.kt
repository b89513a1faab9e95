/*
 * Turns the parsed response held in RiseAndFallRowData into flat counts for the market diagram.
 * fromRawData builds a new instance: it copies totals and limit counts from the distribution part
 * and today's figures from the momentum part. It also packs the per-percent buckets into two
 * ten-entry arrays in ascending order. getRiseCount and getFallCount then sum any slice of those
 * arrays through getValuesCount. Fields filled from the distribution have private setters, so only
 * fromRawData sets them, while the today fields stay publicly writable.
 */
package com.evtanix.hq.uicomponent.etf.marketdiagram.bean

/**
 * A股涨跌数据统计,相比于[RiseAndFallRowData],它包括了数组记录的涨跌数据
 */
class RiseAndFallData {
    /**
     * 获取涨数
     */
    var riseCount: Int = 0
        private set

    /**
     * 获取停牌数
     */
    var suspendedCount: Int = 0
        private set

    /**
     * 获取涨0数量
     */
    var rise0: Int = 0
        private set

    /**
     * 获取涨停数量
     */
    var riseLimit: Int = 0
        private set

    /**
     * 获取跌停数量
     */
    var fallLimit: Int = 0
        private set

    /**
     * 获取跌数量
     */
    var fallCount: Int = 0
        private set

    /**
     * 获取涨幅区间分布数组,每1%一个区间
     */
    var riseValues: IntArray = intArrayOf()
        private set

    /**
     * 获取跌幅区间分布数组,每1%一个区间
     */
    var fallValues: IntArray = intArrayOf()
        private set

    /**
     * 获取今日涨数
     */
    var todayRiseCount: Int = 0

    /**
     * 获取今日涨家数变化
     */
    var todayRiseDiff: Int = 0

    /**
     * 获取今日跌数
     */
    var todayFallCount: Int = 0

    /**
     * 获取今日跌家数变化
     */
    var todayFallDiff: Int = 0

    /**
     * 获取今日成交额变化量
     */
    var diffTotalMoney: Double = 0.0
    /**
     * 获取今日成交额原始数据
     */
    var jrmoney: Double = 0.0

    /**
     * 返回数组里面某段范围内的涨跌数统计
     * @param values 数组,值为各区间的家数
     * @param start 左边起始索引
     * @param end 右边结束索引,注意这个下标值不算在区间内
     * @return 数量
     */
    private fun getValuesCount(values: IntArray?, start: Int, end: Int): Int {
        var result = 0
        // An index outside 0..10, an empty range, or a null or empty array gives 0 rather than a
        // partial sum. The bound 10 matches the ten buckets built by getRiseValues and
        // getFallValues.
        if (values != null && values.isNotEmpty() && start >= 0 && end <= 10 && start < end) {
            // For example, start 2 and end 5 add values[2] + values[3] + values[4], which are the
            // 2%–5% bands.
            for (i in start until end) {
                result += values[i]
            }
        }
        return result
    }

    /**
     * 使用[RiseAndFallRowData]创建一个实例
     * @param rawData 接口返回的原始数据
     * @return 返回解析了的A股涨跌统计数据,原始数据有误则返回空
     */
    fun fromRawData(rawData: RiseAndFallRowData?): RiseAndFallData? {
        // Null is returned only when both parts are missing. If just one part is present, the
        // fields fed by the other keep their defaults, which are 0 or an empty array.
        if (null == rawData || rawData.distributionStatist == null && rawData.riseFallStatist == null) {
            return null
        }
        // A fresh object is filled, not this one. The private setters still allow these writes
        // because Kotlin's private is scoped to the class.
        return RiseAndFallData().also { riseAndFall ->
            //涨跌统计相关
            rawData.distributionStatist?.let {stat->
                riseAndFall.riseCount = stat.riseCount
                riseAndFall.fallCount = stat.fallCount
                riseAndFall.riseLimit = stat.riseLimit
                riseAndFall.fallLimit = stat.fallLimit
                riseAndFall.rise0 = stat.rise0
                riseAndFall.suspendedCount = stat.stoplimit
                riseAndFall.riseValues = getRiseValues(stat)
                riseAndFall.fallValues = getFallValues(stat)
            }

            //今日涨跌数据
            rawData.riseFallStatist?.let { riseFall ->
                riseAndFall.todayRiseCount = riseFall.todayRiseCount
                riseAndFall.todayFallCount = riseFall.todayFallCount
                riseAndFall.todayRiseDiff = riseFall.todayRiseDiff
                riseAndFall.todayFallDiff = riseFall.todayFallDiff
                riseAndFall.diffTotalMoney = riseFall.diffTotalMoney
                riseAndFall.jrmoney = riseFall.jrmoney
            }

        }
    }

    /**
     * 获取跌幅数组
     */
    private fun getFallValues(distribution: DistributionStatist): IntArray {
        // Same layout as the rise array: index i is the i%–(i+1)% fall band.
        return intArrayOf(
            distribution.fall0to1, distribution.fall1to2, distribution.fall2to3
            , distribution.fall3to4, distribution.fall4to5, distribution.fall5to6
            , distribution.fall6to7, distribution.fall7to8, distribution.fall8to9
            , distribution.fall9to10)
    }

    /**
     * 获取涨幅数组
     */
    private fun getRiseValues(distribution: DistributionStatist): IntArray {
        // The order matters: position i must be the i%–(i+1)% band, because getRiseCount indexes
        // by it.
        return intArrayOf(
            distribution.rise0to1, distribution.rise1to2, distribution.rise2to3
            , distribution.rise3to4, distribution.rise4to5, distribution.rise5to6
            , distribution.rise6to7, distribution.rise7to8, distribution.rise8to9
            , distribution.rise9to10)
    }

    /**
     * 获取跌幅区间的总数量
     * @param start 左边起始索引
     * @param end 右边结束索引,注意这个下标值不算在区间内
     * @return 区间数
     */
    fun getFallCount(start : Int, end : Int) = getValuesCount(fallValues, start, end)

    /**
     * 获取涨幅区间的总数量
     * @param start 左边起始索引
     * @param end 右边结束索引,注意这个下标值不算在区间内
     * @return 区间数
     */
    fun getRiseCount(start : Int, end : Int) = getValuesCount(riseValues, start, end)
}
