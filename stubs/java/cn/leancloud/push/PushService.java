// Stand-in for LeanCloud's Android push service (realtime-android, not served by any registry): only the members this app calls.
package cn.leancloud.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push connection service. Push is not available here: it keeps no connection and stops at once. */
public class PushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
