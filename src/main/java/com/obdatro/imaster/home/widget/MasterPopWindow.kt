/*
 * Shows a list of MasterTradePopBean rows in a full-width popup inflated from the layout id passed
 * in, which must contain btnClose and recyclerView views. The constructor builds everything, so
 * the popup is ready to show once created. It closes when btnClose is pressed or when a touch on
 * the root view is released below the list's top edge.
 */
package com.obdatro.imaster.home.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obdatro.basics.uikit.adapter.MultiTypeAdapter
import com.obdatro.basics.uikit.adapter.SpaceItemDecoration
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper
import com.obdatro.imaster.R
import com.obdatro.imaster.home.adapter.MasterTradePopItemViewHolder
import com.obdatro.imaster.home.bean.MasterTradePopBean

class MasterPopWindow(context: Context, data: List<MasterTradePopBean>?, resId: Int) : PopupWindow(context) {
    var rootView: View
    var recyclerView: RecyclerView
    var adapter: MultiTypeAdapter? = null

    init {
        // Inflated with no parent, so the root view gets its sizing from the popup's width and
        // height set below.
        rootView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(resId, null)
        rootView.findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }

        recyclerView = rootView.findViewById(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val decoration = SpaceItemDecoration(8)
        recyclerView.addItemDecoration(decoration)
        val pool = ViewHolderBinderHelper.getViewHolderBinder()
        // The view holder pool maps MasterTradePopBean to MasterTradePopItemViewHolder, and the
        // adapter uses that mapping to build a row for each item in data.
        adapter = MultiTypeAdapter(pool.addViewHolderCreateHelper(MasterTradePopBean::class.java) { group ->
            MasterTradePopItemViewHolder(group!!)
        }, data)
        recyclerView.adapter = adapter

        // 设置PopupWindow的View
        contentView = rootView
        // 设置PopupWindow的宽高
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The popup spans the full width and is only as tall as its content.
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置PopupWindow是否能获取焦点
        isFocusable = true
        // 设置PopupWindow的背景
        setBackgroundDrawable(ColorDrawable(0x00000000))

        rootView.setOnTouchListener { v, event ->
            var height = recyclerView.top
            // The y value is relative to the root view, so it can be compared directly with the
            // list's top. For example, with top at 120, a release at y = 300 dismisses the popup
            // and one at y = 80 does not.
            var y = event.y.toInt()
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (y > height) {
                        dismiss()
                    }
                }
            }
            // Every touch that reaches the root view is consumed, including presses and moves that
            // do not dismiss.
            true
        }
    }
}
