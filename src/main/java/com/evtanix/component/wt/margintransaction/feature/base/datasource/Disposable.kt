/*
 * Contract for releasing a resource and asking whether it was released.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource

interface Disposable {
    fun dispose()
    fun isDisposed(): Boolean
}
