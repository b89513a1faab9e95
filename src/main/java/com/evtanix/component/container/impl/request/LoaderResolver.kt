/*
 * Keeps two thread-safe registries keyed by string id, one for group loaders and one for cell
 * loaders. Putting a loader under an id that is already used replaces the old loader, and looking
 * up an unregistered id returns null.
 */
package com.evtanix.component.container.impl.request

import com.evtanix.component.container.support.load.ICellLoader
import com.evtanix.component.container.support.load.IGroupLoader

import java.util.concurrent.ConcurrentHashMap

class LoaderResolver {
    private val groupLoaders = ConcurrentHashMap<String, IGroupLoader>()

    private val cellLoaders = ConcurrentHashMap<String, ICellLoader>()

    fun <R : IGroupLoader> putGroupLoader(id: String, request: R) {
        groupLoaders[id] = request
    }

    fun getGroupLoader(id: String): IGroupLoader? {
        return groupLoaders[id]
    }

    fun <R : ICellLoader> putCellLoader(id: String, request: R) {
        cellLoaders[id] = request
    }

    fun getCellLoader(id: String): ICellLoader? {
        return cellLoaders[id]
    }
}
