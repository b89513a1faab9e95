/*
 * Shows a centered risk-warning dialog whose body comes from a string resource, aligned to the
 * start; the caller's listener is attached only to the right button.
 */
package com.obdatro.imaster.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.obdatro.imaster.R
import com.obdatro.imaster.basics.uikit.widget.IMasterCenterDialog

object StockBondDialogUtil {
    @JvmStatic
    fun showPreSubscriptTipDialog(activity: Activity, rightClickListener: View.OnClickListener) {
        val dialog = IMasterCenterDialog(activity)
        dialog.setTitleTxt("风险提示")
            .setContentTxt(activity.getString(R.string.new_pre_subscript_confirm_tip), Gravity.START)
        dialog.setRightClickListener(rightClickListener)
        dialog.show()
    }
}
