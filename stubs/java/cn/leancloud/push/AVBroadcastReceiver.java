// Stand-in for LeanCloud's Android push receiver (realtime-android, not served by any registry): only the members this app calls.
package cn.leancloud.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that (re)starts the push connection on system broadcasts. Push is not available here,
 * so a broadcast starts nothing.
 */
public class AVBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
