/*
 * Groups three kinds of helpers: theme-dependent decoration of static HTML, building an
 * EQTechStockInfo from a looked-at stock, and device identifier getters. Each identifier getter
 * asks HardwareInfoManager for one HardwareType and returns its value as is.
 */
package com.evtanix.util

import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.struct.EQLookedStockInfo
import com.evtanix.app.event.struct.EQTechStockInfo
import com.evtanix.hardware.data.HardwareType
import com.evtanix.hardware.service.HardwareInfoManager

object HexinUtils {
    /**
     * 处理页面内静态html
     * 装饰内容，进行主题控制
     */
    @JvmStatic
    fun changeHtmlContentTheme(content: String?): String? {
        // Null, empty or blank content yields null; any other content is returned, prefixed with a
        // style block only when the theme id is 1.
        if (!content.isNullOrBlank()) {
            // 夜间主题
            if (ThemeManager.getCurrentTheme() == 1) {
                return ("<style>*{background-color:#2b2c2f;color:#d0d0d0;}a{color:#0000ff;}</style>"
                        + content)
            }
            return content
        }
        return null
    }

    @JvmStatic
    fun createTechStockInfo(lookedStockInfo: EQLookedStockInfo, techId: Int): EQTechStockInfo {
        val ranStockInfo = EQTechStockInfo(lookedStockInfo.stockName, lookedStockInfo.stockCode, lookedStockInfo.market)
        // Tech ids 100 to 103 set a page navigation pair and skip setTech; e.g. 101 sets (1559,
        // 1277), while 7 falls through to setTech(7).
        when (techId) {
            100 -> ranStockInfo.setPageNavi(1559, 2813)
            101 -> ranStockInfo.setPageNavi(1559, 1277)
            102 -> ranStockInfo.setPageNavi(1559, 1214)
            103 -> ranStockInfo.setPageNavi(1559, 2246)
            else -> ranStockInfo.setTech(techId)
        }
        return ranStockInfo
    }
    /**
     * 获取IMEI号码
     * @return IMEI号码
     */
    fun getDeviceId(): String? {
        // getDeviceId, getIMSI, getLocalMacAddress, getSIM and getUniqueId differ only by
        // HardwareType; nothing is cached here.
        return HardwareInfoManager.getInstance().getHardwareInfo(HardwareType.IMEI).value
    }

    /**
     * 获取IMSI号码
     * @return IMSI号码
     */
    fun getIMSI(): String? {
        return HardwareInfoManager.getInstance().getHardwareInfo(HardwareType.IMSI).value
    }

    /**
     * 获取mac地址
     * @return mac地址
     */
    fun getLocalMacAddress(): String? {
        return HardwareInfoManager.getInstance().getHardwareInfo(HardwareType.MAC).value
    }

    /**
     * 获取设备SIM
     */
    fun getSIM(): String? {
        return HardwareInfoManager.getInstance().getHardwareInfo(HardwareType.ICCID).value
    }

    /**
     * 获取设备ID
     * @return 设备ID
     */
    fun getUniqueId(): String? {
        return HardwareInfoManager.getInstance().getHardwareInfo(HardwareType.ANDROID_ID).value
    }
}
