/*
 * Binds two switches to the log flags in Log: on inflation each takes the current value of logOpen
 * or logFileOpen, and every later toggle writes the new state back to the same flag.
 */
package com.evtanix.logaly.visualization.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.visualization.view.SwitchView
import com.evtanix.plat.android.R

/**
 * 日志设置
 */
class LogSetView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), SwitchView.OnSwitchListener {
    /**
     * Lazy so the lookup runs only after init has inflated the layout into this view.
     */
    private val svSystemLog by lazy { findViewById<SwitchView>(R.id.sv_system_log) }
    private val svFileLog by lazy { findViewById<SwitchView>(R.id.sv_file_log) }

    init {
        LayoutInflater.from(context).inflate(R.layout.logaly_view_log_set, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        svSystemLog.setOpen(Log.logOpen)
        svFileLog.setOpen(Log.logFileOpen)
        // Registered after the states are set, so restoring them is not reported back as a change.
        svSystemLog.switchListener = this
        svFileLog.switchListener = this
    }

    override fun switchChange(switchView: SwitchView, isOpen: Boolean) {
        if (switchView == svSystemLog) {
            Log.logOpen = isOpen
        } else if (switchView == svFileLog) {
            Log.logFileOpen = isOpen
        }
    }
}
