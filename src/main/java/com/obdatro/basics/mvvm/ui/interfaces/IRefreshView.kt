/*
 * Declares refresh, load-more and auto-load callbacks, plus switches for refresh, load-more and
 * auto-load-more.
 */
package com.obdatro.basics.mvvm.ui.interfaces

interface IRefreshView {
    fun onRefresh()

    @Suppress("unused")
    fun onLoadMore()

    fun onAutoLoad()

    fun enableRefresh(enabled: Boolean)

    fun enableLoadMore(enabled: Boolean)

    fun enableAutoLoadMore(enabled: Boolean)
}
