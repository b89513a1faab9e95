/*
 * Shows the elder-mode function entries in a grid of at most three columns, filling a shared list
 * from FunctionDataHelper that the adapter renders. Call setUIController before anything triggers
 * refresh, because the lazy adapter reads the controller when it is first built. Set purchaseType
 * before afterInit, because refresh reads it. setXyType only stores the flag, and the flag takes
 * effect on the next refresh.
 */
package com.evtanix.component.wt.ipo.purchase.view.function

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.component.wt.ipo.purchase.data.PurchaseFunctionModel
import com.evtanix.component.wt.ipo.purchase.helper.FunctionDataHelper
import com.evtanix.component.wt.ipo.purchase.view.title.PurchaseType
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class PurchaseFunctionElderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : HXUIRelativeLayout(context, attrs), IFunctionView {

    private lateinit var purchaseType: PurchaseType
    private var isXy = false
    private lateinit var uiController: HXUIController
    private val items = mutableListOf<PurchaseFunctionModel>()
    private val adapter by lazy {
        PurchaseFunctionElderAdapter(items, uiController)
    }
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view)
    }

    private fun refresh() {
        items.clear()
        items.addAll(
            FunctionDataHelper.buildFunctionList(
                context, isXy, true, purchaseType == PurchaseType.NewStock
            )
        )
        adapter.notifyDataSetChanged()
    }

    /**
     * The grid has one column per item below three items and three columns otherwise, so 2 items
     * give 2 columns and 5 items give 3. It is read once in initView, so it counts only the items
     * that an earlier setPurchaseType call had already loaded.
     */
    private fun getSpanCount(): Int {
        return if (items.size < 3) {
            items.size
        } else {
            3
        }
    }

    private fun initView() {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(context, getSpanCount())
    }

    override fun afterInit() {
        initView()
        refresh()
    }

    override fun setPurchaseType(purchaseType: PurchaseType) {
        this.purchaseType = purchaseType
        refresh()
    }

    override fun setUIController(uiController: HXUIController) {
        this.uiController = uiController
    }

    override fun setXyType(isXy: Boolean) {
        this.isXy = isXy
    }

}
