/*
 * Shows a fund disclosure document chosen by the page's intent extras: a PDF URL is downloaded
 * through DisclosureViewModel and rendered in a PDFView, a network URL opens in an embedded web
 * view, and an encoded HTML string is decoded into that web view. A view switcher holds the web
 * view as child 0 and the PDF view as child 1. In strong-read mode, back navigation is blocked,
 * and a has-read button stays disabled during a countdown unless the passed FundStrongInfo is
 * already marked strong. Clicking the button marks it strong and leaves the page.
 */
package com.evtanix.component.base.fund.fundinfo

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.URLUtil
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.weituo.fundinfo.FundStrongInfo
import com.evtanix.component.base.databinding.PageWtOpenfundInfoDisclosureBinding
import com.evtanix.component.base.dialog.DialogQueuePriority
import com.evtanix.component.base.mvvm.BaseMvvmPage
import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.core.listener.SimpleDownloadListener
import com.evtanix.lib.downloader.core.status.EndResult
import com.evtanix.lib.hxui.webkit.HXUIWeb
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog
import com.evtanix.lib.log.Logger
import com.evtanix.lib.security.Base64
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import com.evtanix.vangogh.listener.OnPDFRenderErrorListener
import com.evtanix.vangogh.view.PDFView
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale
import com.evtanix.android.framework.ui.util.Utils as UiUtils

class DisclosurePage : BaseMvvmPage<PageWtOpenfundInfoDisclosureBinding, DisclosureViewModel>() {
    private lateinit var mHXUIWeb: HXUIWeb
    /**
     * Length of the strong-read countdown in seconds, fixed once in the init block below.
     */
    private val readDisableTime// 强阅读时按钮不可用的时长
        : Int
    /**
     * Counts down from readDisableTime to 0, one step per countdownTask run.
     */
    private var remainingSeconds = 0 // 剩余时间
    private var strongRead = false // 是否是强阅读
    /**
     * Passed in by the caller and marked strong on the has-read click, so the caller's object
     * records that the reading was done.
     */
    private var strongInfo: FundStrongInfo? = null
    private var progressDialog: HXUIProgressDialog? = null
    /**
     * Bound to the main looper so countdownTask can update the button directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Uses the integer resource when an application context exists, otherwise keeps the 5-second
     * default.
     */
    init {
        val application = Utils.getContext()
        var time = DEFAULT_READ_DISABLE_TIME
        val resources = application?.resources
        if (resources != null) {
            time = resources.getInteger(
                R.integer.fund_info_strong_read_disable_time
            )
        }
        readDisableTime = time
    }

    /**
     * Shared by the direct PDF download in onCreate and by PDF links intercepted in the web view,
     * so both paths show the same progress and result handling.
     */
    private val downloadListener: SimpleDownloadListener =
        object : SimpleDownloadListener() {
            override fun completed(task: DownloadTask) {
                dismissProgressDialog()
                val file = task.file
                if (file != null) {
                    // Switching to child 1 before show puts the PDF view on screen.
                    viewBinding.vsLogintype.displayedChild = 1
                    val pdfView = findViewById<PDFView>(R.id.pdfview)
                    pdfView.show(file.absolutePath)
                    // Render error codes 1 and 2 each get their own message, and any other code
                    // gets a generic one, all in an immediate dialog.
                    pdfView.setOnPDFRenderErrorListener(
                        object : OnPDFRenderErrorListener {
                            override fun onRenderError(errCode: Int) {
                                when (errCode) {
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
                        }
                    )
                } else {
                    // With no file, a fixed page from resources is loaded into the web view on
                    // child 0 instead.
                    mHXUIWeb.loadUrl(context.resources.getString(R.string.hx_fund_info_no_pdf_data_url))
                    viewBinding.vsLogintype.displayedChild = 0
                }
            }

            override fun started(task: DownloadTask) {
                showProgressDialog()
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            }

            // Any end result other than CANCELED dismisses the progress dialog and queues the
            // download error dialog.
            override fun ended(task: DownloadTask, result: EndResult, e: Exception?) {
                // A cancelled download was replaced by a newer one or left with the page, so it
                // reports nothing.
                if (result == EndResult.CANCELED) {
                    return
                }
                dismissProgressDialog()
                showDownloadErrorDialog()
            }
        }

    /**
     * Attaches the web view as child 0 of vsLogintype, which is what the displayedChild switches
     * elsewhere rely on.
     */
    private fun initView() {
        mHXUIWeb = HXUIWeb
            .createBuilder(UiUtils.currentUiManager().activity)
            .attachTo(viewBinding.vsLogintype, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .setOpenOtherAppWays(HXUIWeb.OpenOtherAppWays.ASK)
            .build()
        mHXUIWeb.webContainer.webView.setDownloadListener(
            DownloadListener { url: String, _: String?, _: String?, mimetype: String?, _: Long ->
                if (isPdfUrl(url) || MIME_PDF == mimetype) {
                    viewModel.downloadPdf(url, downloadListener)
                }
            }
        )
    }

    /**
     * initView must run first, because the routing below may use mHXUIWeb.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
        titleBar.setTitle(
            intent.param.getExtraValue("fund_info_pdf_title") as String
        )
        val url =
            intent.param.getExtraValue("fund_info_url") as String? ?: ""
        strongRead =
            intent.param.getExtraValue("fund_info_strong_read") as Boolean? ?: false
        val html = intent.param.getExtraValue("fund_info_html") as String? ?: ""
        strongInfo =
            intent.param.getExtraValue("fund_info_strong_info") as FundStrongInfo?
        if (strongRead) {
            // A missing strongInfo counts as not yet read, so the countdown runs.
            if (strongInfo == null || strongInfo?.strong != true) {
                remainingSeconds = readDisableTime
                handler.post(countdownTask)
            } else {
                viewBinding.btnHasRead.setText(R.string.hx_fund_info_has_read)
                viewBinding.btnHasRead.setEnabled(true)
            }
            viewBinding.btnHasRead.setVisibility(View.VISIBLE)
        }
        // Without strongInfo, the click only leaves the page.
        viewBinding.btnHasRead.setOnClickListener {
            strongInfo?.strong = true
            navigateBack()
        }
        // Child 1 stays on screen when no branch below switches to the web view.
        viewBinding.vsLogintype.setDisplayedChild(1)
        // Hiding the title bar's left container together with the back-key block in onKeyDown
        // leaves the has-read button as the way out in strong-read mode.
        titleBar.getLeftContainer().setVisibility(
            if (strongRead) View.GONE else View.VISIBLE
        )
        // A PDF suffix is checked before the network check, so a URL such as a.PDF is downloaded
        // instead of opened in the web view. HTML is used only when the URL is empty; an empty URL
        // with empty HTML loads nothing.
        if (isPdfUrl(url)) {
            viewModel.downloadPdf(url, downloadListener)
        } else if (URLUtil.isNetworkUrl(url)) {
            mHXUIWeb.loadUrl(url)
            viewBinding.vsLogintype.setDisplayedChild(0)
        } else if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(html)) {
            showHtml(html)
        }
    }

    override fun onRemove() {
        super.onRemove()
        // Stops the countdown and the progress dialog so neither touches the page after removal.
        handler.removeCallbacks(countdownTask)
        dismissProgressDialog()
    }

    /**
     * The input is URL-encoded text in GBK whose decoded value is Base64 of GBK bytes. Both layers
     * are undone before the markup loads with an about:blank base URL.
     */
    private fun showHtml(html: String) {
        try {
            val data = Base64.decode(
                URLDecoder.decode(html, "GBK"), -1
            )
            val decode = String(
                data, Charset.forName("GBK")
            )
            mHXUIWeb.webContainer
                .webView
                .loadDataWithBaseURL(
                    "about:blank", decode, "text/html", "UTF-8", null
                )
            viewBinding.vsLogintype.setDisplayedChild(0)
        } catch (e: Exception) {
            Logger.error(e, "DisclosurePage#showHtml error!")
        }
    }

    /**
     * Does nothing if no dialog was ever created; otherwise dismisses it only if showing, then
     * releases it.
     */
    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
            progressDialog?.release()
        }
    }

