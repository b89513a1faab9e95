/*
 * Vertical picker that draws its adapter's items around a fixed middle band and keeps scrolling as
 * one pixel offset, totalScrollY, counted from initPosition. A drag adds finger distance to that
 * offset. A fling hands the fling speed to an InertiaTimerTask, run every 5 ms on a one-thread
 * executor. settle rounds the offset to a whole item, then clamps or wraps the index and reports
 * it. onDraw reads only initPosition, totalScrollY and itemHeight, so code that changes them must
 * request a redraw, which the main-looper handler lets other threads ask for.
 */
package com.obdatro.imaster.detail.vertical.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.obdatro.imaster.detail.vertical.view.wheelview.timer.InertiaTimerTask;
import com.obdatro.imaster.ui.widget.adapters.AbstractWheelTextAdapter;
import com.obdatro.imaster.ui.widget.adapters.WheelViewAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Picker wheel: the items scroll vertically, the one in the middle band is the selection. A drag
 * scrolls, a fling keeps scrolling with inertia (InertiaTimerTask) and the wheel then settles on
 * the nearest item and reports it.
 */
public class WheelView extends View {

    /** How the middle band is marked: two lines, or a filled background. */
    public enum DividerType {
        /**
         * Only BG is drawn differently: FILL and WRAP both draw the two band lines in onDraw.
         */
        FILL, WRAP, BG
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /** Handler message: redraw. */
    public static final int MSG_INVALIDATE = 1000;
    /** Handler message: inertia ended, settle on the nearest item. */
    public static final int MSG_SETTLE = 2000;
    /**
     * Sets the default height in onMeasure; onDraw places one extra row beyond these on each side.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paintOuter = new Paint();
    private final Paint paintCenter = new Paint();
    private final Paint paintDivider = new Paint();
    private final ScheduledExecutorService executor = newIdleTimeoutExecutor();
    /**
     * Only one inertia task runs at a time, because scrollBy cancels the previous one before
     * scheduling.
     */
    private ScheduledFuture<?> future;
    /**
     * Bound to the main looper, so a message posted from the executor thread has its invalidate or
     * settle run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                settle();
            }
        }
    };
    private final GestureDetector gestureDetector;
    private WheelViewAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private DividerType dividerType = DividerType.FILL;
    private boolean isLoop = false;
    private int initPosition = 0;
    /**
     * Positive values bring later items into the band, one item per itemHeight pixels.
     */
    private float totalScrollY = 0f;
    private float itemHeight;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text sizes use scaledDensity so they follow the user's font scale, while row height uses
        // plain density (40 dp).
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        itemHeight = 40 * context.getResources().getDisplayMetrics().density;
        paintOuter.setAntiAlias(true);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextSize(15 * density);
        paintOuter.setColor(Color.GRAY);
        paintCenter.setAntiAlias(true);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextSize(17 * density);
        paintCenter.setColor(Color.BLACK);
        paintDivider.setAntiAlias(true);
        paintDivider.setColor(Color.LTGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityY);
                return true;
            }
        });
    }

    /** Starts inertia scrolling with the given fling speed. */
    private void scrollBy(float velocityY) {
        cancelFuture();
        // Zero initial delay, then a run every 5 ms until cancelled.
        future = executor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Single worker thread that ends itself when idle, so a discarded wheel is not kept alive. */
    private static ScheduledExecutorService newIdleTimeoutExecutor() {
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1);
        pool.setKeepAliveTime(1, TimeUnit.SECONDS);
        // With core timeout allowed, the single worker ends after one idle second and a new one
        // starts on the next schedule.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    /** Moves to the nearest item and reports it. */
    private void settle() {
        cancelFuture();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // Example with itemHeight 120 and initPosition 3: totalScrollY 250 rounds to offset 2,
        // index 5. With 4 items and no loop, index is clamped to 3 and totalScrollY becomes 0.
        // With loop it wraps to 1 and totalScrollY becomes 240.
        int offset = Math.round(totalScrollY / itemHeight);
        int index = initPosition + offset;
        if (isLoop) {
            // Double modulo maps negative indices into range, e.g. -1 with 5 items becomes 4.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        totalScrollY = (index - initPosition) * itemHeight;
        if (isLoop) {
            // In loop mode the unwrapped offset is kept, so rows don't jump back by whole laps
            // when the index wraps.
            totalScrollY = offset * itemHeight;
        }
        invalidate();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }

    /**
     * Always returns this view's own main-looper handler, even before the view is attached, so
     * MSG_INVALIDATE and MSG_SETTLE posted to it reach handleMessage.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy and brings later items into the band.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    // Without looping, a drag may pass the first or last item by at most one row;
                    // settle on release pulls it back.
                    totalScrollY = Math.max(top - itemHeight, Math.min(bottom + itemHeight, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Every other action, including up and cancel, settles at once unless the detector
                // took the release as a fling.
                if (!fling) {
                    settle();
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float bandTop = centerY - itemHeight / 2f;
        float bandBottom = centerY + itemHeight / 2f;
        if (dividerType == DividerType.BG) {
            canvas.drawRect(0, bandTop, getWidth(), bandBottom, paintDivider);
        } else {
            canvas.drawLine(0, bandTop, getWidth(), bandTop, paintDivider);
            canvas.drawLine(0, bandBottom, getWidth(), bandBottom, paintDivider);
        }
        if (count == 0) {
            return;
        }
        // floor splits the offset into whole rows plus a shift in [0, itemHeight), negative
        // offsets included: itemHeight 120 and totalScrollY -50 give first -1 and shift 70, so row
        // initPosition lands 50 px below centre and still counts as the centre row.
        int first = (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - first * itemHeight;
        // half is 3, so seven rows from -3 to 3 are placed, covering partly visible rows at both
        // edges.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = initPosition + first + k;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight - shift;
            // At most one row lies within half a row of the centre. When shift is exactly half a
            // row, none does.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            Paint p = center ? paintCenter : paintOuter;
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(itemText(index), getWidth() / 2f, y - (p.ascent() + p.descent()) / 2f, p);
        }
    }

    private String itemText(int index) {
        // Only this adapter type supplies text; other adapters show the index number, and null
        // text shows as empty.
        if (adapter instanceof AbstractWheelTextAdapter) {
            CharSequence text = ((AbstractWheelTextAdapter) adapter).getItemText(index);
            return text == null ? "" : text.toString();
        }
        return String.valueOf(index);
    }

    public void setAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        // initPosition is kept, so the new data is shown from the old position.
        totalScrollY = 0f;
        invalidate();
    }

    public WheelViewAdapter getAdapter() {
        return adapter;
    }

    /** Shows the item at index in the middle, without reporting it. */
    public void setCurrentItem(int index) {
        // Negative indices become 0; an index past the end is clamped only later, by
        // getCurrentItem and settle.
        initPosition = Math.max(0, index);
        totalScrollY = 0f;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) return 0;
        // Same rounding and wrap or clamp as settle, without changing the offset or calling the
        // listener.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    public void setCyclic(boolean cyclic) {
        // Like the divider and colour setters, this does not redraw; it applies from the next draw
        // or touch.
        isLoop = cyclic;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    /** Typefaces of the outer items and of the selected item. */
    public void setTypeface(Typeface outer, Typeface center) {
        paintOuter.setTypeface(outer);
        paintCenter.setTypeface(center);
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        // Neither clamped nor redrawn here.
        this.totalScrollY = totalScrollY;
    }
}
