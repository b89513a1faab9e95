package com.evtanix.component.wt.hkstockconnect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.component.wt.hkstockconnect.adapter.PopuoWindowSelectListAdapter
import com.evtanix.component.wt.hkstockconnect.databinding.HxWtHkstockconnectPopupwindowSelectListBinding
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout

/**
 * A selectable list view with a cancel control and an outside area, built from its view binding at
 * construction. Callers must invoke initItems before use. It gives the RecyclerView an adapter
 * built from the items and itemClick, and routes clicks on both the cancel view and the outside
 * view to cancelClick.
 */
class PopupWindowSelectListView : HXUILinearLayout {

    lateinit var viewBinding: HxWtHkstockconnectPopupwindowSelectListBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        initView()
    }

    private fun initView() {
        // Both constructors reach initView, so viewBinding is always set once construction
        // finishes, and the inflated layout is attached to this view.
        viewBinding = HxWtHkstockconnectPopupwindowSelectListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initItems(items : List<CharSequence>, itemClick : (Int) -> Unit, cancelClick : () -> Unit) {
        viewBinding.apply {
            rvContent.adapter = PopuoWindowSelectListAdapter(items, itemClick)
            tvCancel.setOnClickListener {
              cancelClick.invoke()
            }
            viewOutside.setOnClickListener {
              cancelClick.invoke()
            }
        }
        // Each call replaces the adapter, the click listeners and the layout manager together.
        viewBinding.rvContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
}
