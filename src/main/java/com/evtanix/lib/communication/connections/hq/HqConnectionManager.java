/*
 * Manages one socket connection. It takes servers from the configured server manager and runs a
 * periodic task that, while disconnected, drops the selected server and connects to the one then
 * selected. It treats the link as unusable once 70 seconds pass after the last response. Type 1
 * request handlers adjust package ids, and type 3 handlers save sent packets in a
 * RequestContentRecordManager keyed by package id. Type 2 response handlers resend a saved packet
 * when the head type asks for it and then remove that record, while type 0 handlers stamp the last
 * response time.
 */
package com.evtanix.lib.communication.connections.hq;

import android.text.TextUtils;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.communication.ConnectionServiceImpl;
import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.communication.handler.RequestHandler;
import com.evtanix.lib.communication.handler.ResponseHandler;
import com.evtanix.lib.communication.handshake.Handshake;
import com.evtanix.lib.communication.protocol.HXPackage;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.communication.receive.struct.RTRealDataStructObserver;
import com.evtanix.lib.communication.request.RequestParams;
import com.evtanix.lib.communication.server.DefaultServerManager;
import com.evtanix.lib.communication.server.IServerManager;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.communication.server.ServerUtils;
import com.evtanix.lib.communication.util.HXDataOutputStream;
import com.evtanix.lib.communication.util.ScheduleTask;
import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.OioSocketConnection;
import com.evtanix.lib.connection.bootstrap.IHandlerProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

public class HqConnectionManager extends AbstractConnectionManager {
    
    public static final String LOG_TAG = "HqConnectionManager";

    // 地址
    public static final String ADDRESS_FILE = "address.xml";

    // 重连定时任务的首次延迟、周期和检查间隔
    public static final int INITIAL_DELAY = 6000;
    public static final int PERIOD = 12000;
    
    public static final int CHECK_INTERVAL = 2 * 1000;
    
    // 收到应答的服务器响应/上一次请求超时时间
    public static final int RESPONSE_TIMEOUT = 70 * 1000;

    //请求类型 1
    public static final int REQUEST_TYPE = 1;

    /**
     * Periodic reconnect task, replaced by reset and set to null by destroy.
     */
    public ScheduleTask scheduleTask;
    /**
     * Saved packets for resending; a new, empty manager is created on init and reset, so no
     * records survive a reset.
     */
    public RequestContentRecordManager requestRecordManager;

    /**
     * 最后一次收到响应时间
     */
    public volatile long lastResponseTime = 0;

    public HqConnectionManager(
        ConnectionServiceImpl connectionService,
        AbstractConnectionConfig config
    ) {
        super(connectionService, config);
    }


    @Override
    public int getConnectionType() {
        return 0;
    }

    @Override
    public void init() {
        super.init();

        // Registers the real-time struct observer on the dispatch handler; reset registers one
        // again.
        structDispatchHandler.addReceiver(new RTRealDataStructObserver(structDispatchHandler));
        this.startConnectTask();
        this.requestRecordManager = new RequestContentRecordManager();
    }
    
    @Override
    public synchronized void reset() {
        super.reset();

        structDispatchHandler.addReceiver(new RTRealDataStructObserver(structDispatchHandler));
        // The old task is shut down before a new one is created, otherwise both would keep running
        // reconnect checks.
        if (scheduleTask != null) {
            scheduleTask.shutdown();
        }
        this.startConnectTask();
        this.requestRecordManager = new RequestContentRecordManager();
    }

    @Override
    public void destroy() {
        super.destroy();
        scheduleTask.shutdown();
        scheduleTask = null;
        requestRecordManager.clearRecords();
        requestRecordManager = null;
        getConnection().close();
    }

    @Override
    public void configure(AbstractConnectionConfig config) {
        // set default server manager
        if (config.getServerManager() == null) {
            // The default server manager reads ADDRESS_FILE for connection type 0.
            config.setServerManager(new DefaultServerManager(getContext(), getConnectionType(), ADDRESS_FILE));
        }
        // reconnect count
        if (config.getReconnectCount() == -1) {
            config.setReconnectCount(1);
        }
    }

    @Override
    public void stopAll() {
        scheduleTask.scheduleNext();
        super.stopAll();
    }

    public final void startConnectTask() {
        // Each run does nothing while connected. Otherwise it gives up on the selected server: it
        // stops connecting and the heartbeat, reports status 8, removes that server from the
        // manager and selects type 0 before connecting again. The task gets a first delay of 6 s,
        // a period of 12 s and a check interval of 2 s.
        this.scheduleTask = new ScheduleTask(() -> {
            if (!isConnected()) {
                IServerManager serverManager = getConfig().getServerManager();
                final ServerInfo serverInfo = ServerUtils.getServerAt(serverManager,
                    serverManager.getSelectedType());
                if (serverInfo != null) {
                    Log4Lib.logWarnWithTag(LOG_TAG, "HqConnectionManager_connectNextTask:ip=" + serverInfo.getIp());
                }
                stopConnecting(true);
                notifyStatusChange(8);

                serverManager.removeServer(serverManager.getSelectedType());
                serverManager.setSelectedType(0);
                
                connectCurrentServer();
            }
        }, INITIAL_DELAY, PERIOD, CHECK_INTERVAL);
    }

