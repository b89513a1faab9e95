/*
 * Manages a push connection over an OioSocketConnection. configure sets the reconnect count and a
 * server manager read from address_news.xml. authenticate builds a binary login packet from a
 * session id and a passport and writes it to the connection. onAuthResponse, registered on handler
 * index 1, reads the reply and sets the manager available or unavailable. onStateChanged
 * disconnects on send or receive failure codes and reports a different status for each.
 */
package com.evtanix.lib.communication.connections.push;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.communication.ConnectionServiceImpl;
import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.communication.handler.ResponseHandler;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.communication.server.DefaultServerManager;
import com.evtanix.lib.communication.util.HXDataOutputStream;
import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.OioSocketConnection;
import com.evtanix.lib.connection.bootstrap.IHandlerProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * push长连接
 */
public class PushConnectionManager extends AbstractConnectionManager {

    public static final String logTag = "PushConnectionManager";
    public static final String addressFileName = "address_news.xml";
    /**
     * Used in configure as the reconnect count; getConnectionType returns 1, not this value.
     */
    public static final int connectionType = 5;

    public PushConnectionManager(ConnectionServiceImpl connectionService, AbstractConnectionConfig config) {
        super(connectionService, config);
    }

    @Override
    public Class<? extends IConnection> getConnectionClass() {
        return OioSocketConnection.class;
    }

    @Override
    public void addResponseHandlers(int handleIndex, IHandlerProvider iHandlerRegister) {
        super.addResponseHandlers(handleIndex, iHandlerRegister);

        // Only the handler chain at index 1 gets the auth handler; other indexes keep only what
        // the base class adds.
        if (handleIndex == 1) {
            iHandlerRegister.addHandler(ResponseHandler.of(ResponseInfo.class, this::onAuthResponse));
        }
    }

    /**
     * Returns true for a head of type 6, treating it as the auth reply, and false for any other
     * type. Within type 6, a page id of 0 means success and any other value means failure.
     */
    public final boolean onAuthResponse(ResponseInfo responseInfo) {
        final MiniDataHead head = responseInfo.getHead();
        if (head.getType() == 6){
            if (head.getPageId() != 0){
                Log4Lib.logWarnWithTag(logTag, "push auth failed");
                setAvailable(false);
            }else {
                Log4Lib.logTraceWithTag(logTag, "push auth success");
                setAvailable(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void configure(AbstractConnectionConfig config) {
        // The reconnect count comes from the connectionType constant, so it is always 5.
        config.setReconnectCount(connectionType);
        config.setServerManager(new DefaultServerManager(getContext(),
                getConnectionType(),
                addressFileName));
    }

    @Override
    public void onStateChanged(ConnectionState connectionState) {
        super.onStateChanged(connectionState);

        // Code 19 is a send failure and code 20 a receive failure. Both disconnect without
        // flushing the log and then report status 6 or 5 respectively. Other codes get only the
        // base handling.
        switch (connectionState.getCode()) {
            case 19:
                Log4Lib.logWarnWithTag(logTag, "CBAS 数据发送失败");
                disconnect2(false);
                notifyStatusChange(6);
                break;
            case 20:
                Log4Lib.logWarnWithTag(logTag, "CBAS 数据接收失败");
                disconnect2(false);
                notifyStatusChange(5);
                break;
        }
    }

    @Override
    public void addRequestHandlers(int handleIndex, IHandlerProvider iHandlerRegister) {
        super.addRequestHandlers(handleIndex, iHandlerRegister);
    }

    @Override
    public int getConnectionType() {
        return 1;
    }

    @Override
    public void authenticate(Map<String, Object> param) {
        super.authenticate(param);

        // A null map ends authentication after a warning, and nothing is written to the
        // connection.
        if (param == null){
            Log4Lib.logWarnWithTag(logTag, "auth param is null!");
            return;
        }

        byte[] passport = (byte[]) param.get("passport");
        String sessionId = (String) param.get("sessionId");

        // A missing passport or session id counts as length 0 and is written as an empty field,
        // not treated as an error.
        int passpostDataLength = 0;
        if (passport != null) {
            passpostDataLength = passport.length;
        }
        int sessionIdDataLength = 0;
        if (sessionId != null) {
            sessionIdDataLength = sessionId.length();
        }
        MiniDataHead header = new MiniDataHead();
        header.setId(0);
        // ORs 0x70000 into the type a new MiniDataHead starts with, so its lower bits are kept.
        header.setType(header.getType() | 0x70000);
        // Payload length is the two 2-byte length prefixes plus both bodies. For example, a
        // 10-char session id and a 32-byte passport give 4 + 32 + 10 = 46.
        header.setDataLength(4
                + passpostDataLength
                + sessionIdDataLength);
        header.setPageId((short)-256);
        header.setFrameId((byte)0);
        header.setTextLength(0);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        HXDataOutputStream dos = new HXDataOutputStream(baos);
        // The header is written before the body, so its bytes come first in baos.
        header.write(dos);
        try {
            // Body order is session id length, session id, passport length, passport. Each length
            // is written as a short even when it is zero.
            dos.writeShort(sessionIdDataLength);
            if (sessionIdDataLength > 0) {
                dos.writeAsciiBytes(sessionId);
            }
            dos.writeShort(passpostDataLength);
            if (passpostDataLength > 0) {
                dos.write(passport, 0, passpostDataLength);
            }

        } catch (IOException e) {
            // An IOException is only printed; whatever already reached baos is still sent below.
            e.printStackTrace();
        } finally {
            try {
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The array is taken after the stream is closed, and the whole packet is written in one
        // call.
        writeToConnection(baos.toByteArray());
    }
}
