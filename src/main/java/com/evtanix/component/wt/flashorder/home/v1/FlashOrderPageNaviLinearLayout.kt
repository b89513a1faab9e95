/*
 * Provides a linear layout that hands out its own page-container delegate. The delegate is built
 * on the first request and then reused. Its button bar factory sets every button to the fixed
 * height of the hxui_dp_60 dimension.
 */
package com.evtanix.component.wt.flashorder.home.v1

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import com.evtanix.lib.hxui.widget.Attribute
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.buttonbar.HXUIAbsButtonBarFactory
import com.evtanix.lib.hxui.widget.buttonbar.HXUIMenuNode
import com.evtanix.lib.hxui.widget.buttonbar.adapter.HXUIButtonBarAdapter
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegate
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegateProvider
import com.evtanix.plat.android.R

class FlashOrderPageNaviLinearLayout : HXUILinearLayout, IHXPageContainerDelegateProvider {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Stays null until get is first called; after that it holds the single delegate this layout
     * returns.
     */
    private var navDelegate: FlashOrderPageNavDelegateImp? = null

    override fun get(): IHXPageContainerDelegate {
        var result = navDelegate
        if (result == null) {
            result = FlashOrderPageNavDelegateImp(this)
            // The button bar factory is attached before the delegate is cached, so every caller
            // gets a delegate that is already configured.
            result.setButtonBarFactory(NaviButtonBarFactory())
            navDelegate = result
        }

        return result
    }

    /**
     * This is an inner class so it can read the enclosing layout's context when it resolves the
     * dimension.
     */
    internal inner class NaviButtonBarFactory : HXUIAbsButtonBarFactory {
        override fun createAdapter(
            viewGroup: ViewGroup,
            node: SparseArray<HXUIMenuNode>,
            attrs: Attribute
        ): HXUIButtonBarAdapter {
            // Writes into the passed Attribute before the adapter is built, so the adapter
            // receives both the fixed height and the flag that makes it apply that height.
            attrs.buttonHeight = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_60)
            attrs.useButtonHeight = true
            return HXUINormalButtonAdapter(viewGroup, attrs, node)
        }
    }
}
