/*
 * Holds a stock's capital-flow amounts for the day as nullable BigDecimal values.
 */
package com.evtanix.android.hangqing.base.data.request.individ

import java.math.BigDecimal

class HXQStockTodayCapitalFlowsModel(
    val overSizedOrder: BigDecimal?,//流入-超大单
    val bigOrder: BigDecimal?,//流入-大单
    val midOrder: BigDecimal?,//流入-中单
    val smallOrder: BigDecimal?,//流入-小单
    val fundsInflow: BigDecimal?,//主力流入
    val fundsOutflow: BigDecimal?,//主力流出
    val netCapitalFlow: BigDecimal?,//主力净流入
) {
    override fun toString(): String {
        // Null amounts print as the text null, and BigDecimal may print in exponent form, such as
        // 1E+3.
        return "overSizedOrder=$overSizedOrder bigOrder=$bigOrder midOrder=$midOrder smallOrder=$smallOrder fundsInflow=$fundsInflow fundsOutflow=$fundsOutflow netCapitalFlow=$netCapitalFlow"
    }
}
