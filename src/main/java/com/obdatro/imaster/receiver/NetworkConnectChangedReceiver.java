/*
 * Reacts to Wi-Fi on/off and Wi-Fi network-state broadcasts. When Wi-Fi becomes enabled or a
 * network reports connected, it schedules a message five seconds later, and the handler then posts
 * a NetworkChangeEvent on EventBus: arg1 0 becomes the wifi event, arg1 1 the 4g event. When Wi-Fi
 * is disabling or disabled, or a network state is anything but connected, it clears LogManager's
 * public IP at once. The two action checks are independent, and each qualifying broadcast queues
 * its own delayed message.
 */
package com.obdatro.imaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;

import de.greenrobot.event.EventBus;

import errorlog.LogManager;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    /**
     * Built without a looper argument, so it runs on the looper of the thread that constructs the
     * receiver.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.arg1 == 0){
                Log.e("Log", "设置公网ip ====》   event post");
                EventBus.getDefault().post(new NetworkChangeEvent(NetworkChangeEvent.STATE_WIFI));
            }else if (msg.arg1 == 1) {
                Log.e("Log", "设置公网ip ====》   event post");
                EventBus.getDefault().post(new NetworkChangeEvent(NetworkChangeEvent.STATE_4G));
            }
            // Returning false lets Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    public void onReceive(Context context, Intent intent) {

        //wifi开关状态变化
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {

            // The default 0 equals WIFI_STATE_DISABLING, so a missing extra is handled as
            // disabling and clears the IP.
            switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                case WifiManager.WIFI_STATE_ENABLED:
                    Message message = Message.obtain();
                    message.arg1 = 0;
                    Log.e("Log", "设置公网ip ====》   handler.sendMessageDelayed(msg,5000);");
                    // Posting after five seconds; repeated broadcasts queue repeated events.
                    handler.sendMessageDelayed(message, 5000);
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    Log.e("wifi开关", "关闭");
                    LogManager.getInstance().setPublicNetIpAddress(null);
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    Log.e("wifi开关", "打开");
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    LogManager.getInstance().setPublicNetIpAddress(null);
                    break;
            }

        }

        //设置公网IP
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A connected state is sent with arg1 1, which the handler posts as STATE_4G.
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                // Any state other than CONNECTED, such as connecting or disconnected, clears the
                // IP.
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                if (isConnected) {
                    Message message = Message.obtain();
                    message.arg1 = 1;
                    Log.e("Log", "设置公网ip ====》   handler.sendMessageDelayed(msg,5000);");
                    handler.sendMessageDelayed(message, 5000);
                } else {
                  LogManager.getInstance().setPublicNetIpAddress(null);
                }
            }
        }
    }

}
