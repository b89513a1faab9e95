/*
 * Callback for an Observable that receives values and has optional attach and detach hooks.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource

abstract class Observer<KEY, Data> {
    abstract fun onChanged(key: KEY?, data: Data?)
    open fun onAttach() {
    }

    open fun onDetach() {
    }
}
