/*
 * Holds the PDF parameters for ShowPDFPage and works out where the downloaded file lives.
 * getPdfFilePath joins the external cache dir, a pdf subfolder and the param's fileName, creating
 * the folder on the way, and deletePdfFile removes that same path. downLoad runs doTask only once
 * a param has been set, and the page reads results as the MSG_ integer codes from
 * downMessageMutableLiveData.
 */
package com.evtanix.systemconfig.component.page

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.systemconfig.component.data.ShowPDFParam
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

class ShowPDFViewModel @Inject constructor(@ApplicationContext private val context: Context) : HXBladeViewModel() {

    private val _downMessageMutableLiveData = MutableLiveData<Int>()
    val downMessageMutableLiveData: LiveData<Int> = _downMessageMutableLiveData


    private var showPDFParam: ShowPDFParam? = null


    private suspend fun doTask() {

    }

    private fun isPdfFileUrl(url: String): Boolean {
        // Matching ignores case: a url ending in Doc.PDF lowercases to doc.pdf and passes, while a
        // blank url fails before the suffix check.
        return (url.isNotBlank()) && url.lowercase(Locale.getDefault()).endsWith(PDF_FILE_EXTENSION)
    }

    /**
     * 下载
     */
    fun downLoad() {
        showPDFParam?.let {
            isPdfFileUrl(it.url)

            // Launched in viewModelScope, so the work is cancelled when the view model is cleared.
            viewModelScope.launch {
                doTask()
            }
        }

    }


    /**
     * 删除pdf文件
     */
    fun deletePdfFile() {
        val filePath = getPdfFilePath()
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * 获取pdf文件的位置
     */
    fun getPdfFilePath(): String {
        val dirPath = "${context.externalCacheDir}${File.separator}$PDF_DIR_NAME"
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The path depends only on the cache dir and the current param, so the page's show call
        // and deletePdfFile point at the same file.
        return "${dirPath}${File.separator}${showPDFParam?.fileName}"
    }

    /**
     * 设置显示pdf的参数
     */
    fun setShowPDFParam(param: ShowPDFParam) {
        showPDFParam = param
    }


    companion object {
        /**
         * 下载成功
         */
        internal const val MSG_DOWNLOAD_SUCCESS = 1

        /**
         * 下载失败
         */
        internal const val MSG_DOWNLOAD_FAILED = 2

        /**
         * 下载出错
         */
        internal const val MSG_DOWNLOAD_ERROR = 3

        /**
         * 显示进度弹层
         */
        internal const val MSG_SHOW_PROGRESS_DIALOG = 4

        private const val PDF_DIR_NAME = "pdf"
        private const val PDF_MIME_TYPE = "application/pdf"
        private const val PDF_FILE_EXTENSION = ".pdf"
    }

}
