/*
 * Page navigation controller whose button bar builds AdaptiveWeightButtonAdapter instances. Its
 * view binding is resolved through a ViewBindingLazy delegate. onCreateView first lets the base
 * class build the page view. It then registers the companion factory on the binding's
 * naviButtonbar and returns the base view unchanged.
 */
package com.evtanix.component.wt.bondtransaction.widget.navibar

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingAdaptiveWeightPageNaviBinding
import com.evtanix.lib.hxui.widget.Attribute
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUIButtonBarAdapter
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController

class AdaptiveWeightMvvmPageNavi : HXBladePageNavi() {
    companion object {
        /**
         * Matches the factory shape that addButtonBarFactory accepts. The factory receives
         * buttonList before attrs, but the adapter constructor takes attrs first, so the two are
         * reordered when forwarded.
         */
        private fun  createButtonAdapter(
            context: ViewGroup,
            buttonList: SparseArray<HXUIMenuNode>,
            attrs: Attribute
        ): HXUIButtonBarAdapter {
            return AdaptiveWeightButtonAdapter(context, attrs, buttonList)
        }
    }
    /**
     * Backing delegate for viewBinding; the override below reads it through Lazy.getValue on each
     * access.
     */
    private val viewBindingLazy: Lazy<PageWtBondTradingAdaptiveWeightPageNaviBinding> =
        ViewBindingLazy(PageWtBondTradingAdaptiveWeightPageNaviBinding::class, this, null)

    override val viewBinding: PageWtBondTradingAdaptiveWeightPageNaviBinding
        get() = viewBindingLazy.getValue(
            this,
            this::viewBinding
        )

    override fun onCreateView(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode,
        intent: HXIntent,
        parent: HXUIController?
    ): View {
        val view = super.onCreateView(hxuiManager, pageNode, intent, parent)
        // The factory is added only after the base class has built the page view.
        viewBinding.naviButtonbar.addButtonBarFactory(Companion::createButtonAdapter)
        return view
    }
}
