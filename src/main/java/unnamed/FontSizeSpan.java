/*
 * Draws a span of text at a fixed font size while keeping it vertically centred in the line set by
 * the surrounding text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class FontSizeSpan extends ReplacementSpan {
    public float fontSize;

    public FontSizeSpan(float fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * The caller's paint is copied, so resizing never alters the paint used for the rest of the
     * line.
     */
    public final TextPaint createTextPaint(Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(fontSize);
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        final CharSequence sub = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // The baseline becomes (top+bottom)/2 minus (ascent+descent)/2, which centres the glyphs
        // in the line box. For example, top 0, bottom 40, y 30, ascent -20 and descent 5 give 30 -
        // (45/2 - 40/2) = 30 - (22 - 20) = 28.
        canvas.drawText(sub.toString(), x, y - ((2 * y + fm.descent + fm.ascent) / 2 - (bottom + top) / 2),
                textPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width at the new size is reported; fm is left unchanged, so line height still
        // comes from the base paint.
        final CharSequence sub = text.subSequence(start, end);
        TextPaint textPaint = createTextPaint(paint);
        return (int) textPaint.measureText(sub.toString());
    }
}
