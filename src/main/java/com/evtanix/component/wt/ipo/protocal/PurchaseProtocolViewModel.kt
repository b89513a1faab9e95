/*
 * Keeps the protocol page's current PDF download. downloadPdf builds a task that writes into
 * cacheDir/pdf, with a file name taken from the URL and ".pdf" passed as the default. It enqueues
 * the task with the page's listener, replacing any earlier task reference. onCleared cancels the
 * most recent task.
 */
package com.evtanix.component.wt.ipo.protocal

import androidx.lifecycle.ViewModel
import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.core.listener.SimpleDownloadListener
import com.evtanix.lib.utils.FileUtils
import com.evtanix.lib.utils.Utils
import java.io.File

class PurchaseProtocolViewModel : ViewModel() {
    private var task: DownloadTask? = null
    companion object{
        const val PDF_DIR_NAME = "pdf"
    }

    public override fun onCleared() {
        super.onCleared()
        task?.cancel()
    }

    internal fun downloadPdf(pdfUrl: String, listener: SimpleDownloadListener) {
        task = DownloadTask.Builder(
            pdfUrl,
            Utils.getContext().cacheDir.path + File.separator + PDF_DIR_NAME,
            FileUtils.getFileName(pdfUrl, ".pdf")
        )
            .build()
        task?.enqueue(listener)
    }
}
