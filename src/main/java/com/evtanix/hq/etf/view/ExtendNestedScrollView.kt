/*
 * Extends NestedScrollView to report whether the content sits at its top or bottom and to classify
 * scrolling as dragging, fling or idle. onMeasure sums child heights into totalHeight and records
 * the view's own height, and onScrollChange compares these with scrollY, so the edge flags depend
 * on an earlier measure pass. Touch-down and move report DRAG; lifting the finger starts a
 * background thread that samples scrollY about every 50 ms and posts SCROLLING or IDLE to the main
 * thread through mainHandler. A generation counter lets only the newest monitor thread keep
 * looping.
 */
package com.evtanix.hq.etf.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class ExtendNestedScrollView : NestedScrollView, NestedScrollView.OnScrollChangeListener {

    enum class ScrollState {
        /**
         * 拖拽
         */
        DRAG,

        /**
         * 手滑屏幕
         */
        SCROLLING,

        /**
         * 静止
         */
        IDLE;
    }

    // 是否滚动到最底端
    var isBottom: Boolean = false
        private set

    // 是否滚动到最顶端
    var isTop: Boolean = false
        private set

    /**
     * onScrollChange is forwarded for every scroll change once inflation has registered the view
     * as its own listener; onScrollStateChanged gets DRAG from touch handling and SCROLLING or
     * IDLE posted from the monitor thread.
     */
    interface AddScrollChangeListener {
        fun onScrollStateChanged(scrollState: ScrollState)

        fun onScrollChange(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int)
    }

    var scrollChangeListener: AddScrollChangeListener? = null

    // 控件总高度
    var totalHeight = 0

    // 可视控件高度
    var viewHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Self-registration happens only on inflation, and any later setOnScrollChangeListener
        // call replaces it, which stops isTop, isBottom and the forwarded callback from updating.
        setOnScrollChangeListener(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 重置高度为0
        totalHeight = 0
        // 获取子控件的数量
        val count = childCount
        // 如果有子控件
        if (count > 0) {
            // NestedScrollView accepts only one direct child, so this is normally that child's
            // measured height; padding and margins are not added.
            var i = 0
            // 遍历子控件
            while (i < count) {
                val view = getChildAt(i)
                // 累加子控件的高度
                totalHeight += view.measuredHeight
                i++
            }
        }
        // 更新可视控件高度为当前控件高度
        viewHeight = measuredHeight
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        scrollChangeListener?.onScrollChange(scrollX, scrollY, oldScrollX, oldScrollY)
        // Bottom needs content taller than the view and an exact match: with totalHeight 1500 and
        // viewHeight 600 only scrollY 900 counts, and content that fits never sets it.
        isBottom = totalHeight > viewHeight && totalHeight - viewHeight == scrollY
        isTop = this.scrollY <= 0
    }

    // 手指抬起后是否正在监听惯性滑动
    @Volatile
    private var touchActive = false

    // 当前监听线程的序号, 只有最新的线程继续运行
    @Volatile
    private var monitorGeneration = 0

    // 上次检查的scrollY偏移量
    @Volatile
    private var lastScrollY = 0

    // 上次的检查时间
    @Volatile
    private var lastCheckTime = 0L

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                // Any new touch clears touchActive, which ends a running monitor loop at its next
                // check.
                touchActive = false
                scrollChangeListener?.onScrollStateChanged(ScrollState.DRAG)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                // The event still goes to super afterwards, so the fling itself proceeds normally
                // while the monitor watches it.
                touchActive = true
                startScrollMonitor()
            }
        }

        return super.onTouchEvent(ev)
    }

    fun startScrollMonitor() {
        // Incrementing before capture gives this thread its own generation; any later call makes
        // the numbers differ and ends this loop.
        val generation = ++monitorGeneration

        /**
         * 监听scroll的偏移量, 如scrollY是变化的, 说明还在惯性滑动
         */
        fun ExtendNestedScrollView.monitorScroll() {
            while (touchActive && generation == monitorGeneration) {
                // Between samples the loop keeps re-checking the clock; lastCheckTime and
                // lastScrollY are shared fields, so they carry over from earlier runs.
                if (System.currentTimeMillis() - lastCheckTime <= 50) {
                    continue
                }
                val scrollY = scrollY
                lastCheckTime = System.currentTimeMillis()
                // Motion is judged only against the previous sample: scrollY 420 and then 420
                // again 50 ms later counts as stopped.
                val isScrolling = (scrollY - lastScrollY) != 0
                if (!isScrolling) {
                    // Only the current generation clears touchActive, so a stale thread that
                    // slipped past the loop check cannot end a newer monitor.
                    if (generation == monitorGeneration) {
                        touchActive = false
                    }
                    // IDLE is sent once, since touchActive is now false and the loop exits at its
                    // next check.
                    mainHandler.post {
                        notifyIdle(this)
                    }
                } else {
                    // notifyScrolling re-reads touchActive when the post runs, so the event is
                    // dropped if a touch or an idle result has cleared it meanwhile.
                    mainHandler.post {
                        notifyScrolling(this)
                    }
                }
                lastScrollY = scrollY
            }
        }

        Thread {
            this.monitorScroll()
        }.start()
    }

    /**
     * 在主线程中处理UI,避免crash
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    companion object {
        private fun notifyIdle(view: ExtendNestedScrollView) {
            view.scrollChangeListener?.onScrollStateChanged(ScrollState.IDLE)
        }

        private fun notifyScrolling(view: ExtendNestedScrollView) {
            if (view.touchActive) {
                view.scrollChangeListener?.onScrollStateChanged(ScrollState.SCROLLING)
            }
        }
    }
}
