/*
 * Navigator for the self-stock management page. It hides the framework title bar and shows its own
 * title layout from the view binding, coloured with the current title-bar style. onCreate hides
 * the title container and then sets up the finish button. Tapping finish asks each sub-controller
 * that implements ICompleteAchievable to complete, then navigates back.
 */
package com.evtanix.android.component.hq.selfstock.ui

import androidx.core.view.isVisible
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockManagerPageNaviBinding
import com.evtanix.android.component.hq.selfstock.ui.interf.ICompleteAchievable
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.HXBladePageNavi
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.hxui.widget.titlebar.HXUIStyleManager
import com.evtanix.lib.uiframework.uicontroller.HXUIController

open class ManagerPageNavi : HXBladePageNavi() {

    private val viewBindingLazy: Lazy<HxHqSelfstockManagerPageNaviBinding> =
        ViewBindingLazy(HxHqSelfstockManagerPageNaviBinding::class, this, null)

    private fun initTitle() {
        getTitleBarContainer().isVisible = false
        titleBar.setTitleVisible(false)
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        initNaviBar()
    }

    open fun initNaviBar() {
        setDisplayTitleBarEnabled(false)
        viewBinding.titleLayout.setBackgroundResource(
            HXUIStyleManager.getTitleBarStyle(context).getBackground()
        )
        viewBinding.tvFinishBtn.setTextColorResource(
            HXUIStyleManager.getTitleBarStyle(context).getTitleTextColor()
        )
        viewBinding.tvFinishBtn.setDebouncedClickListener {
            // Walks mSubUIControllerList by index with valueAt. Every completable sub-controller
            // gets isCompleted called before the back request, so its completion work runs while
            // the page is still open.
            for (i in 0 until mSubUIControllerList.size()) {
                val controller = mSubUIControllerList.valueAt(i) as HXUIController
                if (controller is ICompleteAchievable) {
                    controller.isCompleted()
                }
            }
            HXRouterHelper.newBackRequest(context).navigation()
        }
    }

    /**
     * Returning true skips the sub-title bar for this page.
     */
    override fun shouldSkipSubTitleBar(): Boolean {
        return true
    }

    override val viewBinding: HxHqSelfstockManagerPageNaviBinding
        get() = viewBindingLazy.value
}
