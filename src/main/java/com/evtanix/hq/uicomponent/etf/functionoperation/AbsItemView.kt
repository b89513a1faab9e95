/*
 * Abstract linear-layout base for item views: subclasses override index, which defaults to -1, and
 * implement request() to start loading.
 */
package com.evtanix.hq.uicomponent.etf.functionoperation

import android.content.Context
import android.util.AttributeSet

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout

abstract class AbsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HXUILinearLayout(context, attrs) {

    open val index: Int = -1

    abstract fun request()

}
