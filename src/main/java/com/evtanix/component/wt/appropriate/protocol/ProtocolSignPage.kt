/*
 * Abstract page that shows a subclass-supplied prompt model as a list of protocol links and a
 * WebView with the selected protocol, then asks the view model to sign once the agreement box is
 * checked. onCreate wires clicks and WebView settings, registers live-data observers, and only
 * then applies the prompt model, so observers are already in place when the first protocol load is
 * requested. The view model answers with either a URL or raw HTML for the WebView, plus success or
 * failure messages that become dialogs. Confirming the success dialog closes the page.
 */
package com.evtanix.component.wt.appropriate.protocol

import android.view.View
import android.webkit.WebView
import androidx.core.view.isVisible
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.appropriate.base.databinding.PageHxWtAppropriateProtocolSignBinding
import com.evtanix.component.wt.appropriate.core.PromptModel
import com.evtanix.component.wt.appropriate.core.PromptStatement
import com.evtanix.plat.android.R

/**
 * 协议签署页基类。
 *
 * 展示协议列表及协议内容，用户勾选同意后提交签署。
 */
@HXPageEntryPoint
abstract class ProtocolSignPage(
) : Hilt_ProtocolSignPage() {

    /**
     * Created on first access through the viewModel getter.
     */
    val viewModelLazy: Lazy<ProtocolSignViewModel> = viewModels()

    val viewBindingLazy: Lazy<PageHxWtAppropriateProtocolSignBinding> =
        ViewBindingLazy(PageHxWtAppropriateProtocolSignBinding::class, this, null)

    /**
     * Inflated lazily, so the first access in initView creates the binding.
     */
    override val viewBinding: PageHxWtAppropriateProtocolSignBinding get() = viewBindingLazy.value

    override val viewModel: ProtocolSignViewModel get() = viewModelLazy.value

    /**
     * 页面展示所需的提示模型，为空时不渲染协议。
     */
    abstract fun getPromptModel(): PromptModel?

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
        applyPromptModel()
    }

    /**
     * 用提示模型填充标题、正文和协议列表，并加载第一份协议。
     *
     * 模型或协议列表为空时不做任何处理。
     */
    private fun applyPromptModel() {
        val promptModel = getPromptModel() ?: return
        val statements = promptModel.statementList ?: return

        if (promptModel.title.isNullOrBlank().not()) {
            titleBar.setTitle(promptModel.title)
        }
        if (promptModel.content.isNullOrBlank().not()) {
            viewBinding.tvContent.text = promptModel.content
        }

        // The statements must reach the view model before loadProtocol, because index 0 and later
        // click indexes refer to this same list.
        viewModel.initStatements(statements)
        showProtocolStatements(statements)
        // Shows the first protocol by default. A null statement list returns early above, but an
        // empty list still reaches this call.
        viewModel.loadProtocol(0)
    }

    private fun initView() {
        val viewBinding = viewBinding
        viewBinding.tvCancel.setOnClickListener { onCancelClick(it) }
        viewBinding.tvSubmit.setOnClickListener { onSubmitClick(it) }
        configureWebView(viewBinding.wvProtocol)
    }

    private fun observeViewModel() {
        viewModel.run {
            signSuccessLiveData.observe(this@ProtocolSignPage) { showSignSuccessDialog(it) }
            signFailedLiveData.observe(this@ProtocolSignPage) { showSignFailedDialog(it) }
            htmlUrlLiveData.observe(this@ProtocolSignPage) { loadHtmlUrl(it) }
            htmlTextLiveData.observe(this@ProtocolSignPage) { loadHtmlText(it) }
        }
    }

    private fun onCancelClick(view: View) {
        navigateBack()
    }

    private fun onSubmitClick(view: View) {
        // Signing is only requested when the agreement box is checked. Otherwise a toast asks the
        // user to tick it first.
        if (viewBinding.pvProtocol.isChecked) {
            viewModel.signProtocol()
        } else {
            HXToast.makeText(context, "请先勾选已阅读并同意相关协议", HXToast.DURATION_MEDIUM).show()
        }
    }

    fun showProtocolStatements(statementList: List<PromptStatement>) {
        if (statementList.isNotEmpty()) {
            setActionButtonsVisible(true)
            // Names are mapped in list order, so the index a click reports matches the statement's
            // position in the view model's list.
            viewBinding.pvProtocol.setProtocolText(
                context.getString(R.string.hx_wt_appropriate_protocol_read_and_agree),
                statementList.map { it.nameValue },
                "",
                true
            )
            viewBinding.pvProtocol.setOnProtocolClickListener { index, _, _ ->
                viewModel.loadProtocol(index)
            }
        } else {
            setActionButtonsVisible(false)
        }
    }

    private fun showSignSuccessDialog(message: String?) {
        // A null or empty message is ignored and no dialog appears.
        if (message.isNullOrEmpty()) return

        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setConfirmButton(R.string.hx_wt_appropriate_confirm, ::onSignSuccessDialogConfirm)
            .setContent(message)
            .create(context)
        dialog.show()
    }

    /**
     * Unlike the failure dialog, which only dismisses itself, confirming success also leaves the
     * page.
     */
    private fun onSignSuccessDialogConfirm(view: View, dialog: IDialog) {
        dialog.dismiss()
        navigateBack()
    }

    private fun showSignFailedDialog(message: String?) {
        if (message.isNullOrEmpty()) return

        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setConfirmButton(R.string.hx_wt_appropriate_confirm, ::dismissDialog)
            .setContent(message)
            .create(context)
        dialog.show()
    }

    private fun dismissDialog(
        view: View,
        dialog: IDialog
    ) {
        dialog.dismiss()
    }

    /**
     * 协议展示用的 WebView 设置：关闭脚本及文件地址的跨域访问。
     */
    fun configureWebView(webView: WebView) {
        val settings = webView.settings
        settings.defaultTextEncodingName = "UTF-8"
        // -1 is the platform's default cache-mode value, so the usual HTTP caching rules apply.
        settings.cacheMode = -1
        settings.javaScriptEnabled = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccessFromFileURLs = false
    }

    /**
     * Cancel, submit and the agreement box are hidden or shown together. An empty statement list
     * therefore leaves nothing to sign.
     */
    fun setActionButtonsVisible(visible: Boolean) {
        viewBinding.run {
            tvCancel.isVisible = visible
            tvSubmit.isVisible = visible
            pvProtocol.isVisible = visible
        }
    }

    private fun loadHtmlUrl(url: String) {
        viewBinding.wvProtocol.loadUrl(url)
    }

    private fun loadHtmlText(htmlText: String) {
        // A null base URL and a null history URL are passed. The HTML is rendered as text/html in
        // UTF-8, matching the encoding set in configureWebView.
        viewBinding.wvProtocol.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null)
    }


}
