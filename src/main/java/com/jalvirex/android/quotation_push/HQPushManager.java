/*
 * Keeps a single socket connection to a quote push server, logs in over it, and writes queued
 * request packets to it. init tears down any previous session and starts two threads.
 * ConnectThread retries until the network is up, the socket connects and login succeeds, then
 * starts a receive thread on a selector. SendThread polls reqQueue and writes each packed request
 * while the current channel is connected. The threads share socketChannel, mReadSelector and the
 * queue through the singleton's fields, and repeated failures post an event asking for another
 * server address.
 */
package com.jalvirex.android.quotation_push;

import android.util.Log;

import com.android.thinkive.framework.network.socket.ReconnectionThread;
import com.obdatro.imaster.event.OnHQPushReconnectEvent;
import com.obdatro.imaster.event.ReinitHQUrlEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.NetworkUtils;
import com.jalvirex.android.quotation_push.beans.BusinessPackage;
import com.jalvirex.android.quotation_push.utils.PriceProtocolUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HQPushManager {


    private final String TAG = "url_test";
    /**
     * Socket timeout in milliseconds, applied after login.
     */
    private final int SEND_TIME_OUT = 5000;
    private final int MAX_RECONNECT_TIMES = 50;
    /**
     * Pause in ms after each queue poll, so at most about two requests per second are written.
     */
    private final int SLEEP_SEND_DATA = 500;

    private final String USER_NAME = "pushuser";
    private final String PASSWORD = "PASSWORD_PLACEHOLDER";

    //socket
    private SocketChannel socketChannel;

    protected Selector mReadSelector;

    /**
     * Filled only while connected (see addRequest), drained one packet per SendThread pass, and
     * cleared by release.
     */
    private ConcurrentLinkedQueue<BusinessPackage> reqQueue = new ConcurrentLinkedQueue<>();

    private ConnectThread connectThread;
    private SendThread sendThread;
    protected ReceiveDataThread mReceiveDataThread;
    /**
     * Set true after a successful connect, false on release, and overwritten on every isConnect
     * call.
     */
    private boolean isRun = true;
    /**
     * Failed connect attempts allowed before a different server address is requested.
     */
    private final int RETRY_TIMES = 3;
    /**
     * True while a ConnectThread loop is running; exposed through isConnecting.
     */
    private boolean isConnecting = false;

    private String serverIp;
    private int serverPort;
    /**
     * Counts failed connect attempts across ConnectThread runs; reset to 0 only when it passes
     * RETRY_TIMES, not on success.
     */
    private int loginTimes;

    public boolean isNeedReinit() {
        // Reinit is needed when init has never run, release cleared the send thread, or the send
        // thread has ended, e.g. after a write failure made it return.
        return sendThread == null || !sendThread.isAlive();
    }

    public void init(String ip, int port) {
        // release runs first, so the old threads are told to quit and the old channel and selector
        // are closed before the new address is stored.
        release();
        serverIp = ip;
        serverPort = port;
        connectThread = new ConnectThread();
        sendThread = new SendThread();
        connectThread.start();
        sendThread.start();
    }

    private HQPushManager() {
    }

    /**
     * Enum-held instance: the JVM creates it once, thread-safely, on first getInstance.
     */
    private enum Singleton {
        INSTANCE;

        private HQPushManager singleton;

        Singleton() {
            singleton = new HQPushManager();
        }

        public HQPushManager getInstance() {
            return singleton;
        }
    }

    public static HQPushManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    public void addRequest(final BusinessPackage bp) {
        // Requests made while disconnected are dropped, not held for later.
        if (isConnect()) {
            reqQueue.add(bp);
        }
    }

    public class ConnectThread extends Thread {
        private volatile boolean isQuit = false;

        @Override
        public void run() {
            isConnecting = true;
            while (!isQuit) {
                Log.d(TAG, "===============ConnectThread run==thread id=" + Thread.currentThread().getId());
                try {
                    // A failure inside connectServer has already slept 10s, while with no network
                    // connect returns at once; failures 1 to 3 then sleep 2s, and failure 4 resets
                    // the count and posts a change-URL event instead of sleeping.
                    boolean connected = connect();
                    if (connected) {
                        Log.d(TAG, "===============ConnectThread connected return！！！==thread id=" + Thread.currentThread().getId());
                        // On success the loop ends and the thread finishes, so a new connection
                        // attempt needs another init.
                        break;
                    } else {
                        loginTimes++;
                        if (loginTimes > RETRY_TIMES) {
                            loginTimes = 0;
                            Log.d(TAG, "===============ConnectThread login times > " + RETRY_TIMES + "==thread id=" + Thread.currentThread().getId());
                            sendChangeUrlEvent();
                        } else {
                            Thread.sleep(2 * 1000);
                        }
                    }
                } catch (Exception e) {
                    Log.d(TAG, e.toString());
                }
            }
            isConnecting = false;
        }

        public void quit() {
            // Only stops the loop at its next check; a connect or sleep already under way runs to
            // completion.
            isQuit = true;
        }
    }

    private boolean connect() {
        Log.e(TAG, "===============start connect！！！==thread id=" + Thread.currentThread().getId());
        boolean connectL01Res = false;
        // Skips the socket entirely when the device reports no network, so the caller just counts
        // a failure.
        boolean netSwitch = NetworkUtils.isNetworkConnected(NetUtils.getAppContext());
        if (netSwitch) {
            connectL01Res = connectServer();
            if (connectL01Res) {
                isRun = true;
            }
        }
        return connectL01Res;
    }


    public class SendThread extends Thread {
        private volatile boolean isQuit = false;

        @Override
        public void run() {
            Log.e(TAG, "===============SendThread run！！！==thread id=" + Thread.currentThread().getId());
            while (true) {
                if (isQuit) {
                    break;
                }
                // 发送期间持有当前连接，直到该连接断开
                SocketChannel channel = socketChannel;
                // The channel is read once per outer pass, so a replacement socketChannel is
                // picked up only after the held one stops reporting connected.
                while (channel != null && channel.isConnected()) {
                    BusinessPackage bp = reqQueue.poll();
                    if (bp != null) {
                        ByteBuffer byteBuffer = PriceProtocolUtil.packRequest(bp);
                        try {
                            //循环发送数据
                            while (byteBuffer.hasRemaining()) {
                                // A non-blocking channel may write only part of the buffer, hence
                                // the loop until nothing remains.
                                channel.write(byteBuffer);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "===============SendThread exception=" + e.toString() + "ip=" + serverIp + ";port=" + serverPort + "==thread id=" + Thread.currentThread().getId());
                            // Any write failure ends this thread for good and asks for another
                            // server; isNeedReinit then reports true.
                            isQuit = true;
                            sendChangeUrlEvent();
                            return;
                        }
                    }
                    try {
                        Thread.sleep(SLEEP_SEND_DATA);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Waits between checks while no connected channel exists, e.g. during connect
                    // and login.
                    Thread.sleep(SLEEP_SEND_DATA);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            Log.e(TAG, "===============SendThread quit！！！==thread id=" + Thread.currentThread().getId());
        }

        public void quit() {
            isQuit = true;
        }
    }

    private boolean connectServer() {
        boolean connectResult = false;
        // This attempt's channel and selector, closed on failure even if a re-init has replaced
        // the fields meanwhile.
        SocketChannel channel = null;
        Selector selector = null;
        try {
            // While a URL re-init is under way no attempt is made, and returning here also skips
            // the 10s wait below.
            if (ReconnectionThread.isReinitUrl) {
                return false;
            }
            Log.e(TAG, "=============HQPushManager connectServer ip="
                    + serverIp + ";port=" + serverPort + "==thread id=" + Thread.currentThread().getId());
            InetSocketAddress inetSocketAddress = new InetSocketAddress(
                    serverIp, serverPort);
            // Because the field is set here, isConnect reports true as soon as the blocking
            // connect completes, before login has finished.
            channel = socketChannel = SocketChannel.open();
            selector = mReadSelector = Selector.open();
            // Blocking mode makes connect and the login reads wait for the server instead of
            // returning early.
            socketChannel.configureBlocking(true);
            // In blocking mode connect returns true once established or throws, so the loop below
            // normally runs once.
            boolean connected = socketChannel.connect(inetSocketAddress);
            while (connected) {
                if (socketChannel.finishConnect()) {

                    boolean loginResult = login();
                    if (loginResult) {
                        // Selector registration requires a non-blocking channel, so the switch
                        // must come after login and before register.
                        socketChannel.configureBlocking(false);
                        socketChannel.socket().setSoTimeout(SEND_TIME_OUT);
                        socketChannel.register(mReadSelector, SelectionKey.OP_CONNECT);
                        // Registering the same channel with the same selector again updates the
                        // existing key, so OP_READ replaces OP_CONNECT as its interest set.
                        socketChannel.register(mReadSelector, SelectionKey.OP_READ);
                        // 启动接受数据线程
                        mReceiveDataThread = new ReceiveDataThread(mReadSelector, NetUtils.getAppContext());
                        mReceiveDataThread.start();
                        // Listeners are told a fresh push connection is up, once per successful
                        // login.
                        EventBus.getDefault().post(new OnHQPushReconnectEvent());
                        connectResult = true;
                        break;
                    } else {
                        // A rejected login closes this attempt and returns without the 10s wait
                        // and without asking for another server.
                        closeConnection(channel, selector);
                        return false;
                    }

                }
            }
        } catch (Throwable e) {
            Log.d(TAG, "===============ConnectThread connectServer e=" + e.toString() + "==thread id=" + Thread.currentThread().getId());
            // Exceptions close this attempt and may request a URL switch at once, apart from
            // ConnectThread's retry counter.
            closeConnection(channel, selector);
            sendChangeUrlEvent();
        }
        // Failures other than a rejected login or a re-init in progress wait 10s here, slowing the
        // ConnectThread loop.
        if (connectResult == false) {
            try {
                Thread.sleep(10 * 1000);
            } catch (InterruptedException e) {
                Log.e(TAG, "InterruptedException===" + e.toString());
            }
        }
        return connectResult;
    }

    /**
     * Each close is tried on its own, so a failure closing the channel still lets the selector
     * close.
     */
    private void closeConnection(SocketChannel channel, Selector selector) {
        try {
            if (channel != null) {
                channel.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close channel e=" + e.toString());
        }
        try {
            if (selector != null) {
                selector.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close selector e=" + e.toString());
        }
    }

    /**
     * 切换备用地址
     */
    private void sendChangeUrlEvent() {
        // Does nothing while a re-init is already under way, and posts only when automatic
        // selection and automatic quote-URL switching are both on; the event carries the current
        // address as host:port.
        if (ReconnectionThread.isReinitUrl) {
            return;
        }
        if (NetUtils.isSelectAuto() && NetUtils.isIsAutoSwitchHQUrl()) {
            String currUrl = serverIp + ":" + serverPort;
            EventBus.getDefault().post(new ReinitHQUrlEvent(currUrl));
        }
    }

    private boolean login() {

        Log.e(TAG, "===========start login==thread id=" + Thread.currentThread().getId());

        // Each server frame starts with a 10-byte header whose bytes 6 to 9 hold the body length,
        // read big-endian, the ByteBuffer default.
        ByteBuffer data_len = ByteBuffer.allocate(10);
        boolean haveReceiveData = PriceProtocolUtil.receiveFixedData(socketChannel, data_len, 10);
        if (!haveReceiveData) {
            return false;
        }
        data_len.position(6);
        // E.g. header bytes 6 to 9 of 00 00 00 10 give a 16-byte body.
        int serviceDataLen = data_len.getInt();

        ByteBuffer serviceDataBuff = ByteBuffer.allocate(serviceDataLen);
        haveReceiveData = PriceProtocolUtil.receiveFixedData(socketChannel, serviceDataBuff, serviceDataLen);
        if (!haveReceiveData) {
            return false;
        }

        // The challenge body is decoded with the platform charset and joined with USER_NAME and
        // PASSWORD to derive the cipher key.
        String randomStr = new String(serviceDataBuff.array());

        String cKey = PriceProtocolUtil.getCipherKey(randomStr.concat(USER_NAME + PASSWORD));

        // The name goes into a zero-padded 20-byte field; a name over 20 bytes would make
        // arraycopy throw.
        byte[] nameBuff = new byte[20];
        System.arraycopy(USER_NAME.getBytes(), 0, nameBuff, 0, USER_NAME.getBytes().length);

        // Login frame: 2 marker bytes, a 4-byte type of 2 and a 4-byte length of 28, then 20 name
        // bytes and the key in the last 8, with ints little-endian; 6+4+28 = 38 bytes, and a
        // longer key makes put throw.
        ByteBuffer clientLoginBuff = ByteBuffer.allocate(6 + 4 + 28);
        clientLoginBuff.order(ByteOrder.LITTLE_ENDIAN);
        clientLoginBuff.put((byte) 0x54).put((byte) 0x48);
        clientLoginBuff.putInt(0x02);
        clientLoginBuff.putInt(28);
        clientLoginBuff.put(nameBuff);
        clientLoginBuff.put(cKey.getBytes());
        // flip sets the limit to the 38 written bytes and rewinds, ready for writing.
        clientLoginBuff.flip();

        // sendMessage ignores IOException, so the method goes on to read a reply even if the send
        // failed.
        sendMessage(clientLoginBuff);

        data_len = ByteBuffer.allocate(10);
        haveReceiveData = PriceProtocolUtil.receiveFixedData(socketChannel, data_len, 10);
        if (!haveReceiveData) {
            return false;
        }

        data_len.position(6);
        serviceDataLen = data_len.getInt();

        serviceDataBuff = ByteBuffer.allocate(serviceDataLen);
        haveReceiveData = PriceProtocolUtil.receiveFixedData(socketChannel, serviceDataBuff, serviceDataLen);
        boolean loginResult = false;
        // Login succeeds only when the reply body's first 4 bytes read as 0; a body under 4 bytes
        // makes getInt throw, which connectServer handles as a failed attempt.
        if (haveReceiveData && serviceDataBuff.getInt() == 0) {
            loginResult = true;
        }
        Log.e(TAG, "===========end login==thread id=" + Thread.currentThread().getId());
        return loginResult;

    }


    public void release() {
        // The threads are only flagged to quit, not joined, so they may still be finishing a sleep
        // or connect while the channel and selector are closed below.
        isRun = false;

        if (connectThread != null) {
            connectThread.quit();
            connectThread = null;
        }

        if (sendThread != null) {
            sendThread.quit();
            sendThread = null;
        }

        if (reqQueue != null) {
            reqQueue.clear();
        }
        if (socketChannel != null) {
            try {
                socketChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                socketChannel = null;
            }
        }
        if (mReadSelector != null) {
            try {
                mReadSelector.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mReadSelector = null;
            }
        }
        // 停止接受数据线程
        if (mReceiveDataThread != null && mReceiveDataThread.isAlive()) {
            try {
                // Only a live receive thread is stopped; if it has already ended, the field stays
                // set.
                mReceiveDataThread.quit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mReceiveDataThread = null;
            }
        }
    }

    public boolean isConnect() {
        // Recomputed from the channel on each call, overwriting isRun; no channel means false.
        isRun = false;
        if (socketChannel != null) {
            isRun = socketChannel.isConnected();
        }
        return isRun;
    }

    private void sendMessage(ByteBuffer byteBuffer) {
        try {
            // Exceptions are swallowed, so callers get no signal that the write failed.
            socketChannel.write(byteBuffer);
        } catch (IOException e) {
        }
    }

    public boolean isConnecting() {
        return isConnecting;
    }
}
