/*
 * Checks whether the app may modify system settings. When it may not, it shows a confirm/cancel
 * dialog on the top activity and reports the outcome through PermissionGrantedCallback. Cancel
 * calls deny directly. Confirm registers a listener with PermissionRequestManager, and
 * notifyResult turns that listener's boolean result into granted or deny. It also reports whether
 * notifications are enabled, again using the top activity as context. Callers get one shared,
 * lazily created instance through getInstance.
 */
package com.evtanix.systemconfig.component.widget

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.permission.PermissionRequestManager

/**
 * 权限帮助类
 */
class PermissionHelper {

    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent getInstance calls share one
         * instance.
         */
        private val instance: Lazy<PermissionHelper> = lazy {
            PermissionHelper()
        }

        fun getInstance(): PermissionHelper = instance.value

        /**
         *  点击取消按钮
         */
        private fun denyPermission(callback: PermissionGrantedCallback?, view: View, dialog: IDialog) {
            callback?.deny()
        }

        /**
         * 点击去设置按钮，请求修改系统设置权限
         */
        private fun openWriteSettings(callback: PermissionGrantedCallback?, view: View, dialog: IDialog) {
            // Only registers the listener here; granted or deny runs once PermissionRequestManager
            // reports the system-settings result.
            PermissionRequestManager.getInstance().setSysSettingsCallback { result ->
                notifyResult(callback, result)
            }
        }

        /**
         * 通知结果
         */
        private fun notifyResult(callback: PermissionGrantedCallback?, result: Boolean) {
            // With a null callback the result is dropped.
            if (callback != null) {
                if (result) {
                    callback.granted()
                } else {
                    callback.deny()
                }
            }
        }
    }

    interface PermissionGrantedCallback {
        fun granted()
        fun deny()
    }

    /**
     * 判断是否有android.permission.WRITE_SETTINGS权限
     * 不具备此权限则弹出对话框
     */
    fun requestWriteSettings(content: String, callback: PermissionGrantedCallback?) {
        val activity = ActivityUtils.getTopActivity()
        // 检查android.permission.WRITE_SETTINGS权限
        if (Settings.System.canWrite(activity)) {
            // The permission is already held, so the callback is told at once and no dialog is
            // shown.
            callback?.granted()
            return
        }
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setTitle("提示")
                .setContent(content)
                .setConfirmButton("去设置") { view, dialog ->
                    return@setConfirmButton openWriteSettings(callback, view, dialog)
                }
                .setCancelButton("取消") { view, dialog ->
                    return@setCancelButton denyPermission(callback, view, dialog)
                }
                .create(activity)
        dialog.setAnimated(false)
        dialog.show()
    }

    fun isNotificationEnabled(): Boolean {
        val activity = ActivityUtils.getTopActivity()
        // Relies on a top activity existing, since it supplies the context for the service lookup.
        val notificationManager: NotificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager.areNotificationsEnabled()
    }
}
