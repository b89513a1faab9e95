/*
 * Holds a gain/loss distribution as increase ranges, decline ranges and a zero-change count, with
 * both snake-case and camel-case JSON keys accepted. getList turns these into display bars:
 * increases first, then a "0%" bar, then declines, and then reverses the whole list. getZhangCount
 * and getDieCount add up the per-range counts.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb.hk

import com.google.gson.annotations.SerializedName
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuBean
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R

data class GangGuZhangDieFenBuModel(
    @SerializedName(value = "increase_ranges", alternate = ["increaseRanges"])
    val increaseRanges: List<GangGuZhangDieFenBuBean>?,
    @SerializedName(value = "decline_ranges", alternate = ["declineRanges"])
    val declineRanges: List<GangGuZhangDieFenBuBean>?,
    @SerializedName(value = "zero_range", alternate = ["zeroRange"])
    val zeroRange: String?
) {

    /**
     * zeroRange is parsed the same way as a bean's count, so a null or non-numeric value becomes
     * 0.
     */
    fun getCount2Int(): Int {
        return if (RegexUtils.isNumber(zeroRange)) {
            try {
                return zeroRange?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }
    }

    fun getList(): List<ZhangDieFenBuBean.GainedDropCountBean.ListBean> {
        val listL: MutableList<ZhangDieFenBuBean.GainedDropCountBean.ListBean> = mutableListOf()
        increaseRanges?.forEach {
            val i = ZhangDieFenBuBean.GainedDropCountBean.ListBean()
            i.setCount(it.getCount2Int())
            i.setName(it.range?.replace(" ", ""))
            i.setColor("2")
            i.setTextSize(R.dimen.hxui_dp_8)
            listL.add(i)
        }
        // 添加0涨跌数
        val ling = ZhangDieFenBuBean.GainedDropCountBean.ListBean()
        ling.setCount(getCount2Int())
        ling.setName("0%")
        ling.setColor("1")
        ling.setTextSize(R.dimen.hxui_dp_8)
        listL.add(ling)
        declineRanges?.forEach {
            val i = ZhangDieFenBuBean.GainedDropCountBean.ListBean()
            i.setCount(it.getCount2Int())
            i.setName(it.range?.replace(" ", ""))
            i.setColor("0")
            i.setTextSize(R.dimen.hxui_dp_8)
            listL.add(i)
        }
        // 整体逆序
        listL.reverse()
        return listL
    }

    fun getDieCount(): Int {
        var die = 0
        // A null list gives 0, and a range whose count can't be parsed adds 0.
        declineRanges?.forEach {
            die += it.getCount2Int()
        }
        return die
    }

    fun getZhangCount(): Int {
        var zhang = 0
        increaseRanges?.forEach {
            zhang += it.getCount2Int()
        }
        return zhang
    }

}
