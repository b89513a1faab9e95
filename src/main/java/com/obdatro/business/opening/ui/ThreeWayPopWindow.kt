/*
 * Shows a small popup directly above a given view and dismisses it by itself after three seconds.
 * A tap on the popup's main area also dismisses it. showPpw starts the countdown only when the
 * popup is not already showing, and the overridden dismiss always cancels the countdown. As a
 * result, a manual dismissal does not leave a timer running, and a later showPpw gets a fresh
 * three seconds.
 */
package com.obdatro.business.opening.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.obdatro.business.opening.R

class ThreeWayPopWindow(context: Context) : PopupWindow(context) {
    private val mMenuView: View
    private var countDownTimer: CountDownTimer? = null

    init {
        // 初始化布局
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with no parent, so its size is decided only by the WRAP_CONTENT
        // width and height set below.
        mMenuView = inflater.inflate(R.layout.opening_three_way_popwindow, null)
        mMenuView.findViewById<View>(R.id.main).setOnClickListener { dismiss() }


        // 设置View
        contentView = mMenuView
        // 设置宽高
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置点击弹窗外隐藏自身
        isFocusable = true
        // 设置动画
        animationStyle = R.style.Animation_Popup
        // 设置背景颜色
        setBackgroundDrawable(ColorDrawable(0))
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // 消息框消失时间 倒计时间
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                cancel()
                // This check avoids calling dismiss on a popup that has already been closed by a
                // tap.
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }

    fun showPpw(view: View) {
        if (!isShowing) {
            countDownTimer?.start()

            //获取需要在其上方显示的控件的位置信息
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            // Measuring with unspecified size before showing gives the popup's height ahead of
            // layout, which the y offset needs.
            mMenuView.measure(0, 0)
            //在控件上方显示
            showAtLocation(
                view,
                Gravity.NO_GRAVITY,
                0,
                location[1] - mMenuView.measuredHeight
            )
        }
    }

    fun dismissPpw() {
        if (isShowing) {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
    }
}
