/*
 * Schedules and delivers the daily new-stock reminder. It uses a WorkManager one-time job tagged
 * REMIND_WORKER_TAG and an exact AlarmManager alarm that targets AlarmIntentService. When the
 * reminder fires, doNotify fetches today's stock and bond lists and shows them as an in-app dialog
 * or a system notification, depending on IPORuntimeData.getFlagK(). It then queues the next job.
 * Every entry point quietly does nothing while IPORuntimeData.application is null, so that must be
 * set before any call.
 */
package com.evtanix.component.wt.ipo.timeset

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.ipo.Utils
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.component.wt.ipo.service.AlarmIntentService
import com.evtanix.component.wt.ipo.service.IPORemindAlarm
import com.evtanix.component.wt.ipo.service.data.IPODataResult
import com.evtanix.component.wt.ipo.service.data.StockModel
import com.evtanix.component.wt.ipo.service.manager.IPOStockDataManager
import com.evtanix.component.wt.ipo.service.manager.OnGetIPOData
import com.evtanix.component.wt.ipo.service.view.AlarmRemindDialogView
import com.evtanix.component.wt.ipo.timeset.data.RemindTimeSetModel
import com.evtanix.component.wt.ipo.timeset.work.RemindNewStockWork
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.AppUtils
import com.evtanix.plat.android.R
import java.util.concurrent.TimeUnit

/**
 * 提醒工作调度助手类
 * 提供定时任务的创建、更新、取消等功能支持
 */
object AlarmManagerHelper {

    /**
     * 提醒工作的标识标签
     */
    const val REMIND_WORKER_TAG = "remind_worker_tag"

    /**
     * 提醒工作的名称标识
     */
    const val REMIND_WORKER_NAME = "remind_worker"


    /**
     * 调度提醒工作
     *
     * @param remindTimeSetModel 可选的提醒时间设置模型，为null时从配置读取
     */
    fun scheduleRemindWork(remindTimeSetModel: RemindTimeSetModel? = null) {
        // The explicit model wins over the stored setting. If neither exists, the method returns
        // before cancelling anything, so existing work is left as it is.
        val remindSetting = remindTimeSetModel ?: Utils.getRemindTimeSetting() ?: return
        // Cancelling comes before the on check, so saving a disabled setting still clears any
        // queued reminder work.
        cancelAllWork()
        if (!remindSetting.on) return

        val application = IPORuntimeData.application ?: return
        val userSetTimeInMillis = remindSetting.getRemindTimeMillis()
        val now = System.currentTimeMillis()
        // The delay is the gap between the model's remind time and now. For example, a remind time
        // 86 minutes ahead gives 5,160,000 ms.
        val timeDifference = userSetTimeInMillis - now

        // The tag is what cancelAllWork later uses to find and cancel this request.
        val workRequest = OneTimeWorkRequest.Builder(RemindNewStockWork::class.java)
            .addTag(REMIND_WORKER_TAG)
            .setInitialDelay(timeDifference, TimeUnit.MILLISECONDS)
            .build()

        WorkManager.getInstance(application).enqueue(workRequest)
    }

    /**
     * 重新调度提醒闹钟
     * <p>
     * 取消已有闹钟并根据最新配置重新设置
     * </p>
     */
    fun rescheduleAlarm() {
        // A missing stored setting leaves any existing alarm untouched.
        val remindSetting = Utils.getRemindTimeSetting() ?: return
        cancelAlarm(remindSetting)
        setAlarm(remindSetting)
    }

    /**
     * 取消指定闹钟任务
     *
     * @param timeSetModel 提醒时间设置模型
     */
    fun cancelAlarm(timeSetModel: RemindTimeSetModel) {
        val application = IPORuntimeData.application ?: return
        // The PendingIntent is rebuilt with the same request code and target, so AlarmManager
        // matches it to the one registered by setAlarm.
        val intent = buildPendingIntent(timeSetModel) ?: return
        val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        alarmManager.cancel(intent)
    }

    /**
     * 设置闹钟任务
     *
     * @param timeSetModel 提醒时间设置模型
     */
    fun setAlarm(timeSetModel: RemindTimeSetModel) {
        val application = IPORuntimeData.application ?: return
        val intent = buildPendingIntent(timeSetModel) ?: return
        val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        // RTC_WAKEUP uses wall-clock time and wakes the device, and setExact asks for delivery at
        // exactly the model's remind time.
        AlarmManagerCompat.setExact(alarmManager, AlarmManager.RTC_WAKEUP, timeSetModel.getRemindTimeMillis(), intent)
    }

