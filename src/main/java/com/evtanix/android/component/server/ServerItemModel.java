/*
 * Holds one row of the server list: the server, its test state, its measured performance, and the
 * current and fastest flags, all set by the presenter and its runnables.
 */
package com.evtanix.android.component.server;

import com.evtanix.common.net.speed.ServerPerformanceModel;
import com.evtanix.lib.communication.server.ServerInfo;

public class ServerItemModel {
    @ServerTestState
    public int state;
    public ServerPerformanceModel performance;
    public ServerInfo serverInfo;
    public boolean fastest;
    public boolean current;

    /**
     * Starts IDLE and not current; fastest is false and performance null by default.
     */
    public ServerItemModel(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
        state = ServerTestState.IDLE;
        current = false;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    /**
     * The parameter carries no annotation, so any int is accepted.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setPerformance(ServerPerformanceModel performance) {
        this.performance = performance;
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setFastest(boolean fastest) {
        this.fastest = fastest;
    }

    public ServerPerformanceModel getPerformance() {
        return performance;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public int getState() {
        return state;
    }

    public boolean isFastest() {
        return fastest;
    }

    public boolean isCurrent() {
        return current;
    }
}
