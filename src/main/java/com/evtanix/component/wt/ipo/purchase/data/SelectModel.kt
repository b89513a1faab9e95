/*
 * Models the three states of a selection control as singletons, each resolving its own drawable
 * through ThemeManager. toggle swaps Selected and Unselected, while Disabled returns itself.
 * Because the states are objects, callers can compare them by identity.
 */
package com.evtanix.component.wt.ipo.purchase.data

import android.content.Context
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.R

sealed class SelectModel {
    abstract fun getIconRes(context: Context): Int
    abstract fun toggle(): SelectModel

    object Selected : SelectModel() {
        override fun getIconRes(context: Context): Int {
            return ThemeManager.getDrawableRes(context, R.drawable.hx_wt_ipo_icon_selected)
        }

        override fun toggle(): SelectModel {
            return Unselected
        }
    }

    object Unselected : SelectModel() {
        override fun getIconRes(context: Context): Int {
            return ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_wt_ipo_icon_unselected
            )
        }

        override fun toggle(): SelectModel {
            return Selected
        }
    }

    object Disabled : SelectModel() {
        override fun getIconRes(context: Context): Int {
            return ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_wt_ipo_icon_select_disable
            )
        }

        /**
         * Returning this means no number of toggles can move a disabled row into Selected.
         */
        override fun toggle(): SelectModel {
            return this
        }
    }
}
