/*
 * Classifies the device's current connection in three ways through the legacy
 * ConnectivityManager.activeNetworkInfo. getApnType turns the APN name in NetworkInfo.extraInfo
 * into a numeric APN code, getNetType applies it to the active network and getNetCategory folds
 * those codes into four categories. getNetName returns a WIFI/2G/3G/4G/5G label built from the
 * connection type and mobile subtype. getProxy separately reports the JVM http proxy system
 * properties, and every member is stateless, querying system services on each call.
 */
package com.evtanix.base.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * 类的功能：网络相关
 */
object NetWorkUtil {
    /**
     * 网络类型
     */

    const val NETWORK_2G = "2G"                                         //2G网络

    /**
     * The NETWORK_* labels are the strings getNetName returns for recognised connections; any
     * other mobile subtype name is returned unchanged.
     */
    const val NETWORK_3G = "3G"                                         //3G网络

    const val NETWORK_4G = "4G"                                         //4G网络

    const val NETWORK_5G = "5G"                                         //5G网络

    const val NETWORK_WIFI = "WIFI"                                     //WIFI网络

    /**
     * 无网络状态
     */
    const val NET_UNAVAILABLE = -1                                      //无网络


    /**
     * 获取网络类型
     */
    fun getNetType(context: Context) : Int {
        // Yields NET_UNAVAILABLE (-1) when there is no active network, otherwise getApnType's
        // code, which is APN_CODE_0 when the APN name is absent or unrecognised, so -1 and 0 mean
        // different things.
        val ct = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = ct.activeNetworkInfo
        return info?.run {
            getApnType(this)
        } ?: NET_UNAVAILABLE
    }

    /**
     * 获取3类网络大类
     */
    fun getNetCategory(context: Context): Int {
        // Groups the APN codes in pairs by operator prefix; for example extraInfo "3GNET" gives
        // code 1 and so CATEGORY_2, while both -1 (no network) and 0 (unknown APN) fall to
        // CATEGORY_0.
        return when(getNetType(context)){
            APN_CODE_3,
            APN_CODE_4,
            APN_CODE_1,
            APN_CODE_2-> CATEGORY_2
            APN_CODE_5,
            APN_CODE_6-> CATEGORY_1
            APN_CODE_7,
            APN_CODE_8-> CATEGORY_3
            else -> CATEGORY_0
        }
    }


    const val CATEGORY_0        = 0     //未知
    const val CATEGORY_1        = 1     //cmnet、cmwap
    const val CATEGORY_2        = 2     //3gnet、3gwap、uninet、uniwap
    const val CATEGORY_3        = 3     //ctnet、ctwap

