/*
 * Draws a pulsing dot. A reversing, endlessly repeating ValueAnimator moves currentRadius between
 * minRadius and maxRadius and invalidates on each update. onDraw paints a translucent circle at
 * that radius behind an opaque one fixed at minRadius, both centred where onLayout put the centre.
 */
package com.evtanix.android.component.hq;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public class GuidePointView extends HXUIView {

    public static final int REPEAT_INFINITE = Integer.MAX_VALUE;
    public static final int ANIM_DURATION = 1000; // ms

    /**
     * Field initializers run after the superclass constructor returns, so getContext() is already
     * available here; both radii are in pixels.
     */
    public int minRadius = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_3);
    public int maxRadius = getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_6);

    public float currentRadius = minRadius;
    /**
     * Defaults to 0, which is fully transparent, until setPointColor is called; a new colour shows
     * on the next draw, such as the next animator update.
     */
    public int pointColor;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator = ValueAnimator.ofFloat(minRadius, maxRadius);
    public Point center = new Point();

    public GuidePointView(Context context) {
        this(context, null);
    }

    public GuidePointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuidePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setStyle(Paint.Style.FILL);

        animator.setDuration(ANIM_DURATION); // 一轮为2s
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);

        animator.addUpdateListener(animation -> {
            currentRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The mask clears the top bit of the alpha byte: 0xFFFF0000 becomes 0x7FFF0000, so alpha
        // 255 drops to 127, while an alpha already below 0x80 is left as it is.
        paint.setColor(pointColor &  0x7FFFFFFF); // 百分之五十透明色
        canvas.drawCircle(center.x, center.y, currentRadius, paint);

        paint.setColor(pointColor);
        canvas.drawCircle(center.x, center.y, minRadius, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        center.set(getWidth() / 2, getHeight() / 2);
    }

    public void startAnim() {
        animator.start();
    }

    /**
     * cancel leaves currentRadius at its last animated value rather than resetting it to
     * minRadius.
     */
    public void stopAnim() {
        animator.cancel();
    }

    public void setPointColor(int color) {
        this.pointColor = color;
    }
}
