package com.evtanix.lib.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Builds styled text piece by piece: plain text, fixed-width spaces and inline images. setFontStyle
 * and setFontSize style the piece appended last. Started with with(view), create() also sets the
 * built text on that view.
 */
public class SpanUtils {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    private TextView textView;

    /** Start of the piece appended last. */
    private int lastStart = 0;

    public SpanUtils() {
    }

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    /** A builder whose create() also shows the text on textView. */
    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /** Typeface style (Typeface.BOLD, ITALIC, ...) of the piece appended last. */
    public SpanUtils setFontStyle(int typefaceStyle) {
        return setSpanOnLast(new StyleSpan(typefaceStyle));
    }

    /** Text size of the piece appended last, in sp when isSp is true, else in px. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        return setSpanOnLast(new AbsoluteSizeSpan(size, isSp));
    }

    private SpanUtils setSpanOnLast(Object span) {
        if (lastStart < builder.length()) {
            builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** A blank of the given width in px. */
    public SpanUtils appendSpace(int widthPx) {
        int start = builder.length();
        lastStart = start;
        builder.append(' ');
        builder.setSpan(new SpaceSpan(widthPx), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** The drawable resource at its own size, aligned to the line as ALIGN_* says. */
    public SpanUtils appendImage(int drawableResId, int align) {
        Drawable d = ContextCompat.getDrawable(Utils.getApp(), drawableResId);
        if (d == null) {
            return this;
        }
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        int start = builder.length();
        lastStart = start;
        builder.append('\uFFFC');
        builder.setSpan(new AlignedImageSpan(d, align), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }

    /** Takes width only; draws nothing. */
    private static final class SpaceSpan extends ReplacementSpan {
        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, Paint paint) {
        }
    }

    /** An image span that can also sit at the top or the centre of the line. */
    private static final class AlignedImageSpan extends ImageSpan {
        private final int align;

        AlignedImageSpan(Drawable d, int align) {
            super(d, align == ALIGN_BASELINE ? ImageSpan.ALIGN_BASELINE : ImageSpan.ALIGN_BOTTOM);
            this.align = align;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, Paint paint) {
            if (align != ALIGN_TOP && align != ALIGN_CENTER) {
                super.draw(canvas, text, start, end, x, top, y, bottom, paint);
                return;
            }
            Drawable d = getDrawable();
            int h = d.getBounds().height();
            float dy = align == ALIGN_TOP ? top : top + (bottom - top - h) / 2f;
            canvas.save();
            canvas.translate(x, dy);
            d.draw(canvas);
            canvas.restore();
        }
    }
}
