/*
 * Collects communication-library listeners in static public lists and forwards request tracing and
 * auth events to HxCommunicationManager, plus two error-logging helpers. The install methods only
 * append and ignore null, but they keep duplicates, so installing one listener twice puts it in a
 * list twice. SocketTest.add walks these lists and registers each entry on its connection config.
 */
package com.evtanix.logaly.socket;

import com.evtanix.lib.communication.IConnectionStatusListener;
import com.evtanix.lib.communication.IDataSentAndReceivedListener;
import com.evtanix.lib.communication.IDataStateListener;
import com.evtanix.lib.communication.IResponseHandler;
import com.evtanix.lib.communication.auth.IAuthListener;
import com.evtanix.lib.communication.handshake.Handshake;
import com.evtanix.lib.communication.request.RequestParams;
import com.evtanix.lib.communication.server.IServerChangeListener;
import com.evtanix.logaly.Logaly;
import com.evtanix.logaly.log.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HxCommunicationHooker {
    /**
     * These lists are public and mutable, so code can add or clear entries directly, bypassing the
     * null checks in the install methods.
     */
    public static List<IResponseHandler> responseHandlers = new ArrayList<>();
    public static List<IDataStateListener> dataStateListeners = new ArrayList<>();
    public static List<IDataSentAndReceivedListener> dataSentAndReceivedListeners = new ArrayList<>();
    public static List<IConnectionStatusListener> connectionStatusListeners = new ArrayList<>();
    public static List<IServerChangeListener> serverChangeListeners = new ArrayList<>();
    public static List<IAuthListener> authListeners = new ArrayList<>();

    public static void installResponseHandler(IResponseHandler responseHandler) {
        if (responseHandler != null) {
            responseHandlers.add(responseHandler);
        }
    }

    public static void installDataStateListener(IDataStateListener dataStateListener) {
        if (dataStateListener != null) {
            dataStateListeners.add(dataStateListener);
        }
    }

    public static void installDataSentAndReceivedListener(IDataSentAndReceivedListener dataSentAndReceivedListener) {
        if (dataSentAndReceivedListener != null) {
            dataSentAndReceivedListeners.add(dataSentAndReceivedListener);
        }
    }

    public static void installConnectionStatusListener(IConnectionStatusListener connectionStatusListener) {
        if (connectionStatusListener != null) {
            connectionStatusListeners.add(connectionStatusListener);
        }
    }

    public static void installServerChangeListener(IServerChangeListener serverChangeListener) {
        if (serverChangeListener != null) {
            serverChangeListeners.add(serverChangeListener);
        }
    }

    public static void installAuthListener(IAuthListener authListener) {
        if (authListener != null) {
            authListeners.add(authListener);
        }
    }



    /**
     * Forwarded without any argument check, unlike the two methods below.
     */
    public static void onAddRequestBufferStackTrace(int requestId, int type, int id, String content) {
        HxCommunicationManager.INSTANCE.onAddRequestBufferStackTrace(requestId, type, id, content);
    }

    /**
     * A null requestParams is dropped here rather than forwarded.
     */
    public static void onRequestStackTrace(RequestParams requestParams) {
        if (requestParams != null) {
            HxCommunicationManager.INSTANCE.onRequestStackTrace(requestParams);
        }
    }

    /**
     * Only a null parameter map stops the call; a null handshake is still forwarded.
     */
    public static void onRequestAuth(int requestId, Map<String, Object> requestParams, Handshake sentHangshake) {
        if (requestParams == null) {
            return;
        }
        HxCommunicationManager.INSTANCE.onRequestAuth(requestId, requestParams, sentHangshake);
    }

    /**
     * The two e overloads take different paths: this one logs through Log without a throwable,
     * while the one below goes through Logaly.printErrStackTrace with the throwable.
     */
    public static void e(String tag, String message, Object... args) {
        Log.INSTANCE.e(tag, message, args);
    }

    public static void e(String tag, Throwable throwable, String message, Object... args) {
        Logaly.INSTANCE.printErrStackTrace(tag, throwable, message, args);
    }
}
