/*
 * Retries the ConnectManager's connect() on its own thread every five seconds until the manager
 * reports it is authed or the thread is interrupted.
 */
package com.android.thinkive.framework.network.socket;

import com.android.thinkive.framework.util.Log;

/**
 * 功能描述：重连线程
 */
public class ReconnectionThread extends Thread {

    private final long WAITING_TIME = 5000;
    private ConnectManager mConnectManager;

    public static boolean isReinitUrl;

    ReconnectionThread(ConnectManager connectManager) {
        super();
        mConnectManager = connectManager;
    }

    @Override
    public void run() {
        try {
            // Checked before each sleep, so an already authed manager ends the loop without any
            // connect attempt.
            while (!isInterrupted() && (!mConnectManager.isAuthed())) {
                Thread.sleep(WAITING_TIME);
                Log.d("断线重连！！");
                mConnectManager.connect();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
