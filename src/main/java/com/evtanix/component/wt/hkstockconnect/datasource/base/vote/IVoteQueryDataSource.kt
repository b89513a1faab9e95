/*
 * Declares the paged vote queries a data source answers: two keyed by a stock code and a
 * BaseQueryRequestParam, and four keyed by a time range and paging settings. Each of the four
 * time-range queries defaults its arguments to the getDefault* methods, so every implementation
 * supplies its own defaults, evaluated at each call that leaves them out. Every result comes back
 * as a Future of a Result wrapping a PageModel, which VoteQueryRepository awaits.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.vote

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.BaseQueryRequestParam
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsNoticeBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteOrder
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean

import java.util.concurrent.Future

interface IVoteQueryDataSource {

    fun queryCompanyConduct(
        stockCode: String,
        queryRequestParam: BaseQueryRequestParam
    ): Future<Result<PageModel<AbsCompanyConductBean>>>

    /**
     * Returns pages of the general IDataBean type, the same element type as queryDeadLineResult,
     * rather than a dedicated bean.
     */
    fun queryVoteDeclareResult(
        startTime: String = getDefaultStartTime(),
        endTime: String = getDefaultEndTime(),
        supportPages: Boolean = false,
        pagePosition: String = getDefaultPagePosition(),
        pageItemCount: String = getDefaultPageItemCount()
    ): Future<Result<PageModel<IDataBean>>>

    fun queryDeadLineResult(
        startTime: String = getDefaultStartTime(),
        endTime: String = getDefaultEndTime(),
        supportPages: Boolean = false,
        pagePosition: String = getDefaultPagePosition(),
        pageItemCount: String = getDefaultPageItemCount()
    ): Future<Result<PageModel<IDataBean>>>

    fun queryVoteOrder(
        startTime: String = getDefaultStartTime(),
        endTime: String = getDefaultEndTime(),
        supportPages: Boolean = false,
        pagePosition: String = getDefaultPagePosition(),
        pageItemCount: String = getDefaultPageItemCount()
    ): Future<Result<PageModel<AbsVoteOrder>>>

    fun queryVoteBulletin(
        stockCode: String,
        requestParam: BaseQueryRequestParam
    ): Future<Result<PageModel<AbsVoteBulletinBean>>>

    /**
     * Works like the other time-range queries but takes a leading HKMarket, which has no default
     * and so must always be passed.
     */
    fun queryVoteNotification(
        hkMarket: HKMarket,
        startTime: String = getDefaultStartTime(),
        endTime: String = getDefaultEndTime(),
        supportPages: Boolean = false,
        pagePosition: String = getDefaultPagePosition(),
        pageItemCount: String = getDefaultPageItemCount()
    ): Future<Result<PageModel<AbsNoticeBean>>>

    // get 设置默认值
    fun getDefaultStartTime(): String

    fun getDefaultEndTime(): String

    /**
     * Position and item count are strings, not numbers, and VoteQueryRepository passes them
     * through unchanged.
     */
    fun getDefaultPagePosition(): String

    fun getDefaultPageItemCount(): String

}
