/*
 * Holding list page for matching deals. HoldingViewModel backs both the MatchingDealHoldingAdapter
 * rows and the query machinery. On create it turns off load-more and adds a title refresh. When
 * hosted in an MvvmPageNavi, it resolves the isBjs flag and shares it with the navigator and the
 * view model.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.holding

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingMatchingDealHoldingBinding
import com.evtanix.component.wt.bondtransaction.widget.navibar.MvvmPageNavi

@HXPageEntryPoint
class HoldingPage : Hilt_HoldingPage() {

    /**
     * The adapter is handed the page's view model, so rows and the query share one
     * HoldingViewModel instance.
     */
    override fun createAdapter(): MatchingDealHoldingAdapter =
        MatchingDealHoldingAdapter(context, viewModel)

    override fun onCreate() {
        super.onCreate()
        viewBinding.queryView.setEnableLoadMore(false)
        titleBar.addRefreshOnTitle { refresh() }
        if (parent is MvvmPageNavi) {
            val navi = parent as MvvmPageNavi
            // Prefer the flag already stored on the navigator, else read it from the page intent
            val isBjs = navi.getExtra("isBjs") as? Boolean ?: (intent?.param?.value == "isBjs")
            // Writing the flag back means later pages read it from the navigator. The intent is
            // used only when no Boolean extra is stored: a stored false wins even if the intent
            // param is "isBjs", and a non-Boolean extra falls through to the intent.
            navi.putExtra("isBjs", isBjs)
            viewModel.setIsBjs(isBjs)
        }
    }

    override val noDataTip: String? get() {
        return Constants.holdingNoDataTip
    }

    override val viewBinding: PageWtBondTradingMatchingDealHoldingBinding by
        ViewBindingLazy(PageWtBondTradingMatchingDealHoldingBinding::class, this, null)

    override val viewModel: HoldingViewModel by viewModels()

    /**
     * Exposes the same HoldingViewModel to the query framework.
     */
    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override fun useElderTitle(): Boolean = isCustomFontEnabled

    override val refreshOnForeground: Boolean get() {
        return true
    }
}
