/*
 * Forwards every broadcast it receives to the listener's onFunctionDialogClose, ignoring the
 * intent's contents; only the filter it is registered with limits which actions arrive.
 */
package com.evtanix.logaly.visualization

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * desc:关闭功能弹窗视图逻辑
 */
class FloatBroadcastReceiver(var listener: OnFloatActionListener) : BroadcastReceiver() {

    companion object {
        const val ACTION_CLOSE_LOGCAT_DIALOG = "close_logcat_dialog"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        listener.onFunctionDialogClose()
    }
}
