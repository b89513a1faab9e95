package com.evtanix.component.container.core.service

import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.container.core.adapter.ContainerAdapter

/**
 * Registry of the services a list container offers its groups and cells (adapter, view pool,
 * loaders ...), looked up by the exact class they were registered under.
 */
interface IServiceManager {

    fun <cls> registerService(type: Class<cls>, service: cls)

    fun <cls> getService(type: Class<cls>): cls?

    /** A helper service of the container, such as the loader support. */
    fun <cls> getUtilService(type: Class<cls>): cls? = getService(type)
}

/** The container's adapter, once a RecyclerView is attached. */
fun IServiceManager.getContainerAdapter(): ContainerAdapter? = getService(ContainerAdapter::class.java)

/** The view pool shared by the container's nested lists. */
fun IServiceManager.getRecycledViewPool(): RecyclerView.RecycledViewPool? =
    getService(RecyclerView.RecycledViewPool::class.java)
