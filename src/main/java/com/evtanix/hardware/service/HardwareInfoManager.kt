/*
 * Resolves device identifiers through a handler chain and keeps the results in memory and in the
 * hardwareinfo.dat preferences file. Construction links the cache, system and Android-ID handlers
 * in that order, then loads the saved IMEI, IMSI, MAC and ICCID values. Each lookup passes the
 * type's current value to the head of the chain and stores the returned value before handing it
 * back. Later lookups and later process starts therefore begin from that value.
 */
package com.evtanix.hardware.service

import com.evtanix.hardware.data.HardwareInfo
import com.evtanix.hardware.data.HardwareType
import com.evtanix.hardware.service.handler.AndroidIdHandler
import com.evtanix.hardware.service.handler.CacheHandler
import com.evtanix.hardware.service.handler.Handler
import com.evtanix.hardware.service.handler.SystemHandler
import com.evtanix.hardware.utils.SPUtils

/**
 * 描述: 硬件信息管理
 */
class HardwareInfoManager {

    /**
     * These start empty and are overwritten by loadCachedValues during construction and by each
     * lookup.
     */
    private var imei: String? = EMPTY_VALUE
    private var imsi: String? = EMPTY_VALUE
    private var mac: String? = EMPTY_VALUE
    private var iccid: String? = EMPTY_VALUE

    private var cacheHandler: Handler = CacheHandler()
    private var systemHandler: Handler = SystemHandler()
    private var androidIdHandler: Handler = AndroidIdHandler()

    /**
     * The chain must be linked before any lookup, since getHardwareInfo calls only the cache
     * handler.
     */
    init {
        // 配置责任链
        cacheHandler.setNext(systemHandler)
        systemHandler.setNext(androidIdHandler)
        loadCachedValues()
    }

    fun getImeiInfo(): HardwareInfo {
        return getHardwareInfo(HardwareType.IMEI)
    }

    fun getImsiInfo(): HardwareInfo {
        return getHardwareInfo(HardwareType.IMSI)
    }

    fun getMacInfo(): HardwareInfo {
        return getHardwareInfo(HardwareType.MAC)
    }

    /**
     * Missing keys fall back to EMPTY_VALUE. The method is public, so calling it again reloads
     * values that another manager instance wrote to the same file.
     */
    fun loadCachedValues() {
        imei = SPUtils.getString(
            "hardwareinfo.dat",
            "sp_key_hardware_imei_new"
        ) ?: EMPTY_VALUE
        imsi = SPUtils.getString(
            "hardwareinfo.dat",
            "sp_key_hardware_imsi"
        ) ?: EMPTY_VALUE
        mac = SPUtils.getString(
            "hardwareinfo.dat",
            "sp_key_hardware_mac"
        ) ?: EMPTY_VALUE
        iccid = SPUtils.getString(
            "hardwareinfo.dat",
            "sp_key_hardware_iccid"
        ) ?: EMPTY_VALUE
    }

    fun getHardwareInfo(type: HardwareType): HardwareInfo {
        // ANDROID_ID, LIP and LIP6 have no cached field, so they always enter the chain with
        // EMPTY_VALUE.
        val currentValue: String? = when (type) {
            HardwareType.IMEI -> imei
            HardwareType.IMSI -> imsi
            HardwareType.MAC -> mac
            HardwareType.ICCID -> iccid
            else -> EMPTY_VALUE
        }
        val hardwareInfo = cacheHandler.handle(currentValue ?: EMPTY_VALUE, type)
        // Saving after every call lets the chain's answer replace the cached value, even when that
        // answer is empty.
        saveHardwareValue(hardwareInfo.value, type)
        return hardwareInfo
    }

    private fun saveHardwareValue(value: String?, type: HardwareType?) {
        // Types without a field are not persisted; a null value stays null in memory but is
        // written to the file as EMPTY_VALUE.
        when (type) {
            HardwareType.IMEI -> {
                imei = value
                SPUtils.putString(
                    "hardwareinfo.dat",
                    "sp_key_hardware_imei_new",
                    value ?: EMPTY_VALUE
                )
            }

            HardwareType.IMSI -> {
                imsi = value
                SPUtils.putString(
                    "hardwareinfo.dat",
                    "sp_key_hardware_imsi",
                    value ?: EMPTY_VALUE
                )
            }

            HardwareType.MAC -> {
                mac = value
                SPUtils.putString(
                    "hardwareinfo.dat",
                    "sp_key_hardware_mac",
                    value ?: EMPTY_VALUE
                )
            }

            HardwareType.ICCID -> {
                iccid = value
                SPUtils.putString(
                    "hardwareinfo.dat",
                    "sp_key_hardware_iccid",
                    value ?: EMPTY_VALUE
                )
            }

            else -> {
            }
        }
    }

    companion object {
        private const val MIN_LENGTH = 6
        private const val IMEI_LENGTH = 15
        const val EMPTY_VALUE: String = ""

        @JvmStatic
        fun getInstance(): HardwareInfoManager = Holder.getInstance()
    }

    /**
     * The JVM initializes Holder once, on the first getInstance call, so the shared instance is
     * created lazily.
     */
    private object Holder {
        private val instance = HardwareInfoManager()
        fun getInstance(): HardwareInfoManager {
            return instance
        }
    }
}
