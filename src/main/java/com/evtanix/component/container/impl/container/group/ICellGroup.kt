/*
 * Implemented by groups that gather their children into a single cell.
 */
package com.evtanix.component.container.impl.container.group

import com.evtanix.component.container.core.Cell

/**
 * Group的聚合类须实现
 */
interface ICellGroup {

    fun getCell(): Cell?
}
