package com.evtanix.component.wt.afterhours

import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.wt.afterhours.base.interfaces.IAfterhoursCurveView
import stock.standard.StockStandard

/**
 * 盘后交易业务
 */
interface IAfterHoursTransactionService {
    /**
     * 盘后交易当日委托回调 自定义品种列表头
     */
    var mgTodayOrderHeadByCustom:
            ((cell: Cell?, index: Int?, info: StockStandard.OrderInfo?) -> List<String>)?

    /**
     * 盘后交易当日委托回调 自定义盘后品种列表头
     */
    var ptTodayOrderHeadByCustom:
            ((cell: Cell?, index: Int?, info: StockStandard.OrderInfo?) -> List<String>)?

    /**
     * 盘后交易当日成交回调 自定义品种列表头
     */
    var mgTodayTradeHeadByCustom:
            ((cell: Cell?, index: Int?, info: StockStandard.TradeReportInfo?) -> List<String>)?

    /**
     * 盘后交易当日成交回调 自定义盘后品种列表头
     */
    var ptTodayTradeHeadByCustom:
            ((cell: Cell?, index: Int?, info: StockStandard.TradeReportInfo?) -> List<String>)?

    /**
     * 盘后交易历史成交回调 自定义品种列表头
     */
    var mgHistoryTradeHeadByCustom:
            ((cell: Cell?, index: Int?, info: StockStandard.TradeReportInfo?) -> List<String>)?

    /**
     * 盘后交易历史成交回调 自定义盘后品种列表头
     */
    var ptHistoryTradeHeadByCustom:
            ((cell: Cell?, index: Int?, info: StockStandard.TradeReportInfo?) -> List<String>)?

    /**
     * 盘后交易历史委托回调 自定义品种列表头
     */
    var mgHistoryOrderHeadByCustom:
            ((cell: Cell?, index: Int?, info: StockStandard.OrderInfo?) -> List<String>)?

    /**
     * 盘后交易历史委托回调 自定义盘后品种列表头
     */
    var ptHistoryOrderHeadByCustom:
            ((cell: Cell?, index: Int?, info: StockStandard.OrderInfo?) -> List<String>)?

    /**
     * 盘后分时图回调
     */
    var transactionCurveView: IAfterhoursCurveView?
}
