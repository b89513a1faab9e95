/*
 * Decides whether to show a risk-notice dialog and then shows it. A per-account show time stored
 * through SPUtils allows one showing ever in force-read mode, or one per server day otherwise. In
 * force-read mode the button stays disabled behind a countdown. Dismissal runs nextAction, may
 * sign the hashed notice through the view model, and then records the server time.
 */
package com.evtanix.component.wt.bseipo.page.issue

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.support.ui.DialogActionButton
import com.evtanix.android.dialogmanager.support.ui.DialogRootLinearLayout
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.lib.utils.MD5Util
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import java.text.SimpleDateFormat
import java.util.Date

object TipDialogHelper {
    const val SP_NAME = "sp_name_hx_wt_bseipo"
    const val ONE_DAY_MILLIS = 86400000 // 24 hours

    // 1. 获取今日零点的时间戳
    fun getTodayStartMillis(): Long {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return try {
            val today = dateFormat.format(Date(getServerTime()))
            // Formatting and then parsing drops the time of day, giving midnight of the server
            // date in the device's default time zone; a parse failure yields 0, so isInToday then
            // matches only times within the first day of the epoch.
            dateFormat.parse(today).time
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    // 2. 检查是否需要弹窗并执行弹窗逻辑
    fun checkAndShowDialog(
        context: Context,
        isXY: Boolean,
        viewModel: IssueViewModel? = null,
        account: String? = null,
        isForceRead: Boolean = true,
        isCheckTime: Boolean = true,
        nextAction: (() -> Unit)? = null,
    ) {
        val spKey = getSpKey(account, isForceRead)

        // 获取上次弹窗时间（时间戳）
        val lastShowTime = SPUtils.getInstance(SP_NAME).getLong(spKey)
        // 强制阅读模式下是否从未弹过框
        val isNeedForceDialog = isForceRead && (lastShowTime <= 0)
        // 非强制模式下今日是否尚未弹过框
        val isDialogShow = !isForceRead && !isInToday(lastShowTime)
        // 条件：需要强制弹框 OR (非强制模式的常规弹框)
        val isShowDialog = isNeedForceDialog || (isDialogShow)

        // With time checking off, the dialog is always shown. For example, in force mode a stored
        // value of 0 or less makes isNeedForceDialog true and the dialog appears; in normal mode a
        // time from yesterday is not in today, so the dialog appears again.
        if (!isShowDialog && isCheckTime) {
            nextAction?.invoke()
            return
        } else {
            createAndShowDialog(
                context,
                isXY,
                viewModel,
                isForceRead,
                isCheckTime,
                spKey,
                nextAction
            )
        }
    }

    // 记录上次弹窗时间所用的key
    fun getSpKey(account: String?, isForceRead: Boolean): String {
        val keyPostfix = if (isForceRead) "_force_dialog_time" else "_normal_dialog_time"
        // A null account becomes the text "null" here, so all calls with a null account share one
        // key per mode.
        return account + keyPostfix
    }

    fun createAndShowDialog(
        context: Context,
        isXY: Boolean,
        viewModel: IssueViewModel?,
        isForceRead: Boolean = true,
        isCheckTime: Boolean = true,
        spKey: String,
        nextAction: (() -> Unit)? = null,
    ) {
        val dialog = HXDialogHelper.getCustomDialogBuilder()
            // 设置布局文件
            .setLayoutResId(R.layout.hx_wt_bseipo_purchase_force_read_resk_dialog_title)
            .setThemeResId(R.layout.hx_wt_bseipo_purchase_force_read_resk_dialog_content)
            .setAnimationResId(R.layout.hx_wt_bseipo_purchase_force_read_resk_dialog_button)
            .setOnInflateListener(object : ICustomDialogBuilder.OnInflateListener {
                override fun onDismiss(view: View, dialog: IDialog) {
                    if (view is DialogRootLinearLayout) {
                        // 设置弹框最大高度比例为60%
                        view.maxHeightPercent = 0.6f
                        view.setRadiusAll(context.resources.getDimension(R.dimen.hxui_dp_5))
                    }
                }

                override fun onHide(view: View, dialog: IDialog) {}
            }).build2(context)

        // nextAction runs before the show time is written; storing the server time under spKey is
        // what makes later checkAndShowDialog calls skip the dialog.
        dialog.addDismissListener { dismissedDialog ->
            nextAction?.invoke()

            if (isCheckTime) {
                markRiskSigned(context, isXY, viewModel)
            }
            SPUtils.getInstance(SP_NAME).putLong(spKey, getServerTime())

        }
        dialog.addShowListener { showDialog, contentView ->
            setupButton(context, isForceRead, showDialog, contentView)
        }
        dialog.setFocusable(false)
        dialog.setCancelable(false)
        // 关闭动画
        dialog.setAnimated(false)

        dialog.show()
    }

    fun setupButton(
        context: Context,
        isForceRead: Boolean,
        showDialog: IDialog,
        contentView: View,
    ) {
        val buttonText = context.getString(R.string.hx_wt_bseipo_zcz_dialog_risk_get_it)
        val buttonView = contentView.findViewById<DialogActionButton>(R.id.tv_button)
        buttonView.setOnClickListener { view -> dismissOnClick(showDialog, view) }

        // In force-read mode the button stays disabled until the countdown finishes, so it cannot
        // dismiss the dialog before the read time passes.
        if (isForceRead) {
            buttonView.isEnabled = false
            val readTime =
                context.resources.getInteger(R.integer.hx_wt_bseipo_risk_force_read_time).toLong()
            startCountDown(buttonView, buttonText, readTime)
        } else {
            buttonView.text = buttonText
        }
    }

    fun dismissOnClick(dialog: IDialog, view: View) {
        dialog.dismiss()
    }

    fun markRiskSigned(context: Context, isXY: Boolean, viewModel: IssueViewModel?) {
        val riskTitle = context.getString(R.string.hx_wt_bseipo_force_read_dialog_title)
        val riskContentOrigin =
            context.getString(R.string.hx_wt_bseipo_force_read_dialog_content_long)
        // 移除空格换行等
        val riskContent = MD5Util.md5String(
            riskContentOrigin.replace(" ", "").replace("\n", "").replace("\t", "")
        )

        // With no view model nothing is signed, though the dialog still records its show time.
        viewModel?.signAndMark(riskTitle, riskContent)
    }

    fun startCountDown(buttonView: TextView, buttonText: String, forceReadTime: Long) {
        // For example, 5000 ms shows "(5s)" right away and ticks then show 4s, 3s and so on; a
        // tick under one second leaves the last label until onFinish restores the plain text and
        // enables the button.
        buttonView.text = "$buttonText(${forceReadTime / 1000}s)"
        object : CountDownTimer(forceReadTime, 1000) {
            override fun onFinish() {
                buttonView.text = buttonText
                buttonView.isEnabled = true
            }

            override fun onTick(time: Long) {
                val remmain = time / 1000
                if (remmain > 0) buttonView.text = "$buttonText(${remmain}s)"
            }
        }.start()
    }

    // 3. 判断时间戳是否在今天
    fun isInToday(time: Long): Boolean {
        val todayStart = getTodayStartMillis()
        // 今日范围 [00:00, 24:00)
        return time >= todayStart && time < (todayStart + ONE_DAY_MILLIS)
    }

    // 4. 获取当前服务器时间戳
    fun getServerTime(): Long {
        // The today check and the stored show time both use this one clock.
        return WeituoDateTimeManager.getInstance().getTimeMillis(true)
    }
}
