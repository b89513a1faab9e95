/*
 * Renders one log entry as a row showing time, level badge, tag and message, with the colours
 * taken from the entry's level. initData binds a LogModel and must be called before onClick can
 * act, since it stores the model and attaches the click listener. A tap on a message cut off at
 * three lines shows or hides a separate view with the full text. A long press copies the message,
 * then sends a "close_logcat_dialog" broadcast and shows a toast.
 */
package com.evtanix.logaly.visualization.logcat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.evtanix.logaly.core.log.LogLevel
import com.evtanix.logaly.log.LogModel
import com.evtanix.plat.android.R
import java.util.Calendar

/**
 * @description: logcat item view
 */
class LogcatItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener,View.OnLongClickListener {
    /**
     * Each view is looked up on first use, so these must not be read before the layout's children
     * are inflated.
     */
    private val tvTime: TextView by lazy { findViewById(R.id.tvLogcatTime) }
    private val tvContent: TextView by lazy { findViewById(R.id.tvLogcatContent) }
    private val tvContentDetail: TextView by lazy { findViewById(R.id.tvLogcatContentDetail) }
    private val tvLevel: TextView by lazy { findViewById(R.id.tv_level) }
    private val tvTag: TextView by lazy { findViewById(R.id.tvLogcatTag) }

    /**
     * Stays null until initData runs; onClick does nothing while it is null.
     */
    private var model: LogModel? = null

    /**
     * Left-pads num with zeros up to length: ("7", 2) gives "07" and ("45", 3) gives "045". A num
     * already at or over length is returned unchanged, e.g. ("123", 2) gives "123".
     */
    private fun getFormatNum(num: String, length: Int): String {
        var str = ""
        if (length - num.length > 0) {
            for (i in 0 until length - num.length) {
                str += "0"
            }
        }
        str += num
        return str
    }

    /**
     * Reacts only to taps on tvContent. It reads the laid-out text to decide whether anything is
     * hidden.
     */
    override fun onClick(v: View?) {
        if (v == tvContent) {
            if (null != model) {
                val layout: Layout = tvContent.layout
                val lines: Int = layout.lineCount
                // Toggle the full message only when the content is cut off at its third line
                if (lines == 3) {
                    // A positive ellipsis count on the last visible line means part of the message
                    // is cut off, so the detail view has more to show.
                    if (layout.getEllipsisCount(lines - 1) > 0) {
                        if (tvContentDetail.visibility == View.VISIBLE) {
                            tvContentDetail.visibility = View.GONE
                            // The text is cleared when the detail view is hidden, so a collapsed
                            // row holds no copy of the message.
                            tvContentDetail.setText("")
                        } else {
                            tvContentDetail.visibility = View.VISIBLE
                            tvContentDetail.setText(model?.message ?: "")
                        }
                    }
                }
            }
        }
    }


    /**
     * The long-click listener is attached once, after inflation, while the click listener is
     * attached in initData on every bind.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        tvContent.setOnLongClickListener(this)
    }

    /**
     * Copies the content text shown on screen, not model.message, so a message that is cut off on
     * screen is still copied whole. Returns false, leaving the event unhandled, when no clipboard
     * service is available.
     */
    override fun onLongClick(v: View?): Boolean {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager? ?: return false
        clipboardManager.setPrimaryClip(ClipData.newPlainText("logaly", tvContent.text.toString()))
        // The broadcast and toast are posted to run after the current touch event finishes.
        post {
            val intent = Intent()
            intent.action = "close_logcat_dialog"
            context.sendBroadcast(intent)
            Toast.makeText(context, "Logaly-\u5185\u5bb9\u590d\u5236\u6210\u529f", Toast.LENGTH_SHORT).show()
        }
        // Returning true consumes the long press, so the tap handler does not also run.
        return true
    }

    /**
     * Resets the detail view and the time on every call, so nothing from a previously bound model
     * is left showing.
     */
    fun initData(model: LogModel) {
        this.model = model
        tvTag.text = model.tag
        tvContent.text = model.message ?: ""
        tvContentDetail.visibility = View.GONE
        tvContentDetail.setText("")
        tvContent.setOnClickListener(this)
        tvTime.text = ""
        // A time of zero or less leaves the time blank. Otherwise the local clock fields are
        // padded, e.g. 9:05:03 and 7 ms gives "09:05:03.007".
        if (model.time > 0) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = model.time
            val time =
                "${getFormatNum((calendar[Calendar.HOUR_OF_DAY]).toString(), 2)}:" +
                        "${getFormatNum(
                            (calendar[Calendar.MINUTE]).toString(),
                            2
                        )}:" +
                        "${getFormatNum((calendar[Calendar.SECOND]).toString(), 2)}." +
                        getFormatNum((calendar[Calendar.MILLISECOND]).toString(), 3)
            tvTime.text = time
        }
        // The level is matched against LogLevel ordinals. A value matching none of these five
        // branches leaves the badge text and all colours as they were.
        when (model.level) {
            LogLevel.VERBOSE.ordinal -> {
                tvLevel.text = "V"

                // In each branch the badge gets its own text colour and a background colour, and
                // the tag and message are drawn in that same background colour.
                tvLevel.setTextColor(context.resources.getColor(R.color.logaly_color_252525))
                tvLevel.setBackgroundResource(R.color.logaly_color_bbbbbb)
                tvTag.setTextColor(context.resources.getColor(R.color.logaly_color_bbbbbb))
                tvContent.setTextColor(context.resources.getColor(R.color.logaly_color_bbbbbb))
            }
            LogLevel.DEBUG.ordinal -> {
                tvLevel.text = "D"

                tvLevel.setTextColor(context.resources.getColor(R.color.logaly_color_ffffff))
                tvLevel.setBackgroundResource(R.color.logaly_color_03A9F4)
                tvTag.setTextColor(context.resources.getColor(R.color.logaly_color_03A9F4))
                tvContent.setTextColor(context.resources.getColor(R.color.logaly_color_03A9F4))
            }
            LogLevel.INFO.ordinal -> {
                tvLevel.text = "I"

                tvLevel.setTextColor(context.resources.getColor(R.color.logaly_color_252525))
                tvLevel.setBackgroundResource(R.color.logaly_color_9EF3A1)
                tvTag.setTextColor(context.resources.getColor(R.color.logaly_color_9EF3A1))
                tvContent.setTextColor(context.resources.getColor(R.color.logaly_color_9EF3A1))
            }
            LogLevel.WARN.ordinal -> {
                tvLevel.text = "W"

                tvLevel.setTextColor(context.resources.getColor(R.color.logaly_color_252525))
                tvLevel.setBackgroundResource(R.color.logaly_color_FFEB3B)
                tvTag.setTextColor(context.resources.getColor(R.color.logaly_color_FFEB3B))
                tvContent.setTextColor(context.resources.getColor(R.color.logaly_color_FFEB3B))
            }
            LogLevel.ERROR.ordinal -> {
                tvLevel.text = "E"

                tvLevel.setTextColor(context.resources.getColor(R.color.logaly_color_ffffff))
                tvLevel.setBackgroundResource(R.color.logaly_color_FF7FAA)
                tvTag.setTextColor(context.resources.getColor(R.color.logaly_color_FF7FAA))
                tvContent.setTextColor(context.resources.getColor(R.color.logaly_color_FF7FAA))
            }
        }
    }
}
