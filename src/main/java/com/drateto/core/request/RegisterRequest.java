/*
 * Starts app authentication and passes the outcome to one callback through EventBus2. A send
 * stores the callback and subscribes this instance. If Network.authStatus is not already 1, it
 * sets the status to 1 under a class-wide lock and starts AuthStarter; while the status is 1, a
 * send only replaces this instance's callback. Bus events of type 3 pass a key from native
 * TripleDES to the event's handler, and type 4 passes data to AuthResultHandler. A successful type
 * 5 sets status 0, updates permissions, delivers the RegisterResponse and notifies network
 * components. A failed 3, 4 or 5 sets status 2 and reports the ErrorInfo.
 */
package com.drateto.core.request;

import android.content.Context;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.controller.AuthResultHandler;
import com.drateto.core.controller.AuthStarter;
import com.drateto.core.disklrucache.L;
import com.drateto.core.mitakebus.BusEvent;
import com.drateto.core.mitakebus.BusMessage;
import com.drateto.core.mitakebus.EventBus2;
import com.drateto.core.mitakebus.Subscribe;
import com.drateto.core.model.XmlModel;
import com.drateto.core.network.Network;
import com.drateto.core.network.NetworkManager;
import com.drateto.core.network.TCPManager;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.RegisterResponse;
import com.drateto.core.session.SessionManager;

public class RegisterRequest {
    private final String tag = RegisterRequest.class.getSimpleName();
    static {
        // Loads the native library behind TripleDES when the class initializes; if it cannot be
        // loaded, class initialization fails.
        System.loadLibrary("JNI_TripleDES");
    }

    public native static String TripleDES(byte[] bts);

    /**
     * Registers for bus events at construction, and again at a send after it was unregistered. It
     * is unregistered only when authentication succeeds or fails, in onDratetoEvent.
     */
    public RegisterRequest() {
        EventBus2.getDefault().register(this);
        subscribed = true;
    }

    private boolean subscribed;

    private void ensureSubscribed() {
        if (!subscribed) {
            EventBus2.getDefault().register(this);
            subscribed = true;
        }
    }

    /**
     * Callback for the current attempt; it is set to null once a success or failure has been
     * delivered.
     */
    IResponseCallback callback;

    @Deprecated
    public RegisterRequest setCffLevel(String level) {
        MarketPermission.getInstance().setCffLevel(level);
        return this;
    }

    @Deprecated
    public RegisterRequest addHkPermission(String permission) {
        MarketPermission.getInstance().addHkPermission(permission);
        return this;
    }

    /**
     * Deprecated，使用 send(IResponseCallback callback) 代替
     */
    @Deprecated
    public void send(final String appKey, String verCode, Context context, IResponseCallback callback) {
        this.callback = callback;
        ensureSubscribed();
        // The class-wide lock makes the check and the set of authStatus atomic across instances.
        synchronized (RegisterRequest.class) {
            if (Network.authStatus == 1) {
                return;
            }
            Network.authStatus = 1;
            // The deprecated path also sets the app key, level, context and auth server before
            // starting.
            AppInfo.appKey = appKey;
            MarketPermission.getInstance().setLevel(verCode);
            NetworkManager.getInstance().initLevel();
            Network.getInstance().setContext(context);
            Network.getInstance().getAuthServerIP();
            AppInfo.build();
            SessionManager.getInstance();
            new AuthStarter().start();
            MarketPermission.getInstance();
        }
    }


    public void send(IResponseCallback callback) {
        this.callback = callback;
        ensureSubscribed();

        synchronized (RegisterRequest.class) {
            if (Network.authStatus == 1) {
                return;
            }
            Network.authStatus = 1;
            new AuthStarter().start();
            MarketPermission.getInstance();
        }
    }


    /**
     * 更新服务器
     * @param force 是否强制更新服务器
     */
    public void send(IResponseCallback callback, boolean force) {
        if (force) {
            L.d("RegisterRequest 强制认证方法执行...");
            // Status -1 lets send() pass its check even if an attempt was marked in progress.
            // Stored XML data and the cached echo and auth server entries are cleared, and the
            // auth server is resolved again first.
            Network.authStatus = -1;
            XmlModel.getInstance().clearAll();
            Network.getInstance().server.remove("echo");
            Network.getInstance().server.remove("auth");
            Network.getInstance().getAuthServerIP();
            send(callback);
        } else {
            send(callback);
        }
    }

    private void finishAuth(RegisterResponse response) {
        // Unsubscribes before calling back so this instance gets no further events.
        EventBus2.getDefault().unregister(this);
        subscribed = false;
        callback.callback(response);
        callback = null;
    }

    @Subscribe
    void onDratetoEvent(BusEvent event) {
        L.i(tag, "RegisterRequest:onDratetoEvent: [message]=" + event.type + " " + event.success);
        if (event.success) {
            switch (event.type) {
                case 5:
                    L.i(tag, "RegisterRequest:onDratetoEvent: [0000000]=");
                    Network.authStatus = 0;
                    MarketPermission.getInstance().updateShSzOverseaPermission();
                    MarketPermission.getInstance().updateShSzL2PlusPermission();
                    // The caller's callback runs before the follow-up posts, AuthenticationSuccess
                    // and the level change.
                    finishAuth((RegisterResponse) event.data);
                    EventBus2.getDefault().post(new BusMessage(7, ""), NetworkManager.class);
                    EventBus2.getDefault().post(new BusMessage(6, ""), TCPManager.class);
                    new AuthenticationSuccess().execute();
                    SessionManager.getInstance().onAuthenticated();
                    NetworkManager.getInstance().changeLevel();
                    // NetworkManager is told "china" or "other" depending on
                    // MarketPermission.isChinaIp().
                    if (MarketPermission.getInstance().isChinaIp()) {
                        EventBus2.getDefault().post("china", NetworkManager.class);
                    } else {
                        EventBus2.getDefault().post("other", NetworkManager.class);
                    }
                    break;
                case 4:
                    new AuthResultHandler().handle((String) event.data);
                    break;
                case 3:
                    if (event.handler != null) {
                        String key = TripleDES((byte[]) event.data);
                        ((AuthResultHandler) event.handler).handleKey(key);
                        // The handler is cleared so this event's key is handed over only once.
                        event.handler = null;
                    }
                    break;
            }
        } else {
            // Only failures of types 3, 4 and 5 end the attempt; other failed events are ignored.
            if (event.type == 3 || event.type == 4 || event.type == 5) {

                Network.authStatus = 2;
                XmlModel.getInstance().clearTokenTime();
                EventBus2.getDefault().unregister(this);
                subscribed = false;
                ErrorInfo errorInfo = (ErrorInfo) event.data;
                if(callback instanceof  IResponseInfoCallback){
                    ((IResponseInfoCallback)callback).exception(errorInfo);
                }else{
                    callback.exception(errorInfo.getErr_code(), errorInfo.getMessage());
                }
                callback = null;
                // The failing event itself is forwarded to NetworkManager as message 8.
                EventBus2.getDefault().post(new BusMessage(8, event), NetworkManager.class);
            }
        }
    }
}
