/*
 * Holds a cell's root view and looks up its child views by id, with the caller choosing the view
 * type.
 */
package com.evtanix.component.base.page.query.v3.common

import android.view.View
import androidx.annotation.IdRes

open class CellViewHolder(val rootView: View) {

    /**
     * The result is cast to T, so a wrong type argument fails only where the view is used.
     */
    fun <T : View> findView(@IdRes id: Int): T {
        return rootView.findViewById(id)
    }

}
