/*
 * Keeps registered services in a concurrent map by id, sends connect, disconnect and data requests
 * to the core as JSON through SDKControl code 104, and turns each reply into an error code.
 * Registering also installs this object as the SDK's detachable-service handler, so later core
 * events arrive through handleDetachableServiceData, which uses the id to find the listener. A
 * service's events reach it only while it is in the map; unregistering removes it first, so any
 * later event for it is dropped.
 */
package com.soltetra.evsavel.detachableservice;

import com.soltetra.evsavel.EvsaVelCoreSDK;
import com.soltetra.evsavel.detachableservice.bean.EvsaVelDetachableServiceData;
import com.soltetra.evsavel.main.EvsaVelSDK;
import com.soltetra.evsavel.util.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers detachable (plug-in) services with the core and routes the core's type-104 events to
 * them by "detachableid": cmd 1 connect result, cmd 2 disconnect, cmd 3 received data.
 */
public class EvsaVelDetachableService implements EvsaVelHandleDetachableService {

    /** Core control code for detachable-service requests. */
    private static final int CTRL_DETACHABLE_SERVICE = 104;
    /**
     * The same cmd values are used both in requests sent and in events received.
     */
    private static final int CMD_CONNECT = 1;
    private static final int CMD_DISCONNECT = 2;
    private static final int CMD_DATA = 3;

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static EvsaVelDetachableService sInstance;
    private final Map<String, EvsaVelDetachableServiceData> services = new ConcurrentHashMap<>();

    /** Listener of one detachable service. */
    public interface EvsaVelDetachableServiceReceiveEvent {
        void onEvsaVelDetachableServiceConnect(String detachableServiceId, int code);

        void onEvsaVelDetachableServiceReceiveData(String detachableServiceId, String data);

        void onEvsaVelDetachableServiceDisConnect(String detachableServiceId, int code);
    }

    public static synchronized EvsaVelDetachableService getInstance() {
        if (sInstance == null) {
            sInstance = new EvsaVelDetachableService();
        }
        return sInstance;
    }

    /**
     * Returns -1 for null data or a null id without touching the map; otherwise the core's error
     * code, where 0 is success.
     */
    public int registerDetachableService(EvsaVelDetachableServiceData data) {
        if (data == null || data.getDetachableId() == null) return -1;
        // Written before the core call, so the id is routable from the moment the request is sent;
        // a second registration with the same id replaces the earlier entry and its listener.
        services.put(data.getDetachableId(), data);
        EvsaVelSDK.getInstance().setEvsaVelHandleDetachableService(this);
        JSONObject json = new JSONObject();
        json.put("cmd", CMD_CONNECT);
        json.put("detachableid", data.getDetachableId());
        json.put("serverflag", data.getServerFlag());
        json.put("firstregister", data.isFirstRegister() ? 1 : 0);
        // errorCode turns a reply that cannot be parsed into -1, so a failed call is reported as
        // -1.
        int code = errorCode(EvsaVelCoreSDK.SDKControl(CTRL_DETACHABLE_SERVICE, json.toString()));
        // Only failures are reported here; on 0 the connect callback is left to the core's later
        // event.
        if (code != 0 && data.getEvsaVelDetachableServiceReceiveEvent() != null) {
            data.getEvsaVelDetachableServiceReceiveEvent().onEvsaVelDetachableServiceConnect(data.getDetachableId(), code);
        }
        return code;
    }

    public int unRegisterDetachableService(EvsaVelDetachableServiceData data) {
        if (data == null || data.getDetachableId() == null) return -1;
        // Removed before the core call, so handleDetachableServiceData ignores any later event
        // with this id, including the disconnect result.
        services.remove(data.getDetachableId());
        JSONObject json = new JSONObject();
        json.put("cmd", CMD_DISCONNECT);
        json.put("detachableid", data.getDetachableId());
        return errorCode(EvsaVelCoreSDK.SDKControl(CTRL_DETACHABLE_SERVICE, json.toString()));
    }

    /**
     * Needs no registration: only data is checked for null, and the id, flag, user id and content
     * go out as given.
     */
    public int sendData(String content, EvsaVelDetachableServiceData data, String userId) {
        if (data == null) return -1;
        JSONObject json = new JSONObject();
        json.put("cmd", CMD_DATA);
        json.put("detachableid", data.getDetachableId());
        json.put("serverflag", data.getServerFlag());
        json.put("userid", userId);
        json.put("data", content);
        return errorCode(EvsaVelCoreSDK.SDKControl(CTRL_DETACHABLE_SERVICE, json.toString()));
    }

    /**
     * eventType is not read; routing uses only the cmd and detachableid keys of the text.
     */
    @Override
    public void handleDetachableServiceData(int eventType, String jsonText) {
        JSONObject json;
        try {
            // Text that fails to parse is dropped without notifying any listener.
            json = new JSONObject(jsonText);
        } catch (Exception e) {
            return;
        }
        String id = json.optString("detachableid");
        EvsaVelDetachableServiceData data = services.get(id);
        // An id with no registered service, or a service without a listener, ends handling here.
        if (data == null || data.getEvsaVelDetachableServiceReceiveEvent() == null) return;
        EvsaVelDetachableServiceReceiveEvent event = data.getEvsaVelDetachableServiceReceiveEvent();
        int code = json.optInt("errorcode");
        switch (json.optInt("cmd")) {
            case CMD_CONNECT:
                event.onEvsaVelDetachableServiceConnect(id, code);
                break;
            case CMD_DISCONNECT:
                event.onEvsaVelDetachableServiceDisConnect(id, code);
                break;
            case CMD_DATA:
                event.onEvsaVelDetachableServiceReceiveData(id, json.optString("data"));
                break;
            // Unknown cmd values are ignored.
            default:
                break;
        }
    }

    /**
     * Any exception while parsing gives -1, the same value used as the default for a missing
     * errorcode.
     */
    private static int errorCode(String result) {
        try {
            return new JSONObject(result).optInt("errorcode", -1);
        } catch (Exception e) {
            return -1;
        }
    }
}
