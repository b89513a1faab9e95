/*
 * Keeps the caller's size as maxTextSizePx and refits whenever the text, the width or the size
 * changes. refit steps the size down from that maximum until the text fits or the minimum is
 * reached.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view that shrinks its text size (down to a minimum) until the text fits the
 * available width; the size set by the caller is the largest used.
 */
public class SimpleAutoSizeTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSizePx;
    private final Paint measurePaint = new Paint();
    private boolean adjusting;

    public SimpleAutoSizeTextView(Context context) {
        this(context, null);
    }

    public SimpleAutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SimpleAutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The size from the XML or style becomes the largest size used.
        maxTextSizePx = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // adjusting marks sizes set by refit, so they are not taken as the caller's new maximum.
        // TextView.setTextSize(float) also passes through here, so both setters update the
        // maximum.
        if (!adjusting) {
            maxTextSizePx = getTextSize();
            refit(getWidth());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This can run while the superclass constructor sets the initial text, before
        // maxTextSizePx is set; refit then returns early.
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change in height alone leaves the size as it is.
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int viewWidth) {
        // The width is 0 before the first layout, and the maximum is 0 during construction; in
        // both cases nothing is done.
        if (viewWidth <= 0 || maxTextSizePx <= 0) {
            return;
        }
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        CharSequence text = getText();
        // 8sp converted to pixels for the current display and font scale.
        float min = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        float size = maxTextSizePx;
        // A separate paint is measured, so trial sizes are never drawn.
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        String s = text == null ? "" : text.toString();
        // Each step is 1px. With a 48px maximum and a 16px minimum, the loop stops at the first
        // size whose text fits the available width, or once the size is not above 16px.
        while (size > min && measurePaint.measureText(s) > available) {
            size -= 1f;
            measurePaint.setTextSize(size);
        }
        // The loop starts from the maximum each time, so shorter text grows back; the size is set
        // only when it changes, which avoids an extra layout.
        if (size != getTextSize()) {
            adjusting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            adjusting = false;
        }
    }
}
