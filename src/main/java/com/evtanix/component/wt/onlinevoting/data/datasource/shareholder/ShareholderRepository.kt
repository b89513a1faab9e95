/*
 * Routes the shareholder meeting query to one of two injected data sources, picked on each call by
 * Environment.isOem(), and suspends on the returned Future so callers get a plain Result.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.shareholder

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.onlinevoting.model.ShareHolderMeetingInfoModel
import dagger.Lazy
import javax.inject.Inject

/**
 * Both sources are wrapped in Dagger Lazy, so only the channel actually chosen is ever
 * instantiated, and that Lazy hands back the same instance on later calls.
 */
data class ShareholderRepository @Inject constructor(
    @OEMChannel private val oemShareholderDataSource: Lazy<IShareholderDataSource>,
    @RPCChannel private val rpcShareholderDataSource: Lazy<IShareholderDataSource>,
) {

    /**
     * 查询股东会议信息
     * @param isXy 是否信用
     * @param isLoginQuery 是否登录查询
     * @return Result<List<ShareHolderMeetingInfoModel>>
     */
    suspend fun queryShareholderMeetings(
        isXy: Boolean,
        isLoginQuery: Boolean
    ): Result<List<ShareHolderMeetingInfoModel>> {
        //根据环境实现OEM和RPC数据源的切换
        return if (Environment.isOem()) {
            oemShareholderDataSource.get().queryShareholderMeetings(isXy, isLoginQuery)
        } else {
            rpcShareholderDataSource.get().queryShareholderMeetings(isXy, isLoginQuery)
        }.awaitFuture()
    }

}
