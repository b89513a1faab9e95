/*
 * Declares the query and submit operations that both the OEM and the RPC behavior-declaration
 * sources implement. Each returns a java.util.concurrent.Future wrapping a Result rather than
 * suspending, and BehaviorDeclareRepository converts that with await. The default arguments
 * declared here only take effect when code calls through the interface type and leaves them out.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorCodeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.DeclareType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.request.BaseBehaviorDeclareRequestParamCache
import java.util.concurrent.Future

/**
 * Description: 数据源定义
 */
interface IBehaviorDeclareDataSource {

    /**
     * 行为类型查询
     */
    fun queryBusinessType(
        hkMarket: HKMarket? = null,
    ): Future<Result<List<BusinessType>>>

    /**
     * 行为代码查询
     */
    fun queryBehaviorCode(
        behaviorCodeInfo: BehaviorCodeInfo
    ): Future<Result<String>>

    /**
     * 缓存页面参数数据
     */
    fun submitBehaviorDeclareCache(
        requestParamCache: BaseBehaviorDeclareRequestParamCache
    ): Future<Result<MessageInfo>>

    /**
     * 行为申报查询
     */
    fun queryBehaviorDeclare(
        hkMarket: HKMarket? = null,
        /**
         * 查询开始日期
         */
        beginTime: String? = DefaultValue.DEFAULT_CODE,

        /**
         * 查询结束日期
         */
        endTime: String? = DefaultValue.DEFAULT_CODE
    ): Future<Result<PageModel<AbsCompanyConductOrderBean>>>

    /**
     * 申报结果查询
     */
    fun queryBehaviorResultDeclare(
        /**
         * 查询开始日期
         */
        beginTime: String? = DefaultValue.DEFAULT_CODE,

        /**
         * 查询结束日期
         */
        endTime: String? = DefaultValue.DEFAULT_CODE
    ): Future<Result<PageModel<IDataBean>>>

    /**
     * 行为申报提交
     */
    fun submitBehaviorDeclare(
        stockCode: String,
        tradeNum: String,
        behaviorCode: String,
        businessType: BusinessType,
        declareType: DeclareType,
        amount: String,
        isSgt: Boolean,
        behaviorCodeInfo: BehaviorCodeInfo?
    ): Future<Result<MessageInfo>>

    /**
     * Holds the "0" sentinel that both this interface and BehaviorDeclareRepository use as the
     * default begin and end date, so changing it changes what is sent whenever dates are left out.
     */
    object DefaultValue {
        // As a const val, the value is inlined at each default-argument site rather than read at
        // run time.
        const val DEFAULT_CODE = "0"
    }
}
