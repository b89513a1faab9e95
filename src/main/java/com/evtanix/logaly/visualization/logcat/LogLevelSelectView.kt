/*
 * Compound view with five level rows, each with an icon, that starts hidden and lets the user pick
 * one log level. A click on a row resets all icons, marks the clicked row's icon as selected,
 * notifies levelSelectListener and then records the level in selectLevel. showView and hideView
 * only toggle visibility.
 */
package com.evtanix.logaly.visualization.logcat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evtanix.logaly.core.log.LogLevel
import com.evtanix.plat.android.R

class LogLevelSelectView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet), View.OnClickListener {

    /**
     * Readable from outside but changed only by row clicks; it starts as VERBOSE.
     */
    var selectLevel = LogLevel.VERBOSE
        private set

    private val llVerbose by lazy { findViewById<LinearLayout>(R.id.llVerbose) }
    private val llDebug by lazy { findViewById<LinearLayout>(R.id.llDebug) }
    private val llInfo by lazy { findViewById<LinearLayout>(R.id.llInfo) }
    private val llWarn by lazy { findViewById<LinearLayout>(R.id.llWarn) }
    private val llError by lazy { findViewById<LinearLayout>(R.id.llError) }

    private val ivVerbose by lazy { findViewById<ImageView>(R.id.ivVerbose) }
    private val ivDebug by lazy { findViewById<ImageView>(R.id.ivDebug) }
    private val ivInfo by lazy { findViewById<ImageView>(R.id.ivInfo) }
    private val ivWarn by lazy { findViewById<ImageView>(R.id.ivWarn) }
    private val ivError by lazy { findViewById<ImageView>(R.id.ivError) }

    var levelSelectListener: LevelSelectListener? = null

    init {
        // Inflation must come before initListenerEvent, because each lazy field runs findViewById
        // on first access and keeps that result.
        LayoutInflater.from(context).inflate(R.layout.logaly_layout_level_item_selevt, this, true)
        hideView()
        initListenerEvent()
    }

    private fun initListenerEvent() {
        llVerbose.setOnClickListener(this)
        llDebug.setOnClickListener(this)
        llInfo.setOnClickListener(this)
        llWarn.setOnClickListener(this)
        llError.setOnClickListener(this)
    }

    /**
     * Resetting all five icons first leaves exactly one of them marked for a recognized level.
     */
    private fun selectLevel(level: LogLevel) {
        ivVerbose.setBackgroundResource(R.drawable.logaly_unselect_icon)
        ivDebug.setBackgroundResource(R.drawable.logaly_unselect_icon)
        ivInfo.setBackgroundResource(R.drawable.logaly_unselect_icon)
        ivWarn.setBackgroundResource(R.drawable.logaly_unselect_icon)
        ivError.setBackgroundResource(R.drawable.logaly_unselect_icon)

        when (level) {
            LogLevel.VERBOSE -> {
                ivVerbose.setBackgroundResource(R.drawable.logaly_select_icon)
                levelSelectListener?.onLevelSelect(level)


            }
            LogLevel.DEBUG -> {
                ivDebug.setBackgroundResource(R.drawable.logaly_select_icon)
                levelSelectListener?.onLevelSelect(level)
            }

            LogLevel.INFO -> {
                ivInfo.setBackgroundResource(R.drawable.logaly_select_icon)
                levelSelectListener?.onLevelSelect(level)
            }
            LogLevel.WARN -> {
                ivWarn.setBackgroundResource(R.drawable.logaly_select_icon)
                levelSelectListener?.onLevelSelect(level)
            }
            LogLevel.ERROR -> {
                ivError.setBackgroundResource(R.drawable.logaly_select_icon)
                levelSelectListener?.onLevelSelect(level)
            }
            else -> {
            }
        }
        // Set after the listener call, so a listener that reads selectLevel still sees the
        // previous level.
        selectLevel = level
    }

    fun hideView() {
        // Both visibility methods only write when the state differs; GONE also removes the view
        // from layout.
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        }
    }

    /**
     * Compares by reference against the five rows; clicks from any other view do nothing.
     */
    override fun onClick(v: View?) {
        when {
            v == llVerbose -> {
                selectLevel(LogLevel.VERBOSE)
            }
            v == llDebug -> {
                selectLevel(LogLevel.DEBUG)
            }
            v == llInfo -> {
                selectLevel(LogLevel.INFO)
            }
            v == llWarn -> {
                selectLevel(LogLevel.WARN)
            }
            v == llError -> {
                selectLevel(LogLevel.ERROR)
            }
        }
    }

    fun showView() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    /**
     * Called with the chosen level on each recognized row click, including a repeat click on the
     * level already selected.
     */
    interface LevelSelectListener {
        fun onLevelSelect(level: LogLevel)
    }
}
