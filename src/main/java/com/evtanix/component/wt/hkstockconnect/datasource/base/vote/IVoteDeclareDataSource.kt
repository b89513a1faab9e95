/*
 * Contract for submitting and cancelling a vote declaration from a cached request parameter, and
 * for querying declaration status by stock, with every call returning a Future that wraps a
 * Result.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.vote

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.request.BaseVoteDeclareRequestParamCache

import java.util.concurrent.Future

interface IVoteDeclareDataSource {

    fun submitVoteDeclare(requestParamCache: BaseVoteDeclareRequestParamCache): Future<Result<MessageInfo?>>

    fun cancelVoteDeclare(requestParamCache: BaseVoteDeclareRequestParamCache): Future<Result<MessageInfo?>>

    /**
     * Status comes back as a nullable String inside the Result rather than a typed bean.
     */
    fun queryVoteDeclareStatus(stockInfo: EQBasicStockInfo): Future<Result<String?>>

}
