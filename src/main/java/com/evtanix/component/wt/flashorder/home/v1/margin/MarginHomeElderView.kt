/*
 * Elder-layout margin home view that inflates its own binding and maps the base class's click
 * slots onto its images. Back is the buy image, navi is the close image, close is the sell image
 * and switch-account is the withdraw image; there is no position view.
 */
package com.evtanix.component.wt.flashorder.home.v1.margin

import android.view.LayoutInflater
import android.view.View

import com.evtanix.component.wt.flashorder.databinding.HxWtFlashOrderMarginHomeDialogElderBinding
import com.evtanix.component.wt.flashorder.home.v1.IFlashOrderHomePage

/**
 * Description:老年化快捷交易首页View实现
 */
class MarginHomeElderView(flashHomePage: IFlashOrderHomePage) :
    BaseMarginHomeView<HxWtFlashOrderMarginHomeDialogElderBinding>(flashHomePage) {

    /**
     * The back slot is the buy image, so BaseMarginHomeView.onBackClick is what opens buying from
     * this layout.
     */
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
     * Null means this layout offers no position entry.
     */
    override fun getShowPositionView(): View? {
        return null
    }

    override fun getSwitchBusinessView(): View {
        return viewBinding.tvToTransaction
    }

    override fun getSwitchAccountView(): View {
        return viewBinding.ivWithdraw
    }

    override fun createViewBinding(): HxWtFlashOrderMarginHomeDialogElderBinding {
        return HxWtFlashOrderMarginHomeDialogElderBinding.inflate(LayoutInflater.from(homePage.getContext()))
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden close image gives up its layout space.
     */
    override fun setHeadViewVisible(showHeadView: Boolean) {
        viewBinding.ivClose.visibility = if (showHeadView) View.VISIBLE else View.GONE
    }
}
