/*
 * Lets rows of a list be reordered by dragging. A touch that starts on a row's handle view begins
 * a drag in onInterceptTouchEvent. onTouchEvent then moves a bitmap copy of the row with the
 * finger and tracks the row under it, and endDrag reports the old and new item positions to the
 * DropListener. dispatchDraw paints the floating copy over the rows. Positions count adapter items
 * with header rows subtracted. The list moves no data itself, so the listener must reorder the
 * adapter and may call moveCheckState to carry check marks along.
 */
package com.jalvirex.android.quotation.views.dragsortlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * List whose rows are reordered by dragging their drag handle (the view with the id given to
 * {@link #setDragHandleId}): the lifted row follows the finger as an image, and on release the
 * {@link DropListener} gets the row's old and new positions to move the data.
 */
public class DragSortListView extends ListView {

    /** Told when a dragged row was dropped at another position. */
    public interface DropListener {
        void drop(int from, int to);
    }

    /**
     * Pixels scrolled on each move event while the finger is in the top or bottom sixth of the
     * list.
     */
    private static final int SCROLL_STEP = 16;

    private DropListener mDropListener;
    private boolean mDragEnabled = true;
    /**
     * 0 means no handle is set, and then no row can start a drag.
     */
    private int mDragHandleId;

    /**
     * Item position of the dragged row, or -1 when no drag is under way; every drag check tests it
     * against 0.
     */
    private int mDragFrom = -1;
    /**
     * Item last under the finger. It starts equal to mDragFrom, so a release without moving over
     * another row drops nothing.
     */
    private int mDragTo = -1;
    private Bitmap mFloatBitmap;
    private int mFloatTop;
    /**
     * Distance from the row top to the touch point, kept so the floating copy does not jump to put
     * its top under the finger.
     */
    private int mTouchOffsetY;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSortListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setDragHandleId(int id) {
        mDragHandleId = id;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    /**
     * Moves the check states along with a row moved from {@code from} to {@code to} (positions of
     * the adapter): the rows between shift by one, as the data did.
     */
    public void moveCheckState(int from, int to) {
        if (from == to) return;
        SparseBooleanArray checked = getCheckedItemPositions();
        // getCheckedItemPositions is null when the list's choice mode is none, and then there is
        // nothing to move.
        if (checked == null) return;
        int header = getHeaderViewsCount();
        // Only the rows from low to high change. Example: moving item 1 to item 3 with states
        // [a,b,c] at items 1..3 gives [b,c,a], so the moved row's state ends at 3 and items 2 and
        // 3 shift up by one.
        int low = Math.min(from, to);
        int high = Math.max(from, to);
        boolean[] states = new boolean[high - low + 1];
        // Check states are keyed by list position, so the header count is added to turn item
        // positions into list positions.
        for (int i = low; i <= high; i++) states[i - low] = checked.get(i + header);
        boolean moved = states[from - low];
        if (from < to) {
            System.arraycopy(states, 1, states, 0, states.length - 1);
            states[states.length - 1] = moved;
        } else {
            System.arraycopy(states, 0, states, 1, states.length - 1);
            states[0] = moved;
        }
        for (int i = low; i <= high; i++) setItemChecked(i + header, states[i - low]);
    }

    private boolean isOnHandle(View row, int x, int y) {
        if (mDragHandleId == 0) return false;
        View handle = row.findViewById(mDragHandleId);
        if (handle == null || !handle.isShown()) return false;
        int left = handle.getLeft();
        int top = handle.getTop();
        // The handle's left and top are relative to its own parent, so the offsets of each parent
        // up to the row are added to get coordinates inside the row.
        for (View p = (View) handle.getParent(); p != null && p != row; p = (View) p.getParent()) {
            left += p.getLeft();
            top += p.getTop();
        }
        // The touch point is converted from list coordinates to row coordinates; the handle's
        // right and bottom edges are excluded.
        int rx = x - row.getLeft();
        int ry = y - row.getTop();
        return rx >= left && rx < left + handle.getWidth() && ry >= top && ry < top + handle.getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDragEnabled && ev.getActionMasked() == MotionEvent.ACTION_DOWN && getAdapter() != null) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int pos = pointToPosition(x, y);
            int item = pos - getHeaderViewsCount();
            // Only real item rows qualify: a header row gives a negative item, and a footer row
            // gives a position at or past count minus footers.
            if (pos != INVALID_POSITION && item >= 0 && pos < getCount() - getFooterViewsCount()) {
                // getChildAt takes an index among the visible children, so the first visible
                // position is subtracted.
                View row = getChildAt(pos - getFirstVisiblePosition());
                if (row != null && isOnHandle(row, x, y)) {
                    startDrag(row, item, y);
                    // Claiming the down event sends the rest of the gesture to onTouchEvent.
                    return true;
                }
            }
        }
        // While a drag runs every event is intercepted; otherwise ListView decides, so taps and
        // scrolls on other parts of a row work as usual.
        return mDragFrom >= 0 || super.onInterceptTouchEvent(ev);
    }

    private void startDrag(View row, int item, int y) {
        mDragFrom = item;
        mDragTo = item;
        mTouchOffsetY = y - row.getTop();
        mFloatTop = row.getTop();
        // A row that is not yet laid out has zero size, and createBitmap rejects that, so no copy
        // is made; the drag still runs without a floating image.
        if (row.getWidth() > 0 && row.getHeight() > 0) {
            mFloatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(mFloatBitmap));
        }
        // Keeps a scrolling parent from taking the gesture partway through the drag.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragFrom < 0) return super.onTouchEvent(ev);
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // The copy follows the finger at the same offset it had at touch down.
                mFloatTop = y - mTouchOffsetY;
                int pos = pointToPosition((int) ev.getX(), y);
                int item = pos - getHeaderViewsCount();
                // Over a header, a footer or a gap the target stays the last valid row.
                if (pos != INVALID_POSITION && item >= 0 && pos < getCount() - getFooterViewsCount()) {
                    mDragTo = item;
                }
                // The edge zones are one sixth of the height. In a 600 px list, y below 100
                // scrolls up 16 px per move event and y above 500 scrolls down 16 px.
                if (y < getHeight() / 6) {
                    smoothScrollBy(-SCROLL_STEP, 0);
                } else if (y > getHeight() * 5 / 6) {
                    smoothScrollBy(SCROLL_STEP, 0);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                // Other actions, such as a second pointer, are swallowed during a drag so ListView
                // does not scroll or select underneath.
                return true;
        }
    }

    private void endDrag(boolean drop) {
        int from = mDragFrom;
        int to = mDragTo;
        // Drag state is cleared before the listener runs, so the drop callback finds the list idle
        // and can refresh the adapter.
        mDragFrom = -1;
        mDragTo = -1;
        if (mFloatBitmap != null) {
            // recycle frees the pixel memory at once, and clearing the field stops dispatchDraw
            // from drawing it.
            mFloatBitmap.recycle();
            mFloatBitmap = null;
        }
        invalidate();
        // A cancel (drop false) or a release on the starting row calls nothing.
        if (drop && from != to && from >= 0 && to >= 0 && mDropListener != null) {
            mDropListener.drop(from, to);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the copy floats on top; its left edge is fixed at 0, so it
        // moves only vertically.
        super.dispatchDraw(canvas);
        if (mDragFrom >= 0 && mFloatBitmap != null && !mFloatBitmap.isRecycled()) {
            canvas.drawBitmap(mFloatBitmap, 0, mFloatTop, null);
        }
    }
}
