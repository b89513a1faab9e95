/*
 * Fronts the subscription flow: listing IPOs, submitting subscriptions, fetching results and
 * texts, and checking a file MD5. Each of these goes to the OEM or RPC data source that
 * Environment.isOem() picks at call time. Every suspend method hands the returned Future to
 * awaitFuture and passes the current isXY, so setXY should run before these calls.
 */
package com.evtanix.component.wt.bseipo.data.repository

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.IPOModel
import com.evtanix.component.wt.bseipo.data.IPOType
import com.evtanix.component.wt.bseipo.data.ResultModel
import com.evtanix.component.wt.bseipo.data.source.IDataSource
import dagger.Lazy
import javax.inject.Inject

class IssueRepository @Inject constructor(
    @OEMChannel private val oemDataSource: Lazy<IDataSource>,
    @RPCChannel private val rpcDataSource: Lazy<IDataSource>
) {
    /**
     * Read on every request, so setXY affects only the calls made after it; it stays false until
     * set.
     */
    private var isXY: Boolean = false // 请求数据源时携带的版本标记

    fun getDataSource(): IDataSource {
        return if (Environment.isOem()) {
            oemDataSource.get()
        } else {
            rpcDataSource.get()
        }
    }

    /**
     * Not suspending: it returns the data source's count directly, without awaitFuture.
     */
    fun getCount(): Int = getDataSource().getCount()

    suspend fun fetchIPOList(pageType: IPOType?): Result<List<IPOModel>> {
        return awaitFuture(getDataSource().fetchIPOList(pageType, isXY))
    }

    suspend fun fetchResultList(
        pageType: IPOType?,
        stockList: List<ResultModel>?
    ): Result<List<ResultModel>> {
        return awaitFuture(getDataSource().fetchResultList(pageType, stockList, isXY))
    }

    suspend fun fetchText(): Result<String> {
        return awaitFuture(getDataSource().fetchText(isXY))
    }

    /**
     * The argument order differs from this signature, because the data source takes isXY first and
     * then title and md5.
     */
    suspend fun checkFileMd5(title: String?, md5: String?): Result<Boolean> {
        return awaitFuture(getDataSource().checkFileMd5(isXY, title, md5))
    }

    suspend fun fetchSecondText(): Result<String> {
        return awaitFuture(getDataSource().fetchSecondText(isXY))
    }

    suspend fun submitIssue(
        pageType: IPOType?,
        stockList: List<IPOEditModel>?
    ): Result<List<ResultModel>> {
        return awaitFuture(getDataSource().submitIssue(pageType, stockList, isXY))
    }

    fun setXY(isXY: Boolean) {
        this.isXY = isXY
    }

}
