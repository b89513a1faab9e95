/*
 * Shows a PDF passed in through the page intent. On creation the page reads the ShowPDFParam, sets
 * the title from it, asks ShowPDFViewModel to download, then observes the view model's integer
 * message LiveData. A success message closes the progress dialog and shows the file at the view
 * model's path. A failure or error message closes it and opens an error dialog whose confirm
 * button navigates back, and the progress message opens the dialog. The isRemoved flag set in
 * onRemove keeps late messages from touching the page, and onRemove also frees the dialog, the PDF
 * view and the downloaded file.
 */
package com.evtanix.systemconfig.component.page

import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.plat.android.R
import com.evtanix.systemconfig.component.data.ShowPDFParam
import com.evtanix.systemconfig.databinding.SystemconfigPageShowPdfBinding

@HXPageEntryPoint
class ShowPDFPage : Hilt_ShowPDFPage() {

    override val viewModel: ShowPDFViewModel by viewModels()
    override val viewBinding: SystemconfigPageShowPdfBinding by ViewBindingLazy(
        SystemconfigPageShowPdfBinding::class,
        this,
        null
    )

    /**
     * 是否被移除
     */
    @Volatile
    private var isRemoved: Boolean = false

    //pdf下载进度弹层
    private var progressDialog: HXUIProgressDialog? = null

    override fun onCreate() {
        super.onCreate()

        // The download is started before the observer is attached; LiveData hands its latest value
        // to a new observer, so a message set in between is still seen.
        loadParamAndDownload()

        initView()

        initObserve()

    }

    override fun onRemove() {
        super.onRemove()
        // Set before the cleanup so any message delivered afterwards is dropped by the observer
        // instead of reopening dialogs on a removed page.
        isRemoved = true
        destroyProgressDialog()
        viewBinding.pdfview.remove()
        viewModel.deletePdfFile()
    }

    private fun loadParamAndDownload() {
        // When the intent carries no params, showPDFParam stays null and downLoad does nothing; if
        // the "pdf" entry is missing or of another type, the cast throws.
        intent?.getParam()?.let {
            val param = it.get(PDF_PARAM_KEY) as ShowPDFParam
            viewModel.setShowPDFParam(param)
            titleBar.setTitle(param.title)
        }
        viewModel.downLoad()
    }

    private fun initView() {
        viewBinding.llShowPdf.setBackgroundColor(ThemeManager.getColor(context, R.color.new_while))
    }

    private fun initObserve() {
        viewModel.downMessageMutableLiveData.observe(this) {
            //页面移除了，不做显示
            if (isRemoved) {
                return@observe
            }
            when (it) {
                //下载成功
                ShowPDFViewModel.MSG_DOWNLOAD_SUCCESS -> {
                    destroyProgressDialog()
                    viewBinding.pdfview.show(viewModel.getPdfFilePath())
                }
                //下载失败
                ShowPDFViewModel.MSG_DOWNLOAD_FAILED, ShowPDFViewModel.MSG_DOWNLOAD_ERROR -> {
                    destroyProgressDialog()
                    showDownloadErrorDialog()
                }
                //显示进度弹层
                ShowPDFViewModel.MSG_SHOW_PROGRESS_DIALOG -> showProgressDialog()
            }
        }
    }

    fun showProgressDialog() {
        // The old dialog is kept only if it was built on the current top activity; otherwise a new
        // one is created on that activity so it appears in the window now in front.
        progressDialog =
            progressDialog?.takeIf { it.context === ActivityUtils.getTopActivity() }
                ?: HXUIProgressDialog(ActivityUtils.getTopActivity(), HXUIProgressDialog.STYLE_DEFAULT)
        progressDialog?.let {
            // A dialog already on screen is dismissed first, so show always starts from a closed
            // dialog.
            if (it.isShowing) {
                it.dismiss()
            }
            it.show()
        }
    }


    fun showDownloadErrorDialog() {
        val title = context.getString(R.string.dialog_title_tishi)
        val content = context.getString(R.string.tv_cash_open_download_pdf_error_msg)
        val okText = context.getString(R.string.confirm_button)
        HXDialogHelper
            .getSimpleDialogBuilder()
            .setTitle(title)
            .setContent(content)
            .setPositiveButton(okText) { _, _ ->
                navigateBack()
            }
            .create(context)
            .show()
    }

    private fun destroyProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            // After release the field is cleared, so the next showProgressDialog builds a fresh
            // dialog.
            it.release()
        }
        progressDialog = null
    }

    companion object {
        /**
         * 跳转页面参数的key
         */
        const val PDF_PARAM_KEY = "pdf"
    }
}
