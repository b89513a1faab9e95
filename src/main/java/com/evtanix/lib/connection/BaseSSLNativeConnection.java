/*
 * Drives one SSL session through the native HSSLLib layer and reports each step to the connection
 * pipeline as status messages and exceptions. A connect attempt runs prepareConnect first, which
 * claims the idle flag, validates the parameters and, when useHcoord is true, checks the
 * certificate and PIN. doConnect then creates a native session, optionally logs in to the first
 * reachable co-signing address, opens the channel, and only on success stores the handle in
 * sessionHandle. handleDisconnect tears the session down and resets the shared idle,
 * connectPending and sessionHandle state. The private onConnectionInfo and onSessionStatus methods
 * have no Java callers in this class.
 */
package com.evtanix.lib.connection;

import android.content.Context;
import android.text.TextUtils;

import com.evtanix.lib.connection.exception.ConnectionException;
import com.evtanix.lib.connection.exception.ConnectionFailedException;
import com.evtanix.lib.connection.exception.ManuallyDisconnectException;
import com.evtanix.lib.connection.util.ConnectionUtil;
import com.evtanix.lib.connection.util.Utils;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 所有 SSL 类型连接的基类。
 */
public abstract class BaseSSLNativeConnection extends BaseSocketConnection implements ISocketErrnoListener {

    /**
     * 无效会话句柄。
     */
    public static final long NO_SESSION_HANDLE = 0L;

    public static final int NO_FLAGS = 0;

    /**
     * 创建会话时传入的 SSL 参数。
     */
    public static String sslParams;

    static {
        // Registers this class with the native library once, when the class loads, before any
        // session can be created. sslParams is static, so every instance passes the same value to
        // createSession.
        HSSLLib.initSession(BaseSSLNativeConnection.class);
        sslParams = "";
    }

    /**
     * 会话句柄。
     */
    public volatile long sessionHandle = NO_SESSION_HANDLE;
    public String clientIp;
    public String serverIp;
    public int clientPort;
    /**
     * 最近一次 socket 错误码。
     */
    public int socketErrno;

    /**
     * createUnsafe runs here during the superclass constructor, before the subclass's own field
     * initializers, so an implementation must not rely on its instance fields.
     */
    public BaseSSLNativeConnection() {
        unsafe = createUnsafe();
        pipeline = new DefaultConnectionPipeline(this);
    }

    /**
     * 断开会话并通知断开状态。
     * @param mException 断开原因，可为 null
     */
    public void handleDisconnect(Exception mException) {
        // The native disconnect runs inside try so the state reset in finally still happens if it
        // throws.
        try {
            if (sessionHandle != NO_SESSION_HANDLE) {
                HSSLLib.disconnect(sessionHandle);
            }
        } finally {
            connectPending = false;
            idle = true;
            // A failed connect has already reported its own status and exception, so it is skipped
            // here. Otherwise status 5 is sent only when a session was live. Example: a
            // ManuallyDisconnectException with a live handle gives notifyStatus(5, 0), and because
            // the exception is nulled, no fireExceptionCaught and no error log follow.
            if (!(mException instanceof ConnectionFailedException)) {
                if (sessionHandle != NO_SESSION_HANDLE) {
                    if (mException instanceof ManuallyDisconnectException) {
                        mException = null;
                    }
                    notifyStatus(5, 0);
                    if (mException != null) {
                        pipeline.fireExceptionCaught(mException);
                    }
                }
            }
            // Cleared only after the checks above, because they use a non-zero handle to decide
            // whether status 5 is sent.
            sessionHandle = NO_SESSION_HANDLE;
            if (mException != null) {
                Log4Lib.errorWithThrowable(mException, "disconnect error");
            }
        }
    }

    /**
     * Stores the endpoints reported for the session; the sessionId set here is the value getStatus
     * returns.
     */
    private void onConnectionInfo(int sessionId, String clientIp, int clientPort, String serverIp, int serverPort) {
        this.sessionId = sessionId;
        this.clientIp = clientIp;
        this.clientPort = clientPort;
        this.serverIp = serverIp;
    }

    /**
     * 由 C 层回调，触发连接状态通知。
     */
    private void onSessionStatus(int newStatus, int errorCode) {
        notifyStatus(newStatus, errorCode);
    }

