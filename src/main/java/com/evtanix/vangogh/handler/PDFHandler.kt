/*
 * Applies page-layout results to a PDFView on the thread whose looper created this handler. A
 * layout result starts a loading-pages task, and a loading result starts a scaling-pages task.
 * Loading and scaling results carry the page index they were computed for, and they are dropped
 * when the view has since moved to another page. The view is held weakly, so messages that arrive
 * after it is collected are ignored.
 */
package com.evtanix.vangogh.handler

import android.os.Handler
import android.os.Message
import com.evtanix.vangogh.view.PDFView
import java.lang.ref.WeakReference

/**
 * Handler() with no looper argument binds to the looper of the constructing thread, so the view
 * updates below run on whichever thread created this handler.
 */
internal class PDFHandler(pdfView: PDFView) : Handler() {

    companion object {

        /**
         * 发生错误消息
         */
        const val MSG_RENDER_ERROR = 0x00

        /**
         * 计算出一页页面布局消息
         */
        const val MSG_PAGE_LAYOUT = 0x01

        /**
         * 计算出要加载的边缘页面区域消息
         */
        const val MSG_LOADING_PAGES = 0x02

        /**
         * 计算出要处理的边缘页面区域消息
         */
        const val MSG_SCALING_PAGES = 0x03
    }

    private val pdfViewRef = WeakReference(pdfView)

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        pdfViewRef.get()?.let { pdfView ->
            when (msg.what) {
                MSG_RENDER_ERROR -> {
                    val errorType = msg.obj
                    // obj must be a boxed Int; any other type makes this cast throw.
                    pdfView.mOnPDFRenderErrorListener?.onRenderError(errorType as Int)
                }
                MSG_PAGE_LAYOUT -> {
                    val pageRectList = msg.data.getParcelableArrayList<PDFView.PageRect>("list")
                    if (pageRectList.isNullOrEmpty()) return
                    // Total height is the last page's bottom edge, which assumes the pages are
                    // ordered top to bottom.
                    pdfView.mPdfTotalHeight = pageRectList.last().rect.bottom
                    pdfView.mPdfTotalWidth = pdfView.width
                    // Appends rather than replaces, so placeholders accumulate across repeated
                    // layout messages.
                    pdfView.mPagePlaceHolders.addAll(pageRectList)
                    pdfView.invalidate()
                    pdfView.submitCreateLoadingPagesTask()
                    pdfView.mOnPageChangedListener?.onPageChanged(pdfView.mCurrentPageIndex, pageRectList.size)
                    pdfView.mOnStopLoadingListener?.onStopLoading(pageRectList.size)
                }
                MSG_LOADING_PAGES -> {
                    val taskIndex = msg.data.getInt("index")
                    val pageRectList = msg.data.getParcelableArrayList<PDFView.PageRect>("list")
                    // A stale result: the current page changed after the task was submitted.
                    if (pdfView.mCurrentPageIndex != taskIndex) {
                        return
                    }
                    if (pageRectList.isNullOrEmpty()) {
                        return
                    }
                    pdfView.mLoadingPages.clear()
                    pdfView.mLoadingPages.addAll(pageRectList)
                    pdfView.invalidate()
                    pdfView.submitCreateScalingPagesTask()
                }
                MSG_SCALING_PAGES -> {
                    val taskIndex = msg.data.getInt("index")
                    val pageRectList = msg.data.getParcelableArrayList<PDFView.PageRect>("list")
                    if (pdfView.mCurrentPageIndex != taskIndex) {
                        return
                    }
                    if (pageRectList.isNullOrEmpty()) {
                        return
                    }
                    pdfView.mScalingPages.clear()
                    pdfView.mScalingPages.addAll(pageRectList)
                    pdfView.invalidate()
                }
                else -> {
                }
            }
        }
    }
}
