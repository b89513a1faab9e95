/*
 * Mutable state for one row of the server-switch list: the server it stands for, the latest
 * measured performance, its test state, and the fastest and current flags that the presenter sets.
 * A new row starts untested, not current and not highlighted, and has no performance until a test
 * succeeds.
 */
package com.evtanix.android.weituo.gm.server;

import com.evtanix.android.weituo.gm.performance.GMServerPerformanceModel;
import com.evtanix.lib.communication.server.ServerInfo;

public class GMServerItemModel {
    public ServerInfo serverInfo;
    public GMServerPerformanceModel performance;
    /**
     * Lint limits this to the GMServerTestState values.
     */
    @GMServerTestState
    public int state;
    public boolean highlighted;
    public boolean current;
    public GMServerItemModel(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
        this.state = GMServerTestState.STATE_NOT_TESTED;
        this.current = false;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public void setServerInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public GMServerPerformanceModel getPerformance() {
        return performance;
    }

    public void setPerformance(GMServerPerformanceModel performance) {
        this.performance = performance;
    }

    @GMServerTestState
    public int getState() {
        return state;
    }

    public void setState(@GMServerTestState int state) {
        this.state = state;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }
}
