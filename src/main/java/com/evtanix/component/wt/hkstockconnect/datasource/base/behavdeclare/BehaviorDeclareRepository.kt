/*
 * Routes each behavior-declaration request to one of two injected data sources, chosen on every
 * call by Environment.isRpc(): the RPC-qualified source when it returns true, the OEM-qualified
 * one otherwise. Every method passes its arguments unchanged to the method of the same name on
 * IBehaviorDeclareDataSource. It then turns the returned Future into a Result through the imported
 * await extension. Both sources come wrapped in dagger Lazy, so dagger supplies a source only when
 * a call first routes to it.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.await
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorCodeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.DataSourceRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.DeclareType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.request.BaseBehaviorDeclareRequestParamCache
import dagger.Lazy
import javax.inject.Inject

/**
 * Description: 数据仓库
 */
class BehaviorDeclareRepository @Inject constructor(
    @OEMChannel private val oemDataSource: Lazy<IBehaviorDeclareDataSource>,
    @RPCChannel private val rpcDataSource: Lazy<IBehaviorDeclareDataSource>
) : DataSourceRepository {
    suspend fun queryBusinessType(
        hkMarket: HKMarket? = null,
    ): Result<List<BusinessType>> {
        // Environment.isRpc() is read on every call rather than once, so a mode switch applies to
        // the next request. Only the chosen Lazy is fetched, so the other data source is never
        // built on this path.
        return if(Environment.isRpc()) {
            // After the first call, get() on a dagger Lazy returns the same instance each time, so
            // repeated queries reuse one RPC source.
            rpcDataSource.get().queryBusinessType(hkMarket).await()
        } else {
            oemDataSource.get().queryBusinessType(hkMarket).await()
        }
    }

    suspend fun queryBehaviorCode(
        behaviorCodeInfo: BehaviorCodeInfo
    ): Result<String> {
        return if(Environment.isRpc()) {
            rpcDataSource.get().queryBehaviorCode(behaviorCodeInfo).await()
        } else {
            oemDataSource.get().queryBehaviorCode(behaviorCodeInfo).await()
        }
    }

    /**
     * Sends the whole cached parameter object, which also holds a MessageInfo, unlike the separate
     * arguments taken by submitBehaviorDeclare.
     */
    suspend fun submitBehaviorDeclareCache(
        requestParamCache: BaseBehaviorDeclareRequestParamCache
    ): Result<MessageInfo> {
        return if(Environment.isRpc()) {
            rpcDataSource.get().submitBehaviorDeclareCache(requestParamCache).await()
        } else {
            oemDataSource.get().submitBehaviorDeclareCache(requestParamCache).await()
        }
    }

    /**
     * Leaving out beginTime or endTime sends DEFAULT_CODE ("0"), while passing null sends null, so
     * the two calls differ at the data source. These defaults belong to the repository: the
     * interface's matching defaults are never used on this path because all three arguments are
     * always passed.
     */
    suspend fun queryBehaviorDeclare(
        hkMarket: HKMarket? = null,
        beginTime: String? = IBehaviorDeclareDataSource.DefaultValue.DEFAULT_CODE,
        endTime: String? = IBehaviorDeclareDataSource.DefaultValue.DEFAULT_CODE
    ): Result<PageModel<AbsCompanyConductOrderBean>> {
        return if(Environment.isRpc()) {
            rpcDataSource.get().queryBehaviorDeclare(hkMarket, beginTime, endTime).await()
        } else {
            oemDataSource.get().queryBehaviorDeclare(hkMarket, beginTime, endTime).await()
        }
    }

    /**
     * Unlike queryBehaviorDeclare, no market is passed here, only the date range, with the same
     * "0" defaults.
     */
    suspend fun queryBehaviorResultDeclare(
        beginTime: String? = IBehaviorDeclareDataSource.DefaultValue.DEFAULT_CODE,
        endTime: String? = IBehaviorDeclareDataSource.DefaultValue.DEFAULT_CODE
    ): Result<PageModel<IDataBean>> {
        return if(Environment.isRpc()) {
            rpcDataSource.get().queryBehaviorResultDeclare(beginTime, endTime).await()
        } else {
            oemDataSource.get().queryBehaviorResultDeclare(beginTime, endTime).await()
        }
    }

    /**
     * All eight arguments are passed by position in the interface's order. Four of them are
     * Strings, so reordering parameters here or in the interface would silently swap stockCode,
     * tradeNum, behaviorCode or amount instead of failing to compile. A null behaviorCodeInfo is
     * passed through as it is.
     */
    suspend fun submitBehaviorDeclare(
        stockCode: String,
        tradeNum: String,
        behaviorCode: String,
        businessType: BusinessType,
        declareType: DeclareType,
        amount: String,
        isSgt: Boolean,
        behaviorCodeInfo: BehaviorCodeInfo?
    ): Result<MessageInfo> {
        return if(Environment.isRpc()) {
            rpcDataSource.get().submitBehaviorDeclare(
                stockCode,
                tradeNum,
                behaviorCode,
                businessType,
                declareType,
                amount,
                isSgt,
                behaviorCodeInfo
            ).await()
        } else {
            oemDataSource.get().submitBehaviorDeclare(
                stockCode,
                tradeNum,
                behaviorCode,
                businessType,
                declareType,
                amount,
                isSgt,
                behaviorCodeInfo
            ).await()
        }
    }
}
