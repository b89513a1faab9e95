/*
 * Builds the after-hours title bar buttons. addAfterHoursTitleIcons uses createTitleBarButton to
 * inflate a refresh button that calls the caller's callback and a help button that routes to the
 * fixed-price trading help URL from resources. addNormalAfterHoursIcons builds its buttons through
 * TitleBarUtils and uses debounced click listeners instead. Each button goes onto the page's title
 * bar through addRightView, in the order the calls appear.
 */
package com.evtanix.component.wt.afterhours.page

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes

import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.afterhours.databinding.HxWtAfterhoursElderTitleButtonBinding
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.plat.android.R

/**
 * AfterHours 业务侧标题栏加载按钮
 */
fun HXBladePage.addAfterHoursTitleIcons(refresh: () -> Unit) {
    titleBar.addRightView(
        titleBar.createTitleBarButton(
            iconId = R.drawable.hx_wt_after_hours_title_refresh,
        ) {
            refresh()
        }
    )
    titleBar.addRightView(
        titleBar.createTitleBarButton(
            iconId = R.drawable.hx_wt_after_hours_title_help,
        ) {
            HXRouterHelper.newBaseRequest(context, context.getString(R.string.hx_wt_after_hours_fixed_price_trading_help_url)).navigation()
        }
    )
}

fun HXUITitleBar.createTitleBarButton(
    @DrawableRes iconId: Int = 0,
    onClickListener: (View) -> Unit
): View {
    // The layout is inflated with rightContainer as parent only for layout params and is not
    // attached, so the caller must add the returned view itself. An iconId of 0 keeps the layout's
    // own background.
    return LayoutInflater.from(context)
        .inflate(R.layout.hx_wt_afterhours_elder_title_button, rightContainer, false)
        .apply {
            val viewHolder = HxWtAfterhoursElderTitleButtonBinding.bind(this)
            if (iconId != 0) {
                viewHolder.ivRefresh.setBackgroundResource(iconId)
            }
            setOnClickListener(onClickListener)
        }
}

fun HXBladePage.addNormalAfterHoursIcons(
    isWithdrawal: Boolean = false,
    refresh: () -> Unit
) {
    titleBar.addRightView(
        TitleBarUtils.createImageButton(titleBar.context, R.drawable.hx_base_icon_refresh).apply {
            setDebouncedClickListener {
                refresh()
            }
        }
    )
    // The help button appears only for withdrawal. With the default false, the bar gets just the
    // refresh button and the spacer.
    if (isWithdrawal) {
        titleBar.addRightView(
            TitleBarUtils
                .createSizedImageButton(
                    titleBar.context, R.drawable.hx_wt_after_hours_title_help_normal,
                    R.dimen.hxui_dp_24, R.dimen.hxui_dp_24
                )
                .apply {
                    setDebouncedClickListener {
                        HXRouterHelper.newBaseRequest(context, context.getString(R.string.hx_wt_after_hours_fixed_price_trading_help_url)).navigation()
                    }
                }
        )
    }
    // This is a transparent 12dp image button with no click listener, added after the other
    // buttons.
    titleBar.addRightView(
        TitleBarUtils.createSizedImageButton(
            titleBar.context, R.color.transparent,
            R.dimen.hxui_dp_12, R.dimen.hxui_dp_12
        )
    )
}
