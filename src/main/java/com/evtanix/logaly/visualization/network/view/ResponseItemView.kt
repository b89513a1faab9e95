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

internal class ResponseItemView : LinearLayout, View.OnClickListener {

    private val llContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.llResponseContainer)
    }

    private val llItemTitle: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.llResponseItemTitle)
    }

    private val tvItemTitle: TextView by lazy {
        findViewById<TextView>(R.id.tvResponseItemTitle)
    }

    private val ivItemTitle: ImageView by lazy {
        findViewById<ImageView>(R.id.ivResponseItemTitle)
    }

    private val vItemLine: View by lazy {
        findViewById<View>(R.id.vResponseItemLine)
    }

    private var responseView: TreeViewItem? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.logaly_view_network_response_item, this, true)
    }

    /**
     * 初始化view
     */
    fun initData(title: String, key: String, item: Any) {
        tvItemTitle.text = title
        ivItemTitle.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
        if (responseView != null) {
            llContainer.removeView(responseView)
        }
        responseView = TreeViewItem(context)
        val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.marginStart = responseView!!.context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_20)
        responseView!!.layoutParams = params
        responseView!!.visibility = View.VISIBLE
        responseView?.initItem(key, item.javaClass.canonicalName, item)
        llContainer.addView(responseView)
        llItemTitle.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == llItemTitle) {
            if (responseView == null || responseView!!.visibility != View.VISIBLE) {
                responseView?.visibility = View.VISIBLE
                ivItemTitle.setBackgroundResource(R.drawable.logaly_gray_down_arrow)
            } else {
                responseView?.visibility = View.GONE
                ivItemTitle.setBackgroundResource(R.drawable.logaly_gray_right_arrow)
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
