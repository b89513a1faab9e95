/*
 * Normal-mode factory. Each method inflates the standard layout for its container, and the hs tab
 * bar is inflated from the view's stub.
 */
package com.evtanix.android.component.hq23.container.compat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import com.evtanix.android.component.hq23.container.HSTab23HQ
import com.evtanix.android.ui.Component
import com.evtanix.plat.android.R

/**
 * 普通版的容器
 */
internal class CompatContainerNormal(
    layoutInflater: LayoutInflater
) : CompatContainer(layoutInflater) {
    /**
     * The view must contain a ViewStub with id stub_hstab. Because a stub inflates once and then
     * leaves the hierarchy, this works once per view.
     */
    override fun inflateHSTab(view: View): HSTab23HQ {
        val stub = view.findViewById<ViewStub>(R.id.stub_hstab)
        stub.layoutResource = R.layout.hx_hangqing_hs_tab_23
        return stub.inflate() as HSTab23HQ
    }

    /**
     * Inflating with a null root returns a detached view with no root layout params, so the caller
     * must attach it.
     */
    override fun createModuleContainer(): Component {
        return inflater.inflate(R.layout.hx_hangqing_bankuai_module_container, null) as Component
    }

    override fun createCybContainer(): Component {
        return inflater.inflate(R.layout.component_cyb_container, null) as Component
    }

    override fun createGeguContainer(): Component {
        return inflater.inflate(R.layout.page_hx_hangqing_gegu_container_page, null) as Component
    }

    override fun createHushenjingContainer(): Component {
        return inflater.inflate(R.layout.hx_hangqing_hushenjing_module_container, null) as Component
    }

    override fun createKcbContainer(): Component {
        return inflater.inflate(R.layout.component_kcb_container, null) as Component
    }
}
