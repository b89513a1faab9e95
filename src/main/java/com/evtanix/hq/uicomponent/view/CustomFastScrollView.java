/*
 * Draws its own thin scroll thumb at the right edge over an attached ListView and lets the user
 * drag it to jump through the list. The owner attaches the list with setListViewListener and
 * forwards the list's onScroll and onScrollStateChanged calls. onScroll maps the first visible
 * item to the thumb's Y, and a drag maps the thumb's Y back to an index for setSelection. The
 * custom thumb applies only while the list's own vertical scrollbar is off, which
 * doFastScrollBarStatus sets for empty lists and for lists of 40 or more items. A main-looper
 * Handler hides the thumb 3 seconds after scrolling goes idle or a drag ends.
 */
package com.evtanix.hq.uicomponent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.plat.android.R;

public class CustomFastScrollView extends HXUIFrameLayout {

    /**
     * 触屏
     */
    public static final int FLAG_TOUCH_SCREEN = 1;
    /**
     * 放开
     */
    public static final int FLAG_TOUCH_UP = 2;

    private static final int FLAG_SHOW_SCROLLBAR = 1;
    private static final int FLAG_HIDE_SCROLLBAR = 2;

    /**
     * -1 means neither shown nor hidden. dispatchDraw paints only at FLAG_SHOW_SCROLLBAR, so the
     * thumb stays invisible until onScroll calls showScrollBar.
     */
    private int mScrollBarVisStatus = -1;
    /**
     * Holds FLAG_TOUCH_SCREEN, FLAG_TOUCH_UP or -1. onScroll shows the thumb only when this is not
     * -1, so a scroll with no touch before it leaves the thumb hidden.
     */
    private int mTouchStatus = -1;
    /**
     * 当前风格
     */
    private int mCurrentTheme = -1;

    /**
     * 被监听的ListView
     */
    private ListView mList;

    /**
     * 监听列表是否正在拖动
     */
    private boolean mDragging;
    /**
     * 上次展示列表的条目
     */
    private int mLastVisibleItem;
    /**
     * Last index passed to setSelection by scrollTo, or the first visible item after a scroll that
     * is not a drag. It stays -1 until the first drag move or scroll, and ACTION_UP clamps it to 0.
     */
    private int mListViewIndex = -1;
    /**
     * 细拉滚动条的绘制
     */
    private Paint mPaint;
    /**
     * 细拉滚动条的位置
     */
    private RectF mRectF;
    /**
     * 细拉滚动拄的宽度,长度
     */
    private int mThumbW;
    private int mThumbH;
    /**
     * 细拉滚动条拖动色值
     */
    private int mDragColor;
    /**
     * 滚动条默认色值
     */
    private int mCurrentDefColor;

