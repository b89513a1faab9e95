package com.evtanix.android.component.listview

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * NestedScrollView base of the list pages' scroll containers (ListNestedScrollView and the
 * rounded-corner variant); usable from layouts with the usual three constructors.
 */
open class CompatNestedScrollView : NestedScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
