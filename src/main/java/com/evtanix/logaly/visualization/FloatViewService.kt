/*
 * Runs the floating debug ball as a service. onCreate makes it a foreground service on Android 8.0
 * and later and registers the close-dialog receiver. onStartCommand builds the FloatingView
 * wrapping a FloatBallLayout and adds it to the window manager once, and onDestroy tears these
 * down. The service implements OnFloatActionListener itself, so the receiver reaches the ball
 * layout through it.
 */
package com.evtanix.logaly.visualization

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import com.evtanix.logaly.router.RouterService
import com.evtanix.logaly.visualization.function.FloatBallLayout
import com.evtanix.plat.android.R

class FloatViewService : Service(), OnFloatActionListener {

    //浮窗view
    private var floatingView: FloatingView? = null

    //窗口管理
    private var windowManager: WindowManager? = null

    //功能外层布局
    private var floatBallLayout: FloatBallLayout? = null

    //关闭弹窗广播接收者
    private var floatBroadcastReceiver: FloatBroadcastReceiver = FloatBroadcastReceiver(this)

    override fun onCreate() {
        super.onCreate()
        //适应8.0服务方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "108"
            val channel = NotificationChannel(
                channelId,
                "logaly",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            // Android requires a service started with startForegroundService to call
            // startForeground promptly, so this runs in onCreate, which precedes any start
            // command.
            val notification: Notification = Notification.Builder(this, channel.id)
                .setContentTitle("logaly")
                .setSmallIcon(R.drawable.logaly_service_notify_icon)
                .setAutoCancel(true)
                .build()
            //把service变为前台service
            startForeground(108, notification)
        }
        // Registered here and unregistered in onDestroy; while registered, a close broadcast
        // reaches onFunctionDialogClose through the receiver.
        registerReceiver(
            floatBroadcastReceiver,
            IntentFilter(FloatBroadcastReceiver.ACTION_CLOSE_LOGCAT_DIALOG)
        )
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
        // Each destruction sends a router request to performance/index/end with userFlag
        // VisualPerformance.
        RouterService.Builder()
            .param("userFlag", "VisualPerformance")
            .build("performance/index/end")
            .invoke()
        windowManager?.removeViewImmediate(floatingView)
        floatBallLayout = null
        floatingView = null

        unregisterReceiver(floatBroadcastReceiver)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * 设置功能view显示状态
     */
    override fun onFunctionDialogClose() {
        floatBallLayout?.hideFunctionDialog()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager?
        if (floatingView == null) {
            val metrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(metrics)
            //加载功能外层布局，并将浮窗添加为顶层窗口显示
            floatBallLayout = LayoutInflater.from(this).inflate(
                R.layout.logaly_layout_float_ball,
                null
            ) as FloatBallLayout
            floatingView = FloatingView(this)
            floatingView?.addView(floatBallLayout)
            // The ball layout receives the tap and edge-snap callbacks from the floating view's
            // touch handling.
            floatingView?.onFloatMovingListener = floatBallLayout
            windowManager?.addView(floatingView, floatingView?.mParams)
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, and the null check above then builds the view again once.
        return START_REDELIVER_INTENT
    }
}
