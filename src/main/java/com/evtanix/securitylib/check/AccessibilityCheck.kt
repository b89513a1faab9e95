/*
 * Flags enabled accessibility services and warns the user about them. It reads the enabled
 * services from the system `AccessibilityManager`. A service with no package filter is flagged
 * unless `isInWhiteList` matches its id against the `securitylib_accessibility_id` string array. A
 * service whose package filter names this app is flagged without any whitelist check. If anything
 * was flagged, the details are logged and a dialog is shown that can open the system accessibility
 * settings.
 */
package com.evtanix.securitylib.check

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager

import com.flyco.dialog.widget.NormalDialog
import com.evtanix.plat.android.R
import com.evtanix.securitylib.util.Log4Lib

object AccessibilityCheck {

    var logTag = "AccessibilityCheck"

    fun checkAccessibility(context: Context) {
        val inWhiteListAccessibility = ArrayList<AccessibilityServiceInfo>()
        val packageName = context.packageName
        val applicationContext = context.applicationContext
        val accessibility = applicationContext.getSystemService(Context.ACCESSIBILITY_SERVICE)
        val sb = StringBuilder()
        val whiteList = context.resources.getStringArray(R.array.securitylib_accessibility_id)
        if (accessibility != null && accessibility is AccessibilityManager) {
            val installedList = accessibility.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            val size = installedList?.size
            // A null list skips the loop entirely through the null-safe `forEach`, so nothing is
            // flagged.
            if (size != null && size >= 0) {
                installedList
            } else {
                null
            }?.forEach { info ->
                val packages = info.packageNames
                if (packages == null) {
                    // Services without a package filter are flagged unless their id is whitelisted
                    if (isInWhiteList(info.id, whiteList)) {
                        return@forEach
                    } else {
                        sb.append(info.toString()).append("\n")
                        inWhiteListAccessibility.add(info)
                    }
                } else {
                    for (p in packages) {
                        // Services that explicitly target this app are flagged even if their id is
                        // whitelisted.
                        if (packageName.equals(p)) {
                            sb.append(info.toString()).append("\n")
                            inWhiteListAccessibility.add(info)
                            break
                        }
                    }
                }
            }
        }
        if (inWhiteListAccessibility.size > 0) {
            val dialog = NormalDialog(context)
            Log4Lib.log(logTag, sb.toString())
            dialog.content("检测到未知的程序通过辅助功能监听！为了您的信息安全，请确认您系统设置中开启的辅助功能合法性！点击确定跳转到设置->辅助功能查看")
                .show()
            // The first listener only closes the dialog; the second opens the system accessibility
            // settings and then closes it.
            dialog.setOnBtnClickL({
                dialog.dismiss()
            }, {
                Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
                    context.startActivity(this)
                }
                dialog.dismiss()
            })

        }
    }

    fun isInWhiteList(id: String, whiteList: Array<String>): Boolean {
        // An empty id counts as whitelisted. Otherwise this is a prefix match: an entry "com.a"
        // accepts the id "com.a/.Svc".
        if (TextUtils.isEmpty(id)) return true
        whiteList.forEach {
            if (id.startsWith(it)) return true
        }
        return false
    }
}
