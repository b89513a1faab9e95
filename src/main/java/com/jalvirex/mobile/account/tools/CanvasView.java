/*
 * Redraws itself every 100 ms on a Handler bound to the creating thread. Each frame goes to an
 * attached EditPhotoView while it reports drawing time; otherwise the view clears to transparent.
 * The loop starts in every constructor, stops when paused or detached, and restarts when unpaused.
 */
package com.jalvirex.mobile.account.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class CanvasView extends View {

    private final static String TAG = "CanvasView";
    private Runnable runnable;
    private Handler handler;
    private boolean paused;
    private EditPhotoView editPhotoView = null;
    private Paint p = new Paint();

    public CanvasView(Context context) {
        super(context);
        init();
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each call creates a fresh Handler and Runnable and runs it once straight away. The runnable
     * then re-posts itself every 100 ms until paused is true.
     */
    private void init() {
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
                if (paused)
                    return;
                invalidate();
                handler.postDelayed(this, 100);
            }
        };
        runnable.run();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (editPhotoView != null && editPhotoView.isDrawingTime()) {
            editPhotoView.drawFocus(canvas, p);
        } else {
            // 清除掉所有的绘制
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    /**
     * Pausing only sets the flag, so the next tick returns without re-posting. Resuming drops any
     * pending tick before init starts a new loop, so only one loop runs afterwards.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            handler.removeCallbacks(runnable);
            init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending tick so the loop no longer invalidates a detached view.
        handler.removeCallbacks(runnable);
    }

    public void setEditPhotoView(EditPhotoView editPhotoView) {
        this.editPhotoView = editPhotoView;
    }
}