    /**
     * 获取网络类型简称
     */
    fun getNetName(context: Context?): String {
        // Stays empty for a null context, a missing connectivity service, a missing or
        // disconnected network, and any connection type other than Wi-Fi or mobile.
        var result = ""
        if (context == null)
            return result
        else {
            val mConnectivityManager =
                context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (mConnectivityManager != null) {
                val mNetworkInfo =
                    mConnectivityManager.activeNetworkInfo
                if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                    if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        result = NETWORK_WIFI
                    } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // The subtype name is kept as a fallback: known subtype codes override it
                        // below, and for other codes the name itself is matched case-insensitively
                        // against the RAT_* strings, e.g. a name "nr" becomes 5G while an
                        // unmatched name is returned as is.
                        result = mNetworkInfo.getSubtypeName()
                        when (mNetworkInfo.getSubtype()) {
                            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> result =
                                NETWORK_2G
                            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD -> result =
                                NETWORK_3G
                            // LTE is the only subtype code mapped to 4G here; LTE_CA and NR are
                            // recognised only through the subtype name in the else branch.
                            TelephonyManager.NETWORK_TYPE_LTE -> result =
                                NETWORK_4G
                            else -> if (RAT_GSM.equals(result, ignoreCase = true) || RAT_GDGE.equals(
                                    result,
                                    ignoreCase = true
                                )
                            ) {
                                result = NETWORK_2G
                            } else if (RAT_TD_SCDMA.equals(
                                    result,
                                    ignoreCase = true
                                ) || RAT_WCDMA.equals(result, ignoreCase = true) || RAT_CDMA2000.equals(
                                    result,
                                    ignoreCase = true
                                ) || RAT_TDS_HSDPA.equals(result, ignoreCase = true)
                            ) {
                                result = NETWORK_3G
                            } else if (RAT_LTE.equals(result, ignoreCase = true) || RAT_LTE_CA.equals(
                                    result,
                                    ignoreCase = true
                                )
                            ) {
                                result = NETWORK_4G
                            } else if (RAT_NR.equals(result, ignoreCase = true)) {
                                result = NETWORK_5G
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * RAT_* values are compared ignoring case with the subtype name inside getNetName, so their
     * spelling, not their case, decides a match.
     */
    const val RAT_GSM = "GSM"                                //GSM

    const val RAT_GDGE = "GDGE"                             //GDGE

    const val RAT_TD_SCDMA = "TD_SCDMA"                      //TD-SCDMA

    const val RAT_WCDMA = "WCDMA"                           //WCDMA

    const val RAT_CDMA2000 = "CDMA2000"                 //CDMA2000

    const val RAT_LTE = "LTE"                               //LTE

    const val RAT_LTE_CA = "LTE_CA"                         //LTE_CA

    const val RAT_NR = "NR"                               //NR

    const val RAT_TDS_HSDPA = "TDS_HSDPA"                   //TDS-HSDPA


    /**
     * apn类型字符串
     */
    const val APN_3GWAP = "3gwap"

    /**
     * apn类型字符串
     */
    const val APN_UNIWAP = "uniwap"

    /**
     * apn类型字符串
     */
    const val APN_3GNET = "3gnet"

    /**
     * apn类型字符串
     */
    const val APN_UNINET = "uninet"

    /**
     * apn类型字符串
     */
    const val APN_CMWAP = "cmwap"

    /**
     * apn类型字符串
     */
    const val APN_CMNET = "cmnet"

    /**
     * apn类型字符串
     */
    const val APN_CTWAP = "ctwap"

    /**
     * cnet net类型字符串
     */
    const val APN_CTNET = "ctnet"

    
    /**
     * APN codes returned by getApnType; getNetCategory relies on these exact values, so
     * renumbering them changes the categories.
     */
    const val APN_CODE_1        = 1                                 //3gnet
    const val APN_CODE_2        = 2                                 //3gwap
    
    
    const val APN_CODE_3        = 3                                 //uninet
    const val APN_CODE_4        = 4                                 //uniwap

    const val APN_CODE_5        = 5                                 //cmnet
    const val APN_CODE_6        = 6                                 //cmwap

    const val APN_CODE_7        = 7                                 //ctnet
    const val APN_CODE_8        = 8                                 //ctwap

    /**
     * 解析获取当前网络类型
     *
     * @param activeNetInfo 当前活动的网络信息
     * @return int
     */
    fun getApnType(activeNetInfo: NetworkInfo): Int {
        // A null extraInfo skips the block and reaches APN_CODE_0; the return inside run leaves
        // getApnType directly.
        activeNetInfo.extraInfo?.run {
            // Lowercasing with Locale.ROOT keeps the match independent of the device locale, so
            // the APN_* constants must stay lowercase; e.g. "CMWAP" gives APN_CODE_6.
            return when (lowercase(Locale.ROOT)) {
                APN_3GNET -> APN_CODE_1
                APN_3GWAP -> APN_CODE_2
                APN_UNINET -> APN_CODE_3
                APN_UNIWAP -> APN_CODE_4
                APN_CMNET -> APN_CODE_5
                APN_CMWAP -> APN_CODE_6
                APN_CTNET -> APN_CODE_7
                APN_CTWAP -> APN_CODE_8
                else -> APN_CODE_0                                      //未知
            }
        }
        return APN_CODE_0
    }

    /**
     * 获取代理网络
     */
    fun getProxy(): String {
        // "unknown" survives only if reading the system properties throws; a normal read yields
        // "host:port" or "no".
        var proxy = "unknown"
        try {
            val host = System.getProperty("http.proxyHost")
            val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
            proxy = if (!host.isNullOrBlank() && port != -1) {
                "$host:$port"
            } else {
                "no"
            }
        } catch (e: Exception) {
        }
        return proxy
    }

    /**
     * Code for an absent or unrecognised APN name; getNetCategory maps it to CATEGORY_0.
     */
    const val APN_CODE_0        = 0      //未知

}
