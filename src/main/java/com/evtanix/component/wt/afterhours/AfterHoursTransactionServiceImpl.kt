package com.evtanix.component.wt.afterhours

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.wt.afterhours.base.interfaces.IAfterhoursCurveView
import stock.standard.StockStandard

/**
 * 盘后交易服务实现，保存外部定制的查询表头和走势视图
 */
internal class AfterHoursTransactionServiceImpl : IAfterHoursTransactionService {

    /**
     * The getter returns null until a view is set. The setter only accepts a non-null view, so
     * once set it can be replaced but not cleared.
     */
    private var view: IAfterhoursCurveView? = null

    //查询交易的显示内容
    private var mgHistoryOrderHeadByCustom: Function3<Cell, Int, StockStandard.OrderInfo, List<String>>? = null
    /**
     * Each block takes a Cell, an Int and an order or trade record and returns a list of strings.
     * Every block is null until its setter is called.
     */
    private var mgHistoryTradeHeadByCustom: Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>? = null
    private var mgTodayOrderHeadByCustom: Function3<Cell, Int, StockStandard.OrderInfo, List<String>>? = null
    private var mgTodayTradeHeadByCustom: Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>? = null

    /**
     * The pt blocks mirror the mg blocks one to one. Add or remove variants in both groups
     * together.
     */
    private var ptHistoryOrderHeadByCustom: Function3<Cell, Int, StockStandard.OrderInfo, List<String>>? = null
    private var ptHistoryTradeHeadByCustom: Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>? = null
    private var ptTodayOrderHeadByCustom: Function3<Cell, Int, StockStandard.OrderInfo, List<String>>? = null
    private var ptTodayTradeHeadByCustom: Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>? = null

    override fun getTransactionCurveView(): IAfterhoursCurveView? = view

    /**
     * Replaces any earlier view without notice.
     */
    override fun setTransactionCurveView(view: IAfterhoursCurveView) {
        this.view = view
    }

    override fun getMGHistoryOrderHeadByCustom(): Function3<Cell, Int, StockStandard.OrderInfo, List<String>>? =
        mgHistoryOrderHeadByCustom

    /**
     * Setters overwrite with no checks, so the last caller wins. Passing null removes a custom
     * block.
     */
    override fun setMGHistoryOrderHeadByCustom(block: Function3<Cell, Int, StockStandard.OrderInfo, List<String>>?) {
        mgHistoryOrderHeadByCustom = block
    }

    override fun getMGHistoryTradeHeadByCustom(): Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>? =
        mgHistoryTradeHeadByCustom

    override fun setMGHistoryTradeHeadByCustom(block: Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>?) {
        mgHistoryTradeHeadByCustom = block
    }

    override fun getMGTodayOrderHeadByCustom(): Function3<Cell, Int, StockStandard.OrderInfo, List<String>>? =
        mgTodayOrderHeadByCustom

    override fun setMGTodayOrderHeadByCustom(block: Function3<Cell, Int, StockStandard.OrderInfo, List<String>>?) {
        mgTodayOrderHeadByCustom = block
    }

    override fun getMGTodayTradeHeadByCustom(): Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>? =
        mgTodayTradeHeadByCustom

    override fun setMGTodayTradeHeadByCustom(block: Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>?) {
        mgTodayTradeHeadByCustom = block
    }

    override fun getPTHistoryOrderHeadByCustom(): Function3<Cell, Int, StockStandard.OrderInfo, List<String>>? =
        ptHistoryOrderHeadByCustom

    override fun setPTHistoryOrderHeadByCustom(block: Function3<Cell, Int, StockStandard.OrderInfo, List<String>>?) {
        ptHistoryOrderHeadByCustom = block
    }

    override fun getPTHistoryTradeHeadByCustom(): Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>? =
        ptHistoryTradeHeadByCustom

    override fun setPTHistoryTradeHeadByCustom(block: Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>?) {
        ptHistoryTradeHeadByCustom = block
    }

    override fun getPTTodayOrderHeadByCustom(): Function3<Cell, Int, StockStandard.OrderInfo, List<String>>? =
        ptTodayOrderHeadByCustom

    override fun setPTTodayOrderHeadByCustom(block: Function3<Cell, Int, StockStandard.OrderInfo, List<String>>?) {
        ptTodayOrderHeadByCustom = block
    }

    override fun getPTTodayTradeHeadByCustom(): Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>? =
        ptTodayTradeHeadByCustom

    override fun setPTTodayTradeHeadByCustom(block: Function3<Cell, Int, StockStandard.TradeReportInfo, List<String>>?) {
        ptTodayTradeHeadByCustom = block
    }
}
