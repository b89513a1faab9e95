package com.evtanix.component.container.support.view

import com.evtanix.component.container.core.Cell

/**
 * Hooks run for a cell after its view is bound and after it is unbound.
 */
interface IContainerCellLifecycle {
    fun postBindView(cell: Cell)
    fun postUnbindView(cell: Cell)
}
