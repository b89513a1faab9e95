/*
 * Draws its own text when the text is wider than the padded width, and otherwise leaves drawing to
 * TextView. While the view is attached, the tick runnable raises a shared offset once per frame.
 * onDraw wraps that offset by the text width plus the gap and draws two copies, so the next round
 * enters while the first one leaves. Attaching starts the loop, detaching stops it, and any text
 * change resets the offset to the start.
 */
package com.obdatro.business.trade.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that scrolls left without end when it is wider than the view; the next round
 * follows the previous one after a gap of {@link #setSpace} dp. Text that fits stays still.
 */
public class MarqueeTextView extends AppCompatTextView {

    /**
     * At 2 px every 16 ms, text moves about 125 px per second.
     */
    private static final float SPEED_PX_PER_FRAME = 2f;
    private static final long FRAME_MS = 16;

    private float spacePx;
    /**
     * Grows without bound; onDraw only uses it modulo one round.
     */
    private float offset;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The offset keeps advancing even while the text fits; onDraw ignores it then.
            offset += SPEED_PX_PER_FRAME;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        spacePx = dp(48);
    }

    /** Gap in dp between the end of one round and the start of the next. */
    public void setSpace(int spaceDp) {
        spacePx = dp(spaceDp);
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // New text starts again from its left edge.
        offset = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the callback first means a repeated attach cannot run two loops, which would
        // double the speed.
        removeCallbacks(tick);
        postOnAnimation(tick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        String s = text == null ? "" : text.toString();
        // The text is drawn straight through the paint, so the current text colour is applied to
        // it first.
        getPaint().setColor(getCurrentTextColor());
        float textWidth = getPaint().measureText(s);
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Available width is zero or less before layout, and then normal drawing is used.
        if (textWidth <= available || available <= 0) {
            super.onDraw(canvas);
            return;
        }
        float round = textWidth + spacePx;
        // Example: text 300 px wide, gap 48 dp at density 2 is 96 px, so round = 396; offset 400
        // gives 400 % 396 = 4, and x = paddingLeft - 4.
        float x = getPaddingLeft() - (offset % round);
        // Centres the baseline vertically; ascent is negative, so subtracting it moves the
        // baseline down.
        float y = (getHeight() - getPaint().descent() - getPaint().ascent()) / 2f;
        canvas.save();
        // Clipping to the padded area keeps text that scrolls out from drawing over the padding.
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        canvas.drawText(s, x, y, getPaint());
        // The second copy, one round later, fills the space the first copy leaves as it scrolls
        // off.
        canvas.drawText(s, x + round, y, getPaint());
        canvas.restore();
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
