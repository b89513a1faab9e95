/*
 * Decides, for each touch, which keyboard the activity's focused EditText should have. The touch
 * point is mapped into the view's parent coordinates and checked against its bounds. A touch
 * outside clears focus and hides that field's keyboard. A touch inside shows the trade keyboard,
 * through Callback, for StockCodeEditText or a non-system-board StockAmountEditText and hides the
 * system input method; any other EditText gets the system soft keyboard.
 */
package com.obdatro.business.trade.helper

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.obdatro.imaster.widget.StockAmountEditText
import com.obdatro.imaster.widget.StockCodeEditText

object TradeKeyboardHelper {
    /**
     * 处理交易键盘
     *
     * @param activity Activity
     * @param event    MotionEvent
     * @param callback Callback
     */
    fun handleTradeKeyboardShow(
        activity: Activity?,
        event: MotionEvent?,
        callback: Callback?
    ) {
        // Any null argument makes the call a no-op.
        if (activity == null || event == null || callback == null) {
            return
        }
        val focusedView = activity.currentFocus
        if (focusedView is EditText) {
            val location = IntArray(2)
            focusedView.getLocationOnScreen(location)
            // rawX is in screen coordinates, so subtracting the view's screen x and adding getLeft
            // puts it in the same space as left and right; for example, rawX 300, screen x 250 and
            // left 20 give x 70.
            val x: Float = event.rawX + focusedView.getLeft() - location[0]
            val y: Float = event.rawY + focusedView.getTop() - location[1]
            val left: Int = focusedView.getLeft()
            val top: Int = focusedView.getTop()
            val right: Int = focusedView.getRight()
            val bottom: Int = focusedView.getBottom()
            //触摸点在输入框外，直接隐藏键盘
            if (x < left || x > right || y < top || y > bottom) {
                // A code field, or an amount field without the system board, hides the trade
                // keyboard; every other EditText hides the system input method.
                focusedView.clearFocus()
                if (focusedView is StockCodeEditText) {
                    callback.hideTradeKeyboard()
                } else if (focusedView is StockAmountEditText &&
                    !focusedView.isSystemBoard()
                ) {
                    callback.hideTradeKeyboard()
                } else {
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager
                        .hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
                return
            }
            // 处理EditText范围内的事件
            if (x > left && x < right && y > top && y < bottom) {
                // Both checks are strict, so a touch exactly on an edge matches neither branch and
                // nothing happens.
                if (focusedView is StockCodeEditText) {
                    // The code field passes type 2 and the amount field passes 6.
                    callback.showTradeKeyboard(focusedView, 2.toShort())
                    //隐藏系统输入法键盘
                    if (activity.window != null && activity.window.currentFocus != null && activity.window.currentFocus!!
                            .windowToken != null
                    ) {
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            activity.window.currentFocus!!.windowToken,
                            0
                        )
                    }
                    // Returning here skips the system-keyboard path below.
                    return
                }
                if (focusedView is StockAmountEditText &&
                    !focusedView.isSystemBoard()
                ) {
                    callback.showTradeKeyboard(
                        focusedView,
                        6.toShort()
                    )
                    //隐藏系统输入法键盘
                    if (activity.window != null && activity.window.currentFocus != null && activity.window.currentFocus!!
                            .windowToken != null
                    ) {
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            activity.window.currentFocus!!.windowToken,
                            0
                        )
                    }
                    return
                }
                // Reached for plain EditTexts and for system-board amount fields: the trade
                // keyboard is hidden first, then the system soft input is requested for the field.
                callback.hideTradeKeyboard()
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(focusedView, 0)
            }
        }
    }
}