    /**
     * Example with readDisableTime 5: the first run disables the button and shows 5, and later
     * runs show 4 down to 1, one per second. The run after that, about five seconds in, finds 0,
     * sets the has-read text, enables the button and stops rescheduling.
     */
    private val countdownTask: Runnable = object : Runnable {
        override fun run() {
            // Only the first run sees the full value, so the button is disabled once.
            if (remainingSeconds == readDisableTime) {
                viewBinding.btnHasRead.setEnabled(false)
            }
            if (remainingSeconds == 0) {
                viewBinding.btnHasRead.setText(R.string.hx_fund_info_has_read)
                viewBinding.btnHasRead.setEnabled(true)
                return
            }
            viewBinding.btnHasRead.text = context.getString(
                R.string.hx_fund_info_read_format_str,
                remainingSeconds.toString()
            )
            remainingSeconds--
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * The check covers the whole URL string case-insensitively, so a.pdf?x=1 does not count as a
     * PDF while A.PDF does; an empty URL never does.
     */
    private fun isPdfUrl(url: String): Boolean {
        return (
                (
                    !TextUtils.isEmpty(url)
                        ) && url.lowercase(
                    Locale.getDefault()
                ).endsWith(PDF_EXTENSION)
            )
    }

    /**
     * Shown at once, unlike the download error dialog, which goes through the activity's dialog
     * queue at default priority.
     */
    private fun showErrorDialog(msg: String) {
        HXDialogHelper.getSimpleDialogBuilder().setCancelable(true)
            .setTitleRes(R.string.hx_wt_openfund_dialog_title_tishi)
            .setContent(msg)
            .setConfirmText("确认")
            .create(context)
            .show()
    }

    /**
     * Creates the dialog lazily and hides any showing instance before showing it again, so
     * repeated start callbacks leave one visible dialog.
     */
    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = HXUIProgressDialog(context, HXUIProgressDialog.DEFAULT_STYLE)
        }
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        progressDialog?.show()
    }

    private fun showDownloadErrorDialog() {
        val dialogQueue = HXDialogHelper.getActivityDialogManager2(context)
            .getDialogQueue(this, DialogQueuePriority.defaultPriority)
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_openfund_dialog_title_tishi)
            .setMessageRes(R.string.hx_wt_openfund_interact_download_error_msg)
            .setConfirmText("确认")
            .enqueue(dialogQueue)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In strong-read mode the back key is consumed, so the page cannot be left this way.
            if (strongRead) {
                return true
            }
            // Otherwise back first walks the web view's history and only then falls through to the
            // default handling.
            if (mHXUIWeb.webContainer.webView.canGoBack()) {
                mHXUIWeb.webContainer.webView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Also used by DisclosureViewModel as the suffix of downloaded file names.
         */
        internal const val PDF_EXTENSION = ".pdf"
        private const val MIME_PDF = "application/pdf"
        private const val DEFAULT_READ_DISABLE_TIME = 5
    }
}
