/*
 * Upgrade info: a display flag that defaults to -1, the latest version, a description and a
 * reassignable APK link.
 */
package com.jalvirex.android.jiuzhou_invest.beans

class UpgradeBean {
    val showStatus = -1
    val lastVersion: String = "" // 版本号
    var androidJump: String = "" //新版的apk
    val upgradeDesc: String = "" // 更新描述
}
