package com.evtanix.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.evtanix.lib.communication.NetworkManager;
import com.evtanix.lib.utils.Utils;

/**
 * App-side network helper: the current network kind and mobile carrier channel (used to order
 * servers), whether the network is usable, the start-up network check and the settings shortcut.
 */
public class HXNetworkManager {

    /** No active network. */
    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_WIFI = 1;
    /** Any other connected network (ethernet, VPN ...). */
    public static final int NET_TYPE_OTHER = 2;
    /** Mobile data; the carrier channel then comes from {@link #getNetSubType()}. */
    public static final int NET_TYPE_MOBILE = 7;

    /** Result of {@link #checkNetwork(GoNextAfterCheckNet)}; exactly one method is called. */
    public interface GoNextAfterCheckNet {
        void onNetworkAvailable(int sucType);

        void onNetworkUnavailable();
    }

    private final Context context;

    public HXNetworkManager(Context context) {
        this.context = context;
    }

    /** Polls the connection until it is usable or has failed, then reports once. */
    public void checkNetwork(final GoNextAfterCheckNet callback) {
        new NetworkManager(context).startCheck(new NetworkManager.GoNextAfterCheckNet() {
            @Override
            public void onNetworkFailed() {
                if (callback != null) {
                    callback.onNetworkUnavailable();
                }
            }

            @Override
            public void onNetworkReady(int status) {
                if (callback != null) {
                    callback.onNetworkAvailable(status);
                }
            }
        });
    }

    /** {@link #NET_TYPE_NONE}, {@link #NET_TYPE_WIFI}, {@link #NET_TYPE_MOBILE} or {@link #NET_TYPE_OTHER}. */
    public static int getNetType() {
        Context c = Utils.getContext();
        ConnectivityManager cm = c == null ? null
                : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NET_TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NET_TYPE_MOBILE;
            default:
                return NET_TYPE_OTHER;
        }
    }

    /**
     * Carrier channel of the mobile network: {@link NetworkManager#CATEGORY_CMNET} (1),
     * {@link NetworkManager#CATEGORY_3GNET} (2), {@link NetworkManager#CATEGORY_CTNET} (3), or 0.
     */
    public static int getNetSubType() {
        Context c = Utils.getContext();
        return c == null ? NetworkManager.CATEGORY_NONE : NetworkManager.getNetworkCategory(c);
    }

    /** Same as {@link #getNetSubType()}. */
    public static int getMobileNetType() {
        return getNetSubType();
    }

    /** Whether the network can be used now. */
    public static boolean k() {
        return NetworkManager.isNetworkUsable(Utils.getContext());
    }

    /** Opens the system network settings. */
    public static void openNetworkSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
            // no settings screen on this device
        }
    }
}
