/*
 * A horizontally paged container in which every child is a full page laid side by side at the
 * display width, and the visible page changes by dragging, flinging, focus keys or direct calls. A
 * horizontal drag is detected in onInterceptTouchEvent; onTouchEvent then scrolls the content and,
 * on release, starts a Scroller animation through snapToScreenAnimate. computeScroll advances that
 * animation and, once it lands, commits targetScreen into currentScreen and notifies listeners.
 * Dragging past either end can move the edge child to the opposite end so pages loop, and
 * viewIndexMap lets getOrderedIndex report each page's position from before any move.
 * initWorkspace must run before touch or drawing reaches the scroller, because scroller and
 * touchSlop are set only there.
 */
package com.evtanix.lib.hxui.widget.viewscroller;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Scroller;

import com.evtanix.lib.hxui.theme.skin.HXUISkinSupportable;
import com.evtanix.lib.hxui.widget.basic.HXUIViewGroup;
import com.evtanix.lib.hxui.widget.viewscroller.listener.OnBarChangeVisibleListener;
import com.evtanix.lib.hxui.widget.viewscroller.listener.OnPageChangeByScroll;
import com.evtanix.lib.hxui.widget.viewscroller.listener.OnViewChangedListener;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HXUIViewScroller extends HXUIViewGroup implements HXUISkinSupportable {

    public static final String TAG = "ViewGroup";

    public static final int INVALID_INDEX = -1;

    public static final int MODE_SECOND = 1 << 1;

    /**
     * Length in milliseconds of every animated snap passed to Scroller.startScroll.
     */
    public static final int SNAP_DURATION_MS = 500;

    /**
     * Compared with the x velocity in pixels per second; a release faster than 1000 px/s moves one
     * page whatever the scroll position, while a slower one snaps to the nearest page.
     */
    public static final int VELOCITY_THRESHOLD = 1000;

    public static final int STATE_IDLE = 0;
    public static final int STATE_SCROLLING = 1;

    /**
     * Created only in initWorkspace; computeScroll, requestChildRectangleOnScreen, both touch
     * methods and every snap call it.
     */
    public Scroller scroller;
    /**
     * Makes the first onLayout jump to currentScreen's offset once, with no animation.
     */
    public boolean needsInitialScroll = true;
    // Position in the Workspace
    public int currentScreen;
    /**
     * While true, both touch methods return true at once, consuming every event without scrolling;
     * lock and unlock toggle it.
     */
    public boolean locked;

    /**
     * Filled in initWorkspace from ViewConfiguration; the pixel distance a finger must travel
     * before a move counts as a drag.
     */
    public int touchSlop;

    /**
     * onInterceptTouchEvent stores the down point here; onTouchEvent then overwrites downX with
     * each move's x, so every move scrolls only by the distance since the previous one.
     */
    public float downX;
    public float downY;

    public int reserved1;
    public int reserved2;

    // View的顺序被交换的时候设置为true
    public boolean childrenReordered;
    // set by the handler once a press has been held for 200 ms
    public boolean interceptPending;
    // 是否绑定多点触摸
    public boolean multiTouch;
    // screen being scrolled to, INVALID_INDEX when none
    public int targetScreen = INVALID_INDEX;
    /**
     * Becomes STATE_SCROLLING when a horizontal drag is recognized or when a finger lands during
     * an unfinished animation; up and cancel reset it.
     */
    public int scrollState = STATE_IDLE;
    /**
     * Obtained lazily by either touch method and recycled on up or cancel, so a new gesture starts
     * with no old samples.
     */
    public VelocityTracker velocityTracker;
    // 长按
    public boolean longPressAllowed;

    /**
     * Receives the delayed message with what 2 posted on each ACTION_DOWN.
     */
    public Handler scrollHandler;

    /**
     * Gets lock state, tab bar and page-change callbacks; page indexes sent to it pass through
     * getOrderedIndex first.
     */
    public OnViewChangedListener viewChangedListener;

    /**
     * Told true at the start of every animated snap, through visibleChanged.
     */
    public ArrayList<OnBarChangeVisibleListener> barChangeVisibleListeners;

    // 是否允许左滑
    public boolean ableMoveToLeft = true;
    // 是否允许右滑
    public boolean ableMoveToRight = true;
    public boolean hasNavbar = false;
    public final Rect scratchRect1 = new Rect();
    public final Rect scratchRect2 = new Rect();

    /**
     * Filled once in the constructor from the default display; getWindowWidth returns its
     * widthPixels, which serves as the page width for layout and scroll offsets, so the paging
     * math assumes this view is as wide as the display.
     */
    public DisplayMetrics displayMetrics;

    // 页面index图标
    public HXUIPageIndex pageIndexView = null;

    // childView与index映射的map
    public HashMap<View, Integer> viewIndexMap = new HashMap<>();

    public boolean drawPageIndex = true;

    /**
     * Read from the hxui_defaultScreen attribute in the constructor, then replaced by the clamped
     * value in initWorkspace.
     */
    public int defaultScreen;

    /**
     * Queried on each move before a drag is recognized; when it returns true the move is not
     * intercepted, leaving the gesture to the page.
     */
    public InterceptTouchListener interceptTouchListener = null;

    /**
     * While true, moves past the slop never start a drag, but touches still reach the pages,
     * unlike locked.
     */
    public boolean scrollLocked = false;

    /**
     * When false, drags at the first or last page are swallowed before wrapChildren runs, so pages
     * never loop.
     */
    public boolean canMoveInBoundary;

    /**
     * Told the ordered index of the target page as soon as a snap starts, before the animation
     * ends.
     */
    public OnPageChangeByScroll pageChangeByScrollListener;

    /**
     * Listeners are kept in add order and duplicates are not filtered.
     */
    public void addBarChangeVisibleListener(
            OnBarChangeVisibleListener listener) {
        // barChangeVisibleListeners is created in onFinishInflate, or here if that has not run.
        if (barChangeVisibleListeners == null) {
            barChangeVisibleListeners = new ArrayList<OnBarChangeVisibleListener>();
        }
        barChangeVisibleListeners.add(listener);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload enforces this because the drawing cache methods cast each child
        // to ViewGroup.
        if (!(child instanceof ViewGroup)) {
            throw new IllegalArgumentException(
                    "A Workspace can only have ViewGroup children.");
        }
        super.addView(child, index, params);
    }

    /**
     * Turned on for every page during drags and snaps; disableChildDrawingCache turns it off when
     * the finger lifts or the snap settles.
     */
    public void enableChildDrawingCache() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ViewGroup layout = (ViewGroup) getChildAt(i);
            layout.setAlwaysDrawnWithCacheEnabled(true);
            layout.setDrawingCacheEnabled(true);
        }
    }

    /**
     * True only when scrollX equals the clamped page's offset exactly, e.g. page 2 with a 1080 px
     * display needs scrollX 2160.
     */
    public boolean checkScreenPosition(int which) {
        int nseconds = getWindowWidth();
        which = Math.max(0, Math.min(which, getChildCount() - 1));
        return nseconds * which - getScrollX() == 0;
    }

    @Override
    public void computeScroll() {
        // While the animation runs, each frame moves to the scroller's position, reports the view
        // as locked, and requests another frame.
        if (scroller.computeScrollOffset()) {
            notifyViewLocked(true);
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (targetScreen != INVALID_INDEX) {
            // A target outside the current child count is clamped to the nearest valid page.
            int whichScreen = Math.max(0,
                    Math.min(targetScreen, getChildCount() - 1));
            if (currentScreen != whichScreen) {
                // If the scroll stopped short of the page, as when ACTION_DOWN aborts the
                // animation, a new snap is started instead of committing the page.
                if (!checkScreenPosition(whichScreen)) {
                    snapToScreenAnimate(whichScreen);
                    return;
                }
                // The page becomes current only once the view rests exactly on its offset;
                // targetScreen is cleared so later frames do nothing.
                currentScreen = whichScreen;
                targetScreen = INVALID_INDEX;
                notifyViewChange(whichScreen);
                disableChildDrawingCache();
            } else {
                targetScreen = INVALID_INDEX;
                disableChildDrawingCache();
            }
            // Stays locked only while a drag is still in progress.
            notifyViewLocked(scrollState != STATE_IDLE);
        }
    }

    /**
     * Records each child's current position as its original index; wrapChildren calls it only
     * before the first move, so the map keeps the order before any wrapping.
     */
    public void rebuildChildIndexMap() {
        viewIndexMap.clear();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            viewIndexMap.put(getChildAt(i), i);
        }
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Left and right focus moves that no descendant handles turn the page; at the first or
        // last page the default handling runs instead.
        if (direction == View.FOCUS_LEFT) {
            if (getCurrentScreen() > 0) {
                snapToScreenAnimate(getCurrentScreen() - 1);
                return true;
            }
        } else if (direction == View.FOCUS_RIGHT) {
            if (getCurrentScreen() < getChildCount() - 1) {
                snapToScreenAnimate(getCurrentScreen() + 1);
                return true;
            }
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    public void focusDefaultScreen() {
        // The page is focused immediately, while the scroll to it is still animating.
        snapToScreenAnimate(defaultScreen);
        getChildAt(defaultScreen).requestFocus();
    }

    /**
     * Rounds the scroll position to the nearest page: with width 1080, scrollX 1700 gives (1700 +
     * 540) / 1080 = 2, and scrollX 1500 gives 2040 / 1080 = 1.
     */
    public void snapToNearestScreen() {
        int nseconds = getWidth();
        snapToScreenAnimate((getScrollX() + nseconds / 2) / nseconds);
    }

    /**
     * Maps an original index to the child's current position; with no move or no match the index
     * comes back unchanged. Pages A, B, C wrapped at the left edge become B, C, A, so index 0 maps
     * to 2.
     */
    public int getScreenByIndex(int index) {
        if (childrenReordered && viewIndexMap.size() > 0) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                Integer oriIndex = viewIndexMap.get(child);
                if (oriIndex != null && index == oriIndex) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Returns the page whose child is v's direct parent; -1 when v is null or its parent is not a
     * page, such as when v is a page itself or sits deeper.
     */
    public int getScreenForView(View v) {
        int result = -1;
        if (v != null) {
            ViewParent vp = v.getParent();
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                if (vp == getChildAt(i)) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    public int getWindowWidth() {
        return displayMetrics.widthPixels;
    }

    /**
     * With no children the clamp gives max(0, min(x, -1)) = 0, so calling this before pages are
     * added always starts on page 0.
     */
    public void initWorkspace(int defaultScreen) {
        scroller = new Scroller(getContext());
        this.currentScreen = Math.max(0,
                Math.min(defaultScreen, getChildCount() - 1));
        this.defaultScreen = this.currentScreen;
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        barChangeVisibleListeners = new ArrayList<OnBarChangeVisibleListener>();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Page i starts at i times the window width only while no earlier child is GONE, because
        // GONE children take no slot.
        int childLeft = 0;
        final int count = getChildCount();
        final int windowWidth = getWindowWidth();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final int childWidth = windowWidth;
                try {
                    // Every page gets the display width and its own measured height.
                    child.layout(childLeft, 0, childLeft + childWidth,
                            child.getMeasuredHeight());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                childLeft += childWidth;
            }
        }
        // The first layout places the view on currentScreen without animation; later layouts keep
        // whatever scroll position is set.
        if (needsInitialScroll) {
            scrollTo(currentScreen * windowWidth, 0);
            needsInitialScroll = false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Both dimensions must be EXACTLY because each page is measured with this view's own
        // specs, making every page the container's full size.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException(
                    "Workspace can only be used in EXACTLY mode.");
        }

        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException(
                    "Workspace can only be used in EXACTLY mode.");
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            final int childWidthMeasureSpec = widthMeasureSpec;
            final int childHeightMeasureSpec = heightMeasureSpec;
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // INVALID_INDEX means nothing was saved; a saved page is clamped to the current child
        // count before use.
        if (ss.savedScreen > INVALID_INDEX) {
            currentScreen = Math.max(0,
                    Math.min(ss.savedScreen, getChildCount() - 1));
            // No scroll happens here; the position reaches the screen through the first layout
            // only if needsInitialScroll is still set.
            notifyTabbarShouldChange(currentScreen);
            notifyViewChange(currentScreen);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        // Saved in the current child order, not as the ordered index.
        state.savedScreen = currentScreen;
        return state;
    }

    /**
     * Re-applies currentScreen, read when the posted runnable runs, through setCurrentScreen,
     * which scrolls and sends notifications.
     */
    public void onScreenChange(int screen) {
        if (currentScreen < getChildCount()) {
            post(new Runnable() {

                @Override
                public void run() {
                    setCurrentScreen(currentScreen);
                }

            });
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle,
            boolean immediate) {
        int screen = indexOfChild(child);
        // Returning true claims the request, so a descendant on another page, or any descendant
        // during a scroll animation, cannot make the container move.
        if (screen != currentScreen || !scroller.isFinished()) {
            return true;
        }
        return false;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    /**
     * Adds rather than replaces, so earlier listeners stay registered.
     */
    public void setBarChangeVisibleListener(OnBarChangeVisibleListener line) {
        addBarChangeVisibleListener(line);
    }

    /**
     * Takes an original index: it is clamped, translated to the child's current position, and
     * shown without animation, cancelling any pending snap target.
     */
    public void setCurrentView(int currentView) {
        currentView = getScreenByIndex(Math.max(0,
                Math.min(currentView, getChildCount() - 1)));
        targetScreen = INVALID_INDEX;
        setCurrentScreen(currentView);
    }

    public void snapToScreenAnimate(int whichScreen) {
        // Bar listeners are told true before every snap, even one back to the current page.
        visibleChanged(true);
        enableChildDrawingCache();
        // Clamps the request, then records whether the page actually changes.
        boolean change
                = (whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1)))
                        != currentScreen;
        // computeScroll commits this value to currentScreen once the animation lands on it.
        targetScreen = whichScreen;
        View focusedChild = getFocusedChild();
        // Focus is cleared only when it sits on the page being left, so focus inside other pages
        // is kept.
        if (focusedChild != null && change
                && focusedChild == getChildAt(currentScreen)) {
            focusedChild.clearFocus();
        }
        // Listeners hear of the new page at the start of the snap, with the ordered index.
        notifyTabbarShouldChange(whichScreen);
        notifyPageChangeByScroll(getOrderedIndex(whichScreen));
        // With width 1080, snapping to page 2 from scrollX 1500 gives delta 660, animated over 500
        // ms.
        final int newX = whichScreen * getWindowWidth();
        final int delta = newX - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, SNAP_DURATION_MS);
        invalidate();
    }

    public void visibleChanged(boolean visible) {
        // Iterating a null list, as before onFinishInflate, or any listener exception, is caught
        // and printed and stops the remaining listeners.
        try {
            for (OnBarChangeVisibleListener line : barChangeVisibleListeners) {
                line.onBarVisible(visible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parcel holds the superclass state followed by one int, and the Parcel constructor reads
     * them back in that order.
     */
    public static class SavedState extends BaseSavedState {

        public int savedScreen = INVALID_INDEX;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(savedScreen);
        }

        public SavedState(Parcel in) {
            super(in);
            savedScreen = in.readInt();
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public HXUIViewScroller(Context context) {
        this(context, null);
    }

    /**
     * Static entry point that reaches the private setCurrentScreen.
     */
    public static void setCurrentScreenIndex(HXUIViewScroller hxuiViewScroller, int currentScreen) {
        hxuiViewScroller.setCurrentScreen(currentScreen);
    }

    /**
     * Jumps without animation and notifies at once, unlike snapToScreenAnimate, which notifies the
     * view change only when the animation lands.
     */
    private void setCurrentScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        View focusedChild = getFocusedChild();
        boolean change = whichScreen != currentScreen;
        if (focusedChild != null && change
                && focusedChild == getChildAt(currentScreen)) {
            focusedChild.clearFocus();
        }
        this.currentScreen = whichScreen;
        scrollTo(whichScreen * getWindowWidth(), 0);
        invalidate();
        notifyTabbarShouldChange(whichScreen);
        notifyViewChange(whichScreen);

    }

    /**
     * Returns the value it was given, so a caller can chain it.
     */
    public static boolean setInterceptPending(HXUIViewScroller hxuiViewScroller, boolean interceptPending) {
        hxuiViewScroller.interceptPending = interceptPending;
        return interceptPending;
    }

    /**
     * The listener gets the ordered index, so looping does not change what a tab bar sees.
     */
    public void notifyTabbarShouldChange(int whichScreen) {
        if (viewChangedListener != null) {
            viewChangedListener.onNotifyTabbarShouldChange(getOrderedIndex(whichScreen));
        }
    }

    public HXUIViewScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Created in the view's constructor, so it runs on the looper of the thread that builds the
     * view; any message other than what 2 throws.
     */
    public class ScrollHandler2 extends Handler {

        public ScrollHandler2() {
        }

        @Override
        public void handleMessage(Message m) {
            int change = m.what;
            switch (change) {
                case 2:
                    interceptPending = true;
                    break;
                default:
                    throw new RuntimeException("Unknown message " + m);
            }
        }
    }


    public HXUIViewScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The display size is read once here, so later changes in display width are not picked up.
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.HXUIViewScroller, defStyle, 0);

        defaultScreen = array.getInt(
                R.styleable.HXUIViewScroller_hxui_defaultScreen, 0);
        drawPageIndex = array.getBoolean(
                R.styleable.HXUIViewScroller_hxui_drawPageIndex, true);
        canMoveInBoundary = array.getBoolean(
                R.styleable.HXUIViewScroller_hxui_canMoveInBoundry, false);
        hasNavbar = array.getBoolean(
                R.styleable.HXUIViewScroller_hxui_hasNavbar, false);

        // The TypedArray is recycled after the last attribute read.
        array.recycle();
        // The scroller is not created here; initWorkspace must still be called.
        scrollHandler = new ScrollHandler2();
    }

    public final void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (manager != null) {
            manager.hideSoftInputFromWindow(this.getWindowToken(), 2);
        }
    }

    public void drawPageIndex(Canvas canvas) {
        // Nothing is drawn for zero or one page; the indicator is created once and reused across
        // frames.
        if (drawPageIndex) {
            int count = getChildCount();
            if (count <= 1) {
                return;
            }
            if (pageIndexView == null) {
                pageIndexView = new HXUIPageIndex(getContext());
                pageIndexView.setPosition(1);
                pageIndexView.setType(1);
                pageIndexView.setCurrentColor(getResources().getColor(R.color.hxui_page_index_selected_color));
            }
            pageIndexView.setCount(count);
            pageIndexView.setCurrentIndex(getOrderedIndex(currentScreen));

            // Translating by scrollX keeps the indicator fixed on screen while the content
            // scrolls; e.g. height 1920 puts it at y = 1910.
            int scrollx = getScrollX();
            int y = (int) (getHeight() * 0.995);
            canvas.translate(scrollx, y);
            pageIndexView.draw(canvas);
            // Undoes the translation so later drawing uses the original canvas origin.
            canvas.translate(-scrollx, -y);
        }

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // At rest only the current page is drawn.
        if (scrollState != STATE_SCROLLING && targetScreen == INVALID_INDEX) {
            drawChild(canvas, getChildAt(currentScreen), getDrawingTime());
        } else {
            final long drawingTime = getDrawingTime();
            // For a snap to an adjacent page only the two pages involved are drawn; any other case
            // draws every child.
            if (targetScreen >= 0 && targetScreen < getChildCount()
                    && Math.abs(currentScreen - targetScreen) == 1) {
                drawChild(canvas, getChildAt(currentScreen), drawingTime);
                drawChild(canvas, getChildAt(targetScreen), drawingTime);
            } else {
                final int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    drawChild(canvas, getChildAt(i), drawingTime);
                }
            }
        }
        drawPageIndex(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true steals the whole gesture from the pages.
        if (locked) {
            return true;
        }

        final int action = ev.getAction();
        // Once a drag is under way, every move is taken without further checks.
        if ((action == MotionEvent.ACTION_MOVE) && (scrollState != STATE_IDLE)) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        float x = ev.getX();
        float y = ev.getY();
        // Masking the action lets secondary-pointer events match their cases.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // After a 200 ms hold, with a second finger down, or when the listener asks, moves
                // are left to the page.
                if (interceptPending || multiTouch || shouldInterceptTouch(ev)) {
                    return false;
                }
                final int xDiff = (int) Math.abs(x - downX);
                final int yDiff = (int) Math.abs(y - downY);
                final int touchSlop = this.touchSlop;
                boolean xMoved = xDiff > touchSlop;
                boolean yMoved = yDiff > touchSlop;

                // Inside the slop, or with scrolling locked, interception depends only on whether
                // a drag or animation is already running.
                if ((!xMoved && !yMoved) || scrollLocked) {
                    return scrollState != STATE_IDLE;
                }

                // A drag starts only when horizontal travel beats twice the vertical: xDiff 30
                // with yDiff 14 starts one, yDiff 16 does not.
                if (xMoved && xDiff > yDiff * 2) {
                    scrollState = STATE_SCROLLING;
                    notifyViewLocked(true);
                    enableChildDrawingCache();
                }
                // Any move past the slop, even a vertical one, cancels the current page's long
                // press once.
                if (longPressAllowed) {
                    longPressAllowed = false;
                    getChildAt(currentScreen).cancelLongPress();
                }
                break;

            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;

                multiTouch = false;
                longPressAllowed = true;

                final MotionEvent me = MotionEvent.obtain(ev);
                interceptPending = false;
                // Any hold timer from an earlier down is dropped before a new one is queued.
                scrollHandler.removeMessages(2);
                Message msg = new Message();
                msg.what = 2;
                Bundle data = new Bundle();
                data.putFloat("RAWX", ev.getRawX());
                data.putFloat("RAWY", ev.getRawY());
                msg.setData(data);
                // Both the down time and the handler clock use uptime, so interceptPending turns
                // true 200 ms after the finger landed.
                scrollHandler.sendMessageAtTime(msg,
                        me.getDownTime() + 200);
                // A finger landing during an animation is intercepted at once, letting it catch
                // the moving page.
                scrollState = scroller.isFinished() ? STATE_IDLE
                        : STATE_SCROLLING;

                // The listener sees the down so it can track the gesture; its answer is not used
                // here.
                shouldInterceptTouch(ev);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                multiTouch = false;
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel end the gesture: tracker released, caches off, state idle, long
                // press off, unlock reported.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                disableChildDrawingCache();
                scrollState = STATE_IDLE;
                longPressAllowed = false;
                notifyViewLocked(false);
                shouldInterceptTouch(ev);
        }
        return scrollState != STATE_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (locked) {
            return true;
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final int action = ev.getAction();
        final float x = ev.getX();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stopping the animation lets the finger grab the page where it is; computeScroll
                // then sees an unfinished target and snaps again.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollState == STATE_SCROLLING) {
                    // Positive when the finger moves left, which scrolls toward higher pages.
                    int delta = (int) (downX - x);
                    downX = x;
                    // At the first or last page the move is consumed without scrolling unless
                    // canMoveInBoundary is set.
                    if (!canMoveInBoundary) {
                        if (delta < 0 && isAtBoundary(true)) {
                            return true;
                        }
                        if (delta > 0 && isAtBoundary(false)) {
                            return true;
                        }
                    }
                    if (delta < 0) {
                        if (!isAbleMoveToRight()) {
                            return true;
                        }
                        // At the left edge this may move the first page to the end first, so there
                        // is a page to scroll back into.
                        wrapChildren(true);
                        if (getScrollX() > 0) {
                            // Never scrolls past 0: with scrollX 40 and delta -100 it moves only
                            // 40.
                            scrollBy(Math.max(-getScrollX(), delta), 0);
                            notifyViewLocked(true);
                        }
                    } else if (delta > 0) {
                        if (!isAbleMoveToLeft()) {
                            return true;
                        }
                        wrapChildren(false);
                        View lastChild = getChildAt(getChildCount() - 1);
                        // Distance left before the last page's right edge: three 1080 px pages
                        // with scrollX 2000 leave 3240 - 2000 - 1080 = 160, so a delta of 300
                        // scrolls only 160.
                        final int availableToScroll = lastChild.getRight()
                                - getScrollX() - getWidth();
                        if (availableToScroll > 0) {
                            scrollBy(Math.min(availableToScroll, delta), 0);
                            notifyViewLocked(true);
                        }
                    }
                } else {
                    notifyViewLocked(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                notifyViewLocked(false);
                scrollState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_UP:
                if (scrollState == STATE_SCROLLING) {
                    final VelocityTracker velocityTracker = this.velocityTracker;
                    // Units of 1000 give pixels per second; a negative x velocity means the finger
                    // flung left, toward the next page.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityX = (int) velocityTracker.getXVelocity();

                    if ((velocityX < -VELOCITY_THRESHOLD)
                            && (currentScreen < getChildCount() - 1)) {
                        // Same direction flags as during the drag: a fling toward the next page
                        // honours ableMoveToLeft.
                        if (!isAbleMoveToLeft()) {
                            return true;
                        }
                        snapToScreenAnimate(currentScreen + 1);
                    } else if ((velocityX > VELOCITY_THRESHOLD)
                            && (currentScreen > 0)) {
                        if (!isAbleMoveToRight()) {
                            return true;
                        }
                        snapToScreenAnimate(currentScreen - 1);
                    } else {
                        snapToNearestScreen();
                    }
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                } else {
                    notifyViewLocked(false);
                }
                scrollState = STATE_IDLE;
                break;
            default:
                break;
        }
        // Every event is consumed, so touches reaching here never pass back to the parent.
        return true;
    }

    @Override
    public void addView(View child) {
        if (!(child instanceof ViewGroup)) {
            throw new IllegalArgumentException(
                    "A Workspace can only have ViewGroup children.");
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (!(child instanceof ViewGroup)) {
            throw new IllegalArgumentException(
                    "A Workspace can only have ViewGroup children.");
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, int width) {
        if (!(child instanceof ViewGroup)) {
            throw new IllegalArgumentException(
                    "A Workspace can only have ViewGroup children.");
        }
        super.addView(child, index, width);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (!(child instanceof ViewGroup)) {
            throw new IllegalArgumentException(
                    "A Workspace can only have ViewGroup children.");
        }

        super.addView(child, params);
    }

    public final boolean shouldInterceptTouch(MotionEvent ev) {
        // With no listener set, nothing asks to leave moves to the pages.
        if (interceptTouchListener != null) {
            return interceptTouchListener
                    .isNeedInterceptTouchEvent(ev);
        }
        return false;
    }

    public void disableChildDrawingCache() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ViewGroup layout = (ViewGroup) getChildAt(i);
            layout.setAlwaysDrawnWithCacheEnabled(false);
            layout.setDrawingCacheEnabled(false);
        }
    }

    /**
     * The left edge is page 0 at scrollX 0 or less; the right edge is the last page at or past its
     * offset. Both use this view's width, not the display width.
     */
    public final boolean isAtBoundary(boolean isLeft) {
        return isLeft ? currentScreen == 0 && getScrollX() <= 0
                : currentScreen == getChildCount() - 1
                && getScrollX() >= getWidth() * currentScreen;
    }

    // moves the child at the reached edge to the other end so scrolling can wrap around
    public final void wrapChildren(boolean self) {
        // At the left edge the first page moves to the end; current becomes the last index and the
        // view jumps to its offset, so the same page stays on screen and the drag continues into
        // the former last page.
        if (self && isAtBoundary(true)) {
            // The map is built only before the first move, so it keeps the order from before any
            // wrapping.
            if (!childrenReordered) {
                rebuildChildIndexMap();
            }
            childrenReordered = true;
            View first = getChildAt(0);
            removeView(first);
            addView(first);
            currentScreen = getChildCount() - 1;
            scrollTo(currentScreen * getWindowWidth(), 0);
            requestLayout();
        } else if (!self && isAtBoundary(false)) {
            if (!childrenReordered) {
                rebuildChildIndexMap();
            }
            childrenReordered = true;
            View last = getChildAt(getChildCount() - 1);
            removeView(last);
            addView(last, 0);
            currentScreen = 0;
            getWindowWidth();
            scrollTo(0, 0);
            requestLayout();
        }
    }

    public void notifyViewLocked(boolean lock) {
        // No-op without a listener.
        if (viewChangedListener != null) {
            viewChangedListener.onViewLocked(lock);
        }
    }

    public void notifyViewChange(int whichScreen) {
        if (viewChangedListener != null) {
            // Listener exceptions are caught and printed so the soft keyboard is still hidden
            // afterwards.
            try {
                viewChangedListener
                        .onViewChange(getOrderedIndex(whichScreen));
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideSoftInput();
        }
        // Unlock is reported after every page change, with or without a listener.
        notifyViewLocked(false);
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction,
            Rect previouslyFocusedRect) {
        // A pending snap target gets focus before the current page.
        int index = targetScreen != INVALID_INDEX ? targetScreen
                : currentScreen;
        View target = getChildAt(index);
        if (target != null) {
            try {
                target.requestFocus(direction, previouslyFocusedRect);
            } catch (Exception e) {
                Log.e(TAG, "onRequestFocusInDescendants", e);
            }
        }
        // Returning false reports that no focus was taken, whatever the page did.
        return false;
    }

    /**
     * Reverse of getScreenByIndex: turns a current child position into its original index, and
     * returns it unchanged before any move.
     */
    public int getOrderedIndex(int screenIndex) {
        if (childrenReordered && viewIndexMap.size() > 0) {
            View child = getChildAt(screenIndex);
            Integer oriIndex = viewIndexMap.get(child);
            if (oriIndex != null) {
                screenIndex = oriIndex;
            }
        }
        return screenIndex;
    }

    public boolean allowLongPress() {
        return longPressAllowed;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public boolean isAbleMoveToLeft() {
        return ableMoveToLeft;
    }

    public boolean isAbleMoveToRight() {
        return ableMoveToRight;
    }

    /**
     * Unlike lockScroll, this stops all touch handling, including delivery to pages.
     */
    public void lock() {
        locked = true;
    }

    public void lockScroll() {
        scrollLocked = true;
    }

    public void removeInterceptTouchListener() {
        interceptTouchListener = null;
    }

    public void setAbleMoveToLeft(boolean ableMoveToLeft) {
        this.ableMoveToLeft = ableMoveToLeft;
    }

    public void setAbleMoveToRight(boolean ableMoveToRight) {
        this.ableMoveToRight = ableMoveToRight;
    }

    public void setAllowLongPress(boolean allowLongPress) {
        longPressAllowed = allowLongPress;
    }

    public void setDrawPageIndex(boolean drawPageIndex) {
        this.drawPageIndex = drawPageIndex;
    }

    public void setInterceptTouchListener(
            InterceptTouchListener interceptTouchListener) {
        this.interceptTouchListener = interceptTouchListener;
    }

    public void setOnPageChangeByScroll(
            OnPageChangeByScroll onPageChangeByScroll) {
        pageChangeByScrollListener = onPageChangeByScroll;
    }

    public void setViewChangeListener(OnViewChangedListener line) {
        viewChangedListener = line;
    }

    public void unLockScroll() {
        scrollLocked = false;
    }

    public void unlock() {
        locked = false;
    }

    public final void notifyPageChangeByScroll(int index) {
        if (pageChangeByScrollListener != null) {
            pageChangeByScrollListener.onPageChange(index);
        }
    }

    /**
     * Lets a caller keep moves for the pages until a drag has begun.
     */
    public static interface InterceptTouchListener
    {
        public abstract boolean isNeedInterceptTouchEvent(MotionEvent paramMotionEvent);
    }


}
