/*
 * Picks one of two injected holder-list sources on each call and suspends on the returned Future
 * through awaitFuture. It hands that Result straight back to the caller.
 */
package com.evtanix.component.wt.reitsfund.data.source.firstpage

import com.evtanix.component.base.Result
import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.reitsfund.data.bean.UserHolderListModel
import javax.inject.Inject

class REITsFirstPageRepository @Inject constructor(
    @OEMChannel private val oemDataSource : IREITsFirstPageDataSource,
    @RPCChannel private val rpcDataSource : IREITsFirstPageDataSource
) {
    /**
     * Environment.instance.isRpc() is read on every call, so a change of environment takes effect
     * on the next fetch without rebuilding the repository.
     */
    suspend fun fetchUserHolderList(): Result<List<UserHolderListModel>>{
        return if (Environment.instance.isRpc()){
            awaitFuture(rpcDataSource.fetchUserHolderList())
        }else{
            awaitFuture(oemDataSource.fetchUserHolderList())
        }
    }
}
