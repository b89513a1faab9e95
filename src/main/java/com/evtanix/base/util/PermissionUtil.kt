/*
 * Makes sure the app may draw overlays: if Settings.canDrawOverlays already allows it, the
 * callback's granted() runs at once; otherwise a dialog from DialogFactory asks the user. Its
 * confirm view opens the system overlay settings screen and its cancel view calls deny(), and both
 * dismiss the dialog. On the settings path neither granted() nor deny() is called, so the outcome
 * there is not reported to the callback.
 */
package com.evtanix.base.util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import android.view.View
import com.evtanix.plat.android.R

// 以下为一些权限处理的工具方法，主要应对部分权限需要后台引导用户同意。
object PermissionUtil {
    fun requestOverlayPermission(context: Context, callback: PermissionGrantedCallback?) {
        // 检查应用是否已开启悬浮框权限
        if (Settings.canDrawOverlays(context)) {
            // 已经开启悬浮框权限
            callback?.granted()
            return
        }

        // 未开启悬浮框权限，弹出dialog引导用户去设置页面开启
        val dialog = DialogFactory.createDialog(context, "温馨提示", "请开通悬浮框权限", "取消", "去设置")
        // The dialog's layout must contain tv_dialog_ok and tv_dialog_cancel as TextViews, since a
        // view that is not found leads to a null dereference here.
        dialog.findViewById<TextView>(R.id.tv_dialog_ok).setOnClickListener { v ->
            openOverlaySettings(
                context,
                dialog,
                v
            )
        }
        dialog.findViewById<TextView>(R.id.tv_dialog_cancel).setOnClickListener { v ->
            denyOverlay(
                callback,
                dialog,
                v
            )
        }
        dialog.show()
    }

    private fun openOverlaySettings(
        context: Context,
        dialog: Dialog,
        v: View?
    ) {
        context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
        dialog.dismiss()
    }

    private fun denyOverlay(callback: PermissionGrantedCallback?, dialog: Dialog, v: View?) {
        callback?.deny()
        dialog.dismiss()
    }

    interface PermissionGrantedCallback {
        fun granted()
        fun deny()
    }
}
