/*
 * Shows one protocol document in a web view and lets the user confirm they have read it. onCreate
 * builds the web view, subscribes to the view model's URL and HTML-text streams, then reads the
 * protocol bean from the intent params and passes it to the view model. Each emission loads either
 * a URL or inline HTML. When the bean enforces reading, the confirm button is shown and is either
 * enabled at once or gated by a once-per-second countdown on GlobalHandler, which onRemove
 * cancels.
 */
package com.evtanix.component.wt.appropriate.protocol

import android.view.View
import android.view.ViewGroup
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.appropriate.base.databinding.PageHxBaseCommonProtocolDisplayBinding
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.webkit.HXUIWeb
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R

/**
 * 通用协议展示页面，支持查看单个协议并完成阅读确认。
 */
@HXPageEntryPoint
class CommonProtocolPage : Hilt_CommonProtocolPage() {

    /*****************
     * viewBinding
     ****************/
    override val viewBinding: PageHxBaseCommonProtocolDisplayBinding by ViewBindingLazy(
        PageHxBaseCommonProtocolDisplayBinding::class, this, null
    )

    /*****************
     * viewModel
     ****************/
    override val viewModel: CommonProtocolDisplayViewModel by viewModels()

    /*****************
     * 操作变量
     ****************/
    private lateinit var webView: HXUIWeb
    /**
     * Counts down from totalSeconds to zero; it is set just before countdownRunnable is first
     * posted.
     */
    private var remainingSeconds: Int = 0

    /*****************
     * 协议配置：倒计时秒数
     ****************/
    private var totalSeconds: Int = DEFAULT_COUNTDOWN_SECONDS

    /**
     * 生命周期
     ****************/
    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        // Order matters: webView is lateinit and set in initView, and the observers must be
        // registered before loadProtocol so its results reach the page.
        loadProtocolFromIntent()
    }

    override fun onRemove() {
        super.onRemove()
        // Drops any pending countdown tick so the runnable no longer touches the binding after the
        // page is removed.
        GlobalHandler.removeCallbacks(countdownRunnable)
    }

    /************************
     * private
     ************************/
    private fun loadProtocolFromIntent() {
        val bean = intent.param?.get("protocolBean")
        // If the param is missing or of another type, nothing is loaded and the title is left
        // unchanged.
        if (bean is CommonProtocolBean) {
            // 开启强制阅读时，根据协议参数设置已读按钮状态
            if (bean.enforceRead) {
                // Only enforced reading sets up the button state and countdown.
                applyProtocolBean(bean)
            }
            //加载数据
            viewModel.loadProtocol(bean)
            //设置界面标题
            val title = bean.title
            if (!title.isNullOrBlank()) {
                titleBar.setTitle(title)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.htmlUrlLiveData.observe(this) { url ->
            onHtmlUrlChanged(url)
        }

        viewModel.htmlTextLiveData.observe(this) { text ->
            onHtmlTextChanged(text)
        }
    }

    private fun initView() {
        setupWebView()
    }

    private fun setupWebView() {
        // 创建WebView
        webView = HXUIWeb.createBuilder(Utils.currentUiManager().getActivity())
            .attachTo(viewBinding.flWebContainer, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .setOpenOtherAppWays(HXUIWeb.OpenOtherAppWays.ASK)
            .build()

        webView.getWebViewWrapper().getWebView()
            .setBackgroundColor(HXUIResHelper.getColor(context, R.color.hxui_common_color_transparent))

        // 注册已读按钮点击：通知 ViewModel 并返回上一页面
        viewBinding.btnHasRead.setOnClickListener { onReadClicked(it) }
    }

    /**
     * 显示 HTML
     */
    fun showHtml(html: String) {
        try {
            webView.getWebController().loadDataWithBaseURL(
                null, // baseUrl
                html, // data
                "text/html", // mimeType
                "UTF-8", // encoding
                null // historyUrl
            )
        } catch (e: Exception) {
            // Load failures are logged and swallowed, so the page stays open with whatever was
            // shown before.
            Logger.error(e, "DisclosurePage#showHtml error!")
        }
    }

    private fun onHtmlTextChanged(html: String?) {
        // Null emissions are ignored and leave the current content in place.
        html?.let { showHtml(it) }
    }

    private fun onHtmlUrlChanged(url: String?) {
        url?.let { webView.loadUrl(it) }
    }

    private fun onReadClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        //通知已阅读
        viewModel.readProtocol()
        //返回上一页
        navigateBack()
    }

    private val countdownRunnable = object : Runnable {
        override fun run() {
            // With totalSeconds = 5, the first run disables the button. Successive runs show 5, 4,
            // 3, 2, 1, one second apart. At 0 the button gets its final text, is re-enabled, and
            // no further tick is posted.
            if (remainingSeconds == totalSeconds) {
                viewBinding.btnHasRead.isEnabled = false
            }
            if (remainingSeconds == 0) {
                viewBinding.btnHasRead.setText(R.string.hx_wt_appropriate_protocol_read_and_agree2)
                viewBinding.btnHasRead.isEnabled = true
                return
            }
            viewBinding.btnHasRead.text = context.getString(
                R.string.hx_wt_appropriate_protocol_read_and_agree2_format,
                remainingSeconds.toString()
            )
            remainingSeconds--
            GlobalHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * 从协议对象设置按钮状态与倒计时。
     * hasReadAlias 为 true 时按钮直接可点，否则按 readSecondsAlias 开始倒计时。
     */
    fun applyProtocolBean(protocolBean: CommonProtocolBean) {
        // A null readSeconds falls back to 5. With 0, the first tick disables the button and
        // immediately re-enables it.
        totalSeconds = protocolBean.readSeconds ?: DEFAULT_COUNTDOWN_SECONDS
        viewBinding.btnHasRead.visibility = View.VISIBLE
        if (protocolBean.hasRead) {
            viewBinding.btnHasRead.setText(R.string.hx_wt_appropriate_protocol_read_and_agree2)
            viewBinding.btnHasRead.isEnabled = true
        } else {
            remainingSeconds = totalSeconds
            // post rather than postDelayed, so the first count appears at once.
            GlobalHandler.post(countdownRunnable)
        }
    }

    companion object {
        const val DEFAULT_COUNTDOWN_SECONDS = 5
    }
}
