/*
 * Standard margin home dialog view with the same slot mapping as the elder view, built on the
 * non-elder binding. Clicks are handled entirely by BaseMarginHomeView, so this class only chooses
 * views and inflates the layout.
 */
package com.evtanix.component.wt.flashorder.home.v1.margin

import android.view.LayoutInflater
import android.view.View

import com.evtanix.component.wt.flashorder.databinding.HxWtFlashOrderMarginHomeDialogBinding
import com.evtanix.component.wt.flashorder.home.v1.IFlashOrderHomePage

/**
 * Description:快捷交易首页Dialog View实现
 */
class MarginHomeView(flashHomePage: IFlashOrderHomePage) :
    BaseMarginHomeView<HxWtFlashOrderMarginHomeDialogBinding>(flashHomePage) {

    /**
     * Slot names do not match the images. Back is the buy image, navi is the close image and close
     * is the sell image.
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
     * Returns null, so this dialog has no position entry either.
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

    override fun createViewBinding(): HxWtFlashOrderMarginHomeDialogBinding {
        return HxWtFlashOrderMarginHomeDialogBinding.inflate(LayoutInflater.from(homePage.getContext()))
    }

    /**
     * Hiding the head only hides the navi slot's close image, using GONE so it takes no room.
     */
    override fun setHeadViewVisible(showHeadView: Boolean) {
        viewBinding.ivClose.visibility = if (showHeadView) View.VISIBLE else View.GONE
    }
}
