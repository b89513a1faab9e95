/*
 * Shows the standard function entries in a grid whose column count comes from IPOPropertyUtils,
 * filling a shared list from FunctionDataHelper that the adapter renders. As in the elder view,
 * setUIController must come before the first refresh because the lazy adapter captures the
 * controller, and purchaseType must be set before afterInit because refresh reads it. isXy is read
 * only when refresh runs.
 */
package com.evtanix.component.wt.ipo.purchase.view.function

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.PurchaseFunctionModel
import com.evtanix.component.wt.ipo.purchase.helper.FunctionDataHelper
import com.evtanix.component.wt.ipo.purchase.view.title.PurchaseType
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class PurchaseFunctionViewRecycler @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : HXUIRelativeLayout(context, attrs), IFunctionView {
    companion object {
        const val DEFAULT_SPAN_COUNT = 3
        const val MIN_SPAN_COUNT = 2
        const val MAX_SPAN_COUNT = 3
    }

    private lateinit var purchaseType: PurchaseType
    private var isXy = false
    private lateinit var uiController: HXUIController
    private val items = mutableListOf<PurchaseFunctionModel>()
    private val adapter by lazy {
        PurchaseFunctionAdapter(items, uiController)
    }
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recycler_view)
    }

    /**
     * Clears and refills the same list object the adapter holds, then binds every row again. It
     * differs from the elder view only by passing false as the third argument.
     */
    private fun refresh() {
        items.clear()
        items.addAll(
            FunctionDataHelper.buildFunctionList(
                context, isXy, false, purchaseType == PurchaseType.NewStock
            )
        )
        adapter.notifyDataSetChanged()
    }

    private fun initView() {
        // A configured count of 0 or -1 falls back to DEFAULT_SPAN_COUNT, which is 3, while a
        // positive value such as 4 is used unchanged as the column count.
        val configSpanCount = IPOPropertyUtils.getInstance().spanCount.let {
            if (it <= 0) {
                DEFAULT_SPAN_COUNT
            } else {
                it
            }
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = GridLayoutManager(context, configSpanCount)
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
