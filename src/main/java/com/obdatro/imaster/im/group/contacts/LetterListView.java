/*
 * Draws the letters of AlphabetIndexer.ALPHABET stacked in equal-height cells and highlights the
 * cell under the finger. A touch's y position is mapped to a section index and clamped into range,
 * so dragging past either end keeps reporting the first or last letter. The listener gets a DOWN
 * at first touch, a MOVE only when the finger crosses into a different cell, and an UP when the
 * touch ends or is cancelled, after which the highlight is cleared.
 */
package com.obdatro.imaster.im.group.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obdatro.imaster.im.group.contacts.beans.AlphabetIndexer;

/**
 * Side bar of the letters "#", A..Z for jumping in a sorted contact list. Touching it reports the
 * touched section (its index in {@link AlphabetIndexer#ALPHABET}) with the touch action:
 * {@link #ACTION_DOWN}, {@link #ACTION_MOVE} or {@link #ACTION_UP}.
 */
public class LetterListView extends View {

    /**
     * These are negative so they cannot be confused with a section index, which is zero or more.
     */
    public static final int ACTION_DOWN = -3;
    public static final int ACTION_MOVE = -2;
    public static final int ACTION_UP = -1;

    /** Told which letter is under the finger. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(int section, String letter, int touchAction);
    }

    private final CharSequence letters = AlphabetIndexer.ALPHABET;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * The index of the highlighted cell, or -1 when none is highlighted.
     */
    private int touched = -1;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
        listener = l;
    }

    private int sectionAt(float y) {
        int count = letters.length();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (h <= 0) {
            return -1;
        }
        // Scales the offset from the top padding across the content height. For example, with
        // 260px of content and 26 letters, y = 55 past the padding gives 55 / 260 * 26 = 5.5,
        // which is cut to section 5.
        int index = (int) ((y - getPaddingTop()) / h * count);
        // The clamp maps touches above or below the content to the first or last section.
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int section = sectionAt(event.getY());
        int action;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                action = ACTION_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves inside the same cell are absorbed without a callback, so the listener
                // hears each letter change once.
                if (section == touched) {
                    return true;
                }
                action = ACTION_MOVE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                action = ACTION_UP;
                break;
            default:
                return true;
        }
        // Cleared on up or cancel, so the redraw removes the highlight.
        touched = action == ACTION_UP ? -1 : section;
        invalidate();
        // The section is -1 only when the view has no content height, and then no callback is
        // made.
        if (listener != null && section >= 0) {
            listener.onTouchingLetterChanged(section, String.valueOf(letters.charAt(section)), action);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = letters.length();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (h <= 0) {
            return;
        }
        float cell = h / count;
        float x = getWidth() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == touched ? 0xff007dff : 0xff666666);
            // Centres the text in its cell: the ascent/descent term shifts the baseline so the
            // glyph's middle sits at the cell's middle.
            float y = getPaddingTop() + cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(String.valueOf(letters.charAt(i)), x, y, paint);
        }
    }
}
