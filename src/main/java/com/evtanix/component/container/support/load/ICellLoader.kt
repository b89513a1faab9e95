/*
 * Contract for loading data for a single cell, returned as an optional Bundle through
 * ICellCallBack.
 */
package com.evtanix.component.container.support.load

import android.os.Bundle
import com.evtanix.component.container.core.Cell

interface ICellLoader {
    fun isCancellable(): Boolean
    fun load(cell: Cell, callBack: ICellCallBack)
    fun cancel(cell: Cell)
    interface ICellCallBack {
        fun callback(bundle: Bundle?)
    }
}