    /**
     * 由 C 层回调，触发连接状态通知。
     */
    private void onSessionStatus(int newStatus) {
        // Unlike the two-argument overload, this builds the message without an error code and
        // skips the -1107 remapping.
        pipeline.fireChannelRead(ConnectionUtil.createStatusMessage(this, newStatus));
    }

    /**
     * 触发连接状态通知。错误码为 -1107 时状态改为 32。
     */
    public final void notifyStatus(int newStatus, int errorCode) {
        // Example: notifyStatus(3, -1107) sends status 32 with error -1107; any other error code
        // leaves newStatus as given.
        int status = errorCode == -1107 ? 32 : newStatus;
        pipeline.fireChannelRead(ConnectionUtil.createStatusMessage(this, status, errorCode));
    }

    /**
     * 由连接类子类实现。
     */
    public abstract IConnection.IUnsafe createUnsafe();

    /**
     * 由连接类子类实现，决定是否经由协同签名服务器连接。
     */
    public abstract boolean useHcoord();

    @Override
    public boolean isActive() {
        // Both a stored handle and a native isActive result of 0 are required.
        return sessionHandle != NO_SESSION_HANDLE && HSSLLib.isActive(sessionHandle) == 0;
    }

    /**
     * 连接前的检查。返回 true 表示不继续连接。
     */
    public boolean prepareConnect(ConnectionInfo connectionInfo) {
        // Returning true while not idle turns a second connect attempt into a no-op. idle is
        // cleared before any status is sent, and each failure path below sets it back.
        if (!idle) {
            return true;
        }
        idle = false;
        notifyStatus(1, 0);
        // Parameter errors report status 3 with -2101, while certificate errors below report
        // status 32 with whatever code verifyCertificate returned.
        if (!checkConnectionInfo(connectionInfo)) {
            notifyStatus(3, -2101);
            pipeline.fireExceptionCaught(new ConnectionFailedException(buildErrorMessage(-2101, "连接参数错误"), -2101));
            idle = true;
            return true;
        }
        this.connectionInfo = connectionInfo;
        int result = verifyCertificate(connectionInfo);
        if (result != 0) {
            notifyStatus(32, result);
            pipeline.fireExceptionCaught(new ConnectionFailedException(buildErrorMessage(result,
                    "证书不可用或证书密码错误"), result));
            idle = true;
            return true;
        }
        // On success idle stays false until the finally block in doConnect sets it back.
        connectPending = false;
        return false;
    }

    /**
     * 使用协同签名时校验证书状态和证书密码，返回 0 表示通过。
     */
    public final int verifyCertificate(ConnectionInfo connectionInfo) {
        if (useHcoord()) {
            // Any non-zero certificate status maps to one of two codes: -2 becomes -2112 and every
            // other value becomes -2111. The PIN check uses a short-lived co-signing context that
            // is released right after, and its result is returned unchanged.
            int certificateStatus = HSSLLib.getCertificateStatus(connectionInfo.getTradeAccount());
            if (certificateStatus != 0) {
                return certificateStatus == -2 ? -2112 : -2111;
            }
            long hcoordContext = HSSLLib.createHcoordContext();
            int result = HSSLLib.verifyPinCode(connectionInfo.getTradeAccount(), connectionInfo.getPinCode(),
                    hcoordContext);
            HSSLLib.disconnectHcoord(hcoordContext);
            return result;
        }
        return 0;
    }

    /**
     * 检查连接参数是否完整。
     */
    public final boolean checkConnectionInfo(ConnectionInfo connectionInfo) {
        if (connectionInfo == null) {
            return false;
        }
        // The address list, trade account and PIN are required only for co-signing; every mode
        // needs a non-empty HSSL host and a positive port. A null address list would throw here.
        if (useHcoord()) {
            List<SocketAddressInfo> addressList = connectionInfo.getAddressList();
            if (addressList.isEmpty()) {
                return false;
            }
            for (SocketAddressInfo info : addressList) {
                if (TextUtils.isEmpty(info.getHost()) || info.getPort() <= 0) {
                    return false;
                }
            }
            if (TextUtils.isEmpty(connectionInfo.getTradeAccount()) || TextUtils.isEmpty(connectionInfo.getPinCode())) {
                return false;
            }
        }
        return !TextUtils.isEmpty(connectionInfo.getHsslIp()) && connectionInfo.getHsslPort() > 0;
    }

