/*
 * Mutable holder for one network snapshot, filled by NetworkManager.getNetworkInfoModel. Every
 * field is public and also has accessors, so both ways of access see the same values.
 */
package com.evtanix.lib.communication;

public class NetworkInfoModel {
    public int connectionState;
    public String operatorName;
    public String netTypeName;
    /**
     * Stays at -1 unless setLastStatus is called; getNetworkInfoModel does not set it, and it
     * leaves apnType at 0 as well.
     */
    public int lastStatus = -1;
    public int netType;
    public int apnType;

    @Deprecated
    public int getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(int lastStatus) {
        this.lastStatus = lastStatus;
    }

    public void setNetTypeName(String netName) {
        this.netTypeName = netName;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setOperatorName(String name) {
        this.operatorName = name;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public String getNetTypeName() {
        return netTypeName;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public int getNetType() {
        return netType;
    }

    public void setApnType(int apnType) {
        this.apnType = apnType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getApnType() {
        return apnType;
    }
}
