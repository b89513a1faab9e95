/*
 * Turns the floating-window service on and off and keeps an on/off flag in shared preferences.
 * open and close post a behavior point and hand a callback to showAction, which runs on the
 * HandlerManager handler, asks for overlay permission before starting FloatViewService, and stops
 * it otherwise. Each caller's callback decides whether the flag is written. alarm only forwards to
 * onAlarmListener, which stays null until set.
 */
package com.evtanix.logaly.visualization

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.evtanix.android.weituo.blocktrade.ProtoBufHelper
import com.evtanix.base.util.HandlerManager
import com.evtanix.base.util.PermissionUtil
import com.evtanix.base.util.SpUtil
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.log.ExceptionModel
import com.evtanix.logaly.visualization.alarm.OnAlarmListener
import com.evtanix.plat.android.R

/**
 * 可视化控制单例
 */
object VisualController {
    const val TAG = "Logaly.Visual"

    /**
     * Set by open and not cleared by close.
     */
    var logalyContext: LogalyContext? = null
    var config: VisualConfig? = null

    var onAlarmListener : OnAlarmListener? = null
    /**
     * 显示或关闭浮窗服务，显示前先申请权限
     */
    private fun showAction(context: Context, isShow: Boolean, callBack: (Boolean) -> Unit) {
        try {
            HandlerManager.instance.post {
                if (isShow) {
                    PermissionUtil.requestOverlayPermission(context, object : PermissionUtil.PermissionGrantedCallback {
                        override fun granted() {
                            // An already running service gets neither a second start nor a
                            // callback, so open writes nothing in that case.
                            if (!isServiceRunning(context, FloatViewService::class.java.name)) {
                                val intent = Intent(context, FloatViewService::class.java)
                                // Pairs with the startForeground call in
                                // FloatViewService.onCreate.
                                ContextCompat.startForegroundService(context, intent)
                                callBack(true)
                            }
                        }

                        override fun deny() {
                            callBack(false)
                        }

                    })

                } else {
                    context.stopService(Intent(context, FloatViewService::class.java))
                    callBack(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开时调用
     */
    fun open(logalyContext: LogalyContext, context: Context, config: VisualConfig) {
        VisualController.logalyContext = logalyContext
        VisualController.config = config
        Behavior.postPoint(R.array.logaly_start)
        showAction(context, true, callBack = {
            if (it) {
                SpUtil.instance.putBoolean(context, "sp_name_logaly", "sp_key_logaly_open", true)
                ProtoBufHelper.loadProtoMap(context)
            }
        })
    }
    /**
     * 关闭时调用
     */
    fun close(context: Context) {
        Behavior.postPoint(R.array.logaly_close)
        showAction(context, false, callBack={
            if (!it) {
                SpUtil.instance.putBoolean(context, "sp_name_logaly", "sp_key_logaly_open", false)
            }
        })
    }

    fun alarm(exception: ExceptionModel) {
        onAlarmListener?.onAlarm(exception)
    }

    private fun isServiceRunning(context: Context, serviceName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Only the first 30 entries are checked, compared by FloatViewService's fully qualified
        // class name; since Android 8.0 the list holds just the caller's own services, which still
        // covers FloatViewService.
        val serviceList = manager.getRunningServices(30)
        val count = serviceList.size
        if (count > 0) {
            for (i in 0 until count) {
                if (serviceList[i].service.className == serviceName) {
                    return true
                }
            }
        }
        return false
    }


}
