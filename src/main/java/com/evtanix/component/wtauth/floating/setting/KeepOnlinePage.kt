/*
 * A page for choosing the keep-online duration, shown as a vertical list with a themed divider.
 * Any tap in the list, including the footer, closes the page and emits a "keepOnline" event that
 * AccountLoginPage listens for.
 */
package com.evtanix.component.wtauth.floating.setting

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wtauth.BaseWtAuthPage
import com.evtanix.component.wtauth.databinding.ViewWtLoginPopWindowBinding
import com.evtanix.lib.uiframework.event.HXEvent
import com.evtanix.plat.android.R

/**
 * 说明：保持在线时长设置页面
 */
class KeepOnlinePage : BaseWtAuthPage<ViewWtLoginPopWindowBinding, BaseViewModel>() {

    /**
     * Loaded lazily because it needs the page context.
     */
    val defaultDividerItemDrawable: Drawable by lazy {
        ThemeManager.getDrawable(context, R.drawable.hxui_drawable_divider_horizontal)
    }

    private fun initView() {
        viewBinding.lengthList.apply {
            layoutManager = LinearLayoutManager(this@KeepOnlinePage.context)
            addItemDecoration(DividerItemDecoration(this@KeepOnlinePage.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(defaultDividerItemDrawable)
            })
        }

        view.setBackgroundColor(context.resources.getColor(android.R.color.transparent))

        // The callback runs after selectIndex has been updated for header and item clicks, so
        // listeners see the new choice.
        viewBinding.lengthList.adapter = KeepOnlineAdapter {
            close()
            emitEvent("keepOnline", HXEvent(0))
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }
}