    /**
     * 超过70s未收到响应，就认为无效了
     */
    public final boolean isResponseTimedOut() {
        long tCurrentTime = System.currentTimeMillis();
        // Example: last response at 10 000 ms, now 81 000 ms gives 71 000 > 70 000, so timed out;
        // at exactly 70 000 elapsed it is not.
        long tResponseTime = tCurrentTime - lastResponseTime;
        return lastResponseTime > 0 && tResponseTime > RESPONSE_TIMEOUT;
    }

    /**
     * 清空所有的包缓存，一般发生在异常之后
     */
    public final void clearRecords() {
        this.requestRecordManager.clearRecords();
    }

    @Override
    public void setAuthParams(Map<String, Object> params) {
        super.setAuthParams(params);
        if (params == null) {
            Log4Lib.logWarnWithTag(LOG_TAG, "auth param is null!");
            return;
        }

        byte[] passport = (byte[]) params.get("passport");
        String appConfig = (String) params.get("appConfig");
        String ggtHqIdentificate = (String) params.get("ggtHqIdentificate");
        // A null passport is sent as length 0 with no bytes.
        int pptLen = passport != null ? passport.length : 0;

        MiniDataHead head = new MiniDataHead();
        head.setId(0);
        int LO_type = head.getType();

        // Sets bits 16 to 18 of the head type; bits 28 to 30 are added only when a handshake
        // exists and supports encryption.
        LO_type |= 0x00070000;
        
        Handshake handshake = this.getHandshake();
        if (handshake != null) {
            if (handshake.isEncryptionSupported()) {
                LO_type |= 0x70000000;
            }
        }

        head.setType(LO_type);
        if (!TextUtils.isEmpty(ggtHqIdentificate)) {
            // Body length counts two bytes per char plus two bytes per short length field.
            // Example: appConfig of 3 chars and a 16-byte passport give 4 + 6 + 16 = 26; adding a
            // 5-char identifier gives 26 + 2 + 10 = 38.
            head.setDataLength(4 + appConfig.length() * 2 + pptLen + 2 + ggtHqIdentificate.length() * 2);
        } else {
            head.setDataLength(4 + appConfig.length() * 2 + pptLen);
        }
        head.setPageId(-256);
        head.setFrameId(0);
        head.setTextLength(0);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        HXDataOutputStream stream = new HXDataOutputStream(os);
        // The head is written first and the body after it, so the data length set above covers
        // only the body.
        head.write(stream);
        try {
            //身份信息长度
            stream.writeShort(appConfig.length());
            stream.writeChars(appConfig);
            //身份验证信息长度
            stream.writeShort(pptLen);
            if (pptLen > 0) {
                stream.write(passport, 0, pptLen);
            }
            if (!TextUtils.isEmpty(ggtHqIdentificate)) {
                stream.writeShort(ggtHqIdentificate.length());
                stream.writeChars(ggtHqIdentificate);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Head and body go to the connection as one byte array.
        writeToConnection(os.toByteArray());
    }


    /**
     * 处理请求的数据
     */
    public final boolean recordRequest(HXPackage hxp) {
        RequestInfo req = hxp.getRequestInfo();
        // Only requests passing needsRecord are saved, keyed by package id, so resendOnAck can
        // find the bytes later.
        if (needsRecord(req)) {
            //recordRequest request 的数据
            this.requestRecordManager.saveRecord(req.getFrameId(), req.getPackageId(), hxp.getData(), req);
        }
        return false;
    }

    /**
     * 主要修改请求包的配置信息
     */
    public final boolean adjustRequestInfo(RequestInfo req) {
        // A package id of Integer.MAX_VALUE makes needsRecord reject these requests, so they are
        // never saved for resending; type Integer.MAX_VALUE is also rewritten to 0x00010000.
        if (req.getType() == 0x00080000 || req.getFrameId() == 0x1F40) {
            req.setPackageId(Integer.MAX_VALUE);
        } else if (req.getType() == Integer.MAX_VALUE) {
            req.setPackageId(Integer.MAX_VALUE);
            req.setType(0x00010000);
        } else if (req.getType() == 0x00120002) {
            req.setPackageId(Integer.MAX_VALUE);
        }
        return false;
    }
    public final boolean needsRecord(RequestInfo req) {
        // Rejects page count 0, package id Integer.MAX_VALUE and frame id 0x898; saveRecord also
        // drops frame id 0.
        return req.getPageCount() != 0 && req.getPackageId() != Integer.MAX_VALUE && req.getFrameId() != 0x898;
    }
    public final boolean updateLastResponseTime(ResponseInfo res) {
        lastResponseTime = System.currentTimeMillis();
        return false;
    }
    public final boolean removeRecordOnResponse(ResponseInfo res) {
        MiniDataHead head = res.getHead();
        if (null != head) {
            // The head id is the package id, and removeRecord ignores id 0.
            this.requestRecordManager.removeRecord(head.getId());
        }
        return false;
    }
    public final boolean resendOnAck(ResponseInfo res) {
        MiniDataHead head = res.getHead();
        // Checks bits 4 to 7 of the head type. Example: type 0x1295 masks to 0x90 and triggers a
        // resend, while 0x12A5 masks to 0xA0 and does not.
        if ((head.getType() & 0xF0) == 0x90) {
            int packageId = head.getId();
            RequestContentRecordManager.SendInfo sendInfo = this.requestRecordManager.getSendInfo(packageId);
            if (null != sendInfo) {
                writeToConnection(sendInfo.getData());
            }
        }
        return false;
    }
    
	@Override
	public Class<? extends IConnection> getConnectionClass() {
		return OioSocketConnection.class;
	}
    
	@Override
	public void onConnected(ConnectionState aState) {
		super.onConnected(aState);

		// Only the listed state codes get extra handling here; any other code gets just the
		// inherited handling.
		switch (aState.getCode()) {
		case 17:
			onNetworkChanged();
			break;
		case 22:
			notifyStatusChange(1);
			break;

		case 3: {
			disconnect(false);
			notifyStatusChange(3);
			break;
		}
		case 19: {
			// 立即重连
			if (isConnected()) {
				// 如果当前已经处于连接状态，则先断开
				stopConnecting(true);
				notifyStatusChange(6);
			} else {
				// Locks the same monitor as reset and stopConnecting, so cancelling and
				// reconnecting cannot interleave with a reset replacing scheduleTask.
				synchronized (this) {
					stopConnecting(false);
					scheduleTask.cancelScheduled();
					reconnect();
				}
			}
		}
			break;

		case 5: {
			// 清空所有的包缓存
			clearRecords();
		}
			break;

		case 24:
			restartConnection();
			break;

		case 20: {
			// Acts only when the current status is 3.
			if (getStatus() == 3) {
				stopConnecting(true);
				notifyStatusChange(5);
			}
		}
			break;

		default:
			break;
		}
	}

    @Override
    public boolean isConnectionReady() {
        // A link with no response for more than 70 s counts as not ready even when the base class
        // reports it ready.
        return super.isConnectionReady() && !this.isResponseTimedOut();
    }

    @Override
    public boolean isAvailable() {
    	return super.isAvailable() && !this.isResponseTimedOut();
    }

    @Override
    public void disconnect(boolean aReconnect) {
        super.disconnect(aReconnect);
        // scheduleTask is null after destroy.
        if (null != scheduleTask) {
            scheduleTask.cancelScheduled();
        }
    }
    @Override
    public synchronized void stopConnecting(boolean aStopHeartbeat) {
        super.stopConnecting(aStopHeartbeat);
        if (null != scheduleTask) {
            scheduleTask.cancelScheduled();
        }
    }
    @Override
    public void enqueueRequest(RequestParams params) {
        synchronized (requestQueue) {
            // While disconnected, queued requests are discarded; only auto requests are still
            // queued.
            if (!isConnected()) {
                requestQueue.removeAllElements();
                //非自动请求则这里直接返回
                if (!params.isAutoRequest()) {
                    return;
                }
            }
            
            //outgoing queue is full! flush it!
            if (requestQueue.size() > getConfig().getMaxConnections()) {
                requestQueue.removeAllElements();
            }
            
            requestQueue.add(params);
        }
    }

    @Override
    public void addRequestHandlers(int aRequestType, IHandlerProvider aProvider) {
    	super.addRequestHandlers(aRequestType, aProvider);
    	
    	switch (aRequestType) {
		case HqConnectionManager.REQUEST_TYPE: 
		    // Type 1 request handlers run adjustRequestInfo, and type 3 handlers run
		    // recordRequest.
		    aProvider.addHandler(RequestHandler.create(RequestInfo.class, this::adjustRequestInfo));
			break;
		case 3: {
	        aProvider.addHandler(RequestHandler.create(HXPackage.class, this::recordRequest));
		}
			break;
		}
    }
    
    @Override
    public void addResponseHandlers(int aResponseType, IHandlerProvider aProvider) {
        // For type 2, the resend check runs after the inherited handlers and the record is removed
        // only after it; keep this order.
    	super.addResponseHandlers(aResponseType, aProvider);

        if (aResponseType == 2) {
            // resendOnAck reads the record by head id, and removeRecordOnResponse then deletes it.
            aProvider.addHandler(ResponseHandler.of(ResponseInfo.class, this::resendOnAck));
            aProvider.addHandler(ResponseHandler.of(ResponseInfo.class, this::removeRecordOnResponse));
        }
    	if (aResponseType == 0) {
            // Every type 0 response refreshes lastResponseTime, which drives the 70 s timeout.
            aProvider.addHandler(ResponseHandler.of(ResponseInfo.class, this::updateLastResponseTime));
        }
    }
}
