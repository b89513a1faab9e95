package com.evtanix.hardware.service.handler

import android.content.Context
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.evtanix.hardware.Hardware
import com.evtanix.hardware.data.HardwareInfo
import com.evtanix.hardware.data.HardwareType
import com.evtanix.hardware.data.SourceType
import com.evtanix.hardware.interfaces.IHardwarePermissionService
import com.evtanix.hardware.utils.appendImeiCheckDigit
import com.evtanix.hardware.utils.hasPermission
import com.evtanix.hardware.utils.ipToString
import com.evtanix.hardware.utils.isValidMac
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

/**
 * Reads ids from system APIs. When the result is invalid, the value it read, not the one it
 * received, goes to the next handler.
 */
class SystemHandler : Handler() {

    private var telephonyManager: TelephonyManager? = null

    private val separators = intArrayOf('%'.code, '&'.code)

    init {
        initTelephony()
    }

    override fun handle(value: String, type: HardwareType): HardwareInfo {
        val valueFinal = getValue(type)
        return if (isValid(valueFinal, type)) {
            HardwareInfo(
                valueFinal,
                SourceType.SYSTEM
            )
        } else getNext().handle(valueFinal, type)
    }

    private fun initTelephony() {
        val application = Hardware.application
        // Without READ_PHONE_STATE it asks the permission service. If none is registered it
        // returns early, telephonyManager stays null, and telephony types yield "". The request is
        // not awaited, so later telephony calls may still throw.
        if (!hasPermission(application, android.Manifest.permission.READ_PHONE_STATE)) {
            val permissionService = IHardwarePermissionService.getService() ?: return
            permissionService.requestPermission()
        }
        try {
            telephonyManager = application?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取IPV6地址。
     */
    private fun getIpv6Address(): String? {
        var ipv6 = ""
        if (TextUtils.isEmpty(ipv6)) {
            try {
                val ns: Enumeration<*> = NetworkInterface.getNetworkInterfaces()
                while (ns.hasMoreElements()) {
                    val intf: NetworkInterface = ns.nextElement() as NetworkInterface
                    // Only the first up interface with a usable IPv6 address counts. Once ipv6 is
                    // set, the rest are skipped.
                    if (!intf.isUp || !TextUtils.isEmpty(ipv6)) {
                        continue
                    }
                    ipv6 = getInterfaceAddress(intf)
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            }
        }
        return ipv6
    }
    
    /**
     * 获取WLAN网卡的Mac地址。
     */
    private fun getWlanMacAddress(): String {
        // Placeholder returned when wlan0 is absent or its address fails isValidMac.
        var mac = "02:00:00:00:00:00"
        try {
            val e = NetworkInterface.getNetworkInterfaces()
            while (e.hasMoreElements()) {
                val netInterface = e.nextElement() as NetworkInterface
                if (netInterface.name.equals("wlan0", ignoreCase = true)) {
                    val addr = netInterface?.hardwareAddress
                    if (addr != null && addr.isNotEmpty()) {
                        val buf = StringBuilder()
                        for (b in addr)
                            // Each byte becomes two upper-case hex digits and a colon, e.g. 0x0A
                            // -> "0A:". The trailing colon is removed below.
                            buf.append(String.format("%02X:", b))

                        if (buf.length > 0)
                            buf.deleteCharAt(buf.length - 1)

                        val tempMac: String = buf.toString()
                        if (isValidMac(tempMac)) {
                            mac = buf.toString()
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return mac
    }


    private fun getValue(type: HardwareType): String {
        var result = ""
        try {
            when (type) {
                HardwareType.IMEI -> {
                    val deviceId = telephonyManager?.deviceId ?: ""
                    // A 15-character device id is used as is; a 14-character one is extended to 15
                    // by the check digit. Any other length yields "", which fails validation.
                    if (TextUtils.isEmpty(deviceId) || (deviceId.length != 14 && deviceId.length != 15)) {
                        return result
                    }
                    // 14位的设备号补上校验位
                    result = if (deviceId.length == 14) appendImeiCheckDigit(deviceId) else deviceId
                }
                HardwareType.IMSI -> {
                    val manager = telephonyManager ?: return result
                    result = manager.subscriberId ?: return result
                }
                HardwareType.ICCID -> {
                    val manager = telephonyManager ?: return result
                    result = manager.simSerialNumber ?: return result
                }
                HardwareType.MAC -> result = getMacAddress(Hardware.application)
                HardwareType.LIP -> result = getIpAddress() ?: return result
                HardwareType.LIP6 -> result = getIpv6Address() ?: return result
                else -> return result
            }
        } catch (e: Exception) {
        }
        // Exceptions, such as a missing permission, leave result as set so far, normally "", and
        // the chain moves on.
        return result
    }



    /**
     * 获取ipv4地址。
     */
    private fun getIpAddress(): String? {
        val application = Hardware.application
        val manager = application?.applicationContext
                ?.getSystemService(Context.WIFI_SERVICE) as WifiManager

        val wifiEnabled = manager.isWifiEnabled

        // The Wi-Fi IP is read only while Wi-Fi is enabled.
        val wifiInfo = if (wifiEnabled) manager.connectionInfo else null

        // 判空
        var ip = if (wifiInfo != null) {
            ipToString(wifiInfo.ipAddress.toLong())
        } else {
            ""
        }


        // 如果获取的IP为：0.0.0.0，可以考虑使用NetworkInterface类的方法获取
        var ipInterface = ""
        if (isUnspecifiedIp(ip)) {
            try {
                val ns = NetworkInterface.getNetworkInterfaces()
                while (ns.hasMoreElements()) {
                    val intf = ns.nextElement()
                    if (!intf.isUp) {
                        continue
                    }
                    val addrs = intf.getInetAddresses()
                    while (addrs.hasMoreElements()) {
                        val addr = addrs.nextElement()
                        if (!addr.isLoopbackAddress && !addr.isLinkLocalAddress && addr is Inet4Address) {
                            if (!isUnspecifiedIp(ip)) {
                                break
                            }
                            ip = addr.hostAddress ?: ""
                        }
                    }
                    if (isUnspecifiedIp(ip) && TextUtils.isEmpty(ipInterface)) {
                        ipInterface = getInterfaceAddress(intf)
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            }
        }

        if (!isUnspecifiedIp(ip)) {
            return ip
        }
        // So LIP can return an IPv6 address when no IPv4 address exists.
        return if (!TextUtils.isEmpty(ipInterface)) {
            ipInterface
        } else {
            ""
        }
    }

    /**
     * 获取WIFI mac地址。
     */
    private fun getMacAddress(context: Context?): String {
        var macAddress = ""
        if (context != null) {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = try {
                wifiManager.connectionInfo
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // isValidMac decides whether this value is kept or wlan0 is read directly.
            macAddress = if (wifiInfo != null) wifiInfo.macAddress else ""
        }
        return if (!isValidMac(macAddress)) {
            getWlanMacAddress()
        } else macAddress
    }

    private fun isUnspecifiedIp(ip: String?): Boolean {
        return TextUtils.isEmpty(ip) || "0.0.0.0" == ip
    }


    /**
     * Returns the first non-loopback, non-link-local IPv6 address, cut at '%' or '&', e.g.
     * "2001:db8::1%wlan0" -> "2001:db8::1".
     */
    private fun getInterfaceAddress(intf: NetworkInterface): String {
        val addrs = intf.getInetAddresses()
        var ipv6 = ""
        while (addrs.hasMoreElements()) {
            val addr = addrs.nextElement()
            if (!addr.isLoopbackAddress && !addr.isLinkLocalAddress && addr is Inet6Address) {
                if (!TextUtils.isEmpty(ipv6)) {
                    break
                }
                ipv6 = addr.hostAddress ?: ""
                if (TextUtils.isEmpty(ipv6)) {
                    continue
                }
                for (i in separators.indices) {
                    val index = ipv6.indexOf(separators[i].toChar())
                    if (index >= 0) {
                        ipv6 = ipv6.substring(0, index)
                    }
                }
            }
        }
        return ipv6
    }


}
