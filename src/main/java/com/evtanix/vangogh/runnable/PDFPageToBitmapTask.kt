/*
 * Gets bitmaps for the current page and up to mOffscreenPageLimit pages on each side, each at the
 * page's own unscaled size. Each page comes from the cache if present; otherwise it is rendered
 * and then cached. All pages are posted with their layout placeholders to the view's handler as
 * message 2 with the current index, and nothing is posted when there is no renderer.
 */
package com.evtanix.vangogh.runnable

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Message
import com.evtanix.vangogh.manager.VGBitmapCacheManager
import com.evtanix.vangogh.view.PDFView
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

/***

Description :
 *      1.原始页面尺寸的bitmap绘制
 *      2.读取缓存
 *      3.设置缓存
 */

class PDFPageToBitmapTask(pdfView: PDFView): Runnable{
    private val pdfViewRef:WeakReference<PDFView> = WeakReference(pdfView)

    override fun run() {
        val pdfView = pdfViewRef.get() ?: return
        val rects = arrayListOf<PDFView.DrawingPage>()
        val renderer = pdfView.mPdfRenderer
        if (renderer != null){
            val list = pdfView.mPagePlaceHolders
            val visibleIndex = pdfView.mCurrentPageIndex
            val startIndex = max(0, visibleIndex - pdfView.mOffscreenPageLimit)
            // For example, index 5 with limit 2 covers pages 3 to 7, while index 0 covers 0 to 2,
            // clipped to the last page.
            val endIndex = min(pdfView.mOffscreenPageLimit + visibleIndex, list.lastIndex)

            // A new manager is created for each run, so its memory cache starts empty and the
            // first hits come from disk.
            val manager = VGBitmapCacheManager(pdfView)
            for (i in startIndex..endIndex){
                val pageForList = list[i]
                val bounds = pageForList.bounds
                var b = manager.getPageBitmap(i)
                // Dividing the layout bounds by the fit scale gives back the page's own size, and
                // render with a null transform fills that bitmap with the whole page.
                if (b == null){
                    //创建bitmap
                    val bitmap: Bitmap= Bitmap.createBitmap((bounds.width() / pageForList.scale).toInt(), (bounds.height() / pageForList.scale).toInt(), Bitmap.Config.ARGB_8888)

                    val pdfPage = renderer.openPage(i)
                    try {
                        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    } finally {
                        pdfPage.close()
                    }
                    b = bitmap
                    manager.cachePageBitmap(i, bitmap)
                }
                rects.add(PDFView.DrawingPage(pageForList, b, i))

            }

            val message: Message = Message()
            message.what = 2
            message.data.putInt("index", visibleIndex)
            message.data.putParcelableArrayList("list", rects)
            pdfView.mPDFHandler.sendMessage(message)
        }
    }
}
