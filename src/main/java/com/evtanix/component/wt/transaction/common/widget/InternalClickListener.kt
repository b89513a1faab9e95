/*
 * Callback for clicks inside a component's own area.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.view.View

interface InternalClickListener {
    /**
     * 组件区域内发生点击时的回调
     */
    fun onInternalClick(view: View)
}
