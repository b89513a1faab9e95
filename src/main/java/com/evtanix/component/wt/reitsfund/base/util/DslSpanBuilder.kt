/*
 * Styling options that one addText block may set on its own text: color and click handling.
 */
package com.evtanix.component.wt.reitsfund.base.util

import android.view.View

interface DslSpanBuilder {

    fun setColor(color: String)

    fun setColorRes(colorRes: Int)

    fun onClick(useUnderLin: Boolean = true, onClick: (View) -> Unit)

}
