// Stand-in for a DragSortListView fork (not served by any registry): only the members this app calls.
package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView whose rows can be dragged to a new place: a press on the drag handle (or a long press
 * anywhere when there is no handle) lifts the row, moving shows a floating copy, and release
 * reports (from, to) to the drop listener.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    /** a = row moved while dragging, b = row dropped, remove = row removed. */
    public interface DragSortListener {
        void a(int from, int to);

        void b(int from, int to);

        void remove(int which);
    }

    /** An outer scroller that scrolls while a row is dragged near its edges; dir 0 up, 1 down. */
    public interface OnDragScrollListener {
        boolean isNeedToScroll(int scrollDir, int y);

        void onDragScroll(int scrollDir, int y);
    }

    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, Point floatPoint, Point touchPoint);

        void onDestroyFloatView(View floatView);
    }

    private static final int SCROLL_STEP = 20;

    private DropListener dropListener;
    private DragSortListener dragSortListener;
    private OnDragScrollListener dragScrollListener;
    private FloatViewManager floatViewManager;
    private boolean dragEnabled = true;
    private int dragHandleId;
    private int floatBackgroundRes;
    private View floatView;
    private int dragFrom = -1;
    private int dragTo = -1;
    private int touchY;
    private int floatOffsetY;
    private final Runnable longPressStart = new Runnable() {
        @Override
        public void run() {
            startDrag(pressedPosition, touchY);
        }
    };
    private int pressedPosition = -1;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are not read here: the handle is found only through an id resource named
        // drag_handle. DragSortListView takes the handle id and its other drag settings from its
        // own XML attributes and builds its default controller from them.
        dragHandleId = context.getResources().getIdentifier("drag_handle", "id", context.getPackageName());
        floatViewManager = new DragSortController(this, dragHandleId, 0, 0);
    }

    void setDragHandleId(int id) {
        dragHandleId = id;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof DropListener) {
            dropListener = (DropListener) adapter;
        }
        if (adapter instanceof DragSortListener) {
            dragSortListener = (DragSortListener) adapter;
        }
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setDragSortListener(DragSortListener listener) {
        dragSortListener = listener;
    }

    public void setOnDragScrollListener(OnDragScrollListener listener) {
        dragScrollListener = listener;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        floatViewManager = manager;
    }

    public void setFloatViewBackGroundDrawableRes(int resId) {
        floatBackgroundRes = resId;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    private boolean onHandle(int position, int x, int y) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null || dragHandleId == 0) {
            return false;
        }
        View handle = row.findViewById(dragHandleId);
        if (handle == null || !handle.isShown()) {
            return false;
        }
        int[] loc = new int[2];
        int[] me = new int[2];
        handle.getLocationOnScreen(loc);
        getLocationOnScreen(me);
        int hx = loc[0] - me[0];
        int hy = loc[1] - me[1];
        return x >= hx && x < hx + handle.getWidth() && y >= hy && y < hy + handle.getHeight();
    }

    private void startDrag(int position, int y) {
        int item = position - getHeaderViewsCount();
        if (!dragEnabled || item < 0 || getAdapter() == null || position >= getAdapter().getCount() - getFooterViewsCount()) {
            return;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        floatView = floatViewManager != null ? floatViewManager.onCreateFloatView(item) : null;
        if (floatView != null) {
            if (floatBackgroundRes != 0) {
                floatView.setBackgroundResource(floatBackgroundRes);
            }
            int w = row != null ? row.getWidth() : getWidth();
            int h = row != null ? row.getHeight() : 0;
            floatView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            floatView.layout(0, 0, w, h);
            floatOffsetY = row != null ? y - row.getTop() : 0;
        }
        // Rows stay in place while a row is dragged. DragSortListView hides the lifted row and
        // shifts the others to open a gap; here only the source and target indices are tracked,
        // and the copy is drawn on top.
        dragFrom = item;
        dragTo = item;
        touchY = y;
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragFrom >= 0) {
            return true;
        }
        if (dragEnabled && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            int pos = pointToPosition(x, y);
            touchY = y;
            if (pos != INVALID_POSITION) {
                if (onHandle(pos, x, y)) {
                    startDrag(pos, y);
                    return dragFrom >= 0;
                } else if (dragHandleId == 0) {
                    pressedPosition = pos;
                    postDelayed(longPressStart, android.view.ViewConfiguration.getLongPressTimeout());
                }
            }
        } else if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            removeCallbacks(longPressStart);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom < 0) {
            if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
                removeCallbacks(longPressStart);
            }
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touchY = y;
                int pos = pointToPosition(x, y) - getHeaderViewsCount();
                if (pos >= 0 && pos != dragTo) {
                    dragTo = pos;
                    if (dragSortListener != null) {
                        dragSortListener.a(dragFrom, dragTo);
                    }
                }
                if (floatView != null && floatViewManager != null) {
                    floatViewManager.onDragFloatView(floatView, new Point(0, y - floatOffsetY), new Point(x, y));
                }
                scrollForDrag(y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void scrollForDrag(int y) {
        int dir = y < getHeight() / 3 ? 0 : (y > getHeight() * 2 / 3 ? 1 : -1);
        if (dir < 0) {
            return;
        }
        if (dragScrollListener != null) {
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            if (dragScrollListener.isNeedToScroll(dir, loc[1] + y)) {
                dragScrollListener.onDragScroll(dir, SCROLL_STEP);
            }
        } else {
            // The list scrolls by a fixed 20-pixel step on each move event. DragSortListView's
            // drag scroller runs on its own and scrolls faster the nearer the touch is to the
            // edge.
            smoothScrollBy(dir == 0 ? -SCROLL_STEP : SCROLL_STEP, 0);
        }
    }

    private void finishDrag(boolean drop) {
        int from = dragFrom;
        int to = dragTo;
        dragFrom = -1;
        dragTo = -1;
        if (floatView != null && floatViewManager != null) {
            floatViewManager.onDestroyFloatView(floatView);
        }
        floatView = null;
        invalidate();
        if (drop && from >= 0 && to >= 0 && from != to) {
            if (dragSortListener != null) {
                dragSortListener.b(from, to);
            } else if (dropListener != null) {
                dropListener.drop(from, to);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragFrom >= 0 && floatView != null) {
            canvas.save();
            canvas.translate(0, touchY - floatOffsetY);
            floatView.draw(canvas);
            canvas.restore();
        }
    }
}
