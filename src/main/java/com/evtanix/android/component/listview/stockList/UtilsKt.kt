/*
 * Small helpers for the stock list: an index lookup on a nullable IntArray, and shrinking a
 * Paint's text size until the text fits a width.
 */
@file:JvmName("UtilsKt")

package com.evtanix.android.component.listview.stockList

import android.graphics.Paint

/**
 * Returns the first matching index, or -1 for null, empty or no match. For example, [3,5,5] with
 * target 5 gives 1.
 */
internal fun IntArray?.indexOfInt(target:Int):Int{
    when{
        this==null || this.isEmpty() -> return -1
        else -> {
            val lastIndex = this.size-1
            for (i in 0..lastIndex){
                if (this[i] == target){
                    return i
                }
            }
            return -1
        }
    }
}

/**
 *  desp: fit textSize of Paint.
 */
internal fun fitTextSizeByDefaultStep(text: String?, width: Float, startSize: Float, paint: Paint?): Float =
        fitTextSize(text, width, startSize, paint, 0.5F)

/**
 *  desp: 从startSize开始按textSizeStep递减字号，直到text的宽度不超过width
 */
internal fun fitTextSize(text: String?, width: Float, startSize: Float, paint: Paint?, textSizeStep:Float): Float {
    // Returns 0 right away when any input is unusable.
    if (text == null || startSize == 0F || paint == null || textSizeStep == 0F) return 0F
    var size = startSize
    // Leaves paint.textSize at the last size tried. Starting at 14 with step 0.5, text that first
    // fits at 12 returns 12. If the text never fits, the value at or below zero that ends the loop
    // is returned without being measured.
    while (size > 0) {
        paint.textSize = size
        if (paint.measureText(text) > width) {
            size -= textSizeStep
        }else{
            break
        }
    }
    return size
}
