/*
 * Moves a PDFView's canvas translation along a fling. Each frame offsets the start position by the
 * animator's progress times the total distance.
 */
package com.evtanix.vangogh.listener

import android.animation.ValueAnimator
import android.graphics.PointF
import com.evtanix.vangogh.view.PDFView
import java.lang.ref.WeakReference

internal class PDFFlingAnimatorUpdateListener(pdfView: PDFView, private val distanceX: Float, private val distanceY: Float)
    : ValueAnimator.AnimatorUpdateListener {

    private val pdfViewRef: WeakReference<PDFView> = WeakReference(pdfView)

    /**
     * Captured at construction, so every frame measures from the position where the fling began.
     */
    private val startTranslate = PointF(pdfView.mCanvasTranslate.x, pdfView.mCanvasTranslate.y)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        pdfViewRef.get()?.let { pdfView ->
            pdfView.clearScalingPages()
            val progress = animation.animatedValue as Float
            // For example, start y 0, distanceY -800 and progress 0.5 give y -400.
            pdfView.mCanvasTranslate.x = startTranslate.x + distanceX * progress
            pdfView.mCanvasTranslate.y = startTranslate.y + distanceY * progress
            pdfView.invalidate()
            pdfView.calculateCurrentPageIndex()
        }
    }

}
