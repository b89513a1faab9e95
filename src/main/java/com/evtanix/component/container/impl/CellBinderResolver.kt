/*
 * Narrows the resolver to CellBinder values; registerCellBinder forwards to register, so a
 * re-registered type replaces its earlier binder.
 */
package com.evtanix.component.container.impl

import com.evtanix.component.container.core.protocol.ControlBinderResolver

/**
 * Cell binders by cell type.
 */
class CellBinderResolver : ControlBinderResolver<CellBinder<*>>() {

    fun registerCellBinder(type: String, binder: CellBinder<*>) {
        register(type, binder)
    }
}
