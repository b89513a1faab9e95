/*
 * Shows a help web page inside the bond conversion and resale module. On create, the page builds
 * an HXUIWeb view that fills the layout's web container, applies custom WebView settings and a
 * request interceptor, and then loads the URL that the view model reads from a string resource.
 * The builder is bound to the activity returned by the current UI manager rather than to the
 * page's own context. Links that would open other apps go through OpenOtherAppWays.ASK.
 */
package com.evtanix.component.wt.bondconversionresale.common

import android.annotation.SuppressLint
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.wt.bondconversionresale.databinding.PageWtBondConversionResaleWebBinding
import com.evtanix.lib.hxui.webkit.DefaultHXUIWebSettings
import com.evtanix.lib.hxui.webkit.HXUIWeb
import com.evtanix.lib.hxui.webkit.IHXUIInterceptRequest
import com.evtanix.lib.hxui.webkit.IHXUIWebSettings

class BondConversionResaleWebPage : BaseMvvmPage<PageWtBondConversionResaleWebBinding, ConversionResaleWebViewModel>() {

    /**
     * This is assigned only in initView, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mHXUIWeb: HXUIWeb

    private fun initView() {
        mHXUIWeb = HXUIWeb
            .createBuilder(Utils.currentUiManager().getActivity())
            .setWebParent(
                viewBinding.webContainer,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
            .setWebSettings(object : DefaultHXUIWebSettings() {
                @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
                override fun applySettings(webView: WebView?): IHXUIWebSettings<WebSettings> {
                    // The defaults are applied first, so the assignments below replace them. If
                    // getWebSettings() returns null, none of these overrides take effect.
                    super.applySettings(webView)
                    getWebSettings()?.apply {
                        defaultTextEncodingName = "UTF-8"
                        cacheMode = WebSettings.LOAD_DEFAULT // 设置缓存模式
                        javaScriptEnabled = true; // 开启JS支持
                        allowUniversalAccessFromFileURLs = true
                        allowFileAccessFromFileURLs = false
                        setSupportZoom(true)
                        builtInZoomControls = true
                    }
                    return this
                }
            })
            .setInterceptRequest(object : IHXUIInterceptRequest {

                override fun shouldInterceptUrl(url: String?): Boolean {
                    return true
                }

                // No resource request is claimed for any host, and interceptRequest returns null
                // in every case.
                override fun shouldInterceptRequest(host: String?): Boolean {
                    return false
                }

                override fun interceptRequest(host: String?): WebResourceResponse? {
                    return null
                }
            })
            .setOpenOtherAppWays(HXUIWeb.OpenOtherAppWays.ASK)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        // initView must run before loadUrl because mHXUIWeb is a lateinit property that is first
        // set there.
        initView()
        mHXUIWeb.getUrlLoader().loadUrl(viewModel.getUrl())
    }

}
