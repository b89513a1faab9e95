/*
 * Specialises the Hq connection manager for GM connections. It uses OEMConnection, builds its
 * connection list through ServerInfoUtils.buildGmConnections with the HsslManager's HsslInfo, and
 * ignores network up and down events. init must run before resolveDns, because init creates the
 * HsslManager from the config's GM server manager. One connection state code is handled here
 * directly; all others go to the parent.
 */
package com.evtanix.lib.communication.connections.gm;

import android.net.NetworkInfo;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.ConnectionServiceImpl;
import com.evtanix.lib.communication.connections.ServerInfoUtils;
import com.evtanix.lib.communication.connections.hq.HqConnectionManager;
import com.evtanix.lib.communication.handler.ResponseHandler;
import com.evtanix.lib.communication.log.LogHelper;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.OEMConnection;
import com.evtanix.lib.connection.bootstrap.IHandlerProvider;
import com.evtanix.middleware.data.StuffBaseStruct;

import java.util.List;

public class GMConnectionManager extends HqConnectionManager implements IGMConnectionManager {
    /**
     * Null until init runs.
     */
    public HsslManager hsslManager;

    public GMConnectionManager(ConnectionServiceImpl service, AbstractConnectionConfig config) {
        super(service, config);
    }

    @Override
    public Class<? extends IConnection> getConnectionClass() {
        return OEMConnection.class;
    }

    @Override
    public GMConnectionConfig getConfig() {
        return (GMConnectionConfig) super.getConfig();
    }

    @Override
    public void onNetworkConnected(NetworkInfo info) {
        //不对网络事件做操作，不管重连也不做其他操作
    }

    @Override
    public boolean isReconnectEnabled() {
        return true;
    }

    @Override
    public void onNetworkDisconnected(NetworkInfo info) {
        //不对网络事件做操作，不管重连也不做其他操作
    }

    /**
     * For type 2, a ResponseInfo handler is added after the parent's handlers.
     */
    @Override
    public void addResponseHandlers(int type, IHandlerProvider registry) {
        super.addResponseHandlers(type, registry);
        if (type == 2) {
            registry.addHandler(ResponseHandler.of(ResponseInfo.class, this::fixInstanceId));
        }
    }

    /**
     * Returns null while no HsslInfo is set on the HsslManager. It fails with a
     * NullPointerException if init has not yet created the HsslManager.
     */
    @Override
    public ConnectionInfo[] resolveDns(List<ServerInfo> serverInfos) {
        return ServerInfoUtils.buildGmConnections(getConfig(), serverInfos, getHsslManager().getHsslInfo());
    }

    /**
     * When both struct and head are present and the low four bits of the head type equal 6, this
     * writes a fixed instance id onto the struct. Example: type 0x26 masks to 6 and matches, while
     * 0x27 does not. It returns false in every case.
     */
    public final boolean fixInstanceId(ResponseInfo info) {
        StuffBaseStruct sbs = info.getStruct();
        MiniDataHead head = info.getHead();
        if (sbs != null && head != null) {
            if ((head.getType() & 0x0F) == 6) { //拿到后直接补上instanceId
                sbs.setInstanceId(8894);
            }
        }
        return false;
    }

    @Override
    public void init() {
        super.init();
        // Created after super.init so the parent is set up first. It shares this manager's config
        // and that config's GM server manager.
        hsslManager = new HsslManager(this.getConfig(), getConfig().getGMServerManager());
    }


    @Override
    public void onStateChanged(ConnectionState state) {
        int event = state.getCode();
        // For state code 32, this logs, sets status 1, then notifies 12 when the error code is
        // -1107 and 11 otherwise. The parent never sees that state.
        if (event == 32) {
            LogHelper.info("ConnectionManager[%s]#onConnectionStateChanged:[code:%s,errorCode:%s]",
                    new Object[]{getName(), state.getCode(), state.getErrorCode()});
            setStatus(1);
            int error = state.getErrorCode();
            if (error == -1107) {
                notifyStatusChange(12);
            } else {
                notifyStatusChange(11);
            }
        } else {
            super.onStateChanged(state);
        }
    }

    @Override
    public int getConnectionId() {
        return 4;
    }

    @Override
    public HsslManager getHsslManager() {
        return hsslManager;
    }
}
