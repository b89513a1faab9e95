/*
 * Provides a ListView that is also its own scroll listener. Inflation reads a fast-scroll flag and
 * context menu arrays from XML, and the first visible row is saved on detach and restored on
 * attach. Framework scroll states set the mBusy flag. Touch events record where a drag starts and
 * sort each move into this class's own touch states; the state is cleared on release or cancel.
 * The item-text getters return null and resetScrollState, onScroll and onCreateContextMenu do
 * nothing. resetScrollState is called from the idle scroll state, from the end of a touch drag and
 * from trackball motion.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import java.lang.reflect.Field;

/**
 * 通用的Table
 * 添加了快速滚动功能
 * 简单的右键菜单支持
 */
public class SimpleTable extends ListView implements AbsListView.OnScrollListener {

    public static final int SCROLL_DIRECTION_NONE = 0;//无滚动
    public static final int SCROLL_DIRECTION_UP = 1;//向上滚动
    public static final int SCROLL_DIRECTION_DOWN = 2;//向下滚动

    /**
     * These hold the same numbers as OnScrollListener's IDLE, TOUCH_SCROLL and FLING, but only
     * touchScrollState uses this set.
     */
    public static final int SCROLL_STATE_IDLE = 0;//滚轮停止状态
    public static final int SCROLL_STATE_TOUCH = 1;//用户手指拖动的滚动
    public static final int SCROLL_STATE_FLING = 2;//惯性滚动

    public static final int SCROLL_THRESHOLD = 5;//滚动阀值

    public static final int DEFAULT_ROW_LIMIT = 10;
    public static final int MAX_ROW_LIMIT = 20;

    /**
     * Set only from XML in readAttributes and applied in setupScrollbar once inflation finishes.
     */
    public boolean fastScrollEnabled;

    public int listPadding;

    /**
     * Parallel arrays loaded from string-array and int-array resources; each stays null when its
     * attribute is absent.
     */
    public String[] contextMenuNames;
    public int[] contextMenuIds;

    /**
     * True during a drag or fling and false once the list is idle, as set in onScrollStateChanged.
     */
    public boolean mBusy;

    /**
     * touchDownPosition and touchDownY hold -1 when no gesture is in progress; ACTION_DOWN fills
     * them in.
     */
    public int touchDownPosition;
    public int lastScrollDirection; //滑动方向，向上/向下
    public float touchDownY;
    public float lastTouchY; //上次滑动时的Y坐标
    /**
     * Holds this class's SCROLL_STATE_* values; scrollState holds the framework's values.
     */
    public int touchScrollState; // 滚动状态：滚动/惯性滚动

    // 状态保持别的界面再回来用

    public int savedPosition = -1;

    public SimpleTable(Context context) {
        super(context);
        // Passing null attrs makes readAttributes return early, so fast scroll stays off and there
        // are no menu arrays.
        readAttributes(context, null);
    }

    public SimpleTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SimpleTable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        this.requestFocus();

