/*
 * Draws the span's drawable centred on the line's ascent-to-descent band by translating the canvas
 * before drawing and restoring it afterwards, so the translation does not affect later drawing.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An image span drawn centred on the text's ascent-to-descent band instead of on the baseline. */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // ascent is negative, so y + ascent is the top of the text. For example, with y 40, ascent
        // -30, descent 10 and drawable height 20: 40 - 30 + (40 - 20) / 2 = 20.
        int transY = y + fm.ascent + ((fm.descent - fm.ascent) - drawable.getBounds().bottom) / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
