/*
 * Shows IPO risk notices, either as a simple acknowledgement dialog or as a custom force-read
 * dialog whose display is gated by a timestamp kept in the sp_name_hx_wt_ipo preferences.
 * checkAndShowDialog reads that timestamp under a key from buildSpKey, then either runs nextAction
 * directly or calls createAndShowDialog. The dialog's show listener wires the confirm button and,
 * for force-read, starts a countdown that enables it. The dismiss listener runs nextAction,
 * optionally sends the signing call through doSign, and stores the server time under the same key
 * so later checks can skip the dialog.
 */
package com.evtanix.component.wt.ipo.purchase.helper

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.support.ui.DialogActionButton
import com.evtanix.android.dialogmanager.support.ui.DialogRootLinearLayout
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.component.wt.ipo.service.IPOServiceHelper
import com.evtanix.lib.utils.MD5Util
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.GlobalScope

internal object TipDialogHelper {
    fun showRiskDialog(context: Context) {
        // A registered contextCreator takes over entirely, and the built-in simple dialog is not
        // shown.
        if (IPORuntimeData.contextCreator != null) {
            IPORuntimeData.contextCreator?.invoke(context)
        } else {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(context.resources.getString(R.string.hx_wt_ipo_zcz_dialog_risk_title))
                .setContent(context.resources.getString(R.string.hx_wt_ipo_zcz_dialog_risk_content))
                .addPositiveButton(
                    context.resources.getString(R.string.hx_wt_ipo_zcz_dialog_risk_get_it),
                    TextStyle.Builder()
                        .setStrokeWidth(ThemeManager.getColor(context, R.color.hxui_color_4))
                        .setLineSpacing(context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_16))
                        .build()
                ) { view, dialog -> dialog.dismiss() }
                .build2(context).show()
        }
    }

    /**
     * @param account 强制阅读进行持久化时，区分账号
     * @param isForceRead 是否强制阅读，强制阅读时确定按钮倒计时
     * @param isCheckTime 是否校验弹框时间，为true时关闭弹框后调接口
     * @param isXY 融资融券标识
     */
    fun checkAndShowDialog(
        context: Context,
        isXY: Boolean,
        account: String? = null,
        isForceRead: Boolean = true,
        isCheckTime: Boolean = true,
        nextAction: (() -> Unit)? = null
    ) {
        // The dialog is skipped only when isCheckTime is true and the stored time passes. In
        // force-read mode any positive time counts, so it shows once per key. In normal mode the
        // time must fall on today according to Utils.isTodayTime.
        val spKey = buildSpKey(account, isForceRead)
        val dialogTime = SPUtils.getSP("sp_name_hx_wt_ipo").getLong(spKey)
        val timeNotSet = isForceRead && dialogTime <= 0L
        val hasShownToday = !isForceRead && !Utils.isTodayTime(dialogTime)
        if (!timeNotSet && !hasShownToday && isCheckTime) {
            nextAction?.invoke()
            return
        }
        createAndShowDialog(context, isXY, isForceRead, isCheckTime, spKey, nextAction)
    }

    /**
     * The account is interpolated as-is, so a null account yields the key "null_force_dialog_time"
     * or "null_normal_dialog_time", shared by every caller without an account.
     */
    fun buildSpKey(account: String?, isForceRead: Boolean): String {
        return if (isForceRead) "${account}_force_dialog_time" else "${account}_normal_dialog_time"
    }

    fun createAndShowDialog(
        context: Context,
        isXY: Boolean,
        isForceRead: Boolean = true,
        isCheckTime: Boolean = true,
        spKey: String,
        nextAction: (() -> Unit)? = null
    ) {
        HXDialogHelper.getCustomDialogBuilder()
            .setLayoutResId(R.layout.hx_wt_ipo_purchase_force_read_resk_dialog_title)
            .setThemeResId(R.layout.hx_wt_ipo_purchase_force_read_resk_dialog_content)
            .setAnimationResId(R.layout.hx_wt_ipo_purchase_force_read_resk_dialog_button)
            .setOnInflateListener(object : ICustomDialogBuilder.OnInflateListener {
                override fun onDismiss(view: View, dialog: IDialog) {
                    if (view is DialogRootLinearLayout) {
                        view.maxHeightPercent = 0.6f
                        view.setRadiusAll(context.resources.getDimension(R.dimen.hxui_dp_5))
                    }

                }

                override fun onHide(view: View, dialog: IDialog) {

                }

            })
            .build2(context).apply {
                // Dismissal is the single point where the follow-up action, the signing call and
                // the timestamp write happen.
                addDismissListener { dismissDialog ->
                    this@TipDialogHelper.onForceReadDismissed(nextAction,
                        isCheckTime, context, isXY, spKey, dismissDialog
                    )
                }
                addShowListener { showDialog, buttonView ->
                    setupForceReadButton(context, isForceRead, showDialog, buttonView)
                }
                setFocusable(false)
                setCancelable(false)
                setAnimated(false)
            }.show()

    }

    private fun onForceReadDismissed(
        nextAction: (() -> Unit)? = null,
        isCheckTime: Boolean,
        context: Context,
        isXY: Boolean,
        spKey: String,
        dismissDialog: IDialog
    ) {
        // nextAction runs before the timestamp is saved, and the signing call is sent only when
        // isCheckTime is true. The save uses server time, which is what the today check in
        // checkAndShowDialog later compares against.
        nextAction?.invoke()
        if (isCheckTime) {
            doSign(context, isXY)
        }

        val millisTime = Utils.getServerTime()
        SPUtils.getSP("sp_name_hx_wt_ipo").putLong(spKey, millisTime)
    }

    private fun setupForceReadButton(
        context: Context,
        isForceRead: Boolean,
        showDialog: IDialog,
        buttonView: View
    ) {
        val buttonText = context.getString(R.string.hx_wt_ipo_zcz_dialog_risk_get_it)
        val btnConfirm = buttonView.findViewById<DialogActionButton>(R.id.tv_button)
        // The click listener is attached before the button is disabled, so it works as soon as the
        // countdown re-enables the button.
        btnConfirm.setOnClickListener { dismissDialog(showDialog, it) }
        if (isForceRead) {
            btnConfirm.setEnabled(false)
            countDownForceTimer(
                btnConfirm,
                buttonText,
                context.resources.getInteger(R.integer.hx_wt_ipo_risk_force_read_time).toLong()
            )
        } else {
            btnConfirm.setText(buttonText)
        }

    }

    fun doSign(context: Context, isXY: Boolean) {
        val title = context.getString(R.string.hx_wt_ipo_force_read_dialog_title)
        // Spaces, newlines and tabs are stripped before hashing, so only the remaining characters
        // of the notice affect the MD5 digest sent with confirmWinning.
        val content = context.getString(R.string.hx_wt_ipo_force_read_dialog_content_long)
            .replace(" ", "")
            .replace("\n", "")
            .replace("\t","")
        val md5Content = MD5Util.md5String(content)
        // Launched in GlobalScope with an empty callback, so nothing here reacts to its result.
        IPOServiceHelper.confirmWinning(GlobalScope, isXY, title, md5Content) {}

    }

    private fun dismissDialog(
        showDialog: IDialog,
        view: View
    ) {
        showDialog.dismiss()
    }

    fun countDownForceTimer(buttonView: TextView, buttonText: String, forceReadTime: Long) {
        // The duration is in milliseconds; for example, 5000 first shows "text(5s)". In onTick,
        // integer division truncates, so 4999 ms shows 4s. A remainder under 1000 gives 0, which
        // leaves the previous label until onFinish restores the plain text and enables the button.
        buttonView.text = "$buttonText(${forceReadTime / 1000}s)"
        object : CountDownTimer(forceReadTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsLeft = millisUntilFinished / 1000
                if (secondsLeft > 0L) {
                    buttonView.text = "$buttonText(${secondsLeft}s)"
                }
            }

            override fun onFinish() {
                buttonView.text = buttonText
                buttonView.isEnabled = true
            }
        }.start()
    }
}
