/*
 * Lets a screen show an empty-data view, plain or with resId, and hide it.
 */
package com.obdatro.basics.mvvm.ui.interfaces

interface INoDataView {
    fun showNoDataView()
    fun showNoDataView(resId: Int)
    fun hideNoDataView()
}
