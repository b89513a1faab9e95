/*
 * Loads a calculation unit once at construction and recomputes totals for each quote list.
 * calculate writes four totals from the unit's result into the caller's ziJin, and clear resets
 * the unit.
 */
package com.evtanix.component.assets.shared

internal class HACOCAssetsCalculate(calcConfig: CHACCalcConfig, val ziJin: CHACZiJin, val chiCang: List<CHACChiCang>, val liuShui: List<CHACLiuShui>) {

    private val calculateUnit: CHACCalculateUnit = CHACCalculateUnit().apply {
        configure(calcConfig)
        load(ziJin, chiCang.toMutableList(), liuShui.toMutableList())
    }

    /**
     * Synchronized on this instance so concurrent calls cannot interleave updates to ziJin; the
     * returned result holds that same mutated ziJin and the original chiCang list.
     */
    @Synchronized
    fun calculate(hangQing: List<CHACHangQing>):CHACResult{
        ziJin.run{
            val ret = calculateUnit.calculate(hangQing.toMutableList())
            tmpTotalValue = ret.ziJin.tmpTotalValue
            tmpTotalShizhi = ret.ziJin.tmpTotalShizhi
            tmpTotalYingkui = ret.ziJin.tmpTotalYingkui
            yingkuiToday = ret.ziJin.yingkuiToday
        }
        return CHACResult(ziJin,chiCang)
    }

    fun clear(){
        calculateUnit.reset()
    }
}
