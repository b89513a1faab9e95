/*
 * Home page for after-hours fixed-price trading. It puts a help icon and a transparent spacer into
 * the title bar and turns taps on the root view's menu items into navigation. The help icon opens
 * a help URL taken from string resources through the router. Subclasses call super.onCreate first
 * and may then rework the title bar.
 */
package com.evtanix.component.wt.afterhours.page

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.afterhours.databinding.PageWtAfterHoursFixedPriceTradingHomeBinding
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
open class HomePage @Inject constructor() : Hilt_HomePage() {

    companion object {
        /**
         * Key passed to menu.getInt in the item click handler; the int read under it becomes the
         * HXIntent argument.
         */
        const val menuType = 4
    }

    private val viewBindingLazy = ViewBindingLazy(PageWtAfterHoursFixedPriceTradingHomeBinding::class, this, null)
    override val viewBinding: PageWtAfterHoursFixedPriceTradingHomeBinding by viewBindingLazy

    override fun onCreate() {
        super.onCreate()
        titleBar.addRightView(TitleBarUtils.createSizedImageButton(context, R.drawable.hx_wt_after_hours_title_help_normal, R.dimen.hxui_dp_24, R.dimen.hxui_dp_24).apply {
            // Debounced, so rapid repeated taps do not each start a separate navigation.
            setDebouncedClickListener {
                HXRouterHelper.newBaseRequest(context, context.getString(R.string.hx_wt_after_hours_fixed_price_trading_help_url)).navigation()
            }
        })
        // transparent spacer to the right of the help icon
        titleBar.addRightView(
            TitleBarUtils.createSizedImageButton(
                context,
                R.color.transparent,
                R.dimen.hxui_dp_12,
                R.dimen.hxui_dp_12
            )
        )

        // A menu with no value under menuType yields 0, and HXIntent(0) is still passed to
        // navigate.
        viewBinding.root.setOnItemClickListener { _, menu ->
            val intent = HXIntent(menu.getInt(menuType, 0))
            navigate(intent)
        }
    }
}
