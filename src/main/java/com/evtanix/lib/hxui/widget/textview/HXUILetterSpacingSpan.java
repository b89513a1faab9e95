/*
 * Replaces a text run with its characters drawn one at a time, each followed by a fixed pixel gap.
 * The width it reports counts only the gaps between characters, so layout reserves room for them.
 */
package com.evtanix.lib.hxui.widget.textview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws the covered text with a fixed extra gap (px) after every character but the last.
 */
public class HXUILetterSpacingSpan extends ReplacementSpan {

    private final float spacing;

    public HXUILetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        // Gaps sit only between characters: "abc" at 10 px a glyph with spacing 4 gives 30 + 4 * 2
        // = 38. An empty range gives 0, not a negative width.
        float width = paint.measureText(text, start, end) + spacing * Math.max(0, end - start - 1);
        return (int) Math.ceil(width);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float cursor = x;
        for (int i = start; i < end; i++) {
            canvas.drawText(text, i, i + 1, cursor, y, paint);
            cursor += paint.measureText(text, i, i + 1) + spacing;
        }
    }
}
