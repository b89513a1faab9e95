/*
 * A text view that keeps its content right-aligned by gravity but, when a right compound drawable
 * is present, shifts the drawing canvas. This makes the text, the padding and the drawable appear
 * centred together in the view's width.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGravity();
    }

    /**
     * The centring shift in onDraw assumes this right gravity: it moves right-aligned content left
     * by half the unused width.
     */
    public final void initGravity() {
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    // Shifts the right-aligned content so that text and right drawable appear centered together.
    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 of getCompoundDrawables is the right drawable; left, top and bottom drawables do
        // not affect the shift.
        Drawable rightDrawable = drawables[2];
        if (rightDrawable != null) {
            TextPaint paint = getPaint();
            String showText = getText().toString();
            float textWidth = paint.measureText(showText);
            int drawablePadding = getCompoundDrawablePadding();
            int rDrawableWidth = rightDrawable.getMinimumWidth();
            float bodyWidth = textWidth + rDrawableWidth + drawablePadding + getPaddingLeft() + getPaddingRight();
            // Half the unused width, negative when the content is narrower than the view. With a
            // width of 200 and a body of 120, the shift is -40, so right-aligned content moves
            // from ending at 200 to ending at 160, leaving 40 on each side.
            canvas.translate((bodyWidth - getWidth()) / 2, 0);
        }
        super.onDraw(canvas);
    }

}
