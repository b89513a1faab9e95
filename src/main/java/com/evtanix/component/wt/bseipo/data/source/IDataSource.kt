/*
 * Sets the contract that each channel implementation fulfils: every call except getCount returns a
 * Future of Result, which the repositories await, and each of those calls takes the isXY flag from
 * the caller. The methods cover IPO listing, subscription, result lookup, text and MD5 checks,
 * trade queries and a stock's extended info.
 */
package com.evtanix.component.wt.bseipo.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.component.wt.bseipo.data.IPOOriginalDataModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.data.ResultModel
import com.evtanix.component.wt.bseipo.data.StockExtInfoModel
import java.util.concurrent.Future

interface IDataSource {
    // 获取要申购的列表
    fun fetchIPOList(
        pageType: IPOType?,
        isXY: Boolean
    ): Future<Result<List<IPOModel>>>

    /**
     * The only synchronous member, so implementations must answer it without a Future.
     */
    fun getCount(): Int

    // 申购
    fun submitIssue(
        pageType: IPOType?,
        stockList: List<IPOEditModel>?,
        isXY: Boolean
    ): Future<Result<List<ResultModel>>>

    fun fetchResultList(
        pageType: IPOType?,
        stockList: List<ResultModel>?,
        isXY: Boolean
    ): Future<Result<List<ResultModel>>>

    fun fetchText(isXY: Boolean): Future<Result<String>>

     // 查询文件md5是否改变
    fun checkFileMd5(isXY: Boolean, title: String?, md5: String?): Future<Result<Boolean>>

    /**
     * The parameter is spelled isXy here, unlike in the other methods; callers pass it by
     * position, so the name makes no difference to them.
     */
    fun fetchSecondText(isXy: Boolean): Future<Result<String>>

    /**
     * The four query methods share one shape: nullable start and end dates, as the caller prepares
     * them, followed by the flag.
     */
    fun queryDeals(startDate: String?, endDate: String?, isXY: Boolean): Future<Result<HXQueryModel>>

    fun queryOrders(startDate: String?, endDate: String?, isXY: Boolean): Future<Result<HXQueryModel>>

    fun queryFunds(startDate: String?, endDate: String?, isXY: Boolean): Future<Result<HXQueryModel>>

    fun queryPositions(startDate: String?, endDate: String?, isXY: Boolean): Future<Result<HXQueryModel>>


    // 查询股票的拓展信息
    fun fetchStockExtInfo(
        pageType: IPOType?,
        stockInfo: IPOOriginalDataModel?,
        isXY: Boolean
    ): Future<Result<StockExtInfoModel>>
}
