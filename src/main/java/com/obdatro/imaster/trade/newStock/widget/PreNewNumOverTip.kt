/*
 * Shows a text tip in a full-screen popup, just above a given point, and dismisses it when the
 * full-screen container is tapped. setContentView inflates the layout, and updateLocation looks up
 * views in it, so setContentView must be called first. The tip is placed by padding the container,
 * while the window itself is shown at the origin.
 */
package com.obdatro.imaster.trade.newStock.widget

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.obdatro.imaster.R
import com.obdatro.imaster.utils.ScreenUtils
import com.obdatro.imaster.widget.ZPopupWindow

/**
 * 预约交易发行股数大于招股股数提示框
 *      -- 点击在其他区域自动dismiss
 */
class PreNewNumOverTip(context: Activity) : ZPopupWindow<Int>(context) {
    override fun onCreatePopupView(inflater: LayoutInflater): View {
        return FrameLayout(context);
    }

    override fun initView() {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // With clipping disabled, the full-screen window may extend beyond the screen bounds.
        this.isClippingEnabled = false
    }

    fun setContentView() {
        mInflater.inflate(
            R.layout.window_pre_new_num_over_tip, contentView as FrameLayout, true
        )
        findView<View>(R.id.container).setOnClickListener {
            dismiss();
        }
    }

    fun updateLocation(content: String, x: Int, y: Int) {
        val containerView = findView<View>(R.id.container)
        val contentView = findView<TextView>(R.id.txt_tip)
        contentView.text = content
        // The text's size is known only after measurement, so the position is computed in a posted
        // runnable. Example: x=500, a tip 200 wide and 60 high, y=400, and 6dp as 18px give a left
        // padding of 400 and a top padding of 322. This centres the tip on x, with its bottom 6dp
        // above y.
        contentView.post {
            val paddingLeft = x - contentView.measuredWidth / 2
            val paddingTop = y - contentView.measuredHeight - ScreenUtils.dpToPx(context, 6f).toInt()
            containerView.setPadding(paddingLeft, paddingTop, 0, 0)
        }
    }

    fun showPop(anchorView: View) {
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }

    override fun refreshView(data: Int?) {

    }

}
