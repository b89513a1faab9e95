/*
 * Lays out every page in one vertical column. Each page is scaled to the content width minus a
 * divider on each side and keeps its aspect ratio. Consecutive pages are separated by one divider.
 * The page rects with their scales are sent to the view's handler as message 1.
 */
package com.evtanix.vangogh.runnable

import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.Message
import com.evtanix.vangogh.view.PDFView
import com.evtanix.vangogh.view.PDFView.PageRect
import java.lang.ref.WeakReference

 class InitPDFFrameTask(pdfView: PDFView) : Runnable {
    private val pdfViewRef: WeakReference<PDFView> = WeakReference(pdfView)

    override fun run() {
        val pdfView = pdfViewRef.get() ?: return
        // Unlike the rendering tasks, a missing renderer here throws instead of returning.
        val renderer = pdfView.mPdfRenderer ?: throw NullPointerException("pdfRenderer is null!")
        val pageRects = arrayListOf<PageRect>()

        val left = pdfView.paddingLeft.toFloat() + pdfView.mDividerHeight
        val right = pdfView.measuredWidth.toFloat() - pdfView.paddingRight.toFloat() - pdfView.mDividerHeight
        val pageWidth = right - left

        val pageCount = renderer.pageCount
        var top = 0f
        for (i in 0 until pageCount){
            val pdfPage: PdfRenderer.Page = renderer.openPage(i)

            val scale = pageWidth / pdfPage.width
            // For example, a width of 1080 with divider 20 and no padding gives a page width of
            // 1040, so a 520×700 page gets scale 2 and height 1400, and the next page starts at
            // 1420.
            val pageHeight = scale * pdfPage.height

            top = when {
                i == 0 -> 0f
                else -> top + pdfView.mDividerHeight
            }

            val rectF =  RectF(left,
                top,
                right,
                top + pageHeight
            )
            top = rectF.bottom

            val pageRect = PageRect(scale, rectF)
            pageRects.add(pageRect)
            pdfPage.close()
        }

        val message: Message = Message()
        message.what = 1
        message.data.putParcelableArrayList("list", pageRects)
        pdfView.mPDFHandler.sendMessage(message)
    }
}