    /**
     * 具体的连接实现。
     */
    public void doConnect() {
        // errno carries the latest failure code into the catch block, where it goes into both the
        // status and the ConnectionFailedException. sessHandle stays local until the channel
        // connects, so a failure never leaves a handle in sessionHandle.
        int errno = 0;
        long sessHandle = NO_SESSION_HANDLE;
        try {
            // The protocol comes from the low 30 bits of connectionSpec, which getId returns.
            sessHandle = HSSLLib.createSession(this, BaseSocketConnection.ConnectionSpec.getProtocol(getId()), sslParams);
            if (sessHandle == 0) {
                errno = -2103;
                throw new ConnectionException(buildErrorMessage(-2103, "初始化失败"));
            }
            if (useHcoord()) {
                for (SocketAddressInfo socketAddressInfo : connectionInfo.getAddressList()) {
                    // Addresses are tried in order, and the timeout is converted from milliseconds
                    // to seconds, so 15000 becomes 15. If every address fails, errno holds the
                    // last address's code. An empty list leaves errno at 0, and the channel
                    // connect goes ahead.
                    errno = HSSLLib.connectHcoordAndLogin(this, sessHandle,
                            socketAddressInfo.getHost(),
                            socketAddressInfo.getPort(),
                            connectionInfo.getTradeAccount(), connectionInfo.getPinCode(),
                            options.getConnectTimeout() / 1000);
                    if (errno == 0) {
                        // 连上一个地址后就退出循环
                        break;
                    }
                }
                if (errno != 0) {
                    throw new ConnectionException(buildErrorMessage(errno, "协同签名服务器连接失败"));
                }
            }
            // The channel connect gets the timeout in its original unit, unlike the co-signing
            // login above.
            errno = HSSLLib.connect(this, sessHandle, connectionInfo.getHsslIp(), connectionInfo.getHsslPort(),
                    options.getConnectTimeout(), options.getReadTimeout(), options.getWriteTimeout(),
                    options.getSendBuffLen(), options.getRevBuffLen(), useHcoord());
            if (errno != 0) {
                throw new ConnectionException(buildErrorMessage(errno, "双向通道服务器连接失败"));
            }
            sessionHandle = sessHandle;
            // Only protocols 2 and 3 report status 2 here; other protocols store the handle
            // without that status.
            if (BaseSocketConnection.ConnectionSpec.getProtocol(connectionSpec) == BaseSocketConnection.ConnectionSpec.PROTOCOL_3
                    || BaseSocketConnection.ConnectionSpec.getProtocol(connectionSpec) == BaseSocketConnection.ConnectionSpec.PROTOCOL_2) {
                notifyStatus(2, 0);
            }
        } catch (Exception e) {
            // The local handle is released here because it was never stored in sessionHandle.
            sessionHandle = NO_SESSION_HANDLE;
            notifyStatus(3, errno);
            ConnectionFailedException exception = new ConnectionFailedException(e.getMessage(), errno);
            pipeline.fireExceptionCaught(exception);
            if (sessHandle != NO_SESSION_HANDLE) {
                HSSLLib.disconnect(sessHandle);
            }
        } finally {
            // idle returns to true after both success and failure, which lets the next
            // prepareConnect through.
            idle = true;
        }
    }

    /**
     * Without an application context the plain text is returned; otherwise the string resource is
     * formatted with the code and the text.
     */
    public final String buildErrorMessage(int errorCode, String baseText) {
        Context context = Utils.appContext;
        return context != null
                ? String.format(context.getString(R.string.hssl_connect_error_msg), Integer.valueOf(errorCode), baseText)
                : baseText;
    }

    @Override
    public void onSocketErrno(int socketErrno) {
        // Only the latest value is kept.
        this.socketErrno = socketErrno;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getServerIp() {
        return serverIp;
    }

    public int getSocketErrno() {
        return socketErrno;
    }
}
