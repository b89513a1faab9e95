/*
 * Draws a vertical picker wheel itself rather than hosting child views. Each frame it asks the
 * adapter for fresh item views around currentItem, then measures, lays out and draws them at fixed
 * row offsets, followed by the selection lines. A drag adds up in dragOffset, and each whole row
 * dragged moves currentItem through setCurrentItem, the one place that clamps or wraps the index
 * and tells changing listeners. Scrolling listeners hear when a drag starts and ends, and clicking
 * listeners hear a tap on a row. A DataSetObserver on the adapter keeps currentItem inside the
 * item count when the data changes.
 */
package com.obdatro.imaster.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.obdatro.imaster.ui.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows visibleItems items of a WheelViewAdapter with the current one
 * in the middle between two lines; dragging moves the current item, a tap on an item reports a
 * click. Changing listeners hear every change of the current item.
 */
public class WheelView extends View {

    /**
     * Rows shown. The measured height is rows times item height, so with the 40 dp fallback at
     * density 2, 5 rows give 400 px.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int DEF_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * setVisibleItems keeps this at 1 or more.
     */
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * When true, indices wrap modulo the item count in selection, drawing and taps.
     */
    private boolean cyclic = false;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float lastY;
    /**
     * Pixels the finger has moved since the last whole-row step. It is added to every row's draw
     * position so the rows follow the finger.
     */
    private float dragOffset;
    /**
     * Set once the drag passes touchSlop. On release it tells a drag apart from a tap.
     */
    private boolean scrolling;
    private final int touchSlop;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // If items were removed and the current index fell off the end, it moves to the new
            // last item (0 when empty), and listeners hear of the change.
            if (viewAdapter != null && currentItem >= viewAdapter.getItemsCount()) {
                int old = currentItem;
                currentItem = Math.max(0, viewAdapter.getItemsCount() - 1);
                if (old != currentItem) {
                    notifyChangingListeners(old, currentItem);
                }
            }
            // Item height or count may have changed, so the size is measured again, not just
            // redrawn.
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    // ------------------------------------------------------------ adapter and items

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The observer is removed from the old adapter first, so that adapter no longer drives
        // this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    private int count() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves to index (wrapped when cyclic, else clamped) and tells the changing listeners. */
    public void setCurrentItem(int index, boolean animated) {
        int n = count();
        // An empty wheel keeps its index unchanged.
        if (n == 0) {
            return;
        }
        if (index < 0 || index >= n) {
            if (cyclic) {
                // The double modulo also maps negatives: with 10 items, -1 becomes 9 and 12
                // becomes 2.
                index = ((index % n) + n) % n;
            } else {
                // A non-cyclic wheel stops at its ends: with 10 items, -3 becomes 0 and 15 becomes
                // 9.
                index = Math.max(0, Math.min(n - 1, index));
            }
        }
        // For the same index there is no listener call and no redraw.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        // Zero or negative counts become 1, so the measured height is never zero rows.
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void invalidateWheel(boolean clearCaches) {
        requestLayout();
        invalidate();
    }

    // ------------------------------------------------------------ listeners

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Loops over a copy so a listener can add or remove listeners during the callback.
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, oldValue, newValue);
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    // ------------------------------------------------------------ measuring and drawing

