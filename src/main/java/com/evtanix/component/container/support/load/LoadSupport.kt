/*
 * Starts and stops group and cell loaders, looking each one up by bizId through the LoaderResolver
 * service. A group's isPinned flag marks a load in progress or a live subscription, so the same
 * group is not requested twice. Cancellable loaders keep the pin until the group is unloaded,
 * while one-shot loaders release it when their callback fires. Results replace a group's cells, or
 * are merged into a cell before its adapter position is refreshed.
 */
package com.evtanix.component.container.support.load

import android.os.Bundle
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.Group
import com.evtanix.component.container.core.service.IServiceManager
import com.evtanix.component.container.impl.container.cell.CellAdapter
import com.evtanix.component.container.impl.request.LoaderResolver
import com.evtanix.component.container.util.Logger

class LoadSupport(val serviceManager: IServiceManager) {
    fun handleGroups(groupsLoad: List<Group>, groupsUnload: List<Group>) {
        // Without the resolver service nothing is loaded or cancelled.
        val loaderResolver = serviceManager.getService(LoaderResolver::class.java) ?: return
        groupsLoad.forEach {
            val groupTag = it.bizId ?: return@forEach
            val loader = loaderResolver.getGroupLoader(groupTag) ?: return@forEach
            // Requested only when not already pinned and either the loader is cancellable or the
            // group is not hidden; e.g. a one-shot group is skipped once its first result has set
            // isHidden.
            if ((loader.isCancellable() || !it.isHidden) && !it.isPinned) {
                it.isPinned = true
                Logger.log("handleGroupLoad", "$groupTag ${it.title} ${loader.isCancellable()} request")
                loader.load(it, object : IGroupLoader.IGroupCallBack {
                    override fun callback(items: List<Cell>) {
                        // One-shot loads unpin on delivery so the group can be requested again.
                        if (!loader.isCancellable()) {
                            it.isPinned = false
                        }
                        it.isHidden = true
                        it.setCells(items)
                    }
                })
            }
        }
        groupsUnload.forEach {
            val groupTag = it.bizId ?: return@forEach
            val loader = loaderResolver.getGroupLoader(groupTag) ?: return@forEach
            if (loader.isCancellable()) {
                // A cancellable loader is unpinned and cancelled together.
                if (it.isPinned) {
                    it.isPinned = false
                    Logger.log("handleGroupLoad", "$groupTag ${it.title} ${loader.isCancellable()} cancel")
                    loader.cancel(it)
                }
            } else {
                // A pinned one-shot loader is cancelled but stays pinned until its callback runs.
                if (it.isPinned) {
                    Logger.log("handleGroupLoad", "$groupTag ${it.title} ${loader.isCancellable()} cancel")
                    loader.cancel(it)
                }
            }
        }
    }

    fun handleCells(
        adapter: CellAdapter,
        positionLoad: Int,
        positionUnload: Int?
    ) {
        val loaderResolver = serviceManager.getService(LoaderResolver::class.java) ?: return
        adapter.getCellAt(positionLoad)?.let {
            val cellTag = it.bizId ?: return@let
            val loader = loaderResolver.getCellLoader(cellTag) ?: return@let
            // Only cell loaders that report non-cancellable are started here.
            if (!loader.isCancellable()) {
                Logger.log("handleBannerLoad", "$cellTag $it $loader request")
                loader.load(it, object : ICellLoader.ICellCallBack {
                    override fun callback(bundle: Bundle?) {
                        // A null bundle leaves the cell and the adapter untouched.
                        if (bundle != null) {
                            it.putAll2(bundle)
                            adapter.notifyItemChanged(positionLoad)
                        }
                    }
                })
            }
        }
        adapter.getCellAt(positionUnload)?.let {
            val cellTag = it.bizId ?: return@let
            val loader = loaderResolver.getCellLoader(cellTag) ?: return@let
            if (loader.isCancellable()) {
                Logger.log("handleBannerLoad", "$cellTag $it $loader cancel")
                loader.cancel(it)
            }
        }
    }
}
