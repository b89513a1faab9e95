/*
 * Supplies the elder-mode binding and views for the transaction home panel. The base class's back,
 * close and switch-account handlers act on the buy, sell and withdraw views, so changing a getter
 * changes which tap starts which order flow.
 */
package com.evtanix.component.wt.flashorder.home.v1.transaction

import android.view.LayoutInflater
import android.view.View
import com.evtanix.component.wt.flashorder.databinding.HxWtFlashOrderTransactionHomeDialogElderBinding
import com.evtanix.component.wt.flashorder.home.v1.IFlashOrderHomePage

internal class TransactionHomeElderView(
    flashHomePage: IFlashOrderHomePage
) : BaseTransactionHomeView<HxWtFlashOrderTransactionHomeDialogElderBinding>(flashHomePage) {

    override fun createViewBinding(): HxWtFlashOrderTransactionHomeDialogElderBinding {
        return HxWtFlashOrderTransactionHomeDialogElderBinding.inflate(
            LayoutInflater.from(homePage.getContext())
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
     * Returned non-null, so the base initView always applies the isSupportCondition visibility to
     * this label.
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
     * Only the close image is toggled by the head-view flag; it is the same view getNaviView
     * returns.
     */
    override fun setHeadViewVisible(showHeadView: Boolean) {
        viewBinding.ivClose.visibility = if (showHeadView) View.VISIBLE else View.GONE
    }
}