    private int itemHeight() {
        // Row height comes from the current item's own measured height. It falls back to 40 dp
        // when there is no adapter or the view measures 0. Every row is drawn and hit-tested at
        // this one height.
        View v = itemView(currentItem);
        // Before layout the width is unknown, so the item is measured without a width limit.
        int wSpec = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (v != null) {
            v.measure(wSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (v.getMeasuredHeight() > 0) {
                return v.getMeasuredHeight();
            }
        }
        return (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    private View itemView(int index) {
        if (viewAdapter == null) {
            return null;
        }
        int n = count();
        // Out-of-range indices on a non-cyclic wheel get the adapter's empty item, so rows past
        // either end are drawn blank.
        if (cyclic && n > 0) {
            index = ((index % n) + n) % n;
        }
        if (index < 0 || index >= n) {
            return viewAdapter.getEmptyItem(null, null);
        }
        return viewAdapter.getItem(index, null, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Width falls back to 120 dp when the parent gives no size.
            width = (int) (120 * getResources().getDisplayMetrics().density);
        }
        int height = itemHeight() * visibleItems;
        // resolveSize lets an EXACTLY or AT_MOST height from the parent override rows × item
        // height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count() == 0) {
            return;
        }
        int h = itemHeight();
        // Top of the selected row, centred vertically; e.g. a height of 200 and a row of 40 give
        // 80.
        int centerTop = (getHeight() - h) / 2;
        // One row more than half the visible count is drawn on each side, so a row sliding in
        // during a drag is already there. With 5 visible, i runs from -3 to 3, which is 7 rows.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            View v = itemView(currentItem + i);
            if (v == null) {
                continue;
            }
            // Each fresh view is sized exactly to the wheel width and row height before it is
            // drawn.
            v.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            v.layout(0, 0, getWidth(), h);
            // Every row except the selected one is dimmed.
            v.setAlpha(i == 0 ? 1f : 0.45f);
            canvas.save();
            // Row i sits i rows from the centre row, shifted by the live drag offset.
            canvas.translate(0, centerTop + i * h + dragOffset);
            v.draw(canvas);
            canvas.restore();
        }
        // The shadow is drawn over the rows but under the selection lines.
        if (coverShadow) {
            drawCoverShadow(canvas, centerTop, h);
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    private boolean coverShadow;
    private final Paint shadowPaint = new Paint();

    /** Covers the rows above and below the selected one with a fade to the background. */
    public void addCoverShadow() {
        coverShadow = true;
        invalidate();
    }

    private void drawCoverShadow(Canvas canvas, int centerTop, int h) {
        int solid = 0xEEFFFFFF;
        int clear = 0x00FFFFFF;
        // The top gradient fades from solid at the top edge to clear at the selected row, and the
        // bottom one mirrors it. The shader is cleared afterwards so the paint holds no gradient
        // between frames.
        shadowPaint.setShader(new android.graphics.LinearGradient(0, 0, 0, centerTop, solid, clear,
                android.graphics.Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), centerTop, shadowPaint);
        int bottom = centerTop + h;
        shadowPaint.setShader(new android.graphics.LinearGradient(0, bottom, 0, getHeight(), clear, solid,
                android.graphics.Shader.TileMode.CLAMP));
        canvas.drawRect(0, bottom, getWidth(), getHeight(), shadowPaint);
        shadowPaint.setShader(null);
    }

    // ------------------------------------------------------------ touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel lets the touch pass through.
        if (!isEnabled() || count() == 0) {
            return false;
        }
        // At least 1 px, so the row steps below always make progress.
        int h = Math.max(1, itemHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragOffset = 0;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // dy is the step since the previous move, while the slop test uses the distance
                // from the down point.
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (!scrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                        l.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    dragOffset += dy;
                    // Dragging down by a whole row selects the previous item and keeps the
                    // remainder; e.g. with a row of 40, an offset of 95 steps back twice and
                    // leaves 15. At the first item of a non-cyclic wheel the offset just grows
                    // until release.
                    while (dragOffset >= h && (cyclic || currentItem > 0)) {
                        dragOffset -= h;
                        setCurrentItem(currentItem - 1);
                    }
                    // Dragging up moves forward the same way, stopping at the last item unless the
                    // wheel is cyclic.
                    while (dragOffset <= -h && (cyclic || currentItem < count() - 1)) {
                        dragOffset += h;
                        setCurrentItem(currentItem + 1);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    // On release, a leftover of more than half a row counts as one more step; e.g.
                    // with a row of 40, an offset of 25 moves back one item.
                    if (dragOffset > h / 2f) {
                        setCurrentItem(currentItem - 1);
                    } else if (dragOffset < -h / 2f) {
                        setCurrentItem(currentItem + 1);
                    }
                    scrolling = false;
                    dragOffset = 0;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                        l.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap maps its y to a row relative to the selected one. floor keeps taps
                    // above the centre row negative; e.g. centerTop 80, row 40 and y 30 give shift
                    // -2.
                    int centerTop = (getHeight() - h) / 2;
                    int shift = (int) Math.floor((event.getY() - centerTop) / h);
                    int index = currentItem + shift;
                    if (cyclic || (index >= 0 && index < count())) {
                        int n = count();
                        // Wraps the index on cyclic wheels. On others the index is already in
                        // range and stays unchanged.
                        int clicked = ((index % n) + n) % n;
                        for (OnWheelClickedListener l : new ArrayList<>(clickingListeners)) {
                            l.onItemClicked(this, clicked);
                        }
                    }
                    // Runs for every tap, even on a blank row.
                    performClick();
                }
                // Release and cancel always put the rows back in place.
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
