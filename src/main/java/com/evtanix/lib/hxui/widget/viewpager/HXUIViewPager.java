/*
 * Adds to the swipe-switchable pager a looping next-page move, timed auto paging and a vertical
 * mode that swaps touch axes and sets a page transformer. It also adds wrap-around at the ends
 * after a swipe. Touch handling records the down point, stops the auto-paging timer on down and
 * restarts it on up or cancel, and the timer also stops while the view is detached. Page dots are
 * configured through an Indicator builder, installed by its build() and painted after the pages
 * whenever there are at least two.
 */
package com.evtanix.lib.hxui.widget.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.PagerAdapter;

import com.evtanix.lib.hxui.widget.viewpager.transformer.HXUIVerticalTransformer;

/**
 * The HXUI pager: optional looping (the page after the last is the first), timed auto paging,
 * vertical paging, and a row of page dots drawn over the pages.
 */
public class HXUIViewPager extends HXUIViewPagerView {

    public static final int SCROLL_MODE_HORIZONTAL = 0;
    public static final int SCROLL_MODE_VERTICAL = 1;

    private boolean mInfiniteLoop;
    private boolean mInfiniteSwipe;
    private int mScrollMode = SCROLL_MODE_HORIZONTAL;
    private long mAutoScrollInterval;
    private boolean mAutoScrollRunning;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private Indicator mIndicator;

