/*
 * Declares a source that pushes strings to an observer and returns a Closeable for the
 * subscription.
 */
package com.evtanix.component.wt.view.holding.data

import java.io.Closeable

interface IHoldingDataSource {
    fun subscribe(observer: (String) -> Unit): Closeable
}
