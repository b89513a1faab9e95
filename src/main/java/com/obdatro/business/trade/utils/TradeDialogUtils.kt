/*
 * Builds and shows the trade module's dialogs. Every function creates the dialog, calls show() on
 * it and returns it so the caller can keep a reference.
 */
package com.obdatro.business.trade.utils

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.obdatro.business.trade.R
import com.obdatro.imaster.basics.uikit.widget.IMasterCenterDialog
import com.obdatro.imaster.basics.uikit.widget.IMasterToastDialog
import com.obdatro.imaster.utils.DisplayUtils

object TradeDialogUtils {

    /**
     * Fills the confirmation layout with the bond name, code and num, then shows a two-button
     * dialog titled "委托确认". Both listeners default to null, so a caller may leave either button
     * without a handler.
     */
    @JvmStatic
    fun showBondEntrustDialog(
        context: Context,
        name: String,
        code: String,
        num: String,
        type: Int,
        leftListener: View.OnClickListener? = null,
        rightListener: View.OnClickListener? = null
    ): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.trade_dialog_trade_confirm_layout, null)
        view.findViewById<TextView>(R.id.label_name).text = "债券名称"
        view.findViewById<TextView>(R.id.label_code).text = "债券代码"
        view.findViewById<TextView>(R.id.tv_name).text = name
        view.findViewById<TextView>(R.id.tv_code).text = code
        view.findViewById<TextView>(R.id.tv_num).text = num
        // type 0 is a conversion, anything else a put-back
        val typeText = if (type == 0) "转股" else "回售"
        view.findViewById<TextView>(R.id.tv_type).text = "可转债${typeText}"
        // The bond_entrust_tip string resource is formatted with typeText as its single argument,
        // so the resource must hold a matching placeholder.
        view.findViewById<TextView>(R.id.tv_tip).text = context.getString(R.string.bond_entrust_tip, typeText)

        // Touching outside the dialog and pressing back are both disabled, so the user can only
        // respond through the cancel or confirm button.
        return IMasterCenterDialog(context)
                .setTitleTxt("委托确认")
                .setContentLayout(view)
                .setLeftTxt("取消")
                .setRightTxt("确认")
                .setLeftClickListener(leftListener)
                .setRightClickListener(rightListener)
                .apply { setBottomLayoutMargin(DisplayUtils.dip2px(context, 12f), null) }
                .apply { setCanceledOnTouchOutside(false) }
                .apply { setCancelable(false) }
                .apply { show() }
    }

    /**
     * Single-button notice dialog with the title "提示", built on IMasterToastDialog; no click
     * listener is attached.
     */
    @JvmStatic
    fun showToastDialog(context: Context, msg: String): Dialog {
        return IMasterToastDialog(context)
                .setTitleTxt("提示")
                .setContentTxt(msg)
                .setBtnTxt("确认")
                .apply { show() }
    }

    /**
     * Builds the same notice on IMasterCenterDialog instead, with the left button hidden so only
     * the right "确认" button shows; no listener is set on it.
     */
    @JvmStatic
    fun showRedBtnToastDialog(context: Context, msg: String): Dialog {
        return IMasterCenterDialog(context)
                .setTitleTxt("提示")
                .setContentTxt(msg)
                .setRightTxt("确认")
                .hideLeftBtn()
                .apply { show() }
    }
}
