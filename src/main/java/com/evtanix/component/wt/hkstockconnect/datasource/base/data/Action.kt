/*
 * Defines an action item by whether it is enabled and selectable, its text and its color resource.
 * getEmpty returns one shared placeholder for callers with no real action.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.base.data

import androidx.annotation.ColorRes
import com.evtanix.plat.android.R

/**
 * @package :com.evtanix.component.wt.hkstockconnect.datasource.base.data
 */
abstract class Action {

    abstract fun isEnabled(): Boolean

    abstract fun isSelectable(): Boolean

    @ColorRes
    abstract fun getTextColor(): Int

    abstract fun getText(): String

    companion object {
        /**
         * Shared placeholder: disabled, not selectable, empty text, and a color resource from the
         * platform R class. getEmpty hands out this one instance every time.
         */
        private val EMPTY = object : Action() {

            override fun getTextColor(): Int {
                return R.color.hx_base_text_dark_color
            }

            override fun getText(): String {
                return ""
            }

            override fun isEnabled(): Boolean {
                return false
            }

            override fun isSelectable(): Boolean {
                return false
            }
        }

        fun getEmpty(): Action {
            return EMPTY
        }
    }
}
