/*
 * Gathers the device and app details used to build a token, reading them from HardwareInfoManager,
 * except appInfo, which asks PackageManager. The three vals are read once, when the object is
 * first used. HdInfo, MACString and IMEIString are getters that query HardwareInfoManager again on
 * every access.
 */
package com.evtanix.component.wtauth.common

import android.content.pm.PackageManager
import com.evtanix.hardware.data.HardwareType
import com.evtanix.hardware.service.HardwareInfoManager
import com.evtanix.lib.utils.Utils

/**
 * Description: 获取生成Token所需要的硬件信息，及app信息
 */
object TokenHardware {

    /**获取系统唯一标识*/
    val uniqueIDFromSystem =
        HardwareInfoManager.getInstance().getHardwareInfo(HardwareType.ANDROID_ID).value

    /**包含ipv6 所有本机ip地址*/
    val localIpAddressContainIpv6 =
        HardwareInfoManager.getInstance().getHardwareInfo(HardwareType.LIP).value

    /**本机ipv6*/
    val localIpAddressIpv6 =
        HardwareInfoManager.getInstance().getHardwareInfo(HardwareType.LIP6).value

    /**获取app信息*/
    fun appInfo(): Pair<Int, String> {
        val packageManager = Utils.e().applicationContext.packageManager
        try {
            val packageInfo =
                packageManager.getPackageInfo(Utils.e().applicationContext.packageName, 0)
            // Pairs the version code with the app label, which is resolved from
            // applicationInfo.labelRes through the resources of Utils.e().
            return Pair(
                packageInfo.versionCode,
                Utils.e().resources.getString(packageInfo.applicationInfo.labelRes)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // If the app's own package cannot be found, this returns version 0 and an empty label
            // instead of throwing.
            return Pair(0, "")
        }
    }

    /** 设备信息拼装字符串 */
    val HdInfo: String
        get() = StringBuffer("HDInfo=MAC:").append(MACString)
            .append(",IMEI:").append(IMEIString)
            .append(",IMSI:").append(IMEIString)
            .toString()


    /** MAC 地址字符串*/
    val MACString: String
        get() = HardwareInfoManager.getInstance().getMacInfo().value

    /** IMEI 地址字符串*/
    val IMEIString: String
        get() = HardwareInfoManager.getInstance().getImeiInfo().value
}
