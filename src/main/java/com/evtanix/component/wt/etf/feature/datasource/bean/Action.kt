/*
 * Abstracts a trade action's label, color resource and buy/sell flags. The empty instance is a
 * neutral placeholder with blank text, the dark text color and neither flag set.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.plat.android.R

abstract class Action {
    abstract fun getText(): String
    abstract fun getColorRes(): Int
    abstract fun isBuy(): Boolean
    abstract fun isSell(): Boolean

    companion object {
        val empty: Action = object : Action() {
            override fun getText(): String = ""
            override fun getColorRes(): Int = R.color.hx_base_text_dark_color
            override fun isBuy(): Boolean = false
            override fun isSell(): Boolean = false
        }
    }
}
