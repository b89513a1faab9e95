/*
 * Shows the query menu page. Its view binding is created through ViewBindingLazy on first access,
 * and the binding's menuList is passed to the base page's initListView.
 */
package com.evtanix.component.wt.hkstockconnect.query

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectQueryMenuBinding
import com.evtanix.component.wt.hkstockconnect.page.BaseMenuPage

class QueryMenuPage : BaseMenuPage() {

    private val viewBindingLazy: Lazy<PageWtHkstockconnectQueryMenuBinding> =
        ViewBindingLazy(PageWtHkstockconnectQueryMenuBinding::class, this, null)

    override val viewBinding: PageWtHkstockconnectQueryMenuBinding get() = viewBindingLazy.value

    private fun initView() {
        with(viewBinding) {
            initListView(menuList)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // initView runs after super.onCreate(), so the binding is first read only after the base
        // page's setup.
        initView()
    }
}
