/*
 * Shows a PDF named by the launching intent's data URI in a PDFView, using a swipe-refresh spinner
 * as the loading indicator. onCreate lays out the screen, and setupViews reads the status-bar and
 * title extras and adapts the bars to orientation. It also registers this activity as the view's
 * page, stop-loading and render-error listener. onAttachedToWindow positions and starts the
 * spinner, onStopLoading or onRenderError stop and disable it, onPageChanged updates the page
 * counter and onDestroy releases the view.
 */
package com.evtanix.plat.android

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar
import com.evtanix.lib.hxui.widget.titlebar.builder.HXUITitleBarIconBuilder
import com.evtanix.lib.utils.BarUtils
import com.evtanix.lib.utils.HxBundleUtil
import com.evtanix.vangogh.listener.OnPDFRenderErrorListener
import com.evtanix.vangogh.listener.OnPageChangedListener
import com.evtanix.vangogh.listener.OnStopLoadingListener
import com.evtanix.vangogh.view.PDFView

class HXStockOpenPDFFileActivity : AppCompatActivity(), OnPageChangedListener, OnStopLoadingListener, OnPDFRenderErrorListener {

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var tvPdfPageCount: TextView
    private lateinit var mPdfView: PDFView
    /**
     * "/" means no document: it is kept when the intent has no URI or the URI has no path, and
     * then show is never called.
     */
    private var mPdfPath = "/"

    private lateinit var mStatusBar: View

    private lateinit var mTitleBar: HXUITitleBar

    override fun onPageChanged(currentPageIndex: Int, totalPageCount: Int) {
        // The page index is zero-based, so index 0 of 12 pages shows 1/12.
        tvPdfPageCount.text = "${currentPageIndex + 1}/$totalPageCount"
    }

    override fun onStopLoading(totalPageCount: Int) {
        swipeRefreshLayout.isRefreshing = false
        // Disabling the layout and dropping its listener stop pull-to-refresh from working once
        // loading ends.
        swipeRefreshLayout.isEnabled = false
        swipeRefreshLayout.setOnRefreshListener(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val config = resources.configuration
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val height = dm.heightPixels
        // The spinner's resting offset is half the screen height. In landscape the 48dp dimension
        // is subtracted first, so a 1080px height with 144px for that dimension gives (1080-144)/2
        // = 468.
        var end = height / 2
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            end = (height - resources.getDimension(R.dimen.hxui_dp_48)).toInt() / 2
        }
        swipeRefreshLayout.setProgressViewOffset(false, 0, end)

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ThemeManager.getColor(this, R.color.titlebar_background_color))
        swipeRefreshLayout.setColorSchemeColors(
            ThemeManager.getColor(
                this,
                R.color.hxui_white
            )
        )
        // The spinner starts here and keeps spinning until loading stops or rendering fails.
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hx_stock_open_pdf_file)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        swipeRefreshLayout = findViewById(R.id.swipe_layout)
        setupViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPdfView.remove()
    }

    override fun onRenderError(errorType: Int) {
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.setOnRefreshListener(null)
        swipeRefreshLayout.isEnabled = false

        // Type 1 reports a damaged or malformed document, 2 a password-protected one, and any
        // other value an unknown error; the dialog leaves the activity open.
        when (errorType) {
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

    private fun setupViews() {
        val intent = intent

        val isLightMode = HxBundleUtil.getBooleanExtra(intent, EXTRA_STATUS_BAR_LIGHT_MODE, false)
        BarUtils.setStatusBarLightMode(this, isLightMode)

        // -1 means no background extra was given; any other id may name a color or a drawable
        // resource.
        val backgroundResId = HxBundleUtil.getIntExtra(intent, EXTRA_STATUS_BAR_BACKGROUND_RES_ID, -1)
        mStatusBar = findViewById(R.id.hx_pdf_status_bar)
        if (backgroundResId != -1) {
            applyBackgroundRes(mStatusBar, backgroundResId)
        }
        BarUtils.setStatusBarCustom(mStatusBar)
        BarUtils.setStatusBarVisibility(this, true)

        mTitleBar = findViewById(R.id.hx_pdf_title_bar)
        val backImageView = HXUITitleBarIconBuilder(baseContext)
            .setIconResId(R.drawable.titlebar_back_normal_img)
            .setOnClickListener {
                finish()
            }
            .build()
        mTitleBar.addLeftView(backImageView)

        val title = HxBundleUtil.getStringExtra(intent, EXTRA_TITLE)
        // A missing or empty title falls back to the default title string.
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title)
        } else {
            mTitleBar.setTitle(getString(R.string.activity_pdf_default_title))
        }

        val config = resources.configuration
        // Landscape hides the status bar and title bar so the document gets the full screen;
        // portrait shows them again.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            BarUtils.setStatusBarVisibility(this, false)
            mStatusBar.visibility = View.GONE
            mTitleBar.visibility = View.GONE
        } else {
            BarUtils.setStatusBarVisibility(this, true)
            mStatusBar.visibility = View.VISIBLE
            mTitleBar.visibility = View.VISIBLE
        }

        mPdfView = findViewById(R.id.hx_pdf_view)
        mPdfView.setBackgroundColor(Color.WHITE)
        mPdfView.setOnPageChangedListener(this)
        mPdfView.setOnStopLoadingListener(this)
        mPdfView.setOnPDFRenderErrorListener(this)

        tvPdfPageCount = findViewById(R.id.hx_pdf_page_count)

        val uri = getIntent().getData()
        if (uri != null) {
            val path = uri.path
            if (path != null) {
                mPdfPath = path
            }
        }

        if ("/" != mPdfPath) {
            mPdfView.show(mPdfPath)
        }
    }

    private fun applyBackgroundRes(view: View, backgroundResId: Int) {
        // Chooses by resource type: a color id sets a solid background, a drawable id sets the
        // drawable, and any other type leaves the view unchanged. An id that does not resolve
        // makes getResourceTypeName throw.
        val resourceTypeName = resources.getResourceTypeName(backgroundResId)
        if (resourceTypeName.equals("color", ignoreCase = true)) {
            view.setBackgroundColor(HXUIResHelper.getColor(baseContext, backgroundResId))
        } else if (resourceTypeName.equals("drawable", ignoreCase = true)) {
            view.background = HXUIResHelper.getDrawable(baseContext, backgroundResId)
        }
    }


    private fun showErrorDialog(message: String) {
        // A single-button notice with the shared prompt title and confirm text, both read from
        // baseContext resources.
        val title = baseContext.resources.getString(R.string.dialog_title_tishi)
        val confirm = baseContext.resources.getString(R.string.confirm_button)

        val dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(title)
                .setMessage(message)
                .setConfirmText(confirm)
                .create(this)

        dialog.show()
    }

    /**
     * Intent extra keys read in setupViews; callers set them when starting this activity.
     */
    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_STATUS_BAR_LIGHT_MODE = "status_bar_light_mode"
        const val EXTRA_STATUS_BAR_BACKGROUND_RES_ID = "status_bar_background_res_id"
    }
}
