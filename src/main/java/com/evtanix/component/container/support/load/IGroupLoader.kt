/*
 * Contract for loading a group's cells, returned as a list through IGroupCallBack; loaders are not
 * cancellable unless they override isCancellable.
 */
package com.evtanix.component.container.support.load

import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.Group

interface IGroupLoader {
    fun isCancellable(): Boolean = false
    fun load(group: Group, callBack: IGroupCallBack)
    fun cancel(group: Group)
    interface IGroupCallBack {
        fun callback(items: List<Cell>)
    }
}
