package com.evtanix.component.container.core.protocol

/**
 * Creates the layout (group) object of one layout type.
 */
interface ILayoutBinder<L> {
    fun createLayout(): L?
}
