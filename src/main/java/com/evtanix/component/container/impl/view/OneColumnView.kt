/*
 * A GridView with a one-column grid. This matches GridView's own default span size.
 */
package com.evtanix.component.container.impl.view

import android.content.Context
import android.util.AttributeSet

class OneColumnView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    GridView(context, attr, defStyleAttr) {

    override fun getSpanSize(): Int {
        return 1
    }
}
