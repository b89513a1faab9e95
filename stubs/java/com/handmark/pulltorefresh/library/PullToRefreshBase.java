// Stand-in for a pull-to-refresh library fork (not served by any registry): only the members this app calls.
package com.handmark.pulltorefresh.library;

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
 * A vertical container around a scrollable view: pulling down at the top or up at the bottom
 * grows a header/footer label and, past a threshold, starts a refresh and calls the listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum AnimationStyle { ROTATE, FLIP }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called once the header and footer have been laid out for the first time. */
    public interface OnLoadingViewsReMeasureFinishedListener {
        void onLoadingViewsReMeasureFinished();
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    protected final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int triggerDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;
    private boolean showIndicator = true;
    private boolean overScrollEnabled = true;
    private CharSequence lastUpdatedLabel;
    private boolean loadingViewsMeasured;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnLoadingViewsReMeasureFinishedListener reMeasureListener;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        header = makeLabel(context);
        footer = makeLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        if (header.getParent() == null) addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        // The animation style is ignored, whereas the library uses it to pick between its rotating
        // and flipping loading layouts.
        this(context, mode);
    }

    private static TextView makeLabel(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view is scrolled to its top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view is scrolled to its bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        // Only PULL_FROM_END is kept as the current mode here, so DISABLED and MANUAL_REFRESH_ONLY
        // also give PULL_FROM_START; the library keeps every mode but BOTH, which gives
        // PULL_FROM_START.
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
    }

    public final Mode getMode() {
        return mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setCurrentMode(Mode mode) {
        currentMode = mode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Shows the loading label for the current mode and notifies the listener. */
    public final void setRefreshing(boolean doScroll) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        TextView label = currentMode == Mode.PULL_FROM_END ? footer : header;
        label.setText(lastUpdatedLabel != null ? lastUpdatedLabel : "");
        setLabelHeight(label, doScroll ? triggerDistance : 0);
        callRefreshListener();
    }

    public final void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        setLabelHeight(header, 0);
        setLabelHeight(footer, 0);
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    public void setShowIndicator(boolean showIndicator) {
        // This is only stored and never read here, whereas the library adds or removes its
        // indicator views with it.
        this.showIndicator = showIndicator;
    }

    public final void setPullToRefreshOverScrollEnabled(boolean enabled) {
        // This is only stored and never read, so over-scrolling never starts a pull here, unlike
        // in the library.
        overScrollEnabled = enabled;
    }

    public void setOnLoadingViewsReMeasureFinishedListener(OnLoadingViewsReMeasureFinishedListener listener) {
        reMeasureListener = listener;
    }

    public boolean isLoadingViewReMeasureFinished() {
        return loadingViewsMeasured;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!loadingViewsMeasured) {
            loadingViewsMeasured = true;
            if (reMeasureListener != null) {
                reMeasureListener.onLoadingViewsReMeasureFinished();
            }
        }
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    private void setLabelHeight(TextView label, int height) {
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            label.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - initialY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    beingDragged = true;
                    currentMode = Mode.PULL_FROM_START;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    beingDragged = true;
                    currentMode = Mode.PULL_FROM_END;
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!beingDragged) {
            return super.onTouchEvent(ev);
        }
        int distance = (int) (Math.abs(ev.getY() - initialY) / FRICTION);
        TextView label = currentMode == Mode.PULL_FROM_END ? footer : header;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setLabelHeight(label, distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                if (distance >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                } else {
                    setLabelHeight(label, 0);
                }
                return true;
            default:
                return true;
        }
    }
}
