package com.evtanix.logaly.visualization.network.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.logaly.visualization.view.TreeViewItem
import com.evtanix.plat.android.R

/**
 *List响应数据条目View
 */
internal class ResponseListItemView : LinearLayout, View.OnClickListener {

    private val llItemTitle: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.llResponseItemTitle)
    }

    private val tvItemTitle: TextView by lazy {
        findViewById<TextView>(R.id.tvResponseItemTitle)
    }

    private val ivItemTitle: ImageView by lazy {
        findViewById<ImageView>(R.id.ivResponseItemTitle)
    }

    private val llItemChild: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.llResponseItemChild)
    }

    private val vItemLine: View by lazy {
        findViewById<View>(R.id.vResponseItemLine)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
                .inflate(R.layout.logaly_view_network_response_list_item, this, true)
    }

    /**
     * 初始化view
     */
    fun initData(title: String, values: Map<String, Any?>) {
        tvItemTitle.text = title
        ivItemTitle.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
        llItemChild.removeAllViews()
        for ((key, value) in values) {
            val response = TreeViewItem(context)
            response.visibility = View.VISIBLE
            if (value == null) {
                response.initItem(key, null, "null")
            } else {
                response.initItem(key, value.javaClass.canonicalName, value)
            }
            llItemChild.addView(response)
        }
        llItemTitle.setOnClickListener(this)
    }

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

    /**
     * 是否显示分割线
     */
    fun showLine(show: Boolean) {
        if (show) {
            vItemLine.visibility = View.VISIBLE
        } else {
            vItemLine.visibility = View.GONE
        }
    }

}
