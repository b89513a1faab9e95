/*
 * Collects app, device and environment facts for a crash report into string fields and turns them
 * into a JSON object. initInfo fills every field and must run before parseJson; until then each
 * field is an empty string. Yes/no facts are stored as text, not booleans. The caller supplies the
 * timestamps and crash type, while device facts come from Build and helper utilities at call time.
 */
package com.evtanix.logaly.crash.model

import android.os.Build
import com.evtanix.base.util.AppUtil
import com.evtanix.base.util.NetWorkUtil
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.crash.CrashManager
import com.evtanix.logaly.crash.Version
import com.evtanix.logaly.crash.util.InfoUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * Des: 应用信息
 */

class AppInfo {
    var pluginVersion: String = ""
    var crashType: String = ""
    var launchTime: String = ""
    var crashTime: String = ""
    var appId: String = ""
    var deviceId: String = ""
    var packageName: String = ""
    var appVersion: String = ""
    var apiLevel: String = ""
    var osVersion: String = ""
    var abiList: String = ""
    var rooted: String = ""
    var manufacturer: String = ""
    var brand: String = ""
    var model: String = ""
    var buildFingerprint: String = ""
    var appForeground: String = ""
    var networkType: String = ""
    var proxy: String = ""

    fun initInfo(
        context: LogalyContext,
        launchTime: Date?,
        crashTime: Date?,
        crashType: String,
    ) {
        // The pattern gives milliseconds and a numeric zone offset such as +0800. Locale.US keeps
        // digits and symbols the same whatever the device locale is.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val crashManager = CrashManager.instance()
        // instance() can return null, so the value has three states: "yes", "no" or "unknown".
        val foreground = if (crashManager != null) {
            if (crashManager.isAppForeground) "yes" else "no"
        } else {
            "unknown"
        }

        pluginVersion = Version.FullVersion.name()
        this.crashType = crashType
        this.launchTime = InfoUtil.getFormatTime(launchTime, dateFormat)
        this.crashTime = InfoUtil.getFormatTime(crashTime, dateFormat)

        this.appId = context.appId
        this.deviceId = context.deviceId
        this.packageName = context.packageName
        this.appVersion = context.appVersionName
        this.apiLevel = Build.VERSION.SDK_INT.toString()
        this.osVersion = Build.VERSION.RELEASE
        this.abiList = AppUtil.getAbiList()
        // This is capitalised "Yes"/"No", unlike the lowercase values used for appForeground.
        this.rooted = if (InfoUtil.isRoot()) "Yes" else "No"
        this.manufacturer = Build.MANUFACTURER
        this.brand = Build.BRAND
        this.model = AppUtil.getModel()
        this.buildFingerprint = Build.FINGERPRINT
        this.appForeground = foreground
        // The safe-call chain passes null when there is no CrashManager instance.
        this.networkType = NetWorkUtil.getNetName(CrashManager.instance()?.context?.application)
        this.proxy = NetWorkUtil.getProxy()
    }

    /**
     * Each key has the same name as its field. The values are the current field values, so call
     * this only after initInfo.
     */
    fun parseJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.apply {
            put("pluginVersion", pluginVersion)
            put("crashType", crashType)
            put("launchTime", launchTime)
            put("crashTime", crashTime)
            put("appId", appId)
            put("deviceId", deviceId)
            put("packageName", packageName)
            put("appVersion", appVersion)
            put("apiLevel", apiLevel)
            put("osVersion", osVersion)
            put("abiList", abiList)
            put("rooted", rooted)
            put("manufacturer", manufacturer)
            put("brand", brand)
            put("model", model)
            put("buildFingerprint", buildFingerprint)
            put("appForeground", appForeground)
            put("networkType", networkType)
            put("proxy", proxy)
        }
        return jsonObject
    }
}
