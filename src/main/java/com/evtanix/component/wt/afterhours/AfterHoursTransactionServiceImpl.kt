/*
 * Holds caller-supplied callbacks and one curve view for other after-hours code to read back. The
 * eight callbacks form a grid of mg or pt, history or today, and order or trade. Each gets a Cell,
 * an Int and either an OrderInfo (order) or a TradeReportInfo (trade), and returns a list of
 * strings. Each callback is reachable through its overridden property and through explicit get/set
 * functions, and both routes use the same backing field. A change made through one route is
 * therefore seen by the other.
 */
package com.evtanix.component.wt.afterhours

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.wt.afterhours.base.interfaces.IAfterhoursCurveView
import stock.standard.StockStandard

/**
 * 盘后交易服务实现，保存外部定制的查询表头和走势视图
 */
internal class AfterHoursTransactionServiceImpl : IAfterHoursTransactionService {

    /**
     * Backing field for transactionCurveView; once set, it can't go back to null through the
     * property.
     */
    private var view: IAfterhoursCurveView? = null

    //查询交易的显示内容
    override var mgHistoryOrderHeadByCustom: Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>? = null
    override var mgHistoryTradeHeadByCustom: Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>? = null
    override var mgTodayOrderHeadByCustom: Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>? = null
    override var mgTodayTradeHeadByCustom: Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>? = null

    override var ptHistoryOrderHeadByCustom: Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>? = null
    override var ptHistoryTradeHeadByCustom: Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>? = null
    override var ptTodayOrderHeadByCustom: Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>? = null
    override var ptTodayTradeHeadByCustom: Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>? = null

    /**
     * Replaces any earlier view without notice; a null value is ignored.
     */
    override var transactionCurveView: IAfterhoursCurveView?
        get() = view
        set(value) {
            if (value != null) {
                this.view = value
            }
        }

    /**
     * The property getter is named getMgHistoryOrderHeadByCustom, so this upper-case MG name is a
     * distinct JVM method and doesn't clash with it.
     */
    fun getMGHistoryOrderHeadByCustom(): Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>? =
        mgHistoryOrderHeadByCustom

    /**
     * Passing null clears the callback, unlike the curve view setter, which ignores null.
     */
    fun setMGHistoryOrderHeadByCustom(block: Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>?) {
        mgHistoryOrderHeadByCustom = block
    }

    fun getMGHistoryTradeHeadByCustom(): Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>? =
        mgHistoryTradeHeadByCustom

    fun setMGHistoryTradeHeadByCustom(block: Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>?) {
        mgHistoryTradeHeadByCustom = block
    }

    fun getMGTodayOrderHeadByCustom(): Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>? =
        mgTodayOrderHeadByCustom

    fun setMGTodayOrderHeadByCustom(block: Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>?) {
        mgTodayOrderHeadByCustom = block
    }

    fun getMGTodayTradeHeadByCustom(): Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>? =
        mgTodayTradeHeadByCustom

    fun setMGTodayTradeHeadByCustom(block: Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>?) {
        mgTodayTradeHeadByCustom = block
    }

    /**
     * The PT accessors mirror the MG ones one for one, reading and writing the pt fields.
     */
    fun getPTHistoryOrderHeadByCustom(): Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>? =
        ptHistoryOrderHeadByCustom

    fun setPTHistoryOrderHeadByCustom(block: Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>?) {
        ptHistoryOrderHeadByCustom = block
    }

    fun getPTHistoryTradeHeadByCustom(): Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>? =
        ptHistoryTradeHeadByCustom

    fun setPTHistoryTradeHeadByCustom(block: Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>?) {
        ptHistoryTradeHeadByCustom = block
    }

    fun getPTTodayOrderHeadByCustom(): Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>? =
        ptTodayOrderHeadByCustom

    fun setPTTodayOrderHeadByCustom(block: Function3<Cell?, Int?, StockStandard.OrderInfo?, List<String>>?) {
        ptTodayOrderHeadByCustom = block
    }

    fun getPTTodayTradeHeadByCustom(): Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>? =
        ptTodayTradeHeadByCustom

    fun setPTTodayTradeHeadByCustom(block: Function3<Cell?, Int?, StockStandard.TradeReportInfo?, List<String>>?) {
        ptTodayTradeHeadByCustom = block
    }
}
