package com.evtanix.hardware.service.handler

import android.provider.Settings
import android.text.TextUtils
import com.evtanix.hardware.Hardware
import com.evtanix.hardware.data.HardwareInfo
import com.evtanix.hardware.data.HardwareType
import com.evtanix.hardware.data.SourceType
import com.evtanix.hardware.utils.MD5Util
import com.evtanix.hardware.utils.SPUtils
import com.evtanix.hardware.utils.generateRandomString
import com.evtanix.hardware.utils.mapLettersToDigits
import com.evtanix.plat.android.R

/**
 * Last link of the chain. It ignores the value it receives and derives every id from one stored
 * unique string, so it always returns a result.
 */
class AndroidIdHandler : Handler() {

    private val randomLength = 60 // 随机串的长度

    private val macLength = 12 // 不含“：”的MAC字符串长度

    /**
     * 唯一标识符，所有id均由其转换而来
     */
    private var uniqueString = SPUtils.getString("hardwareinfo.dat", "sp_key_hardware_unique") ?: ""


    companion object {
        /**
         * IMEI字符串的长度
         */
        const val IMEI_LENGTH = 15

        /**
         * MAC地址组的个数
         */
        const val MAC_GROUP_COUNT = 6
    }


    /**
     * The output depends only on the type and the stored unique string. Repeated calls and
     * restarts give the same id while the stored entry survives.
     */
    override fun handle(value: String, type: HardwareType): HardwareInfo {
        // 以字母表示的某项id
        val hash = hashForType(type)
        return HardwareInfo(hash, SourceType.ANDROID_ID)
    }


    /**
     * 根据需要获取的id类型选取MD5的次数，然后应用转换字母为数字（IMEI等必须加入一次转换），最后返回。
     */
    private fun hashForType(type: HardwareType): String {
        val unique = getUniqueString()
        var hash = ""
        when (type) {
            HardwareType.IMEI -> {
                // Each type uses a different MD5 repeat count (1 for IMEI, 2 for IMSI, 3 for MAC),
                // so the derived ids do not share characters. The first 15 characters have their
                // letters mapped to digits.
                hash = MD5Util.repeatMd5(unique, 1).substring(0, IMEI_LENGTH)
                hash = mapLettersToDigits(hash)
            }
            HardwareType.IMSI -> {
                hash = MD5Util.repeatMd5(unique, 2).substring(0, IMEI_LENGTH)
                hash = mapLettersToDigits(hash)
            }
            HardwareType.MAC -> {
                hash = MD5Util.repeatMd5(unique, 3)
                val application = Hardware.application
                val resources = application?.resources
                // If the application or its resources are null, this counts as false and the MAC
                // keeps its letters.
                val isReplaceMacToNum = resources?.getBoolean(R.bool.is_replace_mac_to_num)
                hash = if (isReplaceMacToNum != null && isReplaceMacToNum) {
                    val replacementMac = hash.substring(0, macLength)
                    mapLettersToDigits(replacementMac)
                } else {
                    hash.substring(0, macLength)
                }
                // Twelve characters become six colon-separated pairs, e.g. "0123456789ab" ->
                // "01:23:45:67:89:ab".
                hash = formatMac(hash)
            }
            HardwareType.ANDROID_ID -> {
                // This can be the "feef"-prefixed random string rather than the system ANDROID_ID.
                hash = unique
            }
            else -> {
            }
        }

        return hash
    }


    /**
     * 获取唯一的值
     */
    private fun getUniqueString(): String {

        // The property was loaded from storage at construction. Once non-empty, it is returned
        // unchanged for the life of this instance.
        if (!TextUtils.isEmpty(uniqueString)) {
            return uniqueString
        }

        var result = Settings.Secure.getString(
            Hardware.application?.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // 如果ANDROID_ID不是有效的值则使用随机数
        if (!isValid(result, HardwareType.ANDROID_ID)) {
            // Fallback of "feef" plus 60 random characters, 64 in total. It is stored below, so
            // later runs reuse it instead of drawing a new one.
            result = "feef" + generateRandomString(randomLength)
        }

        SPUtils.putString("hardwareinfo.dat", "sp_key_hardware_unique", result)
        uniqueString = result

        return result
    }


    /**
     * 每两个字符，增加一个“：”，计算出mac地址
     */
    private fun formatMac(str: String): String {
        val macString = StringBuffer()
        var i = 0
        var index = 0
        // The post-increment test runs the loop exactly six times. The input needs at least 12
        // characters or substring throws.
        while (i++ < MAC_GROUP_COUNT) {
            if (macString.isNotEmpty()) {
                macString.append(":")
            }
            macString.append(str.substring(index, index + 2))
            index += 2
        }
        return macString.toString()
    }

}
