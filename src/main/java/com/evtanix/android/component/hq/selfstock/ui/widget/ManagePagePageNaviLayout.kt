/*
 * A linear layout that supplies its own page-navigation delegate, configured so that its button
 * bars are built as ManagePageHxButtonBarAdapter.
 */
package com.evtanix.android.component.hq.selfstock.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.framework.ui.view.HXPageNavDelegateImp
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.IHXPageContainerDelegateProvider
import kotlin.LazyThreadSafetyMode

/**
 * 页面自定义的PageNav
 */
class ManagePagePageNaviLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : HXUILinearLayout(context, attributeSet), IHXPageContainerDelegateProvider {

    /**
     * The delegate is created on the first get() with no locking, so that first call must come
     * from a single thread. The factory lambda receives nodes before attribute and passes them to
     * the adapter in the adapter's own order.
     */
    private val mHXPageNavDelegate: HXPageNavDelegateImp by lazy(LazyThreadSafetyMode.NONE) {
        HXPageNavDelegateImp(this)
            .apply { setButtonBarFactory { parent, nodes, attribute -> ManagePageHxButtonBarAdapter(parent, attribute, nodes) } }
    }

    override fun get(): HXPageNavDelegateImp {
        return mHXPageNavDelegate
    }
}
