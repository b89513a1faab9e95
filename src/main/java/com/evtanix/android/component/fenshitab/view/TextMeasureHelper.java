/*
 * Static helpers that measure a paint's text height above the baseline, either from the glyph
 * bounds of "888" or from the font ascent.
 */
package com.evtanix.android.component.fenshitab.view;

import android.graphics.Paint;
import android.graphics.Rect;

public class TextMeasureHelper {
    /**
     *
     * 计算3个测量基准数字的高度
     * @param textPaint 指定字体大小的Paint
     * @return 测量基准数字高度
     */
    public static float getDigitTextHeight(Paint textPaint){
        Rect bounds = new Rect();
        textPaint.getTextBounds("888", 0, 3, bounds);
        // bounds.top is negative above the baseline, so its magnitude is the digits' height.
        return Math.abs(bounds.top);
    }

    public static float getAscentHeight(Paint textPaint) {
        // ascent is negative, and the int cast truncates toward zero, e.g. -27.6 becomes -27,
        // giving 27.
        int distance = (int) textPaint.ascent(); // 基线到字体上边框的距离
        return Math.abs(distance);
    }
}
