/*
 * Supplies the standard binding and views for the transaction home panel. The inherited back,
 * close and switch-account handlers run the buy, sell and withdraw flows through the ivBuy, ivSell
 * and ivWithdraw views, so the getters decide which tap starts which order.
 */
package com.evtanix.component.wt.flashorder.home.v1.transaction

import android.view.LayoutInflater
import android.view.View
import com.evtanix.component.wt.flashorder.databinding.HxWtFlashOrderTransactionHomeDialogBinding
import com.evtanix.component.wt.flashorder.home.v1.IFlashOrderHomePage

internal class TransactionHomeView(
    flashHomePage: IFlashOrderHomePage
) : BaseTransactionHomeView<HxWtFlashOrderTransactionHomeDialogBinding>(flashHomePage) {

    /**
     * Inflated from the home page's context with no parent view.
     */
    override fun createViewBinding(): HxWtFlashOrderTransactionHomeDialogBinding {
        return HxWtFlashOrderTransactionHomeDialogBinding.inflate(
            LayoutInflater.from(
                homePage.getContext()
            )
        )
    }

    override fun getBackView(): View {
        return viewBinding.ivBuy
    }

    override fun getNaviView(): View {
        return viewBinding.ivClose
    }

    override fun getCloseView(): View {
        return viewBinding.ivSell
    }

    /**
     * This label receives the base initView visibility rule driven by isSupportCondition.
     */
    override fun getShowPositionView(): View {
        return viewBinding.tvToCondition
    }

    override fun getSwitchBusinessView(): View {
        return viewBinding.tvToTransaction
    }

    override fun getSwitchAccountView(): View {
        return viewBinding.ivWithdraw
    }

    /**
     * Hiding the head removes the close image, which is also the navi view.
     */
    override fun setHeadViewVisible(showHeadView: Boolean) {
        viewBinding.ivClose.visibility = if (showHeadView) View.VISIBLE else View.GONE
    }
}
