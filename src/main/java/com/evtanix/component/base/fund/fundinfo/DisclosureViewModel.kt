package com.evtanix.component.base.fund.fundinfo

import androidx.lifecycle.ViewModel
import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.core.listener.SimpleDownloadListener
import com.evtanix.lib.utils.FileUtils
import com.evtanix.lib.utils.Utils
import java.io.File

/**
 * 基金信息公示类
 */
class DisclosureViewModel : ViewModel() {

    /**
     * 下载任务
     */
    private var task: DownloadTask? = null

    internal fun downloadPdf(pdfUrl: String, listener: SimpleDownloadListener) {
        // Each call replaces the stored task and cancels the earlier one, unless both download the
        // same file, so onCleared cancels the only live one. Files are saved under cacheDir/pdf
        // with a name generated from the URL.
        val previous = task
        task =
            DownloadTask.Builder(
                pdfUrl,
                Utils.getContext().cacheDir.path + File.separator + PDF_DIR_NAME,
                FileUtils.generateFileName(pdfUrl, DisclosurePage.PDF_EXTENSION)
            ).build()
        if (previous?.isSameTask(task) == false) {
            previous.cancel()
        }
        task?.enqueue(listener)
    }

    override fun onCleared() {
        super.onCleared()
        task?.cancel()
    }

    companion object {
        private const val PDF_DIR_NAME = "pdf"
    }
}
