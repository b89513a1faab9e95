/*
 * Shows one "key: value" row whose value text reacts to clicks and long clicks. A click shows the
 * full value in a second text view, but only when the value's layout has exactly three lines and
 * the last one is ellipsized; a further click hides it again. A long click copies the value text
 * to the clipboard, then sends a broadcast with action "close_logcat_dialog" and shows a toast.
 * initData must run before any interaction, because it stores the value and registers both
 * listeners.
 */
package com.evtanix.logaly.visualization.network.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.evtanix.plat.android.R

/**
 *
 * logaly
 * 网络BodyItem
 */
class NetworkBodyItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener, View.OnLongClickListener {

    constructor(context: Context) : this(context, null)

    private val tvItemKey: TextView by lazy { findViewById<TextView>(R.id.tvItemKey) }
    private val tvItemValue: TextView by lazy { findViewById<TextView>(R.id.tvItemValue) }
    private val tvItemValueTotal: TextView by lazy { findViewById<TextView>(R.id.tvItemValueTotal) }

    private var key = ""
    /**
     * The full value is kept here so the expanded view can show all of it while tvItemValue shows
     * a truncated form.
     */
    private var value = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.logaly_view_network_body_item, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Nothing happens for values that fit in fewer than three lines or whose third line has no
     * ellipsized characters. Hiding also clears the text of the expanded view.
     */
    override fun onClick(v: View?) {
        if (v == tvItemValue) {
            val layout = tvItemValue.layout
            val line = layout.lineCount
            if (line == 3) {
                val count = layout.getEllipsisCount(line - 1)
                if (count > 0) {
                    if (tvItemValueTotal.visibility == View.VISIBLE) {
                        tvItemValueTotal.visibility = View.GONE
                        tvItemValueTotal.text = ""
                    } else {
                        tvItemValueTotal.visibility = View.VISIBLE
                        tvItemValueTotal.text = value
                    }
                }
            }
        }
    }

    /**
     * Without a clipboard service, false is returned so the event is not consumed. Returning true
     * after copying consumes the long press, so the plain click handler does not also fire. The
     * broadcast and toast are posted to run after this handler returns.
     */
    override fun onLongClick(v: View?): Boolean {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return false
        val mClipData = ClipData.newPlainText("logaly", tvItemValue.text.toString())
        manager.primaryClip = mClipData
        post {
            val intent = Intent()
            intent.action = "close_logcat_dialog"
            context.sendBroadcast(intent)
            Toast.makeText(context, "Logaly-内容复制成功", Toast.LENGTH_SHORT).show()
        }
        return true
    }

    /**
     * Both listeners are registered on the value text only, so clicks on the key do nothing.
     */
    fun initData(key: String, value: String) {
        this.key = key
        this.value = value

        tvItemKey.text = "$key:"
        tvItemValue.text = value
        tvItemValue.setOnClickListener(this)
        tvItemValue.setOnLongClickListener(this)
    }

}
