/*
 * Shows a menu list from the page's view binding. Tapping an item opens the frame whose id is
 * stored in that item.
 */
package com.evtanix.component.wt.etf.query

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.wt.etf.databinding.PageWtEtfCxBinding

open class EtfCxPage : HXBladePage() {
    /**
     * The binding is created lazily, so viewBinding is first built when onCreate accesses it.
     */
    private val binding = ViewBindingLazy(PageWtEtfCxBinding::class, this, null)


    override fun onCreate() {
        super.onCreate()

        viewBinding.root.setOnItemClickListener { i, menu ->
            val cid = menu.getString(4).toInt()
            HXRouterHelper.newFrameRequest(context).withFrameId(cid).navigation()
        }
    }

    override val viewBinding: PageWtEtfCxBinding
        get() = binding.value

}
