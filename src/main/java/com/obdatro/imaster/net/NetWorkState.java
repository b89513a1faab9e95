/*
 * Connection kinds a network check can report, from none through the cellular generations and
 * Wi-Fi to unknown.
 */
package com.obdatro.imaster.net;

/**
 * 网络状态
 *
 */
public enum NetWorkState {
    NET_WORK_NO,

    NET_WORK_2G,

    NET_WORK_3G,

    NET_WORK_4G,

    NET_WORK_WIFI,

    NET_WORK_UNKNOWN
}
