/*
 * Shows one titled, collapsible group of key/value pairs. The view inflates its own layout in
 * init. initData sets the title, rebuilds one TreeViewItem row per map entry and starts the group
 * expanded. Tapping the title row then toggles the rows and the arrow icon, and showLine
 * separately shows or hides the top divider.
 */
package com.evtanix.logaly.visualization.jsbridge

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.logaly.visualization.view.TreeViewItem
import com.evtanix.plat.android.R

/**
 * JsBridgeAction的展开的每个选项的样式
 */
class JsBridgeActionItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    View.OnClickListener {

    private val llTitle by lazy { findViewById<LinearLayout>(R.id.ll_title) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    private val ivTitle by lazy { findViewById<ImageView>(R.id.iv_title) }
    private val llChild by lazy { findViewById<LinearLayout>(R.id.ll_Child) }
    private val vTopLine by lazy { findViewById<View>(R.id.v_top_line) }

    /**
     * Allows creation from code without attributes.
     */
    constructor(context: Context) : this(context, null)

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, which the
     * lazy lookups above depend on.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.logaly_view_jsbridge_action_item, this, true)
    }


    /**
     * Safe to call again: old rows are removed and the group resets to expanded with a down arrow.
     */
    fun initData(title: String, values: Map<String, Any?>) {
        tvTitle.text = title
        ivTitle.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
        llChild.visibility = VISIBLE
        llChild.removeAllViews()
        for (entry in values) {
            val key = entry.key
            val value = entry.value
            val itemView = TreeViewItem(context)
            // A null value gets an empty type name and is passed on as the text "null". On API 26
            // and above typeName is more readable for arrays: an int array gives "int[]" rather
            // than "[I".
            val typeName = if (value == null) {
                ""
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    value.javaClass.typeName
                } else {
                    value.javaClass.name
                }
            }
            itemView.initItem(key, typeName, value ?: "null")
            llChild.addView(itemView)
        }
        // The title only becomes clickable after initData has run.
        llTitle.setOnClickListener(this)
    }

    /**
     * Clicks from any view other than the title row are ignored.
     */
    override fun onClick(v: View?) {
        if (v == llTitle) {
            if (llChild.visibility == View.VISIBLE) {
                llChild.visibility = GONE
                ivTitle.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
            } else {
                llChild.visibility = VISIBLE
                ivTitle.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
            }
        }
    }

    fun showLine(show: Boolean) {
        if (show) {
            vTopLine.visibility = View.VISIBLE
        } else {
            vTopLine.visibility = View.GONE
        }
    }
}
