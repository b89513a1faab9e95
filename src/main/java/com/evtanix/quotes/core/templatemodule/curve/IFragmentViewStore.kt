/*
 * A contract for caching a fragment's View so it can be read back or dropped.
 */
package com.evtanix.quotes.core.templatemodule.curve

import android.view.View

/**
 * Desc: Fragment 视图数据
 */
interface IFragmentViewStore {
    /**
     * 清理缓存的View
     */
    fun clear()

    fun setView(view: View)

    fun getStoredView(): View?
}
