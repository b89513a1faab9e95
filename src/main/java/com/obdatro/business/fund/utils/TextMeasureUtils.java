/*
 * Estimates the pixel width of a run of characters by measuring testText once with a paint of the
 * given size and weight and multiplying by times. size is multiplied by the screen density, so it
 * is given in density-independent units.
 */
package com.obdatro.business.fund.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextMeasureUtils {

    /**
     * 测量文字的宽度
     *
     * @param size  字体大小
     * @param times 测量字符的个数
     * @param bold  是否粗体
     */
    public static float measureTextWidth(Context context, float size, int times, boolean bold) {
        TextPaint mPaint = new TextPaint();
        mPaint.setTypeface((bold) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        mPaint.density = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(size * mPaint.density);
        // Every character is counted as one testText glyph wide, so this gives an estimate, not
        // the width of real text.
        return mPaint.measureText(testText) * times;
    }

    public static final String testText = "亿";
}
