/*
 * Vote and behavior menu page built on BaseMenuPage. Its binding is created lazily from the menu
 * layout, and onCreate runs the base setup before handing the binding's root view to initListView.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectVoteAndBehaviorMenuBinding
import com.evtanix.component.wt.hkstockconnect.page.BaseMenuPage

class VoteAndBehaviorMenuPage : BaseMenuPage() {
    override val viewBinding: PageWtHkstockconnectVoteAndBehaviorMenuBinding by ViewBindingLazy(
        PageWtHkstockconnectVoteAndBehaviorMenuBinding::class,
        this,
        null
    )


    private fun initView() {
       initListView(viewBinding.root)
    }

    override fun onCreate() {
        // The base setup runs first, and the root view is handed to initListView only after it.
        super.onCreate()
        initView()
    }
}
