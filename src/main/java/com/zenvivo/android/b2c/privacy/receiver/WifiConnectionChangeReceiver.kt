/*
 * Turns Wi-Fi state and network broadcasts into one callback that fires when Wi-Fi flips between
 * on and off, or when a connection arrives after earlier network info. Each handler compares the
 * new value with the one it stored from the previous broadcast, so the first broadcast of each
 * kind only records a baseline. Nothing arrives until register runs, and register posts both the
 * callback assignment and the receiver registration to the main thread.
 */
package com.zenvivo.android.b2c.privacy.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import com.zenvivo.android.b2c.privacy.provider.log.PrivacyLog

class WifiConnectionChangeReceiver : BroadcastReceiver() {

    var changedAction: (() -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        when(intent.action) {
            WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                // A missing extra reads as -1 and is turned into null, so no change is reported
                // for it.
                val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1)
                onWifiStateChanged(if (wifiState == -1) null else wifiState)
            }
            WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                intent.getParcelableExtra<NetworkInfo?>(WifiManager.EXTRA_NETWORK_INFO)
                    .apply(::onNetworkInfoChanged)
            }
        }
    }

    private var lastWifiState: Int? = null

    fun onWifiStateChanged(wifiState: Int?) {
        // The change is true only when both the old and new states map to a known on/off value and
        // those values differ. For example, DISABLED then ENABLING gives false xor true, which is
        // true. ENABLING then ENABLED gives no change, and UNKNOWN on either side leaves the
        // change null.
        val change = lastWifiState?.run {
            this.toConnectedState()
        }?.run {
            wifiState?.toConnectedState()?.let { this xor it }
        }
        PrivacyLog.i(
            "WifiConnectionChangeReceiver wifi state change before $lastWifiState after $wifiState, change $change"
        )
        if (change == true) {
            changedAction?.invoke()
        }
        this.lastWifiState = wifiState
    }

    private var lastNetworkInfo: NetworkInfo? = null

    fun onNetworkInfoChanged(networkInfo: NetworkInfo?) {
        var connectChanged: Boolean? = null
        // This fires on every CONNECTED broadcast once earlier non-null info was stored, even if
        // that earlier info was already connected.
        if (networkInfo?.state == NetworkInfo.State.CONNECTED && lastNetworkInfo != null) {
            connectChanged = true
            changedAction?.invoke()
            PrivacyLog.i("WifiConnectionChangeReceiver wifi connection change, change $connectChanged")
        }
        this.lastNetworkInfo = networkInfo
    }

    fun Int.toConnectedState(): Boolean? = when(this) {
        WifiManager.WIFI_STATE_DISABLED, WifiManager.WIFI_STATE_DISABLING -> false
        WifiManager.WIFI_STATE_UNKNOWN -> null
        WifiManager.WIFI_STATE_ENABLING, WifiManager.WIFI_STATE_ENABLED -> true
        else -> null
    }

    fun register(context: Context, changedAction: () -> Unit) {
        Handler(Looper.getMainLooper()).post {
            this.changedAction = changedAction
            val intentFilter = IntentFilter().apply {
                addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            }
            context.registerReceiver(this, intentFilter)
            registered = true
        }
    }

    var registered: Boolean = false
}
