/*
 * Elder-mode factory. It uses the same tab, module and gegu layouts as the normal factory, but
 * elder layouts for the cyb, hushenjing and kcb containers.
 */
package com.evtanix.android.component.hq23.container.compat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import com.evtanix.android.component.hq23.container.HSTab23HQ
import com.evtanix.android.ui.Component
import com.evtanix.plat.android.R

/**
 * 适老化版本的容器
 */
internal class CompatContainerElder(
    layoutInflater: LayoutInflater,
) : CompatContainer(layoutInflater) {
    /**
     * The view must contain a ViewStub with id stub_hstab. The layout is set before inflate().
     * After inflation the stub leaves the hierarchy, so a second call on the same view finds no
     * stub.
     */
    override fun inflateHSTab(view: View): HSTab23HQ {
        val stub = view.findViewById<ViewStub>(R.id.stub_hstab)
        stub.layoutResource = R.layout.hx_hangqing_hs_tab_23
        return stub.inflate() as HSTab23HQ
    }

    override fun createModuleContainer(): Component {
        // Inflating with a null root gives a parentless view without root layout params, so the
        // caller attaches it.
        return inflater.inflate(R.layout.hx_hangqing_bankuai_module_container, null) as Component
    }

    override fun createCybContainer(): Component {
        // The elder-specific layout starts here.
        return inflater.inflate(R.layout.component_cyb_container_elder, null) as Component
    }

    override fun createGeguContainer(): Component {
        return inflater.inflate(R.layout.page_hx_hangqing_gegu_container_page, null) as Component
    }

    override fun createHushenjingContainer(): Component {
        return inflater.inflate(R.layout.hx_hangqing_hushenjing_module_container_elder, null) as Component
    }

    override fun createKcbContainer(): Component {
        return inflater.inflate(R.layout.component_kcb_container_elder, null) as Component
    }

}
