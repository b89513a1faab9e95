/*
 * Turns the page's root layout into a full-size web view host once the page is created. It loads a
 * help URL picked from the current theme, so day and night modes get separate pages. Theme value 0
 * selects the day URL resource, and any other value selects the night URL.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.help

import android.widget.FrameLayout
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.base.page.DefaultMvvmViewModel
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrHelpBinding
import com.evtanix.lib.hxui.webkit.HXUIWeb
import com.evtanix.plat.android.R

/**
 * 国债逆回购帮助页基类
 */
open class BaseHelpPage :
    BaseMvvmPage<PageWtNdrrHelpBinding, DefaultMvvmViewModel>() {

    /**
     * 帮助页面内容需要根据夜间模式展示不同内容，因此使用web的方式进行展示
     */
    lateinit var webView: HXUIWeb

    private fun initWebView() {
        webView = HXUIWeb.with(Utils.currentUiManager().activity)
            .setParent<Any>(viewBinding.root, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)).build()
        // Only theme 0 counts as day mode, so any other theme value loads the night page.
        val webUrlRes =
            if (ThemeManager.getCurrentTheme() == 0) R.string.hx_wt_ndrr_help_url else R.string.hx_wt_ndrr_help_night_url
        webView.loadUrl(context.getString(webUrlRes))
    }

    override fun onCreate() {
        super.onCreate()
        initWebView()
    }

}
