/*
 * Runs one authentication exchange over the shared connection queue. start runs at most once: it
 * registers a TCP client on the queue and asks the environment connection manager to send a
 * request carrying the passport and app config. When a reply arrives, the client calls
 * getClientIndex with itself and hands the reply to handleResponse, which parses the buffer,
 * stores the session id and reports the outcome.
 */
package com.evtanix.component.gm.auth;

import com.evtanix.component.gm.certification.GMConnectionHelper;
import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.util.HXDataInputStream;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class GMAuthTask {

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    /**
     * This is the high bit of the first response byte; when it is set, an extra length-prefixed
     * block follows the second block.
     */
    public static final int FLAG_EXTENDED = 0x80;

    public final GMAuthParam param;
    public final Callback callback;
    /**
     * Set once by start; it guards against a second start and tells cancel whether start has run.
     */
    public final AtomicBoolean started = new AtomicBoolean();
    public ITCPClient client;

    public GMAuthTask(GMAuthParam param, Callback callback) {
        this.param = param;
        this.callback = callback;
    }

    public void cancel() {
        if (started.get()) {
            GMConnectionHelper.getQueue().getClientIndex(client);
        }
    }

    public void start() {
        // compareAndSet lets only the first start proceed, so later calls do nothing even after a
        // failure, and a retry needs a new task.
        if (started.compareAndSet(false, true)) {
            final IConnectionManager connectionManager = GMConnectionHelper.getEnvConnectionManager();
            if (connectionManager == null) {
                callback.onFailure();
                return;
            }
            try {
                // The client is assigned before addClient, so the lambda's read of the field finds
                // the registered client when a reply arrives.
                client = stuff -> {
                    GMConnectionHelper.getQueue().getClientIndex(client);
                    //解析认证响应报文
                    handleResponse(stuff);
                };
                GMConnectionHelper.getQueue().addClient(client, 8894);
                Map<String, Object> map = new HashMap<>();
                map.put("frameId", 100);
                map.put("passport", param.getPassport());
                map.put("appConfig", param.getAppConfig());
                // Request parameters are passed as a map, and any exception from registration or
                // sending is reported as failure.
                connectionManager.initModel(map);
            } catch (Exception e) {
                callback.onFailure();
            }
        }
    }

    /**
     * Only StuffResourceStruct replies are parsed, and any other type produces no callback. Fields
     * are read in wire order, so each one is consumed to reach the next.
     */
    public final void handleResponse(StuffBaseStruct stuff) {
        try {
            if (stuff instanceof StuffResourceStruct) {
                StuffResourceStruct irs = (StuffResourceStruct) stuff;
                byte[] oldDataBuffer = irs.getBuffer();
                HXDataInputStream in = new HXDataInputStream(new ByteArrayInputStream(oldDataBuffer));
                byte flag = in.readByte();
                int len = 0;
                byte[] temp;
                // The first short after the flag is the session id, which is handed to the
                // environment connection manager.
                len = in.readShort();
                GMConnectionHelper.getEnvConnectionManager().setSessionId((short) len);

                len = in.readShort();
                if (len > 0) {
                    temp = new byte[len];
                    in.read(temp);
                } else {
                    param.getPassport();
                }

                // Example: flag 0x81 masked with 0x80 gives 0x80, so the extended block is read;
                // flag 0x01 gives 0, so it is skipped.
                if ((flag & FLAG_EXTENDED) == FLAG_EXTENDED) {
                    len = in.readShort();
                    // The length guard keeps the read within the remaining bytes; a non-positive
                    // or oversized length reads nothing for this field.
                    if (len > 0 && len <= in.available()) {
                        in.read(new byte[len], 0, len);
                    }
                }

                //依次读取并跳过后续长度前缀字段
                len = in.readShort();
                if (len > 0 && len <= in.available()) {
                    in.readChars(len);
                }
                len = in.readShort();
                if (len > 0) {
                    in.skipBytes(len);
                }

                // The next four fields are read only while bytes remain; the two int-prefixed
                // blocks after them are always attempted.
                if (in.available() > 0) {
                    in.readByte();
                    if (in.available() > 0) {
                        len = in.readShort();
                        if (len > 0 && len <= in.available())
                            in.skipBytes(len);
                    }
                }

                if (in.available() > 0) {
                    len = in.readShort();
                    if (len > 0 && len <= in.available()) {
                        in.read(new byte[len], 0, len);
                    }
                }

                if (in.available() > 0) {
                    len = in.readShort();
                    if (len > 0 && len <= in.available()) {
                        in.read(new byte[len], 0, len);
                    }
                }

                if (in.available() > 0) {
                    len = in.readShort();
                    if (len > 0 && len <= in.available()) {
                        in.read(new byte[len], 0, len);
                    }
                }

                len = in.readInt();
                if (len > 0 && len <= in.available()) {
                    in.read(new byte[len], 0, len);
                }

                len = in.readInt();
                if (len > 0 && len <= in.available()) {
                    in.read(new byte[len], 0, len);
                }

                final IConnectionManager connectionManager = GMConnectionHelper.getEnvConnectionManager();
                // Frame id 1001, or a missing env connection manager, means failure. Otherwise
                // onAuthFinished(true) is called before onSuccess.
                if (connectionManager == null || stuff.getFrameId() == 1001) {
                    if (connectionManager != null) {
                        connectionManager.onAuthFinished(false);
                    }
                    callback.onFailure();
                } else {
                    connectionManager.onAuthFinished(true);
                    callback.onSuccess();
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or reporting ends in onFailure, including one thrown by
            // the success callback, so a caller may see onSuccess followed by onFailure.
            callback.onFailure();
        }
    }
}
