/*
 * Checks and requests runtime permissions for login, with READ_PHONE_STATE as the concrete flow.
 * requestPhonePermission calls granted at once when hasPermission is true. Otherwise it shows a
 * tip dialog built by getPermissionTipView and requests the permission on confirm. On denial it
 * records permanently denied permissions under denyRecordSpName, then hands off to
 * showGotoDetailDialog. That dialog re-requests the permissions and reopens itself after each
 * denial. Within it, the caller's callbacks run only when the user grants or cancels.
 */
package com.evtanix.component.wtauth.runtimepermission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.lib.utils.SPUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.lib.utils.permission.PermissionRequestManager
import com.evtanix.plat.android.R

const val denyRecordSpName = "sp_name_runtime_permission_deny_record"

/**
 * 判断是否有某权限
 */
fun hasPermission(permission: String): Boolean {
    // Returns false when no application is available, without asking the permission checker.
    val application = Utils.getApp()
    return application != null &&  ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Shows a settings prompt whose confirm button requests the given permissions again; granted and
 * deny are passed through unchanged on every repeat.
 */
fun showGotoDetailDialog(
    context: Context,
    permission: Array<String>,
    content: String,
    granted: () -> Unit={},
    deny: (() -> Unit)={}
) {
    HXDialogHelper.getSimpleDialogBuilder()
        .setTitle("温馨提示")
        .setContent(content)
        .setPositiveButton("去设置") { view, dialog ->
            PermissionRequestManager.getInstance()
                .requestPermissions(permission) { isAllGranted, isNeverAskAgain ->
                    if (isAllGranted) {
                        granted.invoke()
                    } else {
                        // A further denial reopens the same dialog with the same arguments, so the
                        // loop lasts until the permissions are granted or the user taps cancel.
                        showGotoDetailDialog(context,permission,content,granted,deny)
                    }
                }
        }.setNegativeButton("取消") { _, dialog ->
            deny.invoke()
        }.build(context).apply {
            setAnimated(false)
            show()
        }
}

fun getPermissionTipView(context: Context?, title: String?, detail: String?): View {
    // Inflated with a null parent, so the root's layout params from the XML are not applied; the
    // result is used as a dialog custom view.
    val view = LayoutInflater.from(context).inflate(
        R.layout.wtlogin_dialog_permission_tip,
        null
    ) as ViewGroup
    view.findViewById<TextView>(R.id.tv_permission_title).text = title
    view.findViewById<TextView>(R.id.tv_permission_detail).text = detail
    return view
}

/**
 * 请求电话权限
 * @param content 自定义可能的引导内容
 */
fun requestPhonePermission(content: String, granted: () -> Unit={}, deny: (() -> Unit)={}) {
    val activity = ActivityUtils.getTopActivity()
    // When the permission is already granted, granted runs at once and no dialog is shown.
    if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
        granted.invoke()
    } else {
        // appName fills the format placeholders: once in the tip title and twice in the settings
        // prompt.
        val appName = activity.getString(R.string.app_name)
        val permission = Manifest.permission.READ_PHONE_STATE
        // 弹窗
        HXDialogHelper.getSimpleDialogBuilder().setTitleRes(R.string.wtlogin_hx_permission_dialog_title)
            .setCustomView(getPermissionTipView(activity, String.format(
                activity.getString(R.string.wtlogin_hx_permission_dialog_access_phone_state),
                appName
            ), content)
            ).setPositiveButton(R.string.wtlogin_hx_permission_dialog_confirm) { dialogView, dialog ->
                PermissionRequestManager.getInstance()
                    .requestPermissionsIfValid(arrayOf(permission)) { isAllGranted, isNeverAskAgain ->
                        if (isAllGranted) {
                            granted.invoke()
                        } else {
                            // On Android, the rationale check returns false after a denial once
                            // the system will no longer show its own prompt; in that case the
                            // permission name is stored as true in the denyRecordSpName
                            // preferences.
                            if (!activity.shouldShowRequestPermissionRationale(permission)) {
                                SPUtils.getInstance(denyRecordSpName).putBoolean3(permission, true)
                            }
                            // Every denial, recorded or not, moves on to the settings prompt with
                            // the caller's granted and deny callbacks.
                            showGotoDetailDialog(activity,arrayOf(permission),String.format(
                                activity.getString(R.string.wtlogin_hx_permission_dialog_go_to_set_phone_state_tip),
                                appName,
                                appName
                            ),granted,deny)
                        }
                    }
                // The tip dialog is dismissed when the request call returns; the outcome is
                // handled in the callback above.
                dialog.dismiss()
            }.setNegativeButton(R.string.wtlogin_hx_permission_dialog_cancel) { _, dialog ->
                dialog.dismiss()
                // Cancel dismisses the dialog first and then calls deny, so the caller sees the
                // denial with the dialog already closed.
                deny.invoke()
            }.build(activity).show()
    }
}