    /**
     * 细拉滚动条Y轴的位置,超过这个获取后就判断是拖拽滚动条
     */
    private float mThumbY;
    /**
     * 滚动条右边距
     */
    private int mScrollBarMarginR = 0;
    /**
     * Set on every onScroll call, including its early returns. scrollTo subtracts it so that a
     * full-length drag ends at the last page. It is 0 before the first call.
     */
    private int mVisibleItemCount = 0;
    /**
     * 当条目不少于40，mList的setVerticalScrollBarEnabled要设置为false
     */
    private static final int FASTSCROLL_ITEM_COUNT = 40;
    /**
     * 附加范围
     */
    private static final int FLAG_DRAG_EXTRA_RANGE = 10;
    /**
     * 细拉滚动条几秒后滚动条自动消失
     */
    private static final long SCROLLBAR_FADE_DURATION = 3000;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLAG_HIDE_SCROLLBAR:
                    hideScrollBar();
                    break;
                default:
                    break;
            }
        }
    };


    public CustomFastScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomFastScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomFastScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * After this mHandler is null, so no touch or scroll callbacks may reach the view.
     */
    public void onRemove() {
        mList = null;

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    /**
     * Registers no listener, so the owner must forward the list's scroll callbacks itself.
     */
    public void setListViewListener(ListView listView) {
        mList = listView;
    }


    private void clearMessageQueue() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each value falls back to its resource default when the attribute is unset or when no
     * attributes are given.
     */
    private void init(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mRectF = new RectF();
        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomFastScrollView);
            mDragColor = a.getColor(R.styleable.CustomFastScrollView_fsBarColor, getResources().getColor(R.color.hx_hangqing_zx_listview_fastScroll_color));
            mThumbW = a.getDimensionPixelSize(R.styleable.CustomFastScrollView_fsBarWidth, getResources().getDimensionPixelSize(R.dimen.listview_fastscrollbar_width));
            mThumbH = a.getDimensionPixelSize(R.styleable.CustomFastScrollView_fsBarHeight, getResources().getDimensionPixelSize(R.dimen.listview_fastscrollbar_height));

            a.recycle();

        } else {
            mDragColor = getResources().getColor(R.color.hx_hangqing_zx_listview_fastScroll_color);
            mThumbW = getResources().getDimensionPixelSize(R.dimen.listview_fastscrollbar_width);
            mThumbH = getResources().getDimensionPixelSize(R.dimen.listview_fastscrollbar_height);
        }

    }


    /**
     * Children draw first so the thumb sits on top of them. With width 1080, mThumbW 6 and margin
     * 0, the thumb covers x 1074 to 1080 and runs mThumbH pixels down from mThumbY.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        //如果滚动条可见，就绘制滚动条
        if (mScrollBarVisStatus == FLAG_SHOW_SCROLLBAR && isFastScrollEffect()) {
            if (mDragging) {
                mPaint.setColor(mDragColor);
            } else {
                // Theme 0 takes the day color and any other theme the night color. The color is
                // reloaded only when the theme changes.
                if (mCurrentTheme != ThemeManager.getCurrentTheme()) {
                    mCurrentTheme = ThemeManager.getCurrentTheme();
                    mCurrentDefColor = ThemeManager.getCurrentTheme() == 0
                            ? getResources().getColor(R.color.hx_hangqing_zx_listview_scrollbar_style)
                            : getResources().getColor(R.color.hx_hangqing_zx_listview_scrollbar_style_night);
                }

                mPaint.setColor(mCurrentDefColor);
            }
            mRectF.set(getWidth() - mThumbW - mScrollBarMarginR, mThumbY, getWidth() - mScrollBarMarginR, mThumbY + mThumbH);
            canvas.drawRect(mRectF, mPaint);
        }

    }

    /**
     * Resets touch and visibility, so nothing is drawn until a touched scroll shows the thumb
     * again.
     */
    public void onBackground() {
        clearMessageQueue();
        mTouchStatus = -1;
        mScrollBarVisStatus = -1;
    }

    public void onForeground() {
        doFastScrollBarStatus();
    }

    public int getTouchStatus() {
        return mTouchStatus;
    }

    public boolean isDragging() {
        return mDragging;
    }


    /**
     * 当条目数小于阈值的时候，滚动条就变成系统自带的滚动条
     */
    private boolean isFastScrollEffect() {
        if (mList != null && !mList.isVerticalScrollBarEnabled()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 触屏时检查滚动条是否有拖动。
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // In custom mode the gesture is taken when it lands within three thumb widths of the right
        // edge and no more than FLAG_DRAG_EXTRA_RANGE pixels above or below the thumb. Returning
        // true routes the rest of the gesture to onTouchEvent. With width 1080, mThumbW 6 and
        // margin 0, x from 1062 to 1080 qualifies.
        final float x = event.getX();
        final float y = event.getY();
        final int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            doFastScrollBarStatus();
            mTouchStatus = FLAG_TOUCH_SCREEN;

            if (isFastScrollEffect()) {
                if (x >= getWidth() - mScrollBarMarginR - mThumbW * 3 && x <= getWidth() - mScrollBarMarginR && y >= mThumbY - FLAG_DRAG_EXTRA_RANGE && y <= mThumbY + mThumbH + FLAG_DRAG_EXTRA_RANGE) {
                    mDragging = true;
                    invalidate();
                    return true;
                }

                mDragging = false;
                return false;
            }
        }

        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true. The down hit test repeats the intercept check for gestures that
        // arrive here directly.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchStatus = FLAG_TOUCH_SCREEN;
                // 如果触摸到了滚动条
                if (x >= getWidth() - mScrollBarMarginR - mThumbW * 3 && x <= getWidth() - mScrollBarMarginR
                        && y >= mThumbY - FLAG_DRAG_EXTRA_RANGE && y <= mThumbY + mThumbH + FLAG_DRAG_EXTRA_RANGE) {
                    mDragging = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                mTouchStatus = FLAG_TOUCH_SCREEN;
                // 如果正在拖动滚动条 , 就让它停在细拉滚动条点击的地方
                if (mDragging) {
                    int height = getHeight();
                    // 触摸点赋值给滚动条Y
                    mThumbY = event.getY() - ((float) mThumbH) / 2;
                    if (mThumbY < 0) {
                        mThumbY = 0;
                    } else if (mThumbY + mThumbH > height) {
                        mThumbY = height - mThumbH;
                    }
                    float thumY = mThumbY / (height - mThumbH);//0-1之间
                    scrollTo(thumY);
                }
                break;

            // Ending a drag redraws the thumb in the default color and schedules a hide 3 seconds
            // later, replacing any hide already pending.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //返回正常模式
                if (mDragging) {
                    mDragging = false;
                    mTouchStatus = FLAG_TOUCH_UP;
                    if (mList != null) {
                        // The index is still -1 if the drag never moved, so it is clamped to 0.
                        mListViewIndex = mListViewIndex > 0 ? mListViewIndex : 0;
                        mList.setSelection(mListViewIndex);
                    }
                    invalidate();
                    clearMessageQueue();
                    Message msg = mHandler.obtainMessage();
                    msg.what = FLAG_HIDE_SCROLLBAR;
                    mHandler.sendMessageDelayed(msg, SCROLLBAR_FADE_DURATION);
                }
                break;
        }
        return true;
    }


    /**
     * 根据拖动的Y值确定出listview第一个显示的位置
     *
     * @param pos 滚动条Y占总的比例
     */
    private void scrollTo(float pos) {
        if (mList != null) {
            int listViewCount = mList.getCount() - mVisibleItemCount + 1;
            int index = (int) (pos * listViewCount);
            if (mListViewIndex != index) {
                mListViewIndex = index;
                mList.setSelection(index);
            }
        }

    }


    /**
     * 显示滚动条
     */
    private void showScrollBar() {
        mScrollBarVisStatus = FLAG_SHOW_SCROLLBAR;
        invalidate();
    }

    /**
     * 隐藏滚动条
     */
    private void hideScrollBar() {
        // Ignored while dragging, so a hide that fires mid-drag leaves the thumb visible.
        if (mDragging == false) {
            mScrollBarVisStatus = FLAG_HIDE_SCROLLBAR;
            invalidate();
        }

    }

    /**
     * 条目数量小于FASTSCROLL_ITEM_COUNT，就设置系统自带滚动条 , 否则 是new出来的fastScroll
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state change cancels the pending hide, so the thumb stays while the list moves. On
        // idle outside a drag, the touch status resets and a hide is scheduled.
        if (isFastScrollEffect()) { //大于FASTSCROLL_ITEM_COUNT同时是细拉滚动条模式

            clearMessageQueue();

            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                if (mList.getFirstVisiblePosition() == 0) {
                    invalidate();
                }

                if (!mDragging) {
                    mTouchStatus = -1;
                    Message msg = mHandler.obtainMessage();
                    msg.what = FLAG_HIDE_SCROLLBAR;
                    mHandler.sendMessageDelayed(msg, SCROLLBAR_FADE_DURATION);
                }

            }
        }
    }


    /**
     * 是否要显示细拉滚动条
     */
    public void doFastScrollBarStatus() {
        if (mList == null) {
            return;
        }
        // Lists of 1 to 39 items keep the system scrollbar. Lists of 0 items or of 40 and more
        // turn it off, which enables the custom thumb.
        if (mList.getCount() < FASTSCROLL_ITEM_COUNT && mList.getCount() != 0) {//条目数小于FASTSCROLL_ITEM_COUNT
            mList.setVerticalScrollBarEnabled(true);
        } else {
            mList.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * The early return records only the visible count. It is taken when no list is attached, when
     * there are under 40 items, or when the first visible item is unchanged.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        if (mList == null
                || totalItemCount < FASTSCROLL_ITEM_COUNT || firstVisibleItem == mLastVisibleItem) {
            mVisibleItemCount = visibleItemCount;
            return;
        }
        mLastVisibleItem = firstVisibleItem;

        int range = totalItemCount - visibleItemCount;
        // range is 0 when every item fits, and this guard avoids dividing by it.
        if (range > 0) {
            // During a drag the finger sets mThumbY, so only scrolls outside a drag move it.
            if (!mDragging) {
                // Uses integer arithmetic. Height 1000, mThumbH 100, first item 45, 100 items and
                // 10 visible give 900 * 45 / 90 = 450.
                mThumbY = ((getHeight() - mThumbH) * firstVisibleItem) / range;
                mListViewIndex = firstVisibleItem;
            }
        }

        if (mTouchStatus != -1) {
            showScrollBar();
        }

        mVisibleItemCount = visibleItemCount;
    }
}
