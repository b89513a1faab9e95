/*
 * Stacks a fixed-height header above a view built by the subclass and shows or hides the header
 * through a negative top margin. onInterceptTouchEvent watches each gesture. A downward drag past
 * the touch slop while the content is at its top takes over the gesture, and onTouchEvent then
 * lowers the header at half the finger distance; releasing with the header fully shown starts a
 * refresh. An upward drag at the end starts a load at once, with no header movement.
 * mPullRefreshing and mPullLoading keep each from starting twice until the caller reports
 * completion.
 */
package com.jalvirex.android.quotation.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical container with a header above the refreshable view. Dragging down while the view
 * is at its top (isReadyForPullDown) past the header height asks the listener to refresh;
 * dragging up at the bottom (isReadyForPullUp) asks it to load more when pull-load is enabled.
 * The caller ends a refresh with onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Receives the pull gestures. */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The finger distance is divided by this, so the header moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    protected T mRefreshableView;
    private final LinearLayout mHeaderLayout;
    private final TextView mHeaderText;
    private final TextView mLastUpdatedText;
    /**
     * 60 dp in pixels. It is both the header's height and the pull distance that arms a refresh.
     */
    private final int mHeaderHeight;
    /**
     * Vertical movement up to this many pixels counts as a tap, not a pull.
     */
    private final int mTouchSlop;

    private OnRefreshListener<T> mRefreshListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mPullRefreshing = false;
    private boolean mPullLoading = false;
    private boolean mDragging = false;
    private float mLastY = -1;
    /**
     * Y at touch down; the pull distance is measured from here, not from the previous event.
     */
    private float mDownY = -1;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        mHeaderLayout = new LinearLayout(context);
        mHeaderLayout.setOrientation(VERTICAL);
        mHeaderLayout.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setText("下拉刷新");
        mLastUpdatedText = new TextView(context);
        mLastUpdatedText.setVisibility(GONE);
        mHeaderLayout.addView(mHeaderText);
        mHeaderLayout.addView(mLastUpdatedText);
        // The header is added first so it lies above the content; setHeaderOffset(0) below then
        // hides it with a margin of minus its height.
        addView(mHeaderLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
        mHeaderLayout.setPadding(0, 0, 0, 0);

        // This is called from the constructor, before a subclass's own field initializers run, so
        // createRefreshableView must not rely on them.
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 makes the content fill whatever space the header leaves.
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setHeaderOffset(0);
    }

    /** Builds the view that scrolls inside this container. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its top, so a pull down may start. */
    protected abstract boolean isReadyForPullDown();

    /** True when the refreshable view shows its end, so a pull up may start. */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public View getHeaderLoadingLayout() {
        return mHeaderLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mRefreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        return mPullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        mPullLoadEnabled = enabled;
    }

    public boolean isPullLoadEnabled() {
        return mPullLoadEnabled;
    }

    public boolean isPullRefreshing() {
        return mPullRefreshing;
    }

    public boolean isPullLoading() {
        return mPullLoading;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mLastUpdatedText.setText(label == null ? "" : "最后更新: " + label);
        // Null or empty hides the line; any other label is shown after a fixed prefix.
        mLastUpdatedText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }

    public void onPullDownRefreshComplete() {
        // Hides the header again and resets its text; the load flag is left as it is.
        mPullRefreshing = false;
        mHeaderText.setText("下拉刷新");
        setHeaderOffset(0);
    }

    public void onPullUpRefreshComplete() {
        // Only clears the flag, so the next pull up or scroll to the end can load again.
        mPullLoading = false;
    }

    /** Shows the header fully and asks the listener to refresh, as if the user had pulled. */
    public void doPullRefreshing() {
        startPullDownRefresh();
    }

    private void startPullDownRefresh() {
        // A refresh that is already running is not restarted, so the listener is asked only once
        // until onPullDownRefreshComplete.
        if (mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        mHeaderText.setText("正在刷新...");
        setHeaderOffset(mHeaderHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    protected void startPullUpLoad() {
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    /** offset = how much of the header shows (0 = hidden). */
    private void setHeaderOffset(int offset) {
        LayoutParams lp = (LayoutParams) mHeaderLayout.getLayoutParams();
        // The margin is offset minus header height, capped at 0. Offset 0 gives minus the height
        // (hidden), offset equal to the height gives 0 (fully shown), and larger offsets still
        // give 0, so the header never moves below its own place.
        lp.topMargin = Math.min(0, offset - mHeaderHeight);
        mHeaderLayout.setLayoutParams(lp);
    }

    private int getHeaderOffset() {
        // Inverse of setHeaderOffset; because of the cap it never exceeds mHeaderHeight.
        return ((LayoutParams) mHeaderLayout.getLayoutParams()).topMargin + mHeaderHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh, clearing any drag left from the previous one.
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from touch down, so a slow drag builds up until it passes the slop.
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    // A pull down is claimed only when it is enabled, no refresh is running and
                    // the content is at its top; otherwise the child keeps the events.
                    if (dy > 0 && mPullRefreshEnabled && !mPullRefreshing && isReadyForPullDown()) {
                        mDragging = true;
                    } else if (dy < 0 && mPullLoadEnabled && !mPullLoading && isReadyForPullUp()) {
                        // A pull up does not take over the gesture: the load starts at once and
                        // the child keeps scrolling, while the mPullLoading check stops later move
                        // events from calling again.
                        startPullUpLoad();
                    }
                }
                mLastY = ev.getY();
                break;
            default:
                break;
        }
        // Once mDragging is true, returning it routes the rest of the gesture to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: with a 60 dp header of 180 px (density 3), a finger 400 px below touch
                // down gives offset 200. That is at least 180, so the release text shows, and the
                // margin is capped at 0. A finger above touch down gives 0.
                int offset = (int) Math.max(0, (ev.getY() - mDownY) / FRICTION);
                setHeaderOffset(Math.min(offset, mHeaderHeight * 2));
                mHeaderText.setText(offset >= mHeaderHeight ? "松开刷新" : "下拉刷新");
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // A refresh starts only on a real release with the header fully shown. A cancel or
                // a short pull hides the header again, unless a refresh is already running and
                // needs it shown.
                if (getHeaderOffset() >= mHeaderHeight && ev.getAction() == MotionEvent.ACTION_UP) {
                    startPullDownRefresh();
                } else if (!mPullRefreshing) {
                    setHeaderOffset(0);
                }
                return true;
            default:
                // Other actions are swallowed while a pull is in progress.
                return true;
        }
    }
}
