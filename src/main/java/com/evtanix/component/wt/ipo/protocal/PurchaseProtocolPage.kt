/*
 * Shows a purchase protocol document described by intent extras, choosing between downloading a
 * PDF through the view model, loading a web URL in an embedded web view, or rendering encoded
 * HTML. The view switcher vsLogintype starts on child 1, and each branch that shows web content
 * switches it to child 0, where the web view sits. downloadListener shows and dismisses one reused
 * progress dialog and hands the finished file to a PDFView. In strong-read mode the back key and
 * the title bar's left container are disabled. The has-read button is enabled only after a
 * countdown on the main-thread handler, unless strongInfo is already marked strong.
 */
package com.evtanix.component.wt.ipo.protocal

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.weituo.fundinfo.FundStrongInfo
import com.evtanix.component.base.dialog.DialogQueuePriority
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.component.wt.ipo.databinding.HxWtIpoPurchaseProtocolPageBinding
import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.core.listener.SimpleDownloadListener
import com.evtanix.lib.downloader.core.status.EndResult
import com.evtanix.lib.hxui.webkit.HXUIWeb
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog
import com.evtanix.lib.log.Logger
import com.evtanix.lib.security.Base64
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.vangogh.view.PDFView
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale

/**
 * Description: 申购协议
 */
class PurchaseProtocolPage : BaseMvvmPage<HxWtIpoPurchaseProtocolPageBinding, PurchaseProtocolViewModel>() {

    companion object {
        /**
         * Fallback countdown length, used when Utils.getContext() is null and the integer resource
         * cannot be read.
         */
        const val DEFAULT_COUNTDOWN_SECONDS = 5
        const val MIME_PDF = "application/pdf"
        const val EXTENSION_PDF = ".pdf"
    }

    /**
     * Seconds the has-read button stays disabled in strong-read mode; fixed once at construction.
     */
    private val readDisableTime: Int
    private var strongRead: Boolean = false
    /**
     * A non-null value with strong set to true skips the countdown; the has-read click sets strong
     * to true.
     */
    private var strongInfo: FundStrongInfo? = null
    private lateinit var webView: HXUIWeb
    private val handler: Handler
    /**
     * Seconds remaining, counted down by countdownTask from readDisableTime to 0.
     */
    private var countdown: Int = 0
    /**
     * Created lazily by showProgressDialog and reused for later downloads.
     */
    private var progressDialog: HXUIProgressDialog? = null

    /**
     * Receives callbacks both for the initial PDF URL and for PDF downloads the web view triggers.
     */
    private val downloadListener = object : SimpleDownloadListener() {
        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {

        }

        override fun started(task: DownloadTask) {
            showProgressDialog()
        }

        // With a file, the PDF is rendered in place; without one, the web view loads the no-data
        // URL resource and is brought to the front.
        override fun completed(task: DownloadTask) {
            dismissProgressDialog()
            val file = task.file
            if (file != null) {
                val pdfView = findViewById<PDFView>(R.id.pdfview)
                pdfView.show(file.absolutePath)
                // Render error codes 1 and 2 each get their own message; any other code gets the
                // generic one.
                pdfView.setOnPDFRenderErrorListener {
                    when (it) {
                        1 -> {
                            showErrorDialog("PDF文档损坏或格式错误")
                        }

                        2 -> {
                            showErrorDialog("PDF文档需要密码")
                        }

                        else -> {
                            showErrorDialog("PDF文档出现未知错误")
                        }
                    }
                }
            } else {
                webView.loadUrl(context.resources.getString(R.string.hx_fund_info_no_pdf_data_url))
                viewBinding.vsLogintype.displayedChild = 0
            }
        }

        // Runs for every end result and always queues the download error dialog.
        override fun ended(task: DownloadTask, result: EndResult, e: Exception?) {
            dismissProgressDialog()
            showDownloadErrorDialog()
        }
    }

