/*
 * A two-label on/off toggle inflated from its own layout, which shows its state by swapping the
 * left and right background drawables. A click on either label updates the look and reports the
 * new state to switchListener, while setOpen changes only the look. It shows the open look once
 * inflation finishes.
 */
package com.evtanix.logaly.visualization.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.evtanix.plat.android.R

class SwitchView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), View.OnClickListener {

    /**
     * Lazy so that the lookup runs after init has inflated the layout into this view.
     */
    private val tvOpen: TextView by lazy { findViewById(R.id.tv_open) }
    private val tvClose: TextView by lazy { findViewById(R.id.tv_close) }

    var switchListener: OnSwitchListener? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.logaly_view_switch, this, true)
    }

    private fun updateSwitchView(isOpen: Boolean) {
        if (isOpen) {
            tvOpen.background = ResourcesCompat.getDrawable(context.resources, R.drawable.logaly_shape_setting_open_left_bg, null)
            tvClose.background = ResourcesCompat.getDrawable(context.resources, R.drawable.logaly_shape_setting_close_right_bg, null)
        } else {
            tvOpen.background = ResourcesCompat.getDrawable(context.resources, R.drawable.logaly_shape_setting_close_left_bg, null)
            tvClose.background = ResourcesCompat.getDrawable(context.resources, R.drawable.logaly_shape_setting_open_right_bg, null)
        }

    }

    /**
     * The listener is told on every click, even when the tapped side was already selected.
     */
    override fun onClick(v: View?) {
        if (v == tvOpen) {
            updateSwitchView(true)
            switchListener?.switchChange(this, true)
        } else if (v == tvClose) {
            updateSwitchView(false)
            switchListener?.switchChange(this, false)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateSwitchView(true)
        tvOpen.setOnClickListener(this)
        tvClose.setOnClickListener(this)
    }


    /**
     * Does not call switchListener, so a state set from code is not reported back.
     */
    fun setOpen(isOpen: Boolean) {
        updateSwitchView(isOpen)
    }

    interface OnSwitchListener {
        fun switchChange(switchView: SwitchView, isOpen: Boolean)
    }
}
