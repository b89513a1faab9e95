/*
 * Clips the image to a rounded rectangle or a circle at draw time. onDraw rebuilds one reused Path
 * from the current size and type, clips the canvas to it, and lets the normal image drawing run
 * inside that clip. setType only stores the mode and asks for a redraw.
 */
package com.obdatro.imaster.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view with rounded corners ({@link #TYPE_ROUND}, the default) or cut to a circle
 * ({@link #TYPE_CIRCLE}, for avatars).
 */
public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_ROUND = 0;
    public static final int TYPE_CIRCLE = 1;
    /**
     * Corner radius in dp. onDraw multiplies it by screen density, so at density 3 the corners are
     * 18 px.
     */
    private static final float CORNER_DP = 6f;

    private final Path clip = new Path();
    private final android.graphics.RectF bounds = new android.graphics.RectF();
    private int type = TYPE_ROUND;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** {@link #TYPE_ROUND} or {@link #TYPE_CIRCLE}. */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout there is no area to clip, so the plain image is drawn instead.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        if (type == TYPE_CIRCLE) {
            // The circle is centred and sized by the shorter side, so a 200×100 view shows a
            // circle 100 px across centred at (100, 50), with the sides cut off.
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            float r = CORNER_DP * getResources().getDisplayMetrics().density;
            bounds.set(0, 0, w, h);
            clip.addRoundRect(bounds, r, r, Path.Direction.CW);
        }
        // save and restore keep the clip from carrying over to whatever draws on this canvas
        // afterwards.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