    /**
     * 构建闹钟触发的PendingIntent
     *
     * @param timeSetModel 提醒时间设置模型
     * @return 构建的PendingIntent对象，失败时返回null
     */
    fun buildPendingIntent(timeSetModel: RemindTimeSetModel): PendingIntent? {
        val application = IPORuntimeData.application ?: return null
        // The request code is the model's second of the day, so two models with the same hour and
        // minute map to the same PendingIntent. FLAG_UPDATE_CURRENT then reuses it instead of
        // creating a second one.
        return PendingIntent.getService(
            application,
            timeSetModel.getSecondsOfDay(),
            Intent(application, AlarmIntentService::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * 执行新股提醒通知
     * <p>
     * 检查是否需要提醒，获取当日新股数据并显示，然后重新调度提醒工作
     * </p>
     */
    fun doNotify() {
        // Reads the stored setting rather than taking a parameter, so it reflects whatever the
        // settings page last saved.
        val remindSetting = Utils.getRemindTimeSetting() ?: return
        // Data is fetched only when the reminder is switched on and isDueNow() reports that its
        // time has come.
        if (remindSetting.on && (remindSetting.isDueNow())) {
            IPOStockDataManager.getTodayDataFromMoreDayData(object : OnGetIPOData {
                override fun onResult(result: IPODataResult) {
                    val stocks = result.stocks
                    val specialStocks = result.specialStocks
                    // Nothing is shown when both the stock list and the bond list are empty.
                    if (stocks.isNotEmpty() || specialStocks.isNotEmpty()) {
                        // The flag chooses between an in-app dialog over the top activity and a
                        // system notification.
                        if (IPORuntimeData.getFlagK()) {
                            showRemindDialog(stocks, specialStocks)
                        } else {
                            sendNotification(stocks, specialStocks, remindSetting)
                        }
                    }
                }
            })
        }
        // Runs whether or not the setting was due, so the next reminder is always queued again
        // from the stored setting.
        scheduleRemindWork()
    }

    /**
     * 发送新股提醒通知
     *
     * @param stockList 新股列表
     * @param debtList 新债列表
     * @param timeSetModel 提醒时间设置模型
     */
    private fun sendNotification(
        stockList: List<StockModel>,
        debtList: List<StockModel>,
        timeSetModel: RemindTimeSetModel
    ) {
        val application = IPORuntimeData.application ?: return
        val remindAlarm = IPORuntimeData.remindAlarm ?: return
        // A notification built by remindAlarm takes priority. The builder below is only the
        // fallback, and it uses the package name as its channel id.
        val notification = remindAlarm.createNotification(stockList, debtList)
            ?: NotificationCompat.Builder(application, application.packageName).apply {
                setSmallIcon(remindAlarm.getIconRes())
                setLargeIcon(
                    BitmapFactory.decodeResource(application.resources, remindAlarm.getIconRes())
                )
                setAutoCancel(true)
                setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
                setContentTitle(AppUtils.e())
                setContentIntent(remindAlarm.getPendingIntent())
                setContentText(AppUtils.e() + "喊您回来打新咯!!!")
            }.build()
        // Auto-cancel is forced here so that it also applies to a custom notification from
        // remindAlarm.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        with(NotificationManagerCompat.from(application)) {
            // Notification channels exist only from Android O onward. The channel id must equal
            // the package name passed to the fallback builder, or that notification would have no
            // matching channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(
                    NotificationChannel(
                        application.packageName,
                        AppUtils.e(),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                )
            }
            // Using the second of the day as the id means a later reminder for the same time
            // replaces the earlier notification instead of stacking.
            notify(
                timeSetModel.getSecondsOfDay(), notification
            )
        }
    }

    /**
     * 显示新股提醒对话框
     *
     * @param stockList 新股列表
     * @param debtList 新债列表
     */
    private fun showRemindDialog(stockList: List<StockModel>, debtList: List<StockModel>) {
        val remindAlarm = IPORuntimeData.remindAlarm ?: return
        // Without a foreground activity there is nowhere to attach the dialog, so the reminder is
        // dropped.
        val topActivity = ActivityUtils.getTopActivity() ?: return
        // Stocks come first, then bonds, in one list for the default dialog's custom view.
        val allItems: MutableList<StockModel> = arrayListOf<StockModel>().apply {
            addAll(stockList)
            addAll(debtList)
        }
        // A dialog supplied by remindAlarm replaces the default one entirely. In the default
        // dialog the negative button has no handler, so it only closes the dialog.
        val simpleDialog = remindAlarm.createDialog(stockList, debtList)
            ?: HXDialogHelper.getSimpleDialogBuilder()
                .setCustomView(AlarmRemindDialogView(topActivity, allItems))
                .setMessage("您的新股申购时间到啦")
                .addPositiveButton(
                    "一键打新",
                    TextStyle.Builder()
                        .setStrokeWidth(ThemeManager.getColor(topActivity, R.color.hx_wt_ipo_color_e93030))
                        .setLineSpacing(topActivity.resources.getDimensionPixelSize(R.dimen.hxui_dp_18))
                        .build()
                ) { _, _ ->
                    invokeAlarmAction(remindAlarm)
                }
                .addNegativeButton(
                    "稍后再说",
                    TextStyle.Builder()
                        .setStrokeWidth(ThemeManager.getColor(topActivity, R.color.hxui_color_19))
                        .setLineSpacing(topActivity.resources.getDimensionPixelSize(R.dimen.hxui_dp_18))
                        .build()
                )
                .build(topActivity)
        simpleDialog.show()
    }

    /**
     * 执行提醒闹钟的确认操作
     *
     * @param remindAlarm 提醒闹钟接口实例
     */
    private fun invokeAlarmAction(remindAlarm: IPORemindAlarm) {
        // If remindAlarm provides no dismiss action, confirming does nothing beyond closing the
        // dialog.
        remindAlarm.getDismissAction()?.invoke()
    }

    /**
     * 取消所有提醒工作
     */
    fun cancelAllWork() {
        val application = IPORuntimeData.application ?: return
        // Only work carrying REMIND_WORKER_TAG is cancelled, so other WorkManager jobs in the app
        // are unaffected.
        WorkManager.getInstance(application).cancelAllWorkByTag(REMIND_WORKER_TAG)
    }
}
