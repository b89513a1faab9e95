/*
 * Subscribes and unsubscribes codes on the quotation push channel through static methods. Each
 * public variant checks its input and then calls the protected registerPush. That method reads the
 * push host and port from the PUSH_SOCKET_HTTP address and stores them in PricePushService. It
 * then sends the subscribe or cancel request through SubscribePrice. Finally it binds the service,
 * or, once a binder is cached, calls runByIntent on it directly.
 */
package com.jalvirex.android.quotation_push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.android.quotation_push.utils.SubscribePrice;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

public class QuotationPushHelper {

    private static HashSet<String> selfStock = new HashSet<>();
    private static HashSet<String> fiveLevelStock = new HashSet<>();

    public static void registerPush(Context context, String market, String code) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(market)) {
            return;
        }
        Log.e("push_test", "registerPush code:" + code);

        ArrayList<String> list = new ArrayList<>(1);
        // Market and code are joined with no separator, so market "A" and code "123" become
        // "A123".
        list.add(market + code);

        registerPush(context, list, true);
    }

    public static void unRegisterPush(Context context, String market, String code) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(market)) {
            return;
        }
        Log.e("push_test", "unRegisterPush code=" + code);

        ArrayList<String> list = new ArrayList<>(1);
        list.add(market + code);
        registerPush(context, list, false);
    }

    public static void registerPushStocks(Context context, ArrayList<String> stocks) {
        if (stocks == null || stocks.size() <= 0) {
            return;
        }
        Log.e("push_test", "registerPushStocks size=" + stocks.size());
        registerPush(context, stocks, true);
    }


    public static void unRegisterPushStocks(Context context, ArrayList<String> stocks) {
        if (stocks == null || stocks.size() <= 0) {
            return;
        }
        registerPush(context, stocks, false);
    }

    public static void unRegisterAllPushStocks() {
        Log.e("push_test", "unRegisterAllPushStocks");
        // Cancels through SubscribePrice alone, without touching the push service or the stored
        // host.
        SubscribePrice.cancelRequest();
    }

    /**
     * Set asynchronously in onServiceConnected, so every call until then takes the bind path;
     * onServiceDisconnected leaves the cached binder in place.
     */
    private static PricePushService.PushPriceBinder binder = null;
    private static ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof PricePushService.PushPriceBinder) {
                binder = (PricePushService.PushPriceBinder) service;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 推送注册
     *
     * @param machexList
     * @param isRegister true：远程注册  false: 远程解注册
     */
    protected static void registerPush(Context context, ArrayList<String> machexList, final boolean isRegister) {
        if (context == null) {
            return;
        }

        String pushIpAndPort = ConfigManager.getInstance().getAddressConfigValue("PUSH_SOCKET_HTTP");
        URL url = null;
        try {
            url = new URL(pushIpAndPort);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A missing or malformed address leaves url null, so nothing is sent and the service is
        // not bound.
        if (url == null) {
            return;
        }

        String ip = url.getHost();
        // URL.getPort returns -1 when the address has no explicit port, and that value is passed
        // on as is.
        int port = url.getPort();

        // Stored before binding so that initPush in the service reads the current host and port.
        PricePushService.ip = ip;
        PricePushService.port = port;

        if (isRegister) {
            SubscribePrice.sendSubRequest(machexList);
        } else {
            SubscribePrice.cancelRequest(machexList);
        }

        Intent intent = new Intent(context, PricePushService.class);
        bindPushService(context, intent);
    }

    /**
     * bindService
     */
    public static void bindPushService(Context context, Intent serviceIntent) {
        try {
            if (binder == null) {
                Intent startIntent = new Intent(context, PricePushService.class);
                // Binds through the application context so the binding does not depend on the
                // caller. The bind intent has no msg extra, so onBind handles it as MSG_NORMAL,
                // and serviceIntent goes unused on this path.
                context.getApplicationContext().bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                PricePushService service = binder.getService();
                service.runByIntent(serviceIntent);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
