/*
 * Declares one callback that receives a non-null Action to handle.
 */
package com.evtanix.android.framework.ui.dialog.handler

import com.evtanix.android.framework.ui.dialog.Action

/**
 * 行为处理接口
 */
interface ActionHandler {
    fun handleAction(action: Action)
}
