/*
 * Holds the server's reply to the handshake: a version string, a feature string whose first digit
 * Handshake reads to decide on encryption, and a JSON capability table. Handshake fills it by
 * parsing the reply body with GsonUtils.
 */
package com.evtanix.lib.communication.handshake;

import com.google.gson.JsonObject;

/**
 * 握手时的回包
 */
public class HandShakeModel {

    private String serverVersion;       //主站版本号serverVersion
    private String serverFun;           //主站支持的功能serverFun
    public JsonObject serverConf;       //能力表配置信息

    /**
     * Prints only the version and the feature string; serverConf is left out.
     */
    @Override
    public String toString() {
        return "  主站版本号serverVersion: " + serverVersion +
                " 主站支持的功能serverFun： "
                + serverFun + "(第一位1表示主站支持HXbase64加密，0不支持)";
    }

    public JsonObject getServerConf() {
        return serverConf;
    }

    public String getServerFun() {
        return serverFun;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerConf(JsonObject serverConf) {
        this.serverConf = serverConf;
    }

    public void setServerFun(String serverFun) {
        this.serverFun = serverFun;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }
}
