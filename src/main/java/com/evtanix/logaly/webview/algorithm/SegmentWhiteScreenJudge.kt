/*
 * Judges a WebView blank by drawing it into a small bitmap and measuring, band by band, how much
 * of each horizontal band its single most common color covers. The threshold array sets both the
 * number of bands and each band's limit. A page is blank only if every band exceeds its limit, and
 * the first band that does not ends the check. Each check resets mWhiteScreenRateSum and adds the
 * rate of each band it examines. getWhiteScreenRate divides that sum by the band count, so bands
 * skipped after an early false count as 0.
 */
package com.evtanix.logaly.webview.algorithm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.webkit.WebView
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.router.RouterService

/**
 *把 view 划分成若干区域，每个区域有白屏率阈值，超过阈值认为白屏
 *
 * @property whiteScreenThreshold 白屏阈值, 每个区域进行一次白屏判断
 * @property screenHeight view的最大高度
 */
class SegmentWhiteScreenJudge(
    private val whiteScreenThreshold: DoubleArray,     // 指定白屏阈值
    private val screenHeight: Int = 0)        // 指定截屏时截取的最大高度, 对于某些特殊页面需要指定本字段
    : IWhiteScreenJudge {

    // 白屏率, 用于数据统计
    private var mWhiteScreenRateSum = 0f

    override fun isWhiteScreen(view: WebView): Boolean {
        // No thresholds means no bands to test, so the view is never judged blank.
        if (whiteScreenThreshold.isEmpty()) {
            return false
        }
        Log.d("Logaly.Web", "===============SegmentWhiteScreenJudge White screen check start===============")
        val segmentCount = whiteScreenThreshold.size   // 有多少块区域需要单独计算白屏率
        val startTime = SystemClock.elapsedRealtime()
        mWhiteScreenRateSum = 0f
        // Half the width is captured, starting at the visible left edge.
        val viewWidth = view.width / 2       // 截取宽度为 View 宽度的一半

        // 计算出View和给定的最大高度中更小的值
        val viewHeight: Int = if (screenHeight > 0) view.height.coerceAtMost(screenHeight) else view.height

        // The capture comes back at a tenth of its size. For example, a 1080x1920 view with no
        // height cap gives a 540x1920 capture, then about 54x192. A failed capture returns null
        // and counts as not blank.
        val shotBitmap = getShotBitmap(view, viewWidth, viewHeight) ?: return false     // 此时已经对 bitmap做了压缩

        try {
            val bitmapWidth = shotBitmap.width
            val bitmapHeight = shotBitmap.height

            Log.d("Logaly.Web", "viewShot cost time: ${SystemClock.elapsedRealtime() - startTime}")
            for (i in 0 until segmentCount) {
                // Integer division splits the rows evenly. For example, 192 rows and 3 thresholds
                // give bands 0-64, 64-128 and 128-192, and the last band ends at bitmapHeight.
                val checkTopY = (bitmapHeight * i / segmentCount).coerceAtMost(bitmapHeight)
                val checkBottomY = (bitmapHeight * (i + 1) / segmentCount).coerceAtMost(bitmapHeight)
                // 任一区域未达到白屏阈值则判定为非白屏
                if (!isWhiteScreen(shotBitmap, bitmapWidth, checkTopY, checkBottomY, whiteScreenThreshold[i])) {
                    return false
                }
            }
            return true
        } catch (e: OutOfMemoryError) {
            // Failures go to apm/web/onError with code 1 for out-of-memory and code 3 for other
            // exceptions, then fall through to false.
            RouterService.Builder()
                .param("code", 1)
                .param("msg", "OutOfMemoryError")
                .build("apm/web/onError")
                .invoke()
        } catch (e: Exception) {
            RouterService.Builder()
                .param("code", 3)
                .param("msg", "other Exception: $e")
                .build("apm/web/onError")
                .invoke()
        } finally {
            // The scaled bitmap is recycled on every exit path, including the early return inside
            // the loop.
            shotBitmap.recycle()
            Log.d("Logaly.Web", "finally: ${SystemClock.elapsedRealtime() - startTime}")
        }

        return false
    }

    override fun getWhiteScreenRate(): Float {
        return mWhiteScreenRateSum / whiteScreenThreshold.size
    }

    private fun getShotBitmap(view: WebView, bitmapWidth: Int, bitmapHeight: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // A zero width or height makes createBitmap throw. That is reported as code 3 and
            // yields null.
            bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(bitmap)
            // Shifting by the scroll offset draws the visible part; the half-width bitmap keeps
            // its left half.
            val left = -view.scrollX.toFloat()
            val top = -view.scrollY.toFloat()
            canvas.translate(left, top)
            view.draw(canvas)
            return WhiteScreenJudgeUtils.compressBitmap(bitmap, bitmapWidth, bitmapHeight, 0.1f)
        } catch (e: OutOfMemoryError) {
            RouterService.Builder()
                .param("code", 1)
                .param("msg", "OutOfMemoryError")
                .build("apm/web/onError")
                .invoke()
        } catch (e: Exception) {
            RouterService.Builder()
                .param("code", 3)
                .param("msg", "other Exception: $e")
                .build("apm/web/onError")
                .invoke()
        } finally {
            // Only the full-size capture is recycled here. The scaled copy made by compressBitmap
            // is a separate bitmap and is returned.
            bitmap?.recycle()
        }
        return null
    }

    /**
     * 内部使用方法，判断screenTopY-screenBottomY之间是否为白屏，返回 true 表示白屏。可在本类中修改该函数的实现
     * @param screenshotBitmap     屏幕截图
     * @return true:screen is white. false:screen is not white
     */
    private fun isWhiteScreen(screenshotBitmap: Bitmap, bitmapWidth: Int, screenTopY: Int, screenBottomY: Int, referenceRate: Double): Boolean {
        // 统计颜色分布表
        val colorMap = LinkedHashMap<Int, Int>()
        if (bitmapWidth > 0) {
            for (x in 0 until bitmapWidth) {
                // Colors are counted exactly, so any shade other than the dominant one lowers the
                // rate. The dominant color need not be white.
                for (y in screenTopY until screenBottomY) {
                    val color = screenshotBitmap.getPixel(x, y)
                    var number = colorMap[color]
                    number = number?.let { it + 1 } ?: 1
                    colorMap[color] = number
                }
            }
        }

        // 求最多颜色占整个画布的比例
        val maxPixelNumber = colorMap.values.maxOrNull() ?: 0
        // For example, 3300 of 54x64=3456 pixels gives about 0.955, which is blank against a 0.9
        // threshold. An empty band divides 0 by 0, and the resulting NaN compares false, so the
        // band counts as not blank.
        val winRate = maxPixelNumber.toFloat() / (bitmapWidth * (screenBottomY - screenTopY))

        Log.d("Logaly.Web", "colorMap.size: ${colorMap.size}")
        Log.d("Logaly.Web", "invoke result = ${(winRate > referenceRate)}; referenceRate = $referenceRate; white pixel rate: $winRate")

        // Each checked segment adds to the running sum of the current check.
        mWhiteScreenRateSum += winRate
        // 最多颜色占比超过阈值时判定为空白
        return winRate > referenceRate
    }

}