    /**
     * The task reposts itself after each step, so it repeats every interval. A run that finds the
     * interval at zero does nothing and does not repost.
     */
    private final Runnable mAutoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mAutoScrollInterval > 0) {
                scrollNextPage();
                postDelayed(this, mAutoScrollInterval);
            }
        }
    };

    public HXUIViewPager(Context context) {
        this(context, null);
    }

    public HXUIViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Redraws on every page selection because the dots are drawn from the current item in
        // dispatchDraw.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    /** With looping on, moving on from the last page goes back to the first. */
    public void setInfiniteLoop(boolean infiniteLoop) {
        mInfiniteLoop = infiniteLoop;
    }

    /** With it on, swiping past the last page shows the first, and past the first the last. */
    public void setInfiniteSwipe(boolean infiniteSwipe) {
        mInfiniteSwipe = infiniteSwipe;
    }

    /** {@link #SCROLL_MODE_HORIZONTAL} or {@link #SCROLL_MODE_VERTICAL}. */
    public void setScrollMode(int scrollMode) {
        mScrollMode = scrollMode;
        if (scrollMode == SCROLL_MODE_VERTICAL) {
            // Vertical mode turns off the overscroll glow. Switching back to horizontal removes
            // the transformer but leaves the overscroll mode as it is.
            setPageTransformer(false, new HXUIVerticalTransformer());
            setOverScrollMode(OVER_SCROLL_NEVER);
        } else {
            setPageTransformer(false, null);
        }
    }

    /** Moves to the next page; at the last page it goes to the first when looping is on. */
    public void scrollNextPage() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (!mInfiniteLoop) {
                return;
            }
            // The jump from the last page back to the first has no animation; ordinary steps
            // animate.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    /** Turns pages by themselves every intervalMillis (paused while the pager is touched). */
    public void setAutoScroll(long intervalMillis) {
        // Stopping first removes any queued step, so repeated calls never leave two timers
        // running. An interval of zero or less leaves auto paging off.
        disableAutoScroll();
        mAutoScrollInterval = intervalMillis;
        startAutoScroll();
    }

    public void disableAutoScroll() {
        mAutoScrollInterval = 0;
        stopAutoScroll();
    }

    private void startAutoScroll() {
        // The running flag keeps touch and attach events from queueing a second timer while one is
        // already pending.
        if (mAutoScrollInterval > 0 && !mAutoScrollRunning) {
            mAutoScrollRunning = true;
            postDelayed(mAutoScrollTask, mAutoScrollInterval);
        }
    }

    private void stopAutoScroll() {
        mAutoScrollRunning = false;
        removeCallbacks(mAutoScrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback on detach keeps a queued step from running on a view that is off
        // screen.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    // ---- touch: vertical mode swaps the axes, edges wrap when infinite swipe is on ----

    private MotionEvent swapAxes(MotionEvent ev) {
        // Maps x to y and y to x, each scaled by the aspect ratio, so a vertical drag reads as a
        // horizontal one. In a 1000 x 500 view, (400, 100) becomes (200, 200), and a second call
        // gives back (400, 100). A view not yet laid out is left unchanged. The event object
        // itself is modified.
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollMode != SCROLL_MODE_VERTICAL) {
            return super.onInterceptTouchEvent(noteGesture(ev));
        }
        // The second swap restores the original coordinates, so the event is not left in swapped
        // form for the child views it is passed on to.
        boolean intercepted = super.onInterceptTouchEvent(noteGesture(swapAxes(ev)));
        swapAxes(ev);
        return intercepted;
    }

    /**
     * Done here as well as in onTouchEvent because a touch that a child view handles reaches the
     * pager only through the intercept path.
     */
    private MotionEvent noteGesture(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
            default:
                break;
        }
        return event;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent event = mScrollMode == SCROLL_MODE_VERTICAL ? swapAxes(ev) : ev;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                wrapAtEdge(event.getX() - mDownX, event.getY() - mDownY);
                startAutoScroll();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void wrapAtEdge(float dx, float dy) {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Wrapping needs infinite swipe, at least two pages, and a drag at least the touch slop
        // long and more horizontal than vertical. A tap or a mostly cross-axis drag changes
        // nothing.
        if (!mInfiniteSwipe || count <= 1 || Math.abs(dx) < mTouchSlop || Math.abs(dx) < Math.abs(dy)) {
            return;
        }
        final int target;
        // With 5 pages on page 4, a drag of dx = -40 with a slop of 16 gives target 0. A rightward
        // drag on page 0 gives target 4.
        if (dx < 0 && getCurrentItem() == count - 1) {
            target = 0;
        } else if (dx > 0 && getCurrentItem() == 0) {
            target = count - 1;
        } else {
            return;
        }
        // Posted so the jump runs after the superclass has handled this up event and settled its
        // own paging.
        post(new Runnable() {
            @Override
            public void run() {
                setCurrentItem(target, false);
            }
        });
    }

    // ---- page dots ----

    /** Starts configuring the page dots; they show once build() is called. */
    public IHXUIIndicatorBuilder initIndicator() {
        return new Indicator();
    }

    public void disableIndicator() {
        mIndicator = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PagerAdapter adapter = getAdapter();
        if (mIndicator != null && adapter != null && adapter.getCount() > 1) {
            canvas.save();
            // The pager's content scrolls with its pages, so the canvas is shifted by the current
            // scroll to keep the dots fixed over the visible area.
            canvas.translate(getScrollX(), getScrollY());
            mIndicator.draw(canvas, adapter.getCount(), getCurrentItem(), getWidth(), getHeight());
            canvas.restore();
        }
    }

    /**
     * The builder is itself the dot settings. Its build() installs this instance, so each
     * initIndicator call starts from defaults and replaces the shown dots only once built.
     */
    private final class Indicator implements IHXUIIndicatorBuilder {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int focusColor = Color.WHITE;
        private int normalColor = Color.GRAY;
        private Bitmap focusIcon;
        private Bitmap normalIcon;
        private int padding;
        private int radius;
        private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private final Rect margin = new Rect();
        private final Rect frame = new Rect();
        private final Rect out = new Rect();

        Indicator() {
            float density = getResources().getDisplayMetrics().density;
            padding = Math.round(6 * density);
            radius = Math.round(3 * density);
        }

        @Override
        public IHXUIIndicatorBuilder setFocusColor(int color) {
            focusColor = color;
            return this;
        }

        @Override
        public IHXUIIndicatorBuilder setNormalColor(int color) {
            normalColor = color;
            return this;
        }

        @Override
        public IHXUIIndicatorBuilder setFocusIcon(Bitmap icon) {
            focusIcon = icon;
            return this;
        }

        @Override
        public IHXUIIndicatorBuilder setNormalIcon(Bitmap icon) {
            normalIcon = icon;
            return this;
        }

        @Override
        public IHXUIIndicatorBuilder setIndicatorPadding(int indicatorPadding) {
            padding = indicatorPadding;
            return this;
        }

        @Override
        public IHXUIIndicatorBuilder setRadius(int r) {
            radius = r;
            return this;
        }

        @Override
        public IHXUIIndicatorBuilder setGravity(int g) {
            gravity = g;
            return this;
        }

        @Override
        public IHXUIIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            margin.set(left, top, right, bottom);
            return this;
        }

        @Override
        public void build() {
            mIndicator = this;
            invalidate();
        }

        /**
         * A bitmap set for the dot's state gives the size; otherwise a circle is two radii wide
         * and high.
         */
        private int dotWidth(boolean focused) {
            Bitmap icon = focused ? focusIcon : normalIcon;
            return icon != null ? icon.getWidth() : radius * 2;
        }

        private int dotHeight(boolean focused) {
            Bitmap icon = focused ? focusIcon : normalIcon;
            return icon != null ? icon.getHeight() : radius * 2;
        }

        void draw(Canvas canvas, int count, int current, int width, int height) {
            // The row width is each dot's width plus one gap between each pair, and its height is
            // the tallest dot. With 3 circle dots at density 2, that is 3 * 12 + 2 * 12 = 60 px by
            // 12 px.
            int total = padding * (count - 1);
            int rowHeight = 0;
            for (int i = 0; i < count; i++) {
                total += dotWidth(i == current);
                rowHeight = Math.max(rowHeight, dotHeight(i == current));
            }
            frame.set(margin.left, margin.top, width - margin.right, height - margin.bottom);
            // Gravity places the row inside the view minus its margins. At the default bottom
            // centre, in a 1080 x 600 view with no margin, the row starts at x = 510, y = 588.
            Gravity.apply(gravity, total, rowHeight, frame, out);
            int x = out.left;
            for (int i = 0; i < count; i++) {
                boolean focused = i == current;
                Bitmap icon = focused ? focusIcon : normalIcon;
                int w = dotWidth(focused);
                int top = out.top + (rowHeight - dotHeight(focused)) / 2;
                if (icon != null) {
                    canvas.drawBitmap(icon, x, top, null);
                } else {
                    paint.setColor(focused ? focusColor : normalColor);
                    canvas.drawCircle(x + radius, top + radius, radius, paint);
                }
                x += w + padding;
            }
        }
    }
}
