/*
 * Turns scroll, fling and tap gestures into changes of a PDFView's canvas translation, and clamps
 * every target to the view's allowed ranges. A scroll moves the canvas at once and redraws it. A
 * fling hands the distance to a clamped end point to the view's fling animation. A confirmed
 * single tap becomes performClick. The view is held weakly, so gestures after it is gone change
 * nothing.
 */
package com.evtanix.vangogh.listener

import android.view.GestureDetector
import android.view.MotionEvent
import com.evtanix.vangogh.view.PDFView
import java.lang.ref.WeakReference
import kotlin.math.abs

internal class PDFOnGestureListener(pdfView: PDFView) : GestureDetector.SimpleOnGestureListener() {

    private val pdfViewRef = WeakReference(pdfView)

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        pdfViewRef.get()?.let { pdfView ->
            val canTranslateXRange = pdfView.canTranslateXRange
            val canTranslateYRange = pdfView.canTranslateYRange
            // 检测X方向是否能够滑动
            var translateX = pdfView.mCanvasTranslate.x - distanceX
            // The distances are previous minus current position, so subtracting them makes the
            // canvas follow the finger.
            var translateY = pdfView.mCanvasTranslate.y - distanceY
            // An out-of-range value snaps to the nearer bound; with a range of -2000 to 0, -2100
            // becomes -2000 and 50 becomes 0.
            translateX = if (canTranslateXRange.contains(translateX)) {
                translateX
            } else {
                if (translateX > canTranslateXRange.upper) {
                    canTranslateXRange.upper
                } else {
                    canTranslateXRange.lower
                }
            }
            // 检测Y方向是否能滑动
            translateY = if (canTranslateYRange.contains(translateY)) {
                translateY
            } else {
                if (translateY > canTranslateYRange.upper) {
                    canTranslateYRange.upper
                } else {
                    canTranslateYRange.lower
                }
            }
            pdfView.mCanvasTranslate.set(translateX, translateY)
            pdfView.invalidate()
            pdfView.calculateCurrentPageIndex()
        }
        // Returning false makes GestureDetector.onTouchEvent report the scroll as unhandled.
        return false
    }

    override fun onFling(e1: MotionEvent?,
                         e2: MotionEvent,
                         velocityX: Float,
                         velocityY: Float): Boolean {
        // Both checks must pass: more than 100 px of travel on some axis and more than 500 px/s on
        // some axis, not necessarily the same axis.
        pdfViewRef.get()?.let { pdfView ->
            // 移动距离与速度都足够大时才视为快速滑动
            if (e1 != null && e2 != null
                    && (abs(e1.x - e2.x) > 100 || abs(e1.y - e2.y) > 100)
                    && (abs(velocityX) > 500 || abs(velocityY) > 500)) {
                val canTranslateXRange = pdfView.canTranslateXRange
                val canTranslateYRange = pdfView.canTranslateYRange
                // 检测X方向是否能够滑动
                var expectTranslateX = pdfView.mCanvasTranslate.x + velocityX * 0.75f
                var expectTranslateY = pdfView.mCanvasTranslate.y + velocityY * 0.75f
                expectTranslateX = if (canTranslateXRange.contains(expectTranslateX)) {
                    expectTranslateX
                } else {
                    if (expectTranslateX > canTranslateXRange.upper) {
                        canTranslateXRange.upper
                    } else {
                        canTranslateXRange.lower
                    }
                }
                // 检测Y方向是否能滑动
                expectTranslateY = if (canTranslateYRange.contains(expectTranslateY)) {
                    expectTranslateY
                } else {
                    if (expectTranslateY > canTranslateYRange.upper) {
                        canTranslateYRange.upper
                    } else {
                        canTranslateYRange.lower
                    }
                }
                // Passes the distance still to travel, which is zero on an axis already at its
                // bound.
                pdfView.startFlingAnim(expectTranslateX - pdfView.mCanvasTranslate.x,
                        expectTranslateY - pdfView.mCanvasTranslate.y)
                return true
            }
            // Short or slow flings return the default handler's result.
            return super.onFling(e1, e2, velocityX, velocityY)
        }
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Returns true even when the view is gone, so the tap is consumed.
        pdfViewRef.get()?.performClick()
        return true
    }
}
