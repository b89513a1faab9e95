/*
 * Wraps the six vote queries of IVoteQueryDataSource in suspend functions, sending each one to the
 * RPC-qualified source when Environment.instance.isRpc() is true and to the OEM-qualified one
 * otherwise. The chosen source's Future is handed to awaitFuture and its Result is returned as is,
 * with no mapping or caching. The four time-range queries repeat the interface's parameters, with
 * defaults drawn through the same mode switch. This is needed because each body passes every
 * argument explicitly, so the interface's own defaults never apply along this path.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.vote

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.BaseQueryRequestParam
import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsNoticeBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteBulletinBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsVoteOrder
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean

import dagger.Lazy

import javax.inject.Inject

/**
 * Sources are dagger Lazy: get() builds an implementation on first use and returns that same
 * instance afterwards, so calling get() several times in one query, in the defaults and again in
 * the body, builds nothing new.
 */
class VoteQueryRepository @Inject constructor(

    // oem
    @OEMChannel val queryOEMDataSource: Lazy<IVoteQueryDataSource>,

    // rpc
    @RPCChannel val queryRPCDataSource: Lazy<IVoteQueryDataSource>,

    ): DataSourceRepository {

    /**
     * Passes stockCode and the request param through unchanged. It has no defaults, so callers
     * must supply both arguments.
     */
    suspend fun queryCompanyConduct(stockCode: String, queryRequestParam: BaseQueryRequestParam): Result<PageModel<AbsCompanyConductBean>> {
        return if (Environment.instance.isRpc()) {
            queryRPCDataSource.get().queryCompanyConduct(stockCode, queryRequestParam).awaitFuture()
        } else {
            queryOEMDataSource.get().queryCompanyConduct(stockCode, queryRequestParam).awaitFuture()
        }
    }

    /**
     * Uses the same routing as queryCompanyConduct, for the bulletins of one stock code.
     */
    suspend fun queryVoteBulletin(stockCode: String, requestParam: BaseQueryRequestParam): Result<PageModel<AbsVoteBulletinBean>>  {
        return if (Environment.instance.isRpc()) {
            queryRPCDataSource.get().queryVoteBulletin(stockCode, requestParam).awaitFuture()
        } else {
            queryOEMDataSource.get().queryVoteBulletin(stockCode, requestParam).awaitFuture()
        }
    }

    /**
     * Each omitted argument is computed at call time by its own isRpc() check and the matching
     * source's getDefault* method. For example, queryVoteOrder(supportPages = true) takes start,
     * end, position and count from that source and overrides only the paging flag.
     */
    suspend fun queryVoteOrder(
        startTime: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultStartTime() else queryOEMDataSource.get().getDefaultStartTime(),
        endTime: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultEndTime() else queryOEMDataSource.get().getDefaultEndTime(),
        supportPages: Boolean = false,
        pagePosition: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultPagePosition() else queryOEMDataSource.get().getDefaultPagePosition(),
        pageItemCount: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultPageItemCount() else queryOEMDataSource.get().getDefaultPageItemCount()
    ): Result<PageModel<AbsVoteOrder>>  {
        // The mode is read again here, after the defaults are resolved, to pick which source runs
        // the query.
        return if (Environment.instance.isRpc()) {
            queryRPCDataSource.get().queryVoteOrder(startTime, endTime, supportPages, pagePosition, pageItemCount).awaitFuture()
        } else {
            queryOEMDataSource.get().queryVoteOrder(startTime, endTime, supportPages, pagePosition, pageItemCount).awaitFuture()
        }
    }

    /**
     * Callers get IDataBean elements rather than a dedicated bean type, the same as from
     * queryDeadLineResult.
     */
    suspend fun queryVoteDeclareResult(
        startTime: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultStartTime() else queryOEMDataSource.get().getDefaultStartTime(),
        endTime: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultEndTime() else queryOEMDataSource.get().getDefaultEndTime(),
        supportPages: Boolean = false,
        pagePosition: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultPagePosition() else queryOEMDataSource.get().getDefaultPagePosition(),
        pageItemCount: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultPageItemCount() else queryOEMDataSource.get().getDefaultPageItemCount()
    ): Result<PageModel<IDataBean>>  {
        // Arguments are forwarded by position, which lines up because the interface declares its
        // parameters in the same order.
        return if (Environment.instance.isRpc()) {
            queryRPCDataSource.get().queryVoteDeclareResult(startTime, endTime, supportPages, pagePosition, pageItemCount).awaitFuture()
        } else {
            queryOEMDataSource.get().queryVoteDeclareResult(startTime, endTime, supportPages, pagePosition, pageItemCount).awaitFuture()
        }
    }

    /**
     * hkMarket is required and comes first; the remaining parameters and their defaults match
     * queryVoteOrder.
     */
    suspend fun queryVoteNotification(
        hkMarket: HKMarket,
        startTime: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultStartTime() else queryOEMDataSource.get().getDefaultStartTime(),
        endTime: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultEndTime() else queryOEMDataSource.get().getDefaultEndTime(),
        supportPages: Boolean = false,
        pagePosition: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultPagePosition() else queryOEMDataSource.get().getDefaultPagePosition(),
        pageItemCount: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultPageItemCount() else queryOEMDataSource.get().getDefaultPageItemCount()
    ): Result<PageModel<AbsNoticeBean>>  {
        // hkMarket goes in front of the time and paging arguments, matching the interface's
        // parameter order.
        return if (Environment.instance.isRpc()) {
            queryRPCDataSource.get().queryVoteNotification(hkMarket, startTime, endTime, supportPages, pagePosition, pageItemCount).awaitFuture()
        } else {
            queryOEMDataSource.get().queryVoteNotification(hkMarket, startTime, endTime, supportPages, pagePosition, pageItemCount).awaitFuture()
        }
    }

    /**
     * Has the same parameter set and defaults as queryVoteDeclareResult and also returns an
     * IDataBean page, but calls queryDeadLineResult on the source.
     */
    suspend fun queryDeadLineResult(
        startTime: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultStartTime() else queryOEMDataSource.get().getDefaultStartTime(),
        endTime: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultEndTime() else queryOEMDataSource.get().getDefaultEndTime(),
        supportPages: Boolean = false,
        pagePosition: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultPagePosition() else queryOEMDataSource.get().getDefaultPagePosition(),
        pageItemCount: String = if (Environment.instance.isRpc()) queryRPCDataSource.get().getDefaultPageItemCount() else queryOEMDataSource.get().getDefaultPageItemCount()
    ): Result<PageModel<IDataBean>>  {
        // Nothing is merged or retried: whatever Result awaitFuture yields from the chosen
        // source's Future is what the caller receives.
        return if (Environment.instance.isRpc()) {
            queryRPCDataSource.get().queryDeadLineResult(startTime, endTime, supportPages, pagePosition, pageItemCount).awaitFuture()
        } else {
            queryOEMDataSource.get().queryDeadLineResult(startTime, endTime, supportPages, pagePosition, pageItemCount).awaitFuture()
        }
    }

}
