/*
 * Base query page that uses the common query layout as its binding and hands out a common query
 * adapter; subclasses supply the rest.
 */
package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage

abstract class HXBladeCommonQueryPage : HXBladeQueryPage() {

    /**
     * The layout is inflated on the first read of viewBinding, not when the page is constructed.
     */
    private val viewBindingLazy = lazy { PageHxCommonQueryBinding.inflate(layoutInflater) }

    override val viewBinding: PageHxCommonQueryBinding
        get() = viewBindingLazy.value

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }
}
