/*
 * A linear layout that supplies a page-container delegate bound to itself. The shorter
 * constructors chain to the three-argument one, using null attributes and style 0.
 */
package com.evtanix.android.component.hangqing.bjs

import android.content.Context
import android.util.AttributeSet
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegate
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegateProvider

class BjsPageNavLinearLayout : HXUILinearLayout, IHXPageContainerDelegateProvider {

    private var delegateImp: BjsPageNavDelegateImp? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun get(): IHXPageContainerDelegate? {
        // Created only once, on first use, because constructing the delegate adds a content frame
        // to this layout.
        if (delegateImp == null) {
            delegateImp = BjsPageNavDelegateImp(this)
        }
        return delegateImp
    }

}
