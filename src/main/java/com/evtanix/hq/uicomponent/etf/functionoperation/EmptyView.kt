/*
 * A placeholder tile with an empty request(). The adapter builds it for any view type it does not
 * recognize.
 */
package com.evtanix.hq.uicomponent.etf.functionoperation

import android.content.Context
import android.util.AttributeSet

/**
 * @Description 空布局
 */
class EmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbsItemView(context, attrs) {
    override fun request() {
    }
}
