/*
 * Holds one repository for the whole process. It is built lazily on first access, with an RPC
 * remote data source, and getRepository always returns that same instance.
 */
package com.evtanix.component.wt.tenderoffer.base

import com.evtanix.component.wt.tenderoffer.data.source.IDataRepository
import com.evtanix.component.wt.tenderoffer.data.source.RPCDataRepository
import com.evtanix.component.wt.tenderoffer.data.source.remote.RPCRemoteDataSource

/**
 * 提供应用级别的依赖
 */
object ServiceLocator {

    val dataRepository: IDataRepository by lazy {
        RPCDataRepository(RPCRemoteDataSource())
    }

    /**
     * 获取 IDataRepository 类型的仓库
     */
    fun getRepository(): IDataRepository = dataRepository
}
