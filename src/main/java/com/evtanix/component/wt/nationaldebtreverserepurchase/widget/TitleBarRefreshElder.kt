/*
 * A layout with no behavior of its own beyond HXUIRelativeLayout. The JvmOverloads constructors
 * let XML inflation create it.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.widget

import android.content.Context
import android.util.AttributeSet
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout

class TitleBarRefreshElder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HXUIRelativeLayout(context, attrs)
