/*
 * Keeps at most one View reference. setView replaces it, getStoredView returns it or null, and
 * clear drops it.
 */
package com.evtanix.quotes.core.templatemodule.curve

import android.view.View

/**
 * Desc: 公共Fragment ViewStore
 */
class CommonFragmentViewStore : IFragmentViewStore {
    private var cachedView: View? = null

    override fun clear() {
        cachedView = null
    }

    override fun setView(view: View) {
        cachedView = view
    }

    override fun getStoredView(): View? {
        return cachedView
    }
}
