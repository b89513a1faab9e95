/*
 * Declares one dismiss callback that receives the dialog and returns a Boolean.
 */
package com.evtanix.android.framework.ui.dialog.handler

import android.content.DialogInterface

/**
 * 对话框消失处理
 */
interface DismissHandler {
    fun onDismiss(dialog: DialogInterface): Boolean
}
