/*
 * Settings panel that shows the device id from VisualController's context and lets the user copy
 * it. Inflation records a behavior point and fills in the id, or an empty string when there is no
 * context. Tapping the copy row puts the id on the clipboard, then sends the close_logcat_dialog
 * broadcast and confirms with a toast.
 */
package com.evtanix.logaly.visualization.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.VisualController
import com.evtanix.plat.android.R

/**
 * 总设置模块
 */
class SettingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), OnScreenHeightChangeListener, View.OnClickListener {
    private val tvDeviceId by lazy { findViewById<TextView>(R.id.tv_device_id) }
    private val tvDeviceIdCopy by lazy { findViewById<LinearLayout>(R.id.tv_device_id_copy) }

    override fun onHeightChange(height: Int) {

    }

    override fun onClick(v: View?) {
        if (v == tvDeviceIdCopy) {
            // When no clipboard service is returned the tap does nothing: no copy, no broadcast
            // and no toast.
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            if (cmb != null) {
                cmb.setPrimaryClip(ClipData.newPlainText("logaly", tvDeviceId.text.toString()))
                // Posted so the broadcast and toast run on a later pass of the UI thread, after
                // the click handler has returned.
                post {
                    val intent = Intent()
                    intent.action = "close_logcat_dialog"
                    context.sendBroadcast(intent)
                    Toast.makeText(context, "Logaly-内容复制成功", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        Behavior.postPoint(R.array.logaly_page_visual_setting)

        tvDeviceId.text = VisualController.logalyContext?.deviceId ?: ""
        tvDeviceIdCopy.setOnClickListener(this)
    }
}
