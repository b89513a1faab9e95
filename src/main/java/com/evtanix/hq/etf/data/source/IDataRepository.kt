package com.evtanix.hq.etf.data.source

/**
 * DataRepository  as KEYWORD 的用法需要
 * @see RepositoryViewModelFactory<IDataRepository>
 */
interface IDataRepository {
    suspend fun fetchResult(): com.evtanix.component.base.Result<String>
}
