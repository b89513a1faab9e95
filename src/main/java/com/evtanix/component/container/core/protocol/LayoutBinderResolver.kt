package com.evtanix.component.container.core.protocol

import java.util.concurrent.ConcurrentHashMap

/**
 * Layout binders by layout type; a later registration for a type replaces the earlier one.
 */
open class LayoutBinderResolver<L, B : ILayoutBinder<L>> {

    private val binders = ConcurrentHashMap<String, B>()

    fun register(type: String, binder: B) {
        binders[type] = binder
    }

    open fun resolve(type: String?): B? = type?.let { binders[it] }

    /** A new layout object of [type], or null when the type is unknown. */
    fun create(type: String?): L? = resolve(type)?.createLayout()
}
