/*
 * Builds one collapsible section: a title row with an arrow icon above a list of key/value rows,
 * plus an optional divider line. initData fills the title and creates one NetworkBodyItem for each
 * map entry. It then shows the list expanded and wires the title row's click handler. After that,
 * onClick toggles the list between shown and hidden and swaps the arrow drawable to match.
 * showLine controls the divider on its own.
 */
package com.evtanix.logaly.visualization.network.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.plat.android.R

/**
 *
 * logaly
 * 请求头部信息ItemView
 */
class HeaderItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
        View.OnClickListener {

    constructor(context: Context) : this(context, null)

    /**
     * These lazy lookups search the children inflated in init, so they must not be touched before
     * init has run.
     */
    private val llItemTitle: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llHeaderItemTitle) }
    private val tvItemTitle: TextView by lazy { findViewById<TextView>(R.id.tvHeaderItemTitle) }
    private val ivItemTitle: ImageView by lazy { findViewById<ImageView>(R.id.ivHeaderItemTitle) }
    private val llItemChild: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llHeaderItemChild) }
    private val vItemLine: View by lazy { findViewById<View>(R.id.vHeaderItemLine) }

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.logaly_view_network_header_item, this, true)
    }


    /**
     * Each call resets the section to expanded and replaces every earlier row, so one view can be
     * refilled for a new request. Rows follow the map's iteration order, and an empty map leaves
     * only the title.
     */
    fun initData(title: String, values: Map<String, String>) {
        tvItemTitle.text = title
        ivItemTitle.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
        llItemChild.visibility = View.VISIBLE
        llItemChild.removeAllViews()

        values.forEach { (key, value) ->
            val networkBodyItem = NetworkBodyItem(context)
            networkBodyItem.initData(key, value)
            llItemChild.addView(networkBodyItem)
        }

        // The title row stays inert until data has been set. Repeated calls just set the same
        // listener again.
        llItemTitle.setOnClickListener(this)
    }


    /**
     * The list's visibility is the only toggle state, and the arrow is derived from it. A visible
     * list becomes gone with a right arrow; any other state becomes visible with a down arrow.
     */
    override fun onClick(v: View?) {
        if (v == llItemTitle) {
            if (llItemChild.visibility == View.VISIBLE) {
                llItemChild.visibility = View.GONE
                ivItemTitle.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
            } else {
                llItemChild.visibility = View.VISIBLE
                ivItemTitle.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
            }
        }
    }

    fun showLine(show: Boolean) {
        if (show) {
            vItemLine.visibility = View.VISIBLE
        } else {
            vItemLine.visibility = View.GONE
        }
    }

}
