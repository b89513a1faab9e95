/*
 * Holds one process-wide IDataRepository, which must be assigned before any read.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base

import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository

internal object ServiceLocator {
    private val lock = Any()
    @Volatile
    lateinit var dataRepository: IDataRepository

    /**
     * Reads under this object's monitor; an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    fun getDataRepositorySynchronized() = synchronized(this) {
        dataRepository
    }

}
