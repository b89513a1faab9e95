package com.evtanix.component.wt.afterhours.data.source

import android.content.Context
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.data.source.base.bean.ResponseInfo

/**
 * Every call suspends and returns an AfterHourResult. queryOrderItem and withdrawOrder return
 * AfterHourResult<out ResponseInfo>, so an implementation may return any ResponseInfo subclass,
 * and callers must check the type before reading its fields. requestTodayOrder leaves
 * isRequestCancel false when it is omitted.
 */
interface IQueryDataSource : IDataSource {

    /**
     * 查询数据列表项
     * @param index Int 数据列表项下标
     */
    suspend fun queryOrderItem(context: Context,index:Int): AfterHourResult<out ResponseInfo>

    /**
     * 撤委托
     * @param orderNo String 委托单号
     * @param exchangeId String 市场
     * @param stockHolder String 股东账号
     * @param stockCode String 股票代码
     */
    suspend fun withdrawOrder(context: Context,orderNo:String,exchangeId:String,stockHolder:String,stockCode:String): AfterHourResult<out ResponseInfo>

    /**
     * 查询今日委托数据
     * @param positionString String 请求行条件
     */
    suspend fun queryTodayOrders(context: Context,startRow:Int,rowCount:Int,positionString: String): AfterHourResult<HXQueryModel>

    /**
     * 请求今日委托数据
     * @param positionString String 请求行条件
     * @param isRequestCancel Boolean 请求今日撤单数据
     */
    suspend fun requestTodayOrder(context: Context,startRow: Int,rowCount: Int,positionString: String,isRequestCancel:Boolean = false): AfterHourResult<HXQueryModel>

    /**
     * 查询历史委托数据
     * @param startTime String 起始日期
     * @param endTime String 结束日期
     * @param positionString String 请求行条件
     */
    suspend fun queryHistoryOrders(context: Context,startRow: Int,rowCount: Int,startTime:String,endTime:String,positionString: String): AfterHourResult<HXQueryModel>

    /**
     * 按日期区间查询历史数据
     * @param startTime String 起始日期
     * @param endTime String 结束日期
     * @param positionString String 请求行条件
     */
    suspend fun queryHistoryRecords(context: Context,startRow: Int,rowCount: Int,startTime:String,endTime:String,positionString: String): AfterHourResult<HXQueryModel>

    /**
     * This is not a suspend function, so code outside a coroutine can call it before starting any
     * query.
     */
    fun isAvailable(): Boolean

}
