/*
 * Wraps a cell's root view and looks up child views by id as the caller's requested type.
 */
package com.evtanix.component.base.page.query.v2

import android.view.View
import androidx.annotation.IdRes

/**
 * desc : 列持有者
 */
open class CellViewHolder(val rootView: View) {
    fun <T : View?> findView(@IdRes id: Int): T {
        return rootView.findViewById<T>(id)
    }
}
