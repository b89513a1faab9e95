/*
 * Holds one lazily created IDataRepository, a DataRepository over DataSourceRemote. getRepository
 * returns the cached instance or builds and caches a new one, and clearRepository drops it so the
 * next call builds a fresh one.
 */
package com.evtanix.component.wt.bse.feature.base

import com.evtanix.component.wt.bse.feature.base.data.DataRepository
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository
import com.evtanix.component.wt.bse.feature.base.data.source.DataSourceRemote

object ServiceLocator {
    @Volatile
    internal var repository: IDataRepository? = null
    private val lock = Any()
    private fun createRepository(): IDataRepository {
        return DataRepository(DataSourceRemote()).also {
            repository = it
        }
    }

    fun getRepository(): IDataRepository {
        synchronized(this) {
            return repository ?: repository ?: createRepository()
        }
    }

    fun clearRepository() {
        synchronized(lock) {
            repository = null
        }
    }

}
