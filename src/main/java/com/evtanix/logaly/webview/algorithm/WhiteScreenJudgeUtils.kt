package com.evtanix.logaly.webview.algorithm

import android.graphics.Bitmap
import android.graphics.Matrix

internal object WhiteScreenJudgeUtils {

    /**
     * 对 bitmap 进行有损压缩，用于存储
     * @param bitmap bitmap
     * @param bitmapWidth Bitmap宽度
     * @param bitmapHeight Bitmap高度
     * @param scale 缩放比例
     * @return 压缩后的 bitmap
     */
    internal fun compressBitmap(bitmap: Bitmap, bitmapWidth: Int, bitmapHeight: Int, scale: Float): Bitmap {
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        // Filtering smooths the downscale. With scale 0.1, a 540x1920 source becomes 54x192, so
        // later pixel loops touch 1% of the pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    }

}