        //如果已经保存了之前的position值,则设置当前selection为之前记录的position
        if (savedPosition != -1 && getAdapter() != null) {
            // The restore needs an adapter, because setSelection has no rows to select without
            // one.
            this.setSelection(savedPosition);
        }

    }

    /**
     * Records the first visible row rather than the selected item, so a return restores the scroll
     * position.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        //保存当前的position值
        savedPosition = getFirstVisiblePosition();

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Only views inflated from XML reach onFinishInflate, so only they register as their own
        // scroll listener and get the custom thumb.
        setupScrollbar();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // SCROLL_STATE_TOUCH_SCROLL and SCROLL_STATE_FLING both mark the list busy; only the idle
        // state clears the flag and resets.
        switch (scrollState) {
        /**
         * 滚轮处于停止状态
         */
            case OnScrollListener.SCROLL_STATE_IDLE:
                mBusy = false;
                resetScrollState();
                break;
                /**
                 * 滚轮被用户直接接触着滚动中
                 */
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                mBusy = true;
                break;
                /**
                 * 滚轮惯性滚动状态（没有被用户直接接触着滚动，而是在之前触摸引起的滚动）
                 */
            case OnScrollListener.SCROLL_STATE_FLING:
                mBusy = true;
                break;
        }
        // The raw framework value is stored, whatever branch ran above.
        this.scrollState = scrollState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //过滤/记录手指按下位置的单击事件
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchDownPosition = -1;
                touchDownY = -1;

                // Only a gesture classified as SCROLL_STATE_TOUCH triggers resetScrollState on
                // release; a FLING-classified gesture just returns to idle.
                if (touchScrollState == SCROLL_STATE_TOUCH) {
                    resetScrollState();
                }

                touchScrollState = SCROLL_STATE_IDLE;
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownPosition = getFirstVisiblePosition();
                touchDownY = ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                int offset = getFirstVisiblePosition(); //可见项
                float curY = ev.getY();
                // yMovement and curY both hold the current Y; the direction compares it with the
                // previous move, for example 100 then 120 gives DOWN and equal values give UP.
                float yMovement = ev.getY();

                if (yMovement - lastTouchY > 0) {
                    lastScrollDirection = SCROLL_DIRECTION_DOWN;
                } else {
                    lastScrollDirection = SCROLL_DIRECTION_UP;
                }

                lastTouchY = yMovement;

                if (touchScrollState == SCROLL_STATE_IDLE) {
                    //判断开始滚动
                    if (touchDownPosition != offset) {
                        // Traced: touchDownPosition 5 and offset 8 with touchDownY 300 and curY
                        // 100 give (-3)*(200) = -600, which selects SCROLL_STATE_FLING; a positive
                        // product selects SCROLL_STATE_TOUCH and zero leaves the state idle.
                        double yMoveScreens = (touchDownPosition - offset) * (touchDownY - curY);
                        if (yMoveScreens > 0) {//向上滚动
                            touchScrollState = SCROLL_STATE_TOUCH;
                        } else if (yMoveScreens < 0) {//向下滚动
                            touchScrollState = SCROLL_STATE_FLING;
                        }
                    } else if (touchDownPosition == offset) {
                        // While the first visible row has not changed, the start Y follows the
                        // finger, so the product measures only movement since the last row change.
                        touchDownY = curY;
                    }
                }
        }

        // Tracking never consumes events; ListView always gets the event to scroll and click
        // normally.
        return super.onTouchEvent(ev);
    }

    //键盘事件,通过键盘，由selector改变选中项的情况

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        float y = event.getY();
        // Any nonzero trackball Y movement counts as a selection change and resets the scroll
        // state.
        if (y != 0) {
            resetScrollState();
        }
        return super.onTrackballEvent(event);
    }

    public int scrollState = 0;

    private void setupScrollbar() {

        setOnScrollListener(this);
        setFastScrollEnabled(fastScrollEnabled);
        if (fastScrollEnabled) {
            try {
                // Reflection swaps the private thumb drawable of AbsListView's fast scroller for
                // the app's handle drawable; if a field is missing or inaccessible, the stack
                // trace is printed and the default thumb stays.
                Field mFastScrollField = AbsListView.class.getDeclaredField("mFastScroller");
                mFastScrollField.setAccessible(true);
                Object mFastScroller = mFastScrollField.get(this);
                mFastScrollField = mFastScrollField.getType().getDeclaredField("mThumbDrawable");
                mFastScrollField.setAccessible(true);
                Drawable mThumbDrawable = (Drawable) mFastScrollField.get(mFastScroller);
                mFastScrollField.set(mFastScroller, getContext().getResources().getDrawable(R.drawable.scrollbar_handle_accelerated_anim2));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Starts with no gesture in progress, matching the values set on ACTION_UP.
        touchDownPosition = -1;
        touchDownY = -1;
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SimpleTable);

        fastScrollEnabled = a.getBoolean(
                R.styleable.SimpleTable_simpleEnableFastScroll, false);

        // -1 marks a missing resource reference; the same variable is reused for the id array.
        int nameResId = a.getResourceId(
                R.styleable.SimpleTable_contextMenuName, -1);
        if (nameResId != -1) {
            contextMenuNames = getResources().getStringArray(nameResId);
        }
        nameResId = a.getResourceId(R.styleable.SimpleTable_contextMenuId,
                -1);
        if (nameResId != -1) {
            contextMenuIds = getResources().getIntArray(nameResId);
        }
        a.recycle();
    }

    /**
     * The item-text getters return null here for every position.
     */
    public String getItemText(int position) {
        return null;
    }

    public String getItemSubtext(int position) {
        return null;
    }

    public String getItemTag(int position) {
        return null;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
                         final int visibleItemCount, final int totalItemCount) {

    }

    public void resetScrollState() {

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu) {
    }

}
