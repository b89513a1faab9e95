/*
 * A GridView whose grid gets five columns, because GridView's init reads this override.
 */
package com.evtanix.component.container.impl.view

import android.content.Context
import android.util.AttributeSet

class FiveColumnView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    GridView(context, attr, defStyleAttr) {

    override fun getSpanSize(): Int {
        return 5
    }
}
