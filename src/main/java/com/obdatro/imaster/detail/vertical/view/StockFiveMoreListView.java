/*
 * A ListView with a status header that the user can drag down from the top of the list to ask a
 * listener for more data. The scroll callback records whether the list is at its first item, at
 * its last item, or neither. The touch handler uses that flag to start tracking a drag and slides
 * the header in by changing its top padding. On release it either starts a load or hides the
 * header again. The header's RefreshStatus is state read by every touch branch. After a load, the
 * owner must call doneRefresh or doneNoData, unless the listener already returned true.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StockFiveMoreListView extends ListView implements AbsListView.OnScrollListener {
    private StatusView refreshView;
    private DynamicListViewListener onRefreshListener;

    private static final int ITEM_FLAG_NONE = 0;
    private static final int ITEM_FLAG_FIRST = 1;
    private static final int ITEM_FLAG_LAST = -1;

    /**
     * Until the first onScroll callback, the list is treated as sitting at its last item.
     */
    private int itemFlag = ITEM_FLAG_LAST;
    /**
     * isRecorded stays true from the point where tracking starts until UP or CANCEL; downY is the
     * finger's Y at that point.
     */
    private boolean isRecorded = false;
    private int downY = -1;
    private final float minTimesToRefresh = 1.5f;// 最小拉下尺寸*minTimesToRefresh = 可以刷新的尺寸
    private boolean doMoreWhenUp = false;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            getAdapter();
        }
    }

    public StockFiveMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initThis(context);
    }

    public StockFiveMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThis(context);
    }

    public StockFiveMoreListView(Context context) {
        super(context);
        initThis(context);
    }

    /**
     * The header is added as a non-selectable item, and refreshView must exist before doneRefresh
     * hides it with a top padding of minus its own height.
     */
    private void initThis(Context context) {
        refreshView = new StatusView(context);
        // These replace the header's default texts for normal, willrefresh and refreshing; the
        // text for the over state is fixed inside StatusView.
        refreshView.setStatusStrings("加载更多", "加载数据...", "加载数据中...");
        addHeaderView(refreshView, null, false);
        setOnScrollListener(this);
        this.doneRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from intercepting while the finger is down, so vertical drags
                // reach this list; UP and CANCEL release it.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Tracking starts only at the top of the list with a listener set and an idle
                // header, or at the bottom whatever the listener is. MOVE repeats the check for
                // gestures whose DOWN came while it was false.
                if (!isRecorded && ((itemFlag == ITEM_FLAG_FIRST && onRefreshListener != null && refreshView.getRefreshStatus() == RefreshStatus.normal) || itemFlag == ITEM_FLAG_LAST)) {
                    downY = (int) ev.getY(0);
                    isRecorded = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                isRecorded = false;
                // A release either starts a load, when the pull reached willrefresh, or hides a
                // header that is still normal; a header that is refreshing or over is left as it
                // is.
                if (onRefreshListener != null && refreshView.getRefreshStatus() == RefreshStatus.willrefresh) {
                    // 如果满足刷新条件则刷新
                    doRefresh();
                } else if (refreshView.getRefreshStatus() == RefreshStatus.normal) {
                    refreshView.setPadding(0, -1 * refreshView.height, 0, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                isRecorded = false;
                // A cancelled gesture never starts a load; it only puts a pulled header back to
                // hidden normal.
                if (refreshView.getRefreshStatus() == RefreshStatus.willrefresh || refreshView.getRefreshStatus() == RefreshStatus.normal) {
                    doneRefresh();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isRecorded && ((itemFlag == ITEM_FLAG_FIRST && onRefreshListener != null && refreshView.getRefreshStatus() == RefreshStatus.normal) || itemFlag == ITEM_FLAG_LAST)) {
                    downY = (int) ev.getY(0);
                    isRecorded = true;
                } else if (isRecorded) {
                    int tY = (int) ev.getY(0);
                    // Only a downward pull at the top moves the header, so tracking that began at
                    // the bottom changes nothing here.
                    if (itemFlag == ITEM_FLAG_FIRST && (tY - downY) > 0) {
                        // 向下拉顶部刷新
                        setSelection(0);
                        int lh = tY - downY;
                        // With a header height of 40 px, the threshold is 60 px: a 50 px pull
                        // stays normal and a 70 px pull becomes willrefresh.
                        if (lh >= refreshView.height * minTimesToRefresh) {
                            refreshView.setRefreshStatus(RefreshStatus.willrefresh);
                        } else {
                            refreshView.setRefreshStatus(RefreshStatus.normal);
                        }
                        // The header slides in with the finger. At lh equal to its height it is
                        // fully shown, and beyond that the extra distance becomes empty space
                        // above it.
                        refreshView.setPadding(0, (-1 * refreshView.height) + lh, 0, 0);
                    }
                }
                break;
        }
        // The superclass still gets every event, so the list keeps scrolling and its result is
        // returned.
        return super.onTouchEvent(ev);
    }

    /**
     * 加载数据中.....
     */
    private void doRefresh() {
        refreshView.setRefreshStatus(RefreshStatus.refreshing);
        // A zero top padding shows the whole header while the load runs.
        refreshView.setPadding(0, 0, 0, 0);

        // Callers reach this only after checking that a listener is set. A true return means the
        // load finished at once, so the header is reset here; false leaves it refreshing until the
        // owner resets it.
        if (onRefreshListener.onRefreshOrMore(this, true))
            doneRefresh();
    }

    /**
     * 加载完成
     */
    public void doneRefresh() {
        refreshView.setRefreshStatus(RefreshStatus.normal);
        // Hides the header again by shifting it up by its measured height.
        refreshView.setPadding(0, -1 * refreshView.height, 0, 0);
    }

    /**
     * 无更多数据
     */
    public void doneNoData() {
        refreshView.setRefreshStatus(RefreshStatus.over);
        // The over text stays fully visible for 500 ms before doneRefresh hides it; new Handler()
        // posts to the calling thread's Looper.
        refreshView.setPadding(0, 0, 0, 0);

        //延迟0.5秒 恢复正常
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                doneRefresh();
            }
        }, 500);
    }

    public RefreshStatus getRefreshStatus() {
        return this.refreshView.getRefreshStatus();
    }

    public DynamicListViewListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public boolean isDoMoreWhenUp() {
        return doMoreWhenUp;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A first visible index of 0 wins over the last-item test, so a short list whose items all
        // fit counts as FIRST, e.g. 5 of 5 items visible from index 0.
        if (firstVisibleItem == 0) {
            itemFlag = ITEM_FLAG_FIRST;
        } else if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
            itemFlag = ITEM_FLAG_LAST;
        } else {
            itemFlag = ITEM_FLAG_NONE;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void setDoMoreWhenUp(boolean doMoreWhenUp) {
        this.doMoreWhenUp = doMoreWhenUp;
    }

    public void setOnRefreshListener(DynamicListViewListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public interface DynamicListViewListener {
        /**
         * isrefresh is passed as true by every call in this class.
         */
        boolean onRefreshOrMore(StockFiveMoreListView listView, boolean isrefresh);
    }

    class StatusView extends LinearLayout {
        private ProgressBar progressBar = null;
        private TextView textView = null;
        /**
         * Measured once in initThis and never updated; every hide or slide offset in the list uses
         * it.
         */
        public int height;
        public int width;
        /**
         * Starting at none makes the first setRefreshStatus(normal) differ from the current value,
         * so it applies the progress bar visibility and the text.
         */
        private RefreshStatus refreshStatus = RefreshStatus.none;
        private String normalString = "下拉刷新";
        private String willrefreshString = "松开刷新";
        private String refreshingString = "正在刷新";

        public StatusView(Context context) {
            super(context);
            initThis(context);
        }

        public StatusView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initThis(context);
        }

        private void initThis(Context context) {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            this.progressBar = new ProgressBar(context);
            // Sized in raw pixels, not scaled by density.
            this.progressBar.setLayoutParams(new LayoutParams(30, 30));
            this.textView = new TextView(context);
            this.textView.setPadding(5, 0, 0, 0);
            addView(progressBar);
            addView(textView);
            // Measured with unspecified bounds before any text is set, giving the header's natural
            // height used as the hidden offset.
            this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            this.height = this.getMeasuredHeight();
            this.width = this.getMeasuredWidth();
            setRefreshStatus(RefreshStatus.normal);
        }

        public void setRefreshStatus(RefreshStatus refreshStatus) {
            // Repeated calls with the same status do nothing, so MOVE can call this on every event
            // cheaply.
            if (this.refreshStatus != refreshStatus) {
                this.refreshStatus = refreshStatus;
                if (refreshStatus == RefreshStatus.refreshing) {
                    this.progressBar.setVisibility(VISIBLE);
                } else {
                    this.progressBar.setVisibility(GONE);
                }
                refreshStatusString();
                invalidate();
            }
        }

        private void refreshStatusString() {
            // The none status has no branch and leaves the text as it was.
            switch (refreshStatus) {
                case normal:
                    this.textView.setText(normalString);
                    this.progressBar.setProgress(0);
                    break;
                case willrefresh:
                    this.textView.setText(willrefreshString);
                    break;
                case refreshing:
                    this.textView.setText(refreshingString);
                    break;
                case over:
                    this.textView.setText("无更多数据");
                    break;
            }
        }

        /**
         * 设置刷新显示的文本
         */
        public void setStatusStrings(String normalString, String willRefreshString, String refreshingString) {
            this.normalString = normalString;
            this.willrefreshString = willRefreshString;
            this.refreshingString = refreshingString;
            // Applies the new strings to the current status at once.
            refreshStatusString();
        }

        public RefreshStatus getRefreshStatus() {
            return refreshStatus;
        }
    }

    enum RefreshStatus {
        none, // 这个状态不会存在 仅仅作为初始默认状态
        normal, // 正常
        willrefresh, // 将会刷新
        refreshing, // 刷新中
        over
    }
}
