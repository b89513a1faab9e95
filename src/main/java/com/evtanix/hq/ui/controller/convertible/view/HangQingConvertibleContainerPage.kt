/*
 * Builds the convertible-bond page from a container. Cell types map to layouts and view classes,
 * and one group name maps to a loader. The page's layout is read from a bundled JSON asset. The
 * container is attached to the page's RecyclerView and bound to the page lifecycle before that
 * load.
 */
package com.evtanix.hq.ui.controller.convertible.view

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.container.Container
import com.evtanix.component.container.impl.ViewBinderCreator
import com.evtanix.hq.ui.controller.convertible.data.HangQingConvertibleOperationGroupLoader
import com.evtanix.hq.ui.controller.convertible.databinding.PageHangqingConvertibleContainerBinding
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
open class HangQingConvertibleContainerPage @Inject constructor() : Hilt_HangQingConvertibleContainerPage() {

    /**
     * The binding is created lazily, and its rvRoot hosts the container's list.
     */
    override val viewBinding: PageHangqingConvertibleContainerBinding by ViewBindingLazy(PageHangqingConvertibleContainerBinding::class, this, null)

    override fun onCreate() {
        super.onCreate()

        // The string keys are the cell and group types that the asset and loaders must use;
        // operation_item, for instance, is the type HangQingConvertibleOperationGroupLoader gives
        // its cells.
        val container = Container.Builder()
            .registerViewBinder("convertible_header", ViewBinderCreator(R.layout.hx_hangqing_convertible_header, HangQingConvertibleHeader::class.java))
            .registerViewBinder("trade_state_item", ViewBinderCreator(R.layout.hx_hangqing_convertible_trade_state_item, HangQingConvertibleTradeStateItem::class.java))
            .registerViewBinder("curve_card_item", ViewBinderCreator(R.layout.hx_hangqing_cbond_curve_card, HangQingConvertibleCurveCardItem::class.java))
            .registerViewBinder("operation_item", ViewBinderCreator(R.layout.hx_hangqing_convertible_operation_item, HangQingConvertibleOperationItem::class.java))
            .registerViewBinder("bond_list_item", ViewBinderCreator(R.layout.hx_hangqing_convertible_bond_list_item, HangQingConvertibleBondListItem::class.java))

            .registerGroupLoader("operation_biz_group", HangQingConvertibleOperationGroupLoader::class.java)

            .build()
        val attachedContainer = container.attachRecyclerView(viewBinding.rvRoot)
        attachedContainer.bindLifecycle(lifecycle).loadFromAssets("hq_convertible_data.json")
    }
}
