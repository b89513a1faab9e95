/*
 * Shrinks the text size so the text fits the view's width minus padding, checked again on every
 * draw. originalTextSize holds the size last set through setTextSize, in pixels. refitText
 * measures with a copy of the paint and grows back to that size when the text fits again. It then
 * steps down one pixel at a time until the text fits, and applies the result without changing
 * originalTextSize.
 */
package com.evtanix.lib.hxui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

public class HXUIAutoAdaptContentTextView extends HXUIDigitalTextView {

    public final String logTag = "AdaptContentTextView";

    public float originalTextSize;

    public Paint measurePaint;

    public float currentTextSize;

    public HXUIAutoAdaptContentTextView(Context context) {
        super(context);

        initData();
    }

    public HXUIAutoAdaptContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initData();
    }

    public HXUIAutoAdaptContentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initData();
    }

    private void initData() {
        originalTextSize = getPaint().getTextSize();
    }

    private void refitText(String text, int textWidth) {
        // Width is 0 before layout, so no fitting happens until the view has been measured.
        if (textWidth > 0) {
            if (text == null) {
                return;
            }
            measurePaint = new Paint();
            measurePaint.set(getPaint());
            int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
            if (availableWidth <= 0) {
                return;
            }
            int textWidths = (int) measurePaint.measureText(text);
            currentTextSize = getTextSize();
            // Restoring first lets the size grow back after the text gets shorter, instead of
            // staying at an earlier reduced size.
            if (textWidths < availableWidth && currentTextSize < originalTextSize) {
                measurePaint.setTextSize(originalTextSize);
                textWidths = (int) measurePaint.measureText(text);
                currentTextSize = originalTextSize;
            }

            // Example, assuming width scales with size: at 40 px the text measures 240 against 200
            // available. 34 px gives 204 and 33 px gives 198, so the loop stops at 33.
            while (textWidths > availableWidth) {
                currentTextSize = currentTextSize - 1;
                measurePaint.setTextSize(currentTextSize);
                textWidths = (int) measurePaint.measureText(text);
            }
            if (currentTextSize < 20) {
                String currentStr = getText().toString();
                if (currentStr != null) {
                    Log.w(logTag, "Text:" + currentStr + " textlength:" + currentStr.length() + " textWidths:"
                            + textWidths + " availableWidth:" + availableWidth + "textSize:" + currentTextSize);
                }
            }
            // Calls super so the override below does not overwrite originalTextSize with the
            // reduced size.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        refitText(getText().toString(), getWidth());
        super.onDraw(canvas);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (params != null) {
            if (params.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                Log.w(logTag, "AutoAdaptContentTextView need set width is LayoutParams.MATCH_PARENT or set the exact Width");
            }
        }
    }

    @Override
    public void setTextSize(int unit, float textSize) {
        super.setTextSize(unit, textSize);
        // Read back from the paint so the stored size is in pixels, whatever unit was passed.
        originalTextSize = getPaint().getTextSize();
    }

    @Override
    public float getDefaultTextSize() {
        return originalTextSize;
    }
}
