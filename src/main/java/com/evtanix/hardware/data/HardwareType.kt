/*
 * Kinds of identifier; the manager caches and persists only IMEI, IMSI, MAC and ICCID.
 */
package com.evtanix.hardware.data

enum class HardwareType {
    ANDROID_ID,
    IMEI,
    IMSI,
    MAC,
    ICCID,
    LIP, LIP6;
}
