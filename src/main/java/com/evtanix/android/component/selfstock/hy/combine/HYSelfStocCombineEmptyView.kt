/*
 * Declares an empty-state linear layout that adds nothing to its HXUILinearLayout base.
 */
package com.evtanix.android.component.selfstock.hy.combine

import android.content.Context
import android.util.AttributeSet
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout

class HYSelfStocCombineEmptyView @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet?
) : HXUILinearLayout(context, attributeSet) {
}
