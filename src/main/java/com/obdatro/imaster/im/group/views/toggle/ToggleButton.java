/*
 * Draws the switch from a single float, position, which runs from 0 (off) to 1 (on). Track and
 * border colours are blended by position, the white inner area shrinks as it rises, and the knob
 * slides from the left end to the right end. State changes go through setState, which stores the
 * state, moves the knob with a 200ms animation or at once, and calls the toggle listener only when
 * the state really changed. The view registers its own click listener to flip the state, so
 * outside code gets taps through setClickListener, which runs after the flip.
 */
package com.obdatro.imaster.im.group.views.toggle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob that slides to the right when on. A tap flips
 * it, tells the {@link OnToggleChanged} listener and then the click listener.
 */
public class ToggleButton extends View {

    /** Told when a tap or a setToggle call changes the state. */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = 0xff4ebb7f;
    private static final int OFF_BORDER_COLOR = 0xffdadbda;
    private static final int OFF_COLOR = 0xffffffff;
    private static final int KNOB_COLOR = 0xffffffff;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    /** 0 = knob left (off) .. 1 = knob right (on). */
    private float position;
    private ValueAnimator animator;
    private OnToggleChanged listener;
    private OnClickListener clickListener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Calls super directly so this internal listener is installed as the view's click handler.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps always animate, and the toggle listener fires before the click listener, so
                // the click listener sees the new state.
                toggle(true);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
    }

    /** Listener called after a tap has flipped the switch. */
    public void setClickListener(OnClickListener l) {
        clickListener = l;
    }

    public void setOnToggleChanged(OnToggleChanged l) {
        listener = l;
    }

    public boolean getToggle() {
        return toggleOn;
    }

    public void toggle(boolean animate) {
        if (toggleOn) {
            setToggleOff(animate);
        } else {
            setToggleOn(animate);
        }
    }

    public void setToggleOn() {
        setToggleOn(true);
    }

    public void setToggleOn(boolean animate) {
        setState(true, animate);
    }

    public void setToggleOff() {
        setToggleOff(true);
    }

    public void setToggleOff(boolean animate) {
        setState(false, animate);
    }

    private void setState(boolean on, boolean animate) {
        // The knob still moves when the state is unchanged, which resyncs the drawing without a
        // callback.
        boolean changed = toggleOn != on;
        toggleOn = on;
        moveKnob(on ? 1f : 0f, animate);
        if (changed && listener != null) {
            listener.onToggle(on);
        }
    }

    private void moveKnob(float to, boolean animate) {
        // Stopping a running animation first means a quick second tap reverses from where the knob
        // is, because the new animation starts at the current position.
        if (animator != null) {
            animator.cancel();
        }
        // A detached view cannot run the animation visibly, so the knob jumps to its end position.
        if (!animate || !isAttachedToWindow()) {
            position = to;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(position, to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                position = (Float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 50x30dp by default, and resolveSize honours an exact size or an upper bound
        // from the parent.
        int w = resolveSize((int) (50 * d), widthMeasureSpec);
        int h = resolveSize((int) (30 * d), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    /**
     * Interpolates each of the four 8-bit channels linearly. For a channel going from 0 to 255
     * with f = 0.5, it gives 0 + 255 * 0.5 = 127.5, which is cut to 127.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * f);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * f);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * f);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        // The border is a twentieth of the height but at least 1px. For example, a height of 60
        // gives a border of 3.
        float border = Math.max(1f, h / 20f);
        rect.set(left, top, left + w, top + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(OFF_BORDER_COLOR, ON_COLOR, position));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The inner white area shrinks away as the switch turns on.
        float inner = (1f - position);
        if (inner > 0) {
            float cx = left + w / 2f;
            float cy = top + h / 2f;
            // At position 0 the white area fills the track inside the border, and it shrinks
            // toward the centre until it disappears at 1. For example, at position 0.5 with w =
            // 100, h = 60 and border 3, it spans 47 by 27 around the centre.
            float hw = (w / 2f - border) * inner;
            float hh = (h / 2f - border) * inner;
            rect.set(cx - hw, cy - hh, cx + hw, cy + hh);
            paint.setColor(OFF_COLOR);
            canvas.drawRoundRect(rect, hh, hh, paint);
        }
        float knobR = radius - border;
        // The knob centre moves from left + radius to left + w - radius. With w = 100 and h = 60
        // that is from 30 to 70, with a knob radius of 27.
        float cx = left + radius + (w - 2 * radius) * position;
        paint.setColor(KNOB_COLOR);
        canvas.drawCircle(cx, top + radius, knobR, paint);
        // A stroked ring in the blended colour outlines the white knob so it stays visible against
        // the white off-state track.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(blend(OFF_BORDER_COLOR, ON_COLOR, position));
        canvas.drawCircle(cx, top + radius, knobR, paint);
    }
}
