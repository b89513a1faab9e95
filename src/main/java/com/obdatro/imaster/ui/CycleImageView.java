/*
 * Before the normal image drawing, onDraw clips the canvas to a circle centred in the view with a
 * radius of half the shorter side, then restores the canvas so later drawing is unclipped.
 */
package com.obdatro.imaster.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view that shows its picture cut to a circle (avatars). */
public class CycleImageView extends AppCompatImageView {

    /**
     * Reused across draws and reset each time, so the circle follows the view's current size.
     */
    private final Path clip = new Path();

    public CycleImageView(Context context) {
        super(context);
    }

    public CycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CycleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout gives the view a size, it draws without clipping.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        // Example: a 200x120 view gets a circle at (100,60) with radius 60, cutting off the sides.
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
