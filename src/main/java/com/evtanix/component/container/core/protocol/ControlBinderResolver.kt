package com.evtanix.component.container.core.protocol

import java.util.concurrent.ConcurrentHashMap

/**
 * Item binders by item type; a later registration for a type replaces the earlier one.
 */
open class ControlBinderResolver<B : IControlBinder<*, *>> {

    private val binders = ConcurrentHashMap<String, B>()

    fun register(type: String, binder: B) {
        binders[type] = binder
    }

    fun resolve(type: String?): B? = type?.let { binders[it] }

    fun has(type: String?): Boolean = type != null && binders.containsKey(type)

    fun size(): Int = binders.size
}
