/*
 * Layout-based counterpart of AdaptiveWeightMvvmPageNavi. Instead of binding a view, it supplies
 * the page-container delegate. Each call to get builds an HXPageNavDelegateImp around this layout
 * and gives it a factory that creates AdaptiveWeightButtonAdapter instances.
 */
package com.evtanix.component.wt.bondtransaction.widget.navibar

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import com.evtanix.android.framework.ui.view.HXPageNavDelegateImp
import com.evtanix.android.framework.ui.view.PageNavLinearLayout
import com.evtanix.lib.hxui.widget.Attribute
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUIButtonBarAdapter
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegate

class AdaptiveWeightPageNavLinearLayout : PageNavLinearLayout {
    /**
     * Delegates with a null AttributeSet, for instances created in code rather than inflated.
     */
    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Returns a new delegate on every call rather than a cached one, so callers that need a single
     * instance must keep the result.
     */
    override fun get(): IHXPageContainerDelegate {
        val delegate = HXPageNavDelegateImp(this)
        delegate.setButtonBarFactory(Companion::createButtonAdapter)
        return delegate
    }

    companion object {
        /**
         * The factory receives buttonList before attrs; the adapter constructor takes attrs first.
         */
        private fun createButtonAdapter(
            context: ViewGroup,
            buttonList: SparseArray<HXUIMenuNode>,
            attrs: Attribute
        ): HXUIButtonBarAdapter {
            return AdaptiveWeightButtonAdapter(context, attrs, buttonList)
        }
    }
}
