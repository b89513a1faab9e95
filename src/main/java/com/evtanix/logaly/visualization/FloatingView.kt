/*
 * Hosts a child view in its own overlay window and lets the user drag that window; when released
 * after a real drag it snaps to the left or right screen edge. All touch handling goes through
 * onDispatchTouchEvent, called from both onInterceptTouchEvent and onTouchEvent, which moves the
 * window by rewriting mParams.x and y and pushing them with updateViewLayout. Taps and snap
 * results go to onFloatMovingListener.
 */
package com.evtanix.logaly.visualization

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.evtanix.logaly.visualization.function.FloatDirection

class FloatingView(context: Context) : FrameLayout(context) {
    private var mWindowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Public so FloatViewService can pass these same params to addView; later drags mutate this
     * object directly.
     */
    var mParams: WindowManager.LayoutParams = WindowManager.LayoutParams()
    private var mScreenTouchX = 0f
    private var mScreenTouchY = 0f
    private var mScreenTouchDownX = 0f
    private var mScreenTouchDownY = 0f
    /**
     * Window position captured at ACTION_DOWN; each move adds finger travel to it, and the release
     * test compares against it.
     */
    private var mScreenOffsetX = 0
    private var mScreenOffsetY = 0
    private var mIsMoveAccept = false

    private val mMetrics = DisplayMetrics()

    var onFloatMovingListener: OnFloatMovingListener? = null

    private fun getWINDOW_WIDTH(): Int {
        val metrics = DisplayMetrics()
        val windowsManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowsManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    init {
        mWindowManager.defaultDisplay.getMetrics(mMetrics)
        mParams.let {
            it.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.type = getOVERLAY_TYPE()
            /**
             * 设置图片格式，效果为背景透明
             * 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
             */
            it.flags =
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            it.format = PixelFormat.TRANSLUCENT
            // With bottom-right gravity, x and y are distances from the right and bottom edges, so
            // larger x moves the window left and larger y moves it up; it starts 200 px above the
            // bottom.
            it.gravity = Gravity.BOTTOM or Gravity.RIGHT
            it.y = 200
        }
    }

    private fun onDispatchTouchEvent(ev: MotionEvent): Boolean {
        if (visibility == View.GONE) {
            return false
        }
        // Raw screen coordinates are used because the window itself moves under the finger, which
        // would shift view-local coordinates.
        mScreenTouchX = ev.rawX
        mScreenTouchY = ev.rawY
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mIsMoveAccept = false
                mScreenTouchDownX = mScreenTouchX
                mScreenTouchDownY = mScreenTouchY
                mScreenOffsetX = mParams.x
                mScreenOffsetY = mParams.y
            }
            MotionEvent.ACTION_MOVE -> {
                mIsMoveAccept = true
                // Down minus current matches the right-anchored x: a finger moving from rawX 500
                // to 400 with offset 0 gives x 100, moving the window 100 px left.
                mParams.x = mScreenOffsetX + (mScreenTouchDownX - mScreenTouchX).toInt()
                mParams.y = mScreenOffsetY + (mScreenTouchDownY - mScreenTouchY).toInt()
                updateViewLayout()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A release counts as a tap when no move arrived or both vertical and horizontal
                // travel are under 8 px.
                if (!mIsMoveAccept || (mIsMoveAccept && Math.abs(mParams.y - mScreenOffsetY) < 8 && Math.abs(mParams.x - mScreenOffsetX) < 8)) {
                    // Tap coordinates are view-local, and returning false from the intercept lets
                    // children still receive the release.
                    onFloatMovingListener?.onClick(ev.x, ev.y)
                    return false
                } else {
                    val screenDirection: FloatDirection
                    // With a 1080 px screen and a 100 px view the threshold is 490, so x 600 snaps
                    // to 980, flush with the left edge, and x 300 snaps to 0 at the right edge.
                    if (mParams.x > (getWINDOW_WIDTH() - width) / 2) {
                        mParams.x = getWINDOW_WIDTH() - width
                        screenDirection = FloatDirection.LEFT
                    } else {
                        mParams.x = 0
                        screenDirection = FloatDirection.RIGHT
                    }
                    updateViewLayout()
                    onFloatMovingListener?.onScreenDirection(screenDirection)
                    return true
                }
            }
        }
        return false
    }

    private fun getOVERLAY_TYPE(): Int {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) WindowManager.LayoutParams.TYPE_PRIORITY_PHONE else WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    }

    private fun updateViewLayout() {
        // WindowManager rejects layout updates for a view not attached to it, so moves before
        // addView or after removal are dropped.
        if (!ViewCompat.isAttachedToWindow(this)) return
        mWindowManager.updateViewLayout(this, mParams)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true here on a move takes the rest of the gesture away from children; later
        // events go to onTouchEvent.
        return ev?.let { onDispatchTouchEvent(it) } ?: false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return event?.let { onDispatchTouchEvent(it) } ?: false
    }

    interface OnFloatMovingListener {
        fun onScreenDirection(direction: FloatDirection)
        fun onClick(x: Float, y: Float)
    }
}
