/*
 * Builds the standard dialog page for one-tap trading, which holds an ordinary view and a margin
 * view in one container and switches between them by tab. Both views come from
 * FlashOrderHomeViewFactory with this page as their host. Only the ordinary view is visible at
 * first. Selecting a tab tells IFlashOrderService the current FlashOrderType and toggles which
 * root view is shown. A MARGIN orderType in the config preselects the margin tab when the page
 * opens.
 */
package com.evtanix.component.wt.flashorder.home.v1

import android.view.View
import android.view.ViewGroup
import com.evtanix.component.wt.flashorder.IFlashOrderService
import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.databinding.HxWtFlashOrderHomeDialogBinding
import com.evtanix.component.wt.flashorder.enums.TradeType
import com.evtanix.component.wt.flashorder.support.BaseFlashOrderPage
import com.evtanix.component.wt.flashorder.support.FlashOrderConfig
import com.evtanix.component.wt.flashorder.support.FlashOrderType
import com.evtanix.lib.hxui.widget.HXUISimpleTabView
import com.evtanix.router.Router

internal class FlashOrderHomePage :
    BaseFlashOrderPage<HxWtFlashOrderHomeDialogBinding>(), IFlashOrderHomePage {

    /**
     * Resolved through Router when the page is constructed and used by the tab handler to store
     * the selected order type.
     */
    private val flashOrderService = Router.getService(IFlashOrderService::class.java)

    /**
     * Exposes the base page's config through IFlashOrderHomePage so the factory and the home views
     * can read it; it is null when the base page has none.
     */
    override val flashOrderConfig: FlashOrderConfig? get() = config

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        viewBinding.apply {
            //当支持两融登录时，才显示多空齐赢
            llButtons.visibility =
                if (FlashOrderModuleConfig.isSupportMarginLogin) View.VISIBLE else View.GONE

            // The factory returns an elder or standard ordinary view depending on the config's
            // isInputLocked flag.
            val normalView =
                FlashOrderHomeViewFactory.createView(TradeType.NORMAL, this@FlashOrderHomePage)
            normalView.initView()

            //支持两融登录时，隐藏头部视图
            normalView.setHeadViewVisible(!FlashOrderModuleConfig.isSupportMarginLogin)

            val marginView =
                FlashOrderHomeViewFactory.createView(TradeType.MARGIN, this@FlashOrderHomePage)
            marginView.initView()
            // The head view is hidden on both views exactly when llButtons is shown, because both
            // depend on isSupportMarginLogin.
            marginView.setHeadViewVisible(!FlashOrderModuleConfig.isSupportMarginLogin)
            // Both views fill flHomeView; normalView is added last, making it the later child.
            flHomeView.addView(marginView.rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            flHomeView.addView(normalView.rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Hidden right after it is attached, so only the ordinary view appears until the
            // margin tab is chosen or preselected.
            marginView.rootView.visibility = View.GONE

            stvLoginType.apply {
                // Index 0 is the ordinary tab and index 1 the margin tab; the companion constants
                // depend on this order.
                setTabs(arrayOf(TAB_NORMAL_LABEL, TAB_MARGIN_LABEL)) //固定，多空齐赢
                addOnTabSelectListener(object : HXUISimpleTabView.OnTabSelectListener {
                    override fun onTabSelected(index: Int, tab: HXUISimpleTabView.Tab) {
                        // Every index except 1 is treated as ordinary, so the service always
                        // receives one of the two types on a tab change.
                        if (index == TAB_MARGIN_INDEX) { //两融
                            flashOrderService.setSelectFlashOrderType(FlashOrderType.MARGIN)
                            marginView.rootView.visibility = View.VISIBLE
                            normalView.rootView.visibility = View.GONE
                        } else { //普通
                            flashOrderService.setSelectFlashOrderType(FlashOrderType.NORMAL)
                            normalView.rootView.visibility = View.VISIBLE
                            marginView.rootView.visibility = View.GONE
                        }
                    }
                })

                // Runs only after the listener exists, so any callback this selection raises is
                // handled; a null config or a NORMAL orderType keeps the ordinary view.
                if (flashOrderConfig?.orderType == FlashOrderType.MARGIN) {
                    selectTab(TAB_MARGIN_INDEX)
                }
            }
            // The close button closes the page through the base class and does not change the
            // stored order type.
            ivClose.setOnClickListener {
                close()
            }
        }
    }

    companion object {
        const val TAB_MARGIN_INDEX = 1
        const val TAB_MARGIN_LABEL = "两融交易"

        const val TAB_NORMAL_INDEX = 0
        const val TAB_NORMAL_LABEL = "普通交易"
    }
}
