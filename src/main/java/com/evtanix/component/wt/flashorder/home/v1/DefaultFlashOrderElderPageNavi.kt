/*
 * Default page navigation variant that inflates the elder layout into the same binding class, so
 * all of the parent's wiring applies to it unchanged.
 */
package com.evtanix.component.wt.flashorder.home.v1

import android.annotation.SuppressLint
import android.view.LayoutInflater
import com.evtanix.component.wt.flashorder.databinding.HxWtFlashOrderDefaultPageNaviBinding
import com.evtanix.plat.android.R

abstract class DefaultFlashOrderElderPageNavi : DefaultFlashOrderPageNavi() {

    /**
     * 闪电下单老年版本首页的Binding，由老年版布局创建 [HxWtFlashOrderDefaultPageNaviBinding]
     */
    @SuppressLint("InflateParams")
    private val elderBinding = HxWtFlashOrderDefaultPageNaviBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.hx_wt_flash_order_default_page_navi_elder, null)
    )

    /**
     * Every parent read of viewBinding dispatches here, so initView acts on the elder views.
     */
    override val viewBinding get() = elderBinding
}
