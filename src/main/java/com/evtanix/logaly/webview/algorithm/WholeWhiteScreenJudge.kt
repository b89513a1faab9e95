/*
 * Judges whether a WebView looks blank by drawing its visible area into a half-width RGB_565
 * bitmap, shrinking it with scale 0.1 through WhiteScreenJudgeUtils, and counting how often each
 * pixel colour occurs. The share of the most frequent colour becomes the rate, whatever that
 * colour is. getWhiteScreenRate returns that rate afterwards, and isWhiteScreen compares it
 * strictly against the threshold. Errors are reported to the apm/web/onError route and give false.
 * Both bitmaps are recycled in finally.
 */
package com.evtanix.logaly.webview.algorithm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.webkit.WebView

import com.evtanix.logaly.log.Log
import com.evtanix.logaly.router.RouterService

/**
 * 网页白屏检测：全屏检测
 */
class WholeWhiteScreenJudge(
  private val whiteScreenThreshold: Double,
  private val screenHeight: Int = 0
) : IWhiteScreenJudge {

  /**
   * Stays -1 until a check gets past the pixel count; a later check that throws leaves the
   * previous value in place.
   */
  private var rate = -1f

  override fun getWhiteScreenRate(): Float {
    return rate
  }

  override fun isWhiteScreen(view: WebView): Boolean {
    Log.d("Logaly.Web", "===============WholeWhiteScreenJudge White screen check start===============")
    val startTime = SystemClock.elapsedRealtime()
    var webviewBitmap: Bitmap? = null
    var compressBitmap: Bitmap? = null
    return try {
      // Only the left half of the view's width is sampled, so content limited to the right half is
      // not seen.
      val testBitmapWidth = view.width / 2
      // 设置检测区域的高度: A：WebView.getheight >= screenHeight ? screenHeight : WebView.getheight
      val testBitmapHeight = if (screenHeight > 0) Math.min(view.height, screenHeight) else view.height
      compressBitmap = Bitmap.createBitmap(
        testBitmapWidth,
        testBitmapHeight,
        Bitmap.Config.RGB_565
      )
      val canvas = Canvas(compressBitmap)
      //webview 绘制的过程截取目标矩阵
      canvas.translate((-view.scrollX).toFloat(), (-view.scrollY.toFloat()))
      view.draw(canvas)

      //压缩为原本1/10的bitmap 再进行像素统计
      webviewBitmap = WhiteScreenJudgeUtils.compressBitmap(compressBitmap,
                                                           testBitmapWidth,
                                                           testBitmapHeight,
                                                           0.1f)
      val bitmapWidth = webviewBitmap!!.width
      val bitmapHeight = webviewBitmap.height
      compressBitmap?.recycle()
      // 已回收，finally 中不再重复回收
      compressBitmap = null

      //白屏控件 像素点在bitmap中的占比 进行判断
      Log.d("Logaly.Web", "viewShot cost time: ${SystemClock.elapsedRealtime() - startTime}")
      val colorMap = mutableMapOf<Int, Int>()
      for (x in 0 until bitmapWidth) {
        for (y in 0 until bitmapHeight) {
          val pixel = webviewBitmap.getPixel(x, y)
          colorMap[pixel] = (colorMap[pixel] ?: 0) + 1
        }
      }

      // Example: in 10,000 sampled pixels, if the most common colour covers 9,000, the rate is
      // 0.9. With a threshold of 0.8 the result is true, and a rate exactly equal to the threshold
      // is false.
      val maxPixelCount = colorMap.values.maxOrNull() ?: 0
      val totalPixelCount = bitmapWidth * bitmapHeight
      rate = maxPixelCount.toFloat() / totalPixelCount

      Log.d("Logaly.Web", "colorMap.size: ${colorMap.size}")
      Log.d("Logaly.Web",
            "invoke result = ${rate > whiteScreenThreshold}; referenceRate = $whiteScreenThreshold; white pixel rate: ${rate}")

      return rate > whiteScreenThreshold
    }
    catch (e: OutOfMemoryError) {
      // Code 1 marks running out of memory and code 3 marks any other exception, both on the same
      // route.
      RouterService.Builder().param("code", 1).param("msg", "OutOfMemoryError")
        .build("apm/web/onError").invoke()
      Log.printErrorStackTrace("Logaly.Web", e, "")
      false
    }
    catch (e: Exception) {
      RouterService.Builder().param("code", 3).param("msg", "other Exception: $e")
        .build("apm/web/onError").invoke()
      Log.printErrorStackTrace("Logaly.Web", e, "")
      false
    }
    finally {
      // compressBitmap is still non-null here only if the failure came before its early recycle
      // above.
      compressBitmap?.recycle()
      webviewBitmap?.recycle()
      val cost = SystemClock.elapsedRealtime() - startTime
      Log.d("Logaly.Web", "finally: $cost")
      Log.d("Logaly.Web", "===============WholeWhiteScreenJudge White screen check end===============")
    }
  }
}
