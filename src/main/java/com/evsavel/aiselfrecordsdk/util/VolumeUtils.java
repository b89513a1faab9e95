/*
 * Wraps a dynamically registered receiver for the system volume-change broadcast and calls the
 * callback on each broadcast.
 */
package com.evsavel.aiselfrecordsdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Tells a listener when the media volume changes. */
public class VolumeUtils {

    /** Broadcast the system sends when a stream's volume changes. */
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public interface VolumeCallback {
        void volumeChanged();
    }

    /**
     * The returned receiver stays registered until it is passed to unRegisterVolumeReceiver with a
     * matching context; the caller must keep it.
     */
    public static BroadcastReceiver registerVolumeReceiver(Context context, final VolumeCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A null callback is allowed; the broadcast is then ignored.
                if (VOLUME_CHANGED_ACTION.equals(intent.getAction()) && callback != null) {
                    callback.volumeChanged();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        return receiver;
    }

    public static void unRegisterVolumeReceiver(Context context, BroadcastReceiver receiver) {
        // Null arguments are a no-op, so teardown can run even if registration never happened.
        if (context == null || receiver == null) return;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
    }
}