    init {
        // The safe-call chain yields null when there is no context, so the default of 5 seconds
        // applies.
        val readDisableNumber = Utils.getContext()?.resources?.getInteger(R.integer.fund_info_strong_read_disable_time)
        readDisableTime = readDisableNumber ?: DEFAULT_COUNTDOWN_SECONDS
        // Uses the main looper so countdown ticks can update the button on the UI thread.
        handler = Handler(Looper.getMainLooper())
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        // The title extra is cast directly, so it must be present as a String.
        titleBar.setTitle(intent.getParam().getExtraValue("ipo_info_pdf_title") as String)
        val url = (intent.getParam().getExtraValue("ipo_info_url") ?: "") as String
        strongRead = (intent.getParam().getExtraValue("ipo_info_strong_read") ?: false) as Boolean
        val html = (intent.getParam().getExtraValue("ipo_info_html") ?: "") as String
        strongInfo = intent.getParam().getExtraValue("ipo_info_strong_info") as FundStrongInfo?
        if (strongRead) {
            // A null strongInfo also starts the countdown; only an already-read protocol gets the
            // button enabled at once.
            if (strongInfo?.strong != true) {
                countdown = readDisableTime
                // The first tick runs right away and disables the button, because countdown still
                // equals readDisableTime.
                handler.post(countdownTask)
            } else {
                viewBinding.btnHasRead.setText(R.string.hx_fund_info_has_read)
                viewBinding.btnHasRead.isEnabled = true
            }
            viewBinding.btnHasRead.visibility = View.VISIBLE
        }
        viewBinding.btnHasRead.setOnClickListener {
            // Marks the protocol as read on the extras' object (nothing happens when it is null),
            // then leaves the page.
            strongInfo?.strong = true
            navigateBack()
        }
        viewBinding.vsLogintype.displayedChild = 1
        titleBar.leftContainer.visibility = if (strongRead) View.GONE else View.VISIBLE

        if (isPdfUrl(url)) { //PDF
            viewModel.downloadPdf(url, downloadListener)
        } else if (URLUtil.isNetworkUrl(url)) { //网页URL
            webView.loadUrl(url)
            viewBinding.vsLogintype.displayedChild = 0
        } else if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(html)) { //直接展示HTML
            showHtml(html)
        }
    }

    override fun onRemove() {
        super.onRemove()
        dismissProgressDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // In strong-read mode the back key is always consumed; otherwise web history is
                // unwound before the page itself handles back.
                if (strongRead) {
                    return true
                } else if (webView.getWebContainer().getWebView().canGoBack()) {
                    webView.getWebContainer().getWebView().goBack()
                    true
                } else {
                    super.onKeyDown(keyCode, event)
                }

            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun initView() {
        // The web view is inserted at index 0 of vsLogintype, which is why showing web content
        // means displayedChild = 0.
        webView = HXUIWeb.with(com.evtanix.android.framework.ui.util.Utils.currentUiManager().getActivity())
            .setParent<HXUIWeb>(viewBinding.vsLogintype, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(webView: WebView, webResourceRequest: WebResourceRequest): Boolean {
                    // Returning true stops the WebView itself from following any navigation inside
                    // the loaded page.
                    return true
                }
            }).setOpenOtherAppWays(HXUIWeb.OpenOtherAppWays.ASK).build()
        webView.getWebContainer().getWebView().setDownloadListener { url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, _: Long ->
            if (isPdfUrl(url!!) || MIME_PDF == mimeType) {
                viewModel.downloadPdf(url, downloadListener)
            }
        }
    }

    private fun isPdfUrl(url: String): Boolean {
        // Lowercasing lets ".PDF" match too; an empty url is never a PDF.
        return !TextUtils.isEmpty(url) && url.lowercase(Locale.getDefault()).endsWith(EXTENSION_PDF)
    }

    private fun showHtml(html: String) {
        try {
            // The extra is URL-decoded as GBK, Base64-decoded, and the bytes are read as GBK text.
            // Any failure is only logged, leaving the switcher on child 1.
            val data = URLDecoder.decode(html, "GBK")
            val decodeData = String(Base64.decode(data, -1), Charset.forName("GBK"))
            webView.getWebContainer().getWebView().loadDataWithBaseURL("about:blank", decodeData, "text/html", "UTF-8", null)
            viewBinding.vsLogintype.displayedChild = 0
        } catch (e: Exception) {
            Logger.error(e, "DisclosurePage#showHtml error!")
        }
    }

    private fun showErrorDialog(msg: String) {
        // Shown immediately and cancellable, unlike the download error dialog, which is enqueued.
        HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(true)
            .setTitle(context.getString(R.string.hx_wt_ipo_dialog_title_tishi))
            .setContent(msg)
            .setConfirmText("确认")
            .build(context)
            .show()
    }

    /**
     * On each tick, the button shows the remaining seconds, countdown is decremented and the tick
     * reposts after 1000 ms. With readDisableTime 5, the labels show 5, 4, 3, 2, 1, and the sixth
     * run enables the button and stops.
     */
    private val countdownTask = object : Runnable {
        override fun run() {
            if (countdown == readDisableTime) {
                viewBinding.btnHasRead.isEnabled = false
            }
            if (countdown == 0) {
                viewBinding.btnHasRead.setText(R.string.hx_fund_info_has_read)
                viewBinding.btnHasRead.isEnabled = true
                return
            }
            viewBinding.btnHasRead.text = context.getString(R.string.hx_fund_info_read_format_str, countdown.toString())
            countdown--
            handler.postDelayed(this, 1000)
        }
    }

    private fun showDownloadErrorDialog() {
        // Goes into this page's dialog queue at default priority rather than being shown directly.
        val dialogQueue = HXDialogHelper.getActivityDialogManager2(context).getDialogQueue(this, DialogQueuePriority.defaultPriority)
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(context.getString(R.string.hx_wt_ipo_dialog_title_tishi))
            .setContent(context.getString(R.string.hx_wt_ipo_interact_download_error_msg))
            .setConfirmText("确认").enqueue(dialogQueue)
    }

    /**
     * Called when a download completes or ends and in onRemove; the dialog is released even when
     * it is not showing.
     */
    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
            progressDialog?.release()
        }
    }

    private fun showProgressDialog() {
        var progressDialog = this.progressDialog
        if (progressDialog == null) {
            progressDialog = HXUIProgressDialog(context, HXUIProgressDialog.STYLE_DEFAULT)
            this.progressDialog = progressDialog
        }
        // Dismissing first lets a repeated start show the same single dialog again.
        if (progressDialog.isShowing == true) {
            progressDialog.dismiss()
        }
        progressDialog.show()
    }
}
