package com.evtanix.hq.uicomponent.etf.marketdiagram.bean

import com.google.gson.annotations.SerializedName

/**
 *  A股的涨跌统计数据
 */
class DistributionStatist {

    /**
     * 涨0
     */
    @SerializedName("rise0")
    var rise0: Int = 0

    /**
     * 涨(0-1)
     */
    @SerializedName("rise0to1")
    var rise0to1: Int = 0

    /**
     * 涨停
     */
    @SerializedName("riselimit")
    var riseLimit: Int = 0

    /**
     * 涨(1-2)
     */
    @SerializedName("rise1to2")
    var rise1to2: Int = 0

    /**
     * 跌停
     */
    @SerializedName("falllimit")
    var fallLimit: Int = 0

    /**
     * 涨(2-3)
     */
    @SerializedName("rise2to3")
    var rise2to3: Int = 0

    /**
     * 停牌
     */
    @SerializedName("stoplimit")
    var stoplimit: Int = 0

    /**
     * 涨(3-4)
     */
    @SerializedName("rise3to4")
    var rise3to4: Int = 0

    /**
     * 跌(0-1)
     */
    @SerializedName("fall0to1")
    var fall0to1: Int = 0

    /**
     * 涨(4-5)
     */
    @SerializedName("rise4to5")
    var rise4to5: Int = 0

    /**
     * 跌(1-2)
     */
    @SerializedName("fall1to2")
    var fall1to2: Int = 0

    /**
     * 涨(5-6)
     */
    @SerializedName("rise5to6")
    var rise5to6: Int = 0

    /**
     * 跌(2-3)
     */
    @SerializedName("fall2to3")
    var fall2to3: Int = 0

    /**
     * 涨(6-7)
     */
    @SerializedName("rise6to7")
    var rise6to7: Int = 0

    /**
     * 跌(3-4)
     */
    @SerializedName("fall3to4")
    var fall3to4: Int = 0

    /**
     * 涨(7-8)
     */
    @SerializedName("rise7to8")
    var rise7to8: Int = 0

    /**
     * 跌(4-5)
     */
    @SerializedName("fall4to5")
    var fall4to5: Int = 0

    /**
     * 涨(8-9)
     */
    @SerializedName("rise8to9")
    var rise8to9: Int = 0

    /**
     * 跌(5-6)
     */
    @SerializedName("fall5to6")
    var fall5to6: Int = 0

    /**
     * 涨(9-10)
     */
    @SerializedName("rise9to10")
    var rise9to10: Int = 0

    /**
     * 跌(6-7)
     */
    @SerializedName("fall6to7")
    var fall6to7: Int = 0

    /**
     * 涨总数
     */
    @SerializedName("risecount")
    var riseCount: Int = 0

    /**
     * 跌(7-8)
     */
    @SerializedName("fall7to8")
    var fall7to8: Int = 0

    /**
     * 跌总数
     */
    @SerializedName("fallcount")
    var fallCount: Int = 0

    /**
     * 跌(8-9)
     */
    @SerializedName("fall8to9")
    var fall8to9: Int = 0

    /**
     * 跌(9-10)
     */
    @SerializedName("fall9to10")
    var fall9to10: Int = 0
}
