/*
 * Renders only the part of each page that is on screen at the current zoom and scroll, into
 * bitmaps the size of that visible strip. It finds the first and last visible pages around the
 * current index and clips each page to the viewport. Each strip is rendered through a matrix that
 * combines the page fit scale, the canvas scale and the translation. The strips are posted to the
 * view's handler as message 3 with the current index.
 */
package com.evtanix.vangogh.runnable

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.Message
import com.evtanix.vangogh.view.PDFView
import com.evtanix.vangogh.view.PDFView.PageRect
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CreateScalingPageBitmapTask(pdfView: PDFView) : Runnable{
    private val pdfViewRef:WeakReference<PDFView> = WeakReference(pdfView)

    override fun run() {
        val pdfView = pdfViewRef.get() ?: return

        val renderer = pdfView.mPdfRenderer ?: return

        val list = pdfView.mPagePlaceHolders
        val visibleIndex = pdfView.mCurrentPageIndex
        val trans = pdfView.mCanvasTranslate
        val startIndex = run {
            var index: Int = visibleIndex
            // Walks back while a page's scaled bottom still reaches past the scrolled-off height;
            // with scale 2 and trans.y of -1000, a page ending at 600 (1200) stays, and one ending
            // at 400 (800) stops the walk.
            for (i in index downTo 0) {
                //坐标系变换
                if (list[i].bounds.bottom * pdfView.mCanvasScale >= abs(trans.y)){
                    index = i
                }else{
                    break
                }
            }
            index
        }

        val endIndex = run {
            var index: Int = startIndex
            for (i in startIndex..list.lastIndex) {
                // The first page whose scaled top lies below the viewport bottom ends the range at
                // the page before it, but never before startIndex; if no page does, the range runs
                // to the last page.
                if (list[i].bounds.top * pdfView.mCanvasScale > pdfView.measuredHeight - pdfView.paddingTop - pdfView.paddingBottom + abs(trans.y)){
                    index = max(startIndex, i - 1)
                    break
                }else if (i == list.lastIndex){
                    index = i
                }
            }
            index
        }

        val rows = arrayListOf<PDFView.DrawingPage>()
        for (i in startIndex..endIndex) {
            val page = list[i]

            //计算此刻需要绘制page的top和bottom
            val rectTop = max(page.bounds.top * pdfView.mCanvasScale - abs(trans.y), 0f)
            val rectBottom = min(page.bounds.bottom * pdfView.mCanvasScale - abs(trans.y),
                pdfView.measuredHeight - pdfView.paddingTop.toFloat() - pdfView.paddingBottom)
            // Clipped to the viewport: with height 1000, |trans.y| of 1000 and a page scaled from
            // 1200 to 2400, the strip runs from 200 to 1000; pages with nothing visible are
            // skipped.
            if (rectBottom <= rectTop) continue

            val newBounds =  RectF(
                0f,
                rectTop,
                pdfView.measuredWidth - pdfView.paddingLeft - pdfView.paddingRight.toFloat(),
                rectBottom
                )

            //创建bitmap
            val bitmap: Bitmap = Bitmap.createBitmap(newBounds.width().toInt(), newBounds.height().toInt(), Bitmap.Config.ARGB_8888)

            //坐标系变换
            val matrix: Matrix = Matrix()
            val scale = page.scale * pdfView.mCanvasScale
            matrix.postScale(scale, scale)
            // The y shift is 0 when the page starts inside the viewport, because the bitmap
            // already begins at rectTop; when the page starts above it, the negative offset brings
            // the part at the viewport top into the bitmap.
            matrix.postTranslate(pdfView.mCanvasTranslate.x + (pdfView.paddingLeft + pdfView.mDividerHeight) * pdfView.mCanvasScale, min(page.bounds.top * pdfView.mCanvasScale + trans.y, 0f))

            val pdfPage = renderer.openPage(i)
            try {
                if (renderer.pageCount == 1 && !pdfView.mCanMatrix){
                    // A null transform fits the whole page to the bitmap.
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }else{
                    pdfPage.render(bitmap, null,  matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }
            } finally {
                // PdfRenderer allows only one open page at a time, so the page must close before
                // the next openPage.
                pdfPage.close()
            }
            rows.add(PDFView.DrawingPage(PageRect(bounds = newBounds), bitmap, i))
        }

        val message: Message = Message()
        message.what = 3
        message.data.putInt("index", visibleIndex)
        message.data.putParcelableArrayList("list", rows)
        pdfView.mPDFHandler.sendMessage(message)
    }
}
