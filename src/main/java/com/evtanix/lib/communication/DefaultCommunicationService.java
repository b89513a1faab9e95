/*
 * Android Service that keeps connection manager 0 running. Each start command connects it when it
 * is not in use, or when it is in use but cannot receive, and returns START_STICKY so the system
 * may recreate the service after killing it. Destroying the service stops that manager's timed
 * reconnection, and binding returns a binder that carries the connection service.
 */
package com.evtanix.lib.communication;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.evtanix.router.Router;

/**
 * 公用长连接module
 */
public class DefaultCommunicationService extends Service {

    /**
     * Looked up when the instance is constructed, before onCreate runs; it may be null, which
     * onStartCommand and onDestroy check.
     */
    public IConnectionService connectionService = Router.getService(IConnectionService.class, IConnectionService.SERVICE_NAME);

    @Override
    public void onCreate() {
        Log4Lib.logTrace("DefaultCommunicationService:onCreate()");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log4Lib.logTrace("DefaultCommunicationService:onStartCommand()");
        if (connectionService != null) {
            IConnectionManager manager = connectionService.getConnectionManager(0);
            if (manager != null) {
                if (!manager.isOnUse()) {
                    manager.connect();
                } else if (!manager.canReceive()) {
                    manager.connect();
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (connectionService == null) {
            return;
        }
        IConnectionManager manager = connectionService.getConnectionManager(0);
        if (manager != null) {
            manager.stopTimingReconnection();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The binder carries null if the lookup failed.
        return new ConnectionBinder(connectionService);
    }

    public static class ConnectionBinder extends Binder {

        public IConnectionService connectionService;

        public ConnectionBinder(IConnectionService connectionService) {
            this.connectionService = connectionService;
        }

        public IConnectionService getConnectionService() {
            return connectionService;
        }
    }
}
