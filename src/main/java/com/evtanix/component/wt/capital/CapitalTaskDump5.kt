/*
 * Function object that takes the five calculation inputs (funds, flow list, holdings, quotes and
 * config) and passes them in the same order, unchanged, to the dump handler's dumpCalculation.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.assets.shared.CHACCalcConfig
import com.evtanix.component.assets.shared.CHACChiCang
import com.evtanix.component.assets.shared.CHACHangQing
import com.evtanix.component.assets.shared.CHACLiuShui
import com.evtanix.component.assets.shared.CHACZiJin
import com.evtanix.component.wt.capital.debug.DumpHandler

/**
 * Because it implements this function type, an instance can be passed wherever a five-argument
 * callback with these parameter types is expected.
 */
internal class CapitalTaskDump5(private val dumpHandler: DumpHandler) :
    (CHACZiJin, List<CHACLiuShui>, List<CHACChiCang>, List<CHACHangQing>, CHACCalcConfig) -> Unit {
    override fun invoke(
        zijin: CHACZiJin,
        liushuiList: List<CHACLiuShui>,
        chicangList: List<CHACChiCang>,
        hangqingList: List<CHACHangQing>,
        config: CHACCalcConfig
    ) {
        dumpHandler.dumpCalculation(zijin, liushuiList, chicangList, hangqingList, config)
    }
}
